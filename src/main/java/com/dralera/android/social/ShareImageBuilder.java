/*
 * Builds a long share image. It captures the content view and can append a footer inflated from a
 * layout. It stacks the two into one bitmap, writes it as a PNG, and returns a file Uri or null.
 * ShareImageCreator sets the fields before calling saveToFile. section chooses whether a triangle
 * header border and/or a circle footer border is wanted, and showDecoration must also be true for
 * either to be drawn. The footer is laid out at screen width and scaled to the content bitmap's
 * width. Intermediate bitmaps are recycled once merged or written.
 */
package com.dralera.android.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.telvivia.apptifen2016.R;
import com.dralera.widget.WidgetUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

import unnamed.AppSettings;
import unnamed.BytesOutputStream;
import unnamed.CacheDirs;
import unnamed.Logger;

/***
 * 生成分享用的长图
 */
public class ShareImageBuilder {

    /**
     * Names files by time down to the second. Two builds in the same second get the same name, and
     * FileOutputStream then overwrites the earlier file.
     */
    static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HH-mm-ss");

    /**
     * When true, the file goes to the public pictures directory and a media scan is broadcast
     * after writing.
     */
    boolean saveToGallery = false;

    /**
     * Base name without extension; ".png" is appended in saveToFile.
     */
    String fileName;

    View contentView;

    /**
     * Borders are drawn only when this is true and section also asks for them.
     */
    boolean showDecoration = false;

    // page section
    PageSection section = PageSection.NORMAL;

    /**
     * Package-private; instances are created and filled by ShareImageCreator.
     */
    ShareImageBuilder() {

    }

    /**
     * save shot to sdcard as file
     *
     * @return uri of the saved file, or null on failure
     */
    final Uri saveToFile() {
        File pictureFile;
        if (saveToGallery) {
            pictureFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        } else {
            pictureFile = CacheDirs.getShareDir(AppSettings.getAppContext());
        }

        // Covers both the pictures directory and the share directory.
        if (!pictureFile.exists()) {
            pictureFile.mkdirs();
        }

        final Uri resultPath;

        Bitmap bitmap;

        //截屏并且压缩
        File resultFile = new File(pictureFile, fileName + ".png");
        Logger.logDebug("savePath: " + resultFile.getAbsolutePath());
        // A failed createNewFile is only logged; the later write still tries to create the file.
        if (!resultFile.exists()) {
            try {
                resultFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        bitmap = captureSections(contentView);

        // captureSections returns null when a drawing cache is unavailable, and no write is
        // attempted then.
        if (bitmap == null) {
            return null;
        }

        //写图片
        FileOutputStream fops = null;
        BytesOutputStream baos = new BytesOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] binaryData = baos.toByteArray();
        try {
            fops = new FileOutputStream(resultFile);
            fops.write(binaryData);
            fops.flush();
        } catch (Exception e) {
            e.printStackTrace();
            resultFile.delete();
            return null;
        } finally {
            if (fops != null) {
                try {
                    fops.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Recycled on every path, so the captured bitmap is never usable after this method.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        }

        if (resultFile.exists() && resultFile.length() > 0) {
            resultPath = Uri.fromFile(resultFile);
            if (saveToGallery) {
                // The scan broadcast uses the same file Uri that is returned, so the image is
                // indexed for the gallery.
                AppSettings.getAppContext().sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultPath));
            }
        } else {
            resultPath = null;
        }

        return resultPath;
    }

    /**
     * 根据截取面类型对内容进行一次复合截长图
     *
     * @param view 要截图的目标
     */
    private Bitmap captureSections(View view) {
        // HEADER adds only the header border and FOOTER only the footer border. ALL adds both.
        // NORMAL adds neither but still appends the plain footer block. NONE falls to default and
        // captures the view alone, with no footer.
        switch (section) {
            case HEADER:
                return composeWithEdges(view, true, false);
            case ALL:
                return composeWithEdges(view, true, true);
            case FOOTER:
                return composeWithEdges(view, false, true);
            case NORMAL:
                return composeWithEdges(view, false, false);
            default:
                return captureView(view);
        }
    }

    /**
     * 根据 虚线border选择参数{@param head},{@param foot}来构建返回图片
     *
     * @param head 是否有虚线border在头部
     * @param foot 是否有虚线border在尾部 这里是圆形虚线
     */
    private Bitmap composeWithEdges(View view, boolean head, boolean foot) {
        // If the view contains the standard content container, such as an activity's decor view,
        // only that area is captured; otherwise the view itself is used.
        View contentView = view.findViewById(android.R.id.content);
        Bitmap contentBmp = captureView(contentView == null ? view : contentView);
        if (contentBmp == null) {
            return null;
        }

        Context context = AppSettings.getAppContext();
        // Inflated without a parent, so it has no size until it is measured and laid out by hand
        // below.
        View decorateView = LayoutInflater.from(context).inflate(R.layout.share_image_edge_layout, null);

        final View footerContainer = decorateView.findViewById(R.id.footer_container);
        final View headerView = decorateView.findViewById(R.id.header);
        final View footerView = decorateView.findViewById(R.id.footer);

        // This colour serves as both the footer background and the colour of both borders.
        int frameColor = Color.parseColor("#F5F5F5");

        //设置背景
        footerContainer.setBackgroundDrawable(new ColorDrawable(frameColor));

        //虚线边框的画笔大小也是8dp
        float lineSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());

        // Counts dp, adding 8 for each border drawn on top of the 132dp base. For example, ALL
        // with decoration gives 132 + 16 = 148dp, which is 296 px at density 2.
        int dashSize = 0;
        //头部三角虚线
        if (head) {
            // The header view is shown whenever head is set, even without decoration; the footer
            // view becomes visible only when its border is drawn.
            headerView.setVisibility(View.VISIBLE);
            if (showDecoration) {
                dashSize += 8;
                ShapeDrawable dashLine = new ShapeDrawable(new DashedLineShape(this, frameColor, lineSize));
                headerView.setBackgroundDrawable(dashLine);
            }
        }

        //底部圆形虚线
        if (foot) {
            if (showDecoration) {
                dashSize += 8;
                ShapeDrawable circleDash = new ShapeDrawable(new CircleDashShape(this, frameColor, lineSize));
                footerView.setVisibility(View.VISIBLE);
                footerView.setBackgroundDrawable(circleDash);
            }
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // The footer is laid out at the screen width in pixels, whatever the content bitmap's
        // width.
        int contentWidth = metrics.widthPixels;
        //分享栏高度 其中底色为132dp 每条虚线边框为8dp
        int footerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 132 + dashSize, metrics);

        // EXACTLY specs force the unattached layout to the screen width and the computed footer
        // height.
        decorateView.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(footerHeight, View.MeasureSpec.EXACTLY));
        decorateView.layout(0, 0, contentWidth, footerHeight);

