/*
 * Resolves the storage directories the app writes cached resources, images and shared files to,
 * and reports free space on a directory. Each public getter passes a fixed relative path to
 * resolveDir. resolveDir prefers a folder under a shared directory on external storage when the
 * card is mounted and write permission is granted. Otherwise it falls back to the context's
 * internal cache directory. getAvailableSpaceMb reports free space in whole megabytes.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class CacheDirs {

    public static File getResourceDir(Context context){
        return resolveDir(context, "tf-resources");
    }

    public static File getApiResourceDir(Context context){
        return resolveDir(context, "tf-api-resources");
    }

    public static File getImageCacheDir(Context context){
        return resolveDir(context,"tf-resources/app-images");
    }

    public static File getLotteryDir(Context context){
        return resolveDir(context,"lottery");
    }

    public static File getShareDir(Context context){
        return resolveDir(context,"share");
    }

    /**
     * Returns the public Pictures directory, creating it when missing; the mkdirs result is not
     * checked, so the returned directory may still not exist.
     */
    public static File getPicturesDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()){
            dir.mkdirs();
        }
        return dir;
    }

    private static File resolveDir(Context context, String dirPath) {
        File appCacheDir = null;
        // Both checks must pass before external storage is tried; getExternalTypeDir returns null
        // when it cannot create the folder, which sends control on to the internal fallback.
        if (isExternalMounted() && hasStoragePermission(context)) {
            appCacheDir = getExternalTypeDir(dirPath);
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            // use internal storage
            String cacheDirectory = "/data/data/" + context.getPackageName() + "/" + dirPath + "/";
            Log.w("getStorageDirectory", "Can't define system cache directory!" + cacheDirectory + "  will be used.");
            appCacheDir = new File(cacheDirectory);
        }

        return appCacheDir;
    }

    /** Returns the given sub directory of the app folder on external storage, or null if it can't be created */
    private static File getExternalTypeDir(String type) {
        File dataDir = new File(
                new File(Environment.getExternalStorageDirectory(), "appdata2016"), type);
        // The .nomedia marker is written only when the folder is newly created here; an existing
        // folder is returned as is.
        if (!dataDir.exists()) {
            if (!dataDir.mkdirs()) {
                Log.w("getExternalTypeDir", "Unable to create external cache directory");
                dataDir = null;
            } else {
                try {
                    (new File(dataDir, ".nomedia")).createNewFile();
                } catch (IOException e) {
                    Log.e("getExternalTypeDir", "Can't create \".nomedia\" file in application external cache directory");
                }
            }
        }
        return dataDir;
    }

    /**
     * @return whether the application has {@link Manifest.permission#WRITE_EXTERNAL_STORAGE} permission
     */
    private static boolean hasStoragePermission(Context context) {
        int perm = context
                .checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return whether external storage is mounted
     */
    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

    /** Returns in MB */
    public static long getAvailableSpaceMb(File in){
        long toReturn = 0;
        // FROYO is API 8, so API 9 and later read File.getFreeSpace, which yields 0 for a path
        // that names no partition; older versions use StatFs only when the path exists, and
        // otherwise return 0.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            toReturn = bytesToMb(in.getFreeSpace());
        } else if(in.exists()){
            StatFs statFs = new StatFs(in.getPath());
            final int blockSize = statFs.getBlockSize();
            toReturn = bytesToMb((long) statFs.getAvailableBlocks() * blockSize);
        }
        return toReturn;
    }

    private static long bytesToMb(long bytes) {
        // Integer division by 1048576 (2^20) truncates, e.g. 1,572,864 bytes gives 1 MB.
        long mbytes = bytes / 1048576;
        return mbytes;
    }
}
