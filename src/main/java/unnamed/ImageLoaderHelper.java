package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.widget.AbsListView;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

public class ImageLoaderHelper {

    private static ImageDisplayOptions defaultOptions, avatarOptions, thumbnailOptions;
    /**
     * The option fields stay null until init has run. headSize and cornerRadius keep these
     * defaults until then.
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
        // Initialises only once; later calls leave sizes, options and configuration untouched.
        ImageLoadManager imageLoader = ImageLoadManager
                .getInstance();
        if (!imageLoader.isInitialized()) {

            // set size
            headSize = (int) context.getResources().getDimension(R.dimen.head_size);
            headSize = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, headSize, context.getResources()
                            .getDisplayMetrics());
            cornerRadius = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources()
                            .getDisplayMetrics());
            // init DisplayImageOptions
            defaultOptions = createDefaultOptions();
            avatarOptions = createAvatarOptions();
            thumbnailOptions = createThumbnailOptions();

            // init config
            File cacheDir = CacheDirs.getImageCacheDir(context);
            long availableSpaceMb = CacheDirs.getAvailableSpaceMb(cacheDir);
            int memoryCacheSize;
            int diskCacheCount;
            // Tiers by free MB at the cache dir, with exclusive bounds. For example, 250 MB free
            // gives a 100 MB memory cache and 5000 disk files, and exactly 500 falls into the 300
            // tier.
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
            // One generator serves both the disk cache and the config, so both name cached files
            // the same way.
            DefaultCacheFileNameGenerator diskCacheFileNameGenerator = new DefaultCacheFileNameGenerator();
            ImageLoadConfigBuilder configBuilder = new ImageLoadConfigBuilder(context)
                    .denyCacheMultipleSizesInMemory()
                    .memoryCacheSize(memoryCacheSize)
                    .diskCacheFileCount(diskCacheCount)
                    .diskCache(createDiskCache(cacheDir, diskCacheFileNameGenerator))
                    .fileNameGenerator(diskCacheFileNameGenerator)
                    .tasksProcessingOrder(TaskProcessingOrder.LIFO);
            ImageLoadConfig config = configBuilder.build();

            // init ImageLoader
            imageLoader.init(config);
        }
    }

    /** Create disk cache 10 MB*/
    private static ImageDiskCache createDiskCache(File cacheDir, CacheFileNameGenerator diskCacheFileNameGenerator) {
        ImageDiskCache diskCache = null;
        try {
            // LRU cache capped at 10 MB. If it can't be opened, a basic cache in the same
            // directory is used instead.
            diskCache = new LruImageDiskCache(cacheDir, diskCacheFileNameGenerator, 1024 * 1024 * 10);
        } catch (IOException e) {
            Log.wtf("createDiskCache",e);
            diskCache = new BasicImageDiskCache(cacheDir, cacheDir, diskCacheFileNameGenerator);
        }
        return diskCache;
    }

    public static void displayHeadIcon(ImageView headIconView, String url){
        // Uses defaultOptions, whose corners are rounded by headSize.
        displayHeadIcon(headIconView, url, defaultOptions);
    }

    /**
     * load head icon from url into the given head view
     * @param headIconView head view
     * @param url url of the head
     */
    public static void displayHeadIcon(ImageView headIconView, String url, ImageDisplayOptions options) {
        // Empty urls and the literal text "null" fall back to the default head image.
        if (TextUtils.isEmpty(url) || url.equals("null")) {
            Log.e("displayHeadIcon","!!!Image Url is null .It will be set default");
            url = "http://cdn.app.example/static/assets/appimg/head/default_head.png";
        }
        if(url.startsWith(getCdnBaseUrl())){
            int index = url.lastIndexOf("/");
            Log.i("displayHeadIcon",url.substring(index));
            ImageLoadManager.getInstance().displayImage("assets://appimg/head/" + url.substring(index + 1), headIconView, options);
        }else{
            // Other urls get a 96x96 thumbnail query appended before loading.
            ImageLoadManager.getInstance().displayImage(toThumbnailUrl(url), headIconView, options);
        }
    }

    private static String toThumbnailUrl(String url) {
        return url + "?imageMogr2/thumbnail/96x96";
    }

    public static void displayImage(ImageView imageView, String url) {
        displayImage(imageView, url, thumbnailOptions);
    }

    public static void displayAvatar(ImageView imageView, String url) {
        displayImage(imageView, url, avatarOptions);
    }

    public static void displayImage(ImageView imageView, String url, ImageDisplayOptions options) {
        ImageLoadManager.getInstance().displayImage(url, imageView, options);
    }

    /**
     * This overload always uses avatarOptions, whatever the caller's purpose.
     */
    public static void displayImage(ImageView imageView, String url, ImageLoadListener listener) {
        ImageLoadManager.getInstance().displayImage(url, imageView, avatarOptions, listener);
    }

    public static void loadImage(String url, ImageLoadListener listener) {
        ImageLoadManager.getInstance().loadImage(url, listener);
    }

    public static void loadImage(String url, ImageDisplayOptions options, ImageLoadListener listener) {
        ImageLoadManager.getInstance().loadImage(url, options, listener);
    }

    /**
     * create default loading options
     * @return default options
     */
    public static ImageDisplayOptions createDefaultOptions() {
        // RGB_565 needs half the bitmap memory of ARGB_8888 but drops alpha.
        return new ImageDisplayOptionsBuilder()
                .showImageOnLoading(R.drawable.download_default)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedCornerDisplayer(headSize))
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
    public static ImageDisplayOptions createThumbnailOptions() {
        return new ImageDisplayOptionsBuilder()
                .showImageOnLoading(R.drawable.download_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedCornerDisplayer(cornerRadius))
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
    public static ImageDisplayOptions createAvatarOptions() {
        // Unlike the other option sets, no rounded-corner displayer is set here.
        return new ImageDisplayOptionsBuilder()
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
        // Pauses loading only while a fling settles, never while dragging.
        ListScrollPauser pauseOnScroll = new ListScrollPauser(
                ImageLoadManager.getInstance(), false, true);
        listView.setOnScrollListener(pauseOnScroll);
    }

    /** For the {@link RecyclerView} */
    public static void attachScrollPauser(RecyclerView recyclerView) {
        // Same pausing policy as the list variant: settle only.
        RecyclerScrollListener recyclerScrollListener = new RecyclerScrollListener(ImageLoadManager.getInstance(), false, true);
        recyclerView.a(recyclerScrollListener);
    }

    public static String buildCropUrl(String url,int width,int height){
        // Appends a centered crop query, e.g. width 200 and height 100 end the url with
        // "crop/200x100".
        return url + "?imageMogr2/auto-orient/gravity/Center/crop/" + width + "x" + height;
    }
}
