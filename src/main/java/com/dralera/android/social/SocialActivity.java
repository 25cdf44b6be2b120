/*
 * Activity that posts a single share to Weibo from its launching intent and shows the outcome as a
 * toast. On a fresh start it reads the "type", "description", "imagePath" and "targetUrl" extras,
 * builds a text, image or web page message and sends it through the Weibo share API. When
 * recreated from saved state, or given a new intent, it only passes the intent to the API so the
 * reply can be handled. The API then calls onResponse, which shows the result and finishes the
 * activity.
 */
package com.dralera.android.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.telvivia.apptifen2016.R;

import unnamed.EventReporter;
import unnamed.Logger;

public class SocialActivity extends Activity implements IWeiboHandler.Response {

    /**
     * Created and registered in onCreate before anything else uses it; onNewIntent relies on it
     * already existing.
     */
    private IWeiboShareAPI weiboApi = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        weiboApi = WeiboShareSDK.createWeiboAPI(this, "WEIBO_APP_KEY", false);
        weiboApi.registerApp();

        if (savedInstanceState != null) {
            // With saved state nothing is sent again; the launching intent is only handed to the
            // API as a possible reply, so recreating the activity does not post twice.
            weiboApi.handleWeiboResponse(getIntent(), this);
        } else {
            Intent intent = getIntent();

            if (intent == null) {
                Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
                EventReporter.logMessage("On SinaShare: param is null");
                return;
            }

            ShareType shareType = (ShareType) intent.getSerializableExtra("type");
            String content = intent.getStringExtra("description");
            WeiboMessage weiboMessage = new WeiboMessage();

            // A missing "type" extra is treated as a plain text share.
            if(shareType == null) {
                shareType = ShareType.TEXT;
            }

            switch (shareType) {
                case TEXT:
                    TextObject textObject = new TextObject();
                    textObject.text = content;
                    weiboMessage.mediaObject = textObject;

                    break;
                // Without an image path the share is abandoned and the activity finishes.
                case IMAGE:
                    String imagePath = intent.getStringExtra("imagePath");
                    if(imagePath == null) {
                        Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
                        EventReporter.logMessage("On SinaShare: image is null");
                        finish();
                        return;
                    }
                    else {
                        // If the client reports a support level of at least 10351, the image and
                        // the description go together as a multi-message and the method returns
                        // here. Otherwise only the image is sent and the description is left out.
                        if (weiboApi.getWeiboAppSupportAPI() >= 10351) {
                            WeiboMultiMessage multiMessage = new WeiboMultiMessage();

                            ImageObject imageObject = new ImageObject();
                            TextObject textObject2 = new TextObject();

                            imageObject.imagePath = imagePath;
                            textObject2.text = content;

                            multiMessage.imageObject = imageObject;
                            multiMessage.textObject = textObject2;

                            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                            // The current time in milliseconds serves as the request's transaction
                            // id.
                            request.transaction = String.valueOf(System.currentTimeMillis());
                            request.multiMessage = multiMessage;

                            weiboApi.sendRequest(this, request);

                            return;
                        } else {
                            ImageObject imageObject = new ImageObject();
                            imageObject.imagePath = imagePath;
                            weiboMessage.mediaObject = imageObject;
                            break;
                        }
                    }
                case WEB:

                    // A fresh GUID identifies the page object. The title is the app name, and the
                    // description also serves as the default text.
                    WebpageObject webpageObject = new WebpageObject();
                    webpageObject.identify = Utility.generateGUID();
                    webpageObject.title = getResources().getString(R.string.app_name);
                    webpageObject.description = content;

                    String targetUrl = intent.getStringExtra("targetUrl");

                    // actionUrl stays unset when no "targetUrl" extra is given.
                    if (targetUrl != null) {
                        webpageObject.actionUrl = targetUrl;
                    }

                    Drawable iconDrawable = getResources().getDrawable(R.mipmap.tifenapp);

                    Bitmap bitmap;
                    // The thumbnail is the app icon. A drawable that is not a bitmap is drawn onto
                    // a new ARGB_8888 bitmap of its intrinsic size, so a 96x96 icon yields a 96x96
                    // thumbnail.
                    if (iconDrawable instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) iconDrawable;
                        bitmap = bitmapDrawable.getBitmap();
                    } else {
                        bitmap = Bitmap.createBitmap(iconDrawable.getIntrinsicWidth(),
                            iconDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        iconDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        iconDrawable.draw(canvas);
                    }

                    webpageObject.setThumbImage(bitmap);
                    webpageObject.defaultText = content;
                    weiboMessage.mediaObject = webpageObject;

                    break;
                // APP sends the description as plain text, the same as TEXT.
                case APP:
                    TextObject textObject1 = new TextObject();
                    textObject1.text = content;
                    weiboMessage.mediaObject = textObject1;

                    break;
                default:
                    break;
            }

            SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = weiboMessage;

            weiboApi.sendRequest(this, request);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A Weibo reply that arrives while the activity is running comes in here, and the API
        // passes it on to onResponse.
        weiboApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Codes 0, 1 and 2 show the success, cancel and failure toasts. Only failure is sent to
        // the event reporter with Weibo's error message, and any other code shows nothing.
        switch (baseResponse.errCode) {
            case 0:
                Toast.makeText(this, "成功分享", Toast.LENGTH_LONG).show();

                break;
            case 1:
                Toast.makeText(this, "取消分享", Toast.LENGTH_LONG).show();

                break;
            case 2:
                Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
                EventReporter.logMessage("On SinaShare:" + "Error Message:" + baseResponse.errMsg);

                break;
            default:
                break;
        }

        Logger.logError();
        Logger.logError(baseResponse.errMsg);

        // Every reply ends the activity, whatever its code.
        finish();
    }
}
