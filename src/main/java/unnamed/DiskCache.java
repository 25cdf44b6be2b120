/*
 * Wraps a DiskLruCache kept in a named subfolder of the app's resource directory, storing byte
 * arrays or UTF-8 strings under string keys. init2 opens the cache once. Each read and write first
 * checks that the cache opened, and otherwise logs and returns false or null. Writes go through an
 * editor on the entry's single value stream, and reads go through a snapshot that is closed
 * afterwards. Errors are reported through EventReporter rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskCache {
    /**
     * Only gates Log.d output; the constructor passes false, and init2 changes it only while no
     * cache is open yet.
     */
    private boolean debug = false;
    /**
     * Stays null when opening fails; putBytes and getBytes test it before use.
     */
    private DiskLruCache diskLruCache = null;

    /**
     * cache_size is in megabytes, and construction opens the cache right away with debug logging
     * off.
     */
    public DiskCache(String cacheName, int cache_size/*MB*/) {
        this.init2(false, cacheName, cache_size);
    }

    /**
     * Returns null only if constructing the File throws, which init2 then reports as a null
     * directory.
     */
    private File getDiskCacheDir2(Context context, String cacheName) {
        File cacheDir = CacheDirs.getResourceDir(context);
        File diskCacheDir = null;
        try {
            diskCacheDir = new File(cacheDir, cacheName);
        } catch (Exception e) {
            EventReporter.logException("[DraleraDiskCache]getDiskCacheDir(), try to new file: " + cacheDir.getAbsoluteFile() + File.separator + cacheName, e);
        }
        return diskCacheDir;
    }

    public synchronized void init2(boolean debug, String cacheName, int cache_size/*MB*/) {
        // Makes repeated calls no-ops once a cache is open, so the first name and size win.
        if (this.diskLruCache != null) return;

        this.debug = debug;

        try {
            File diskCacheDir = this.getDiskCacheDir2(AppSettings.getAppContext(), cacheName);

            if (diskCacheDir == null) {
                EventReporter.logMessage("[DraleraDiskCache]init(), null diskCacheDir");
                return;
            }

            if (this.debug) {
                Log.d("DISC_CACHE", "disk cache directory: " + diskCacheDir);
            }

            // appVersion 1 is the version DiskLruCache checks in its journal on open; valueCount 1
            // gives each entry one stream, which is why index 0 is used below.
            int appVersion = 1;
            int valueCount = 1;
            // Megabytes to bytes: 50 gives 1024 * 1024 * 50 = 52,428,800.
            long cacheSize = 1024 * 1024 * cache_size;

            try {
                this.diskLruCache = DiskLruCache.open(diskCacheDir, appVersion, valueCount, cacheSize);
            } catch (Exception e) {
                EventReporter.logException("[DraleraDiskCache] DiskLruCache.open: " + diskCacheDir.getAbsolutePath(), e);
            }
        } catch (Exception e) {
            EventReporter.logException("[DraleraDiskCache]init()", e);
        }
    }

    private boolean writeBytes(byte[] data, DiskLruCache.Editor editor) throws IOException {
        OutputStream os = new BufferedOutputStream(editor.newOutputStream(0));
        os.write(data);
        os.close();
        return true;
    }

    public boolean putString2(String key, String value) {
        boolean result = false;

        try {
            result = this.putBytes(key, value.getBytes("utf-8"));
        } catch (Exception e) {
            EventReporter.logException("[DraleraDiskCache]putString()", e);
        }

        return result;
    }

    public synchronized boolean putBytes(String key, byte[] data) {
        boolean result = false;

        if (this.diskLruCache == null) {
            EventReporter.logMessage("[DraleraDiskCache]put(): null mDiskCache");
            return result;
        }

        DiskLruCache.Editor edit = null;
        try {
            // DiskLruCache.edit returns null while another edit of the same key is open; then
            // nothing is written and the result stays false.
            edit = this.diskLruCache.edit(key);
            if (edit != null) {
                if (this.writeBytes(data, edit)) {
                    this.diskLruCache.flush();
                    edit.commit();
                    if (this.debug) {
                        Log.d("CACHE_DISK", "data put on disk cache " + key);
                    }
                    result = true;
                } else {
                    edit.abort();
                    if (this.debug) {
                        Log.d("CACHE_DISK", "ERROR on: data put on disk cache " + key);
                    }
                }
            }
        } catch (Exception e) {
            // A failure while writing aborts the open edit so the entry is not left locked; a
            // failure of abort itself is only logged.
            EventReporter.logException("[DraleraDiskCache]put()", e);
            if (this.debug) {
                Log.d("CACHE_DISK", "ERROR on: data put on disk cache " + key);
            }
            if (edit != null) {
                try {
                    edit.abort();
                } catch (Exception e1) {
                    EventReporter.logException("[DraleraDiskCache]put()", e);
                }
            }
        }

        return result;
    }

    /**
     * Decodes the stored bytes as UTF-8. A missing entry makes getBytes return null, the String
     * constructor then throws, and the empty catch returns null.
     */
    public String getString(String key) {
        String result = null;

        try {
            result = new String(this.getBytes(key), "utf-8");
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Opens and immediately closes a snapshot only to learn whether the key has a readable entry.
     */
    public boolean hasItem2(String key) {
        boolean result = false;

        if (this.diskLruCache != null) {
            try {
                DiskLruCache.Snapshot snapshot = this.diskLruCache.get(key);
                if (snapshot != null) {
                    snapshot.close();
                    result = true;
                }
            } catch (IOException e) {
                EventReporter.logException("[DraleraDiskCache]hasItem()", e);
            }
        }
        return result;
    }

    public synchronized byte[] getBytes(String key) {

        byte[] result = null;

        if (this.diskLruCache == null) {
            EventReporter.logMessage("[DraleraDiskCache]get(): null mDiskCache");
            return result;
        }

        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = this.diskLruCache.get(key);

            if (snapshot != null) {
                InputStream in = snapshot.getInputStream(0);

                if (in != null) {
                    in = new BufferedInputStream(in);
                    result = StreamUtils.readBytes(in);
                }
            }
        } catch (Exception e) {
            EventReporter.logException("[DraleraDiskCache]get()", e);
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }

        if (this.debug) {
            String display = result == null ? "" : result + "";
            Log.d("CACHE_DISK_", String.format("cache read from disk: %s - %s", key, display));
        }

        return result;
    }
}
