/*
 * Uploads an image file, optionally shrunk to a JPEG first, and reports back through an
 * UploadCallback. uploadFile checks the path, compresses, checks the token, then hands the file to
 * UploadService with listener objects that read this instance's callback and cancelled fields.
 * Each early failure calls onError and returns before any upload starts. compressImage overwrites
 * its source file with the compressed result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.dralera.android.sync.UserStatusSync;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUploader {

	/**
	 * Shared with the progress and response listeners, which report nothing while it is null.
	 */
	UploadCallback callback;
	boolean cancelled = false;

	/**
	 * Read once at construction, so a token stored later is not seen by this instance.
	 */
	private final String uploadToken;

	public ImageUploader() {
		uploadToken = UserInfo2.getUploadTokenKey();
		Logger.logInfo("uploadToken is " + (TextUtils.isEmpty(uploadToken) ? "empty" : "set"));
	}

	public void uploadFile(String filePath, Bundle params, boolean compress) {
		if (filePath == null) {
			Logger.logError("old uri is null");
			if (callback != null) {
				callback.onError(-1, "old uri is null");
			}
			return;
		} else {
			Logger.logError("old uri is " + filePath);
		}
		String newFilePath = null;
		if (compress) {
			newFilePath = compressImage(filePath);
			// compressImage reports size failures with these sentinel strings instead of a path.
			if ("too_big".equals(newFilePath) || "length_is_0".equals(newFilePath)) {
				Logger.logError("compress failed: " + newFilePath);
				if (callback != null) {
					callback.onError(-1, newFilePath);
				}
				return;
			}
		} else {
			newFilePath = filePath;
		}

		// compressImage yields null for a missing file or a failed write.
		if (newFilePath == null) {
			Logger.logError("new uri is null");
			if (callback != null) {
				callback.onError(-1, "new uri is null");
			}
			return;
		} else {
			Logger.logError("new uri is " + newFilePath);
		}

		// Error code 1001 marks a missing token, and UserStatusSync.schedule() is called before
		// returning.
		if (TextUtils.isEmpty(uploadToken)) {
			Logger.logError("token error");
			if (callback != null) {
				callback.onError(1001, "token error");
			}
			UserStatusSync.schedule();
			return;
		}

		UploadService uploadService = new UploadService();
		uploadService.upload(newFilePath, params.getString("filename"), uploadToken, new UploadResponseListener(this),
				new UploadRequestOptions(null, null, true, new UploadProgressListener(this), new UploadCancelChecker(this)));

	}

	public void uploadImage(String filePath, Bundle params) {

		uploadFile(filePath, params, true);
	}

	/**
	 * Writes the bitmap as a full-quality PNG in the pictures cache dir, recycles it so the caller
	 * must not reuse it, and uploads that file compressed; a write failure is only logged and the
	 * upload is still tried.
	 */
	public void saveAndUpload(Bitmap bitmap, String fileName, Bundle params) {
		File file = new File(CacheDirs.getPicturesDir(), fileName);

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);

			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();

			if ((bitmap != null) && !bitmap.isRecycled()) {

				bitmap.recycle();

			}
		} catch (Exception e) {

			Logger.logError("Doesn't find the head picture !!!");

		} finally {

			if (fos != null) {

				try {
					fos.close();

				} catch (IOException e) {

					e.printStackTrace();

				}

			}

		}
		uploadFile(file.getAbsolutePath(), params, true);

	}

	public void setCallback(UploadCallback callback) {
		this.callback = callback;

	}

	public String buildPicUrl(String key) {
		return "http://pic.images.example/" + key;
	}

	/**
	 * Returns null for a missing file, a sentinel for files of 30 MiB or more or of zero length,
	 * the original path when decoding fails, else the rewritten path.
	 */
	public static String compressImage(String filePath) {
		String ret = filePath;

		File img = new File(filePath);
		if (!img.exists()) {
			return null;

		}

		if (img.length() >= 1024 * 1024 * 30) {
			ret = "too_big";
			return ret;

		}
		if (img.length() == 0) {
			ret = "length_is_0";
			return ret;

		}

		int sampleSize = 1;

		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, opt);
		opt.inJustDecodeBounds = false;
		int w = opt.outWidth;
		int h = opt.outHeight;
		Logger.logInfo("before compress size: w=" + w + "   h=" + h);
		// For example 3000x2000 gives 3000 / 1280 = 2, while a square image matches neither branch
		// and keeps 1.
		if (w > h && w > 1280) {
			sampleSize = opt.outWidth / 1280;

		} else if (w < h && h > 720) {
			sampleSize = opt.outHeight / 720;

		}
		if (sampleSize <= 0) {
			sampleSize = 1;

		}

		Logger.logInfo("after compress size: w=" + w + "   h=" + h);

		opt.inSampleSize = sampleSize;

		bitmap = BitmapFactory.decodeFile(filePath, opt);

		if (bitmap != null) {
			ret = writeCompressedJpeg(img, bitmap);

		}
		return ret;

	}

	/**
	 * Removes the original by renaming and deleting it, then writes the JPEG to the same path;
	 * returns null if writing or closing fails.
	 */
	private static String writeCompressedJpeg(File sourceImg, Bitmap bitmap) {
		int quality = 100;
		if (sourceImg.exists()) {
			Logger.logInfo("before compressImage file is " + sourceImg.getPath());
			File tmpImg = new File(sourceImg.getAbsolutePath() + System.currentTimeMillis());
			sourceImg.renameTo(tmpImg);

			tmpImg.delete();

		}

		Logger.logInfo("after compressImage file is " + sourceImg.getPath());

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

		// Steps quality through 100, 90 and so on down to 0 while the output exceeds 180 whole
		// KiB; a bitmap still larger after quality 0 is written as is.
		while (byteArrayOutputStream.toByteArray().length / 1024 > 180 && quality >= 0) {
			byteArrayOutputStream.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
			quality -= 10;

		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(sourceImg);

			byteArrayOutputStream.writeTo(fos);

		} catch (Exception e) {
			e.printStackTrace();
			return null;

		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}
		}

		return sourceImg.getPath();

	}

}
