/*
 * Configures the Universal Image Loader singleton and wraps its display and load calls with preset
 * options for head icons, thumbnails and avatars. init must run first: it converts sizes to
 * pixels, builds the three shared option sets from them, sizes the memory and disk caches from
 * free space in the image cache directory, and initialises the loader once. Head icons hosted
 * under the CDN base are served from bundled assets by file name. Other head URLs get a thumbnail
 * query. Two helpers pause loading while lists scroll.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.telvivia.apptifen2016.R;

import java.io.File;
import java.io.IOException;

public class ImageLoaderHelper {

    /**
     * These stay null until init builds them, so display calls made earlier pass null options to
     * the loader.
     */
    private static DisplayImageOptions defaultOptions, avatarOptions, thumbnailOptions;
    /**
     * Until init runs these hold 0 and 5 raw pixels; the option builders read them, so options
     * built before init get those radii.
     */
    private static int headSize = 0, cornerRadius = 5;

    public static String getCdnBaseUrl(){
        return "http://cdn.app.example/static/assets/";
    }

    /**
     * init imageloader
     * @param context context for creating directory
     */
    public static void init(Context context) {
        ImageLoader imageLoader = ImageLoader
                .getInstance();
        // The ImageLoader is a process-wide singleton, so only the first call configures it and
        // later calls do nothing.
        if (!imageLoader.isInited()) {

            // set size
            headSize = (int) context.getResources().getDimension(R.dimen.head_size);
            headSize = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, headSize, context.getResources()
                            .getDisplayMetrics());
            // Five dp in pixels, e.g. 10 at a density of 2.0. Both sizes must be set before the
            // option builders below run, since the default and thumbnail options read headSize and
            // cornerRadius when built.
            cornerRadius = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources()
                            .getDisplayMetrics());
            // init DisplayImageOptions
            defaultOptions = createDefaultOptions();
            avatarOptions = createAvatarOptions();
            thumbnailOptions = createThumbnailOptions();

            // init config
            File cacheDir = CacheDirs.getImageCacheDir(context);
            // Whole MB as computed by CacheDirs; a result of 0 lands in the lowest tier. Combined
            // with the heap cap below, 600 MB free and a 256 MB heap limit give min(200 MB, 32 MB)
            // = 32 MB of memory cache.
            long availableSpaceMb = CacheDirs.getAvailableSpaceMb(cacheDir);
            int memoryCacheSize;
            int diskCacheCount;
            // Tiers by free MB at the cache dir, with exclusive bounds. For example, 250 MB free
            // gives up to a 100 MB memory cache and 5000 disk files, and exactly 500 falls into
            // the 300 tier.
            if(availableSpaceMb > 500){
                memoryCacheSize = 1024 * 1024 * 200;
                diskCacheCount = 20000;
            } else if(availableSpaceMb > 300){
                memoryCacheSize = 1024 * 1024 * 150;
                diskCacheCount = 10000;
            } else if(availableSpaceMb > 200){
                memoryCacheSize = 1024 * 1024 * 100;
                diskCacheCount = 5000;
            } else if(availableSpaceMb > 100){
                memoryCacheSize = 1024 * 1024 * 50;
                diskCacheCount = 2000;
            } else{
                memoryCacheSize = 1024 * 1024 * 40;
                diskCacheCount = 1000;
            }
            // The memory cache holds bitmaps on the heap, so it takes at most an eighth of it.
            memoryCacheSize = (int) Math.min(memoryCacheSize, Runtime.getRuntime().maxMemory() / 8);
            // One generator instance serves both the disk cache and the configuration, so both
            // derive the same file names from a URI.
            HashCodeFileNameGenerator diskCacheFileNameGenerator = new HashCodeFileNameGenerator();
            // LIFO makes the most recently requested image load first, and only one decoded size
            // per URI stays in memory.
            ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCacheSize(memoryCacheSize)
                    .diskCacheFileCount(diskCacheCount)
                    .diskCache(createDiskCache(cacheDir, diskCacheFileNameGenerator))
                    .diskCacheFileNameGenerator(diskCacheFileNameGenerator)
                    .tasksProcessingOrder(QueueProcessingType.LIFO);
            ImageLoaderConfiguration config = configBuilder.build();

            // init ImageLoader
            imageLoader.init(config);
        }
    }

    /** Create disk cache 10 MB*/
    private static DiskCache createDiskCache(File cacheDir, FileNameGenerator diskCacheFileNameGenerator) {
        // Prefers an LRU cache capped at 10 MB (10,485,760 bytes); if its constructor throws, an
        // unlimited cache over the same directory, also used as its reserve directory, takes over.
        DiskCache diskCache = null;
        try {
            diskCache = new LruDiskCache(cacheDir, diskCacheFileNameGenerator, 1024 * 1024 * 10);
        } catch (IOException e) {
            Log.wtf("createDiskCache",e);
            diskCache = new UnlimitedDiskCache(cacheDir, cacheDir, diskCacheFileNameGenerator);
        }
        return diskCache;
    }

    public static void displayHeadIcon(ImageView headIconView, String url){
        displayHeadIcon(headIconView, url, defaultOptions);
    }

    /**
     * load head icon from url into the given head view
     * @param headIconView head view
     * @param url url of the head
     */
    public static void displayHeadIcon(ImageView headIconView, String url, DisplayImageOptions options) {
        // Empty, null and the literal text "null" fall back to the default head URL, which lies
        // under the CDN base and so takes the assets branch.
        if (TextUtils.isEmpty(url) || url.equals("null")) {
            Log.e("displayHeadIcon","!!!Image Url is null .It will be set default");
            url = "http://cdn.app.example/static/assets/appimg/head/default_head.png";
        }
        if(url.startsWith(getCdnBaseUrl())){
            int index = url.lastIndexOf("/");
            Log.i("displayHeadIcon",url.substring(index));
            ImageLoader.getInstance().displayImage("assets://appimg/head/" + url.substring(index + 1), headIconView, options);
        }else{
            ImageLoader.getInstance().displayImage(toThumbnailUrl(url), headIconView, options);
        }
    }

    /**
     * Appends a fixed 96x96 thumbnail request to the URL as a query string.
     */
    private static String toThumbnailUrl(String url) {
        return url + "?imageMogr2/thumbnail/96x96";
    }

    public static void displayImage(ImageView imageView, String url) {
        displayImage(imageView, url, thumbnailOptions);
    }

    public static void displayAvatar(ImageView imageView, String url) {
        displayImage(imageView, url, avatarOptions);
    }

    public static void displayImage(ImageView imageView, String url, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * This overload uses the avatar options, not the thumbnail ones.
     */
    public static void displayImage(ImageView imageView, String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, avatarOptions, listener);
    }

    /**
     * Without options, the loader's configured default options apply.
     */
    public static void loadImage(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, listener);
    }

    public static void loadImage(String url, DisplayImageOptions options, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, options, listener);
    }

    /**
     * create default loading options
     * @return default options
     */
    public static DisplayImageOptions createDefaultOptions() {
        // Corners are rounded with headSize as the radius, and RGB_565 stores 2 bytes per pixel
        // instead of the 4 of ARGB_8888.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.download_default)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(headSize))
                .showImageForEmptyUri(R.drawable.download_default)
                .showImageOnFail(R.drawable.download_default)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true).build();
    }

    /**
     * create options for image
     * @return thumbnail options
     */
    public static DisplayImageOptions createThumbnailOptions() {
        // Same placeholders as the default options, but rounded with cornerRadius and decoded in
        // the loader's default bitmap format.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.download_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(cornerRadius))
                .showImageForEmptyUri(R.drawable.download_default)
                .showImageOnFail(R.drawable.download_default)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * create options for image
     * @return avatar options
     */
    public static DisplayImageOptions createAvatarOptions() {
        // Sets no displayer, so avatars show without rounding.
        return new DisplayImageOptions.Builder()
                .cacheOnDisk(true).showImageOnLoading(R.drawable.download_default)
                .showImageForEmptyUri(R.drawable.download_default)
                .showImageOnFail(R.drawable.download_default)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /** For the {@link AbsListView} */
    public static void attachScrollPauser(AbsListView listView) {
        // The arguments mean no pause while touch-scrolling but a pause while flinging;
        // setOnScrollListener replaces any listener the list already had.
        PauseOnScrollListener pauseOnScroll = new PauseOnScrollListener(
                ImageLoader.getInstance(), false, true);
        listView.setOnScrollListener(pauseOnScroll);
    }

    /** For the {@link RecyclerView} */
    public static void attachScrollPauser(RecyclerView recyclerView) {
        // Pauses only while settling; addOnScrollListener adds to existing listeners, so each call
        // adds one more.
        RecyclerScrollListener recyclerScrollListener = new RecyclerScrollListener(ImageLoader.getInstance(), false, true);
        recyclerView.addOnScrollListener(recyclerScrollListener);
    }

    public static String buildCropUrl(String url,int width,int height){
        // For example, width 200 and height 100 append
        // "?imageMogr2/auto-orient/gravity/Center/crop/200x100" to the URL.
        return url + "?imageMogr2/auto-orient/gravity/Center/crop/" + width + "x" + height;
    }
}