        //计算缩放比例
        float scale = contentBmp.getWidth() / (float) contentWidth;

        Logger.logError("scale:" + scale);

        // Example: content 2160 px wide on a 1080 px screen gives scale 2.0, so the footer is
        // drawn twice its laid-out size to match.
        final Bitmap footerBitmap = captureView(decorateView);
        return stackBitmaps(contentBmp, footerBitmap, scale);
    }

    /**
     * take bitmap snapshot of given view
     *
     * @param view view to capture
     * @return snapshot bitmap
     */
    public static Bitmap captureView(View view) {
        // A WebView with a non-empty picture is drawn from that picture. Otherwise the drawing
        // cache is used with the background temporarily replaced by the day page colour, so
        // transparent areas get that colour. The original background is restored on both the null
        // and the normal return.
        Bitmap img;
        Drawable back = null;
        if (view instanceof WebView) {
            Picture picture = ((WebView) view).capturePicture();
            // A zero-width or zero-height picture cannot back a bitmap, so it falls through to the
            // drawing-cache path.
            if (picture.getWidth() >= 1 && picture.getHeight() >= 1) {
                img = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(img);
                picture.draw(canvas);
                return img;
            }
        }

        back = view.getBackground();
        view.setBackgroundColor(view.getContext().getResources().getColor(R.color.day_wholepage_bg_color));

        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.buildDrawingCache();

        //未布局时手动测量和布局
        if (view.getWidth() <= 0) {
            // A view that was never laid out is sized to the full screen before reading the cache.
            final DisplayMetrics metrics = view.getResources().getDisplayMetrics();
            view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));

            view.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }

        Bitmap cache = view.getDrawingCache();
        // Without a cache, state is restored and null is returned; saveToFile and composeWithEdges
        // pass that null on.
        if (cache == null) {
            view.setDrawingCacheEnabled(false);
            WidgetUtils.setBackground(view, back);
            return null;
        }
        // Copies the cache so the result survives disabling the cache next.
        img = Bitmap.createBitmap(cache, 0, 0,
                view.getWidth(), view.getHeight());
        view.setDrawingCacheEnabled(false);

        WidgetUtils.setBackground(view, back);
        return img;
    }


    /**
     * mix snap shot of content and decorate to a stack bitmap
     *
     * @param scale     decorate view image scale value to match content
     * @param content   main content image bitmap
     * @param decorate decorate bitmap create by view
     * @return combined bitmap
     */
    private Bitmap stackBitmaps(Bitmap content, Bitmap decorate, float scale) {
        // Output width is the content width, and height is content plus the scaled footer. Both
        // inputs are recycled here, so callers must not reuse them.
        final int contentHeight = content.getHeight();
        // Example: a 296 px footer at scale 2.0 becomes 592 px; with a 3000 px content bitmap the
        // result is 3592 px tall.
        final int footerHeight = (int) ((decorate.getHeight()) * scale);
        final int width = content.getWidth();

        Logger.logDebug("contentHeight:" + contentHeight + "\n footerHeight:" + footerHeight + " \n width:" + width);

        // RGB_565 keeps no alpha, matching the opaque captures.
        final Bitmap result = Bitmap.createBitmap(width, contentHeight + footerHeight, Bitmap.Config.RGB_565);

        final Canvas canvas = new Canvas(result);
        final Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(content, 0, 0, pen);

        //按比例缩放
        canvas.save();
        canvas.scale(scale, scale);
        // The y offset is divided by scale because the canvas is scaled. For example, 3000 / 2.0 =
        // 1500 maps back to 3000 px, directly under the content.
        canvas.drawBitmap(decorate, 0, contentHeight / scale, pen);
        canvas.restore();

        content.recycle();
        decorate.recycle();

        return result;
    }
}
