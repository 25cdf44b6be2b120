/*
 * Captures a view as a bitmap and writes it as a PNG, either to the pictures directory, then
 * registered with the media store, or to the app's share directory. saveScreenshot only delegates
 * to saveScreenshotToFile. That method picks the directory, creates a timestamped file, captures
 * and compresses in memory, and writes the bytes. It returns the path only when the file ends up
 * non-empty. A WebView is drawn from its full captured picture, so the image can be taller than
 * the on-screen view; other views use their drawing cache at their current size.
 */
package com.dralera.android.social;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppSettings;
import unnamed.BytesOutputStream;
import unnamed.CacheDirs;
import unnamed.Logger;

/***
 *
 * 对view进行截图工具类
 */
public class ScreenshotUtil {

    /**
     * 对View截图，转换成Bitmap
     *
     * @param view 要截图的View
     * @return 截图
     */
    private static Bitmap captureBitmap(View view) {
        Bitmap img;
        // The WebView picture covers the whole page content. RGB_565 keeps no alpha, so
        // transparent areas are not preserved.
        if (view instanceof WebView) {
            Picture picture = ((WebView) view).capturePicture();
            img = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(img);
            picture.draw(canvas);
        } else {
            view.setDrawingCacheEnabled(true);
            view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
            view.buildDrawingCache();
            // Copies the cached region so the bitmap stays usable after the cache is disabled on
            // the next line.
            img = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getWidth(), view.getHeight());
            view.setDrawingCacheEnabled(false);
        }
        return img;
    }

    /**
     * 截取View为图片
     *
     * @param view 要截图的View
     * @param saveToGallery 是否保存到图库
     * @return 图片路径，失败时为null
     */
    public static String saveScreenshot(View view, boolean saveToGallery) {
        return saveScreenshotToFile(view, saveToGallery);
    }

    /**
     * save shot to sdcard as file
     *
     * @param view view to capture
     * @param saveToGallery whether to save into the gallery
     * @return absolute path of the file, or null on failure
     */
    private static String saveScreenshotToFile(View view, boolean saveToGallery) {
        File pictureFile;
        if (saveToGallery) {
            // Only the share directory is created here when missing; the pictures directory is
            // used as returned.
            pictureFile = CacheDirs.getPicturesDir();
        } else {
            pictureFile = CacheDirs.getShareDir(AppSettings.getAppContext());
            if (!pictureFile.exists()) {
                pictureFile.mkdirs();
            }
        }

        final String resultPath;

        Bitmap bitmap;

        //截屏并且压缩
        File resultFile = new File(pictureFile, "snapshot-" + System.currentTimeMillis() + ".png");
        Logger.logDebug("savePath: " + resultFile.getAbsolutePath());
        // The name carries the current millisecond time, so it only repeats within the same
        // millisecond. A failed createNewFile is only logged, and the write below is still
        // attempted.
        if (!resultFile.exists()) {
            try {
                resultFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        bitmap = captureBitmap(view);

        //写图片
        FileOutputStream fops = null;
        BytesOutputStream baos = new BytesOutputStream();
        // The whole PNG is encoded into memory before the file is opened. PNG is lossless, so the
        // quality argument of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] binaryData = baos.toByteArray();
        // Write errors are logged, not thrown. Success is decided afterwards purely by the file's
        // size.
        try {
            fops = new FileOutputStream(resultFile);
            fops.write(binaryData);
            fops.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fops != null) {
                try {
                    fops.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // A file that exists but is empty, for example only created and never written, yields
        // null.
        if (resultFile.exists() && resultFile.length() > 0) {
            resultPath = resultFile.getAbsolutePath();
            if (saveToGallery) {
                try {
                    Logger.logInfo("MediaStore.Images.Media.insertImage");
                    // insertImage adds the file to the media store. If it throws
                    // FileNotFoundException, that is logged and the scan broadcast below is still
                    // sent.
                    android.provider.MediaStore.Images.Media.insertImage(view.getContext().getContentResolver(), resultPath, resultFile.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // 最后通知图库更新
                view.getContext().sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + resultPath)));
            }
        } else {
            resultPath = null;
        }

        return resultPath;
    }
}
