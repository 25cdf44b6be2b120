package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照/相册: starts the camera or the album for a result, and turns the Uri a picker returns into
 * a file path.
 */
public class PhotoPicker {

    /**
     * Opens the album; the picked image's Uri comes back in the result's data.
     */
    public static void pickFromAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as pickFromAlbum.
     */
    public static void pickFromGallery(Activity activity, int requestCode) {
        pickFromAlbum(activity, requestCode);
    }

    /**
     * Opens the camera writing its photo to the file. Returns the file's Uri, whose getPath() is
     * the photo's path once the result is RESULT_OK.
     */
    public static Uri takePhoto(Activity activity, File file, int requestCode) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
        return uri;
    }

    /**
     * Like takePhoto(Activity, File, int), into a new file of the pictures directory.
     */
    public static Uri takePhoto(Activity activity, int requestCode) {
        File file = new File(CacheDirs.getPicturesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        return takePhoto(activity, file, requestCode);
    }

    /**
     * Path of the file behind the Uri: a file Uri's path, or the media store's data column of a
     * content Uri (also for document Uris of the media provider). Null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            return getDocumentPath(context, uri);
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * Same as getPath.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }

    /**
     * Same as getPath.
     */
    public static String resolvePath(Context context, Uri uri) {
        return getPath(context, uri);
    }

    @TargetApi(19)
    private static String getDocumentPath(Context context, Uri uri) {
        String authority = uri.getAuthority();
        String docId = DocumentsContract.getDocumentId(uri);
        if ("com.android.providers.media.documents".equals(authority)) {
            // "image:42" -> row 42 of the images table
            String[] split = docId.split(":");
            return queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{split[split.length - 1]});
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            try {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.parseLong(docId));
                return queryDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        } else if ("com.android.externalstorage.documents".equals(authority)) {
            // "primary:DCIM/a.jpg" -> <external storage>/DCIM/a.jpg
            String[] split = docId.split(":");
            if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        }
        return null;
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            EventReporter.logException("[PhotoPicker] getPath", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
