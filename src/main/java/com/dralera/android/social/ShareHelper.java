/*
 * Builds an ACTION_SEND intent from the stored title, text and url and opens the system chooser
 * for it. A caller constructs it with an Activity, sets content, optionally changes the type from
 * the default TEXT, and then calls share. The type decides whether the extra is the built text, a
 * link or an image URI. Image shares first try to render the given view through ShareImageCreator,
 * and otherwise use a bundled picture copied once into the app's external files directory.
 */
package com.dralera.android.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.ApiConfig;
import unnamed.AppSettings;

/**
 * 分享辅助类
 */
public class ShareHelper {

    private Activity activity;

    private ShareType type;

    private View imageView = null;

    private String title;
    private String text;
    private String url;

    private String source = "UNKNOWN";

    private ShareHelper() {
        this.type = ShareType.TEXT;
    }

    public ShareHelper(Activity activity) {
        this();
        this.activity = activity;
    }

    public ShareHelper(Activity activity, View imageView) {
        this(activity);
        this.imageView = imageView;
    }

    /**
     * Sets url to null, so a later WEB share falls back to the app link.
     */
    public void setContent(String title, String text) {
        this.setContent(title, text, null);
    }

    private String buildText() {
        if (text.contains("http")) {
            return this.text;
        } else {
            return text + " " + AppSettings.stageController.getHostServer() + "/app/" + ApiConfig.getPackageName() + " (分享自 @示例应用)";
        }
    }

    private String buildAppLink() {
        return "http://a.app.qq.com/o/simple.jsp?pkgname=" + ApiConfig.getPackageName();
    }

    public void setContent(String title, String text, String url) {
        this.title = title;
        this.text = text;
        this.url = url;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        switch (type) {
            case WEB:
                // A null or empty url is replaced by the app link.
                intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) ? buildAppLink() : url);
                intent.setType("text/plain");
                activity.startActivity(Intent.createChooser(intent, "分享"));
                break;
            case TEXT:
                intent.putExtra(Intent.EXTRA_TEXT, buildText());
                intent.setType("text/plain");
                activity.startActivity(Intent.createChooser(intent, "分享"));
                break;
            case IMAGE:
                intent.putExtra(Intent.EXTRA_STREAM, getImageUri());
                intent.setType("image/*");
                activity.startActivity(Intent.createChooser(intent, "分享"));
                break;
            // APP lands here, so no chooser opens for it.
            default:
                break;
        }
    }

    private Uri getImageUri() {
        if (imageView != null) {
            final Uri uri = new ShareImageCreator()
                    .setContentView(imageView)
                    .setSaveToGallery(false)
                    .setSection(PageSection.NORMAL)
                    .build();
            // A null result from the renderer falls through to the bundled image.
            if (null != uri) {
                return uri;
            }
        }
        InputStream input = null;
        FileOutputStream output = null;
        String path = AppSettings.getAppContext().getExternalFilesDir(null) + "/wechat.png";
        File config = new File(path);
        // An existing copy is reused, so the asset is copied only once.
        if (config.isFile()) {
            return Uri.fromFile(config);
        }

        // Copy the bundled fallback image out of the assets on first use
        try {
            input = AppSettings.getAppContext().getAssets().open("wechat.png");
            output = new FileOutputStream(config);
            byte[] bytes = new byte[1024];
            int len;

            while ((len = input.read(bytes)) != -1) {
                output.write(bytes, 0, len);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Removing the partial file keeps the isFile check above from reusing a truncated
            // image on the next call; the share then carries a null stream.
            config.delete();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return Uri.fromFile(config);
    }

    public void setType(ShareType type) {
        this.type = type;
    }
}
