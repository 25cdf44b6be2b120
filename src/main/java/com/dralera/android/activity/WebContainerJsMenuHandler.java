/*
 * Reacts to menu events from the page in the web container. An invalidate request is posted to the
 * activity as a JsBridgeRunnable. A menu click is dispatched by its action, compared ignoring
 * case, to one of five actions: qq, link, share, pick_error or theme. Any other action does
 * nothing.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.dralera.android.social.ShareHelper;
import com.dralera.android.social.ShareType;
import com.dralera.android.view.ErrorReportDialog;
import com.dralera.entity.JSMenu;

import java.util.List;

import unnamed.JsMenuListener;
import unnamed.Logger;

class WebContainerJsMenuHandler implements JsMenuListener {
  final WebContainerActivity activity;

  WebContainerJsMenuHandler(WebContainerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInvalidate() {
    activity.postRunnable(new JsBridgeRunnable(this));
  }

  @Override
  public void onMenuClick(JSMenu jsMenu) {
    String action = jsMenu.getAction();
    String data = jsMenu.getData();
    if ("qq".equalsIgnoreCase(action)) {
      Intent intentQQ = new Intent(Intent.ACTION_VIEW);
      intentQQ.setData(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + data));
      // If no app resolves the mqqwpa chat link, a web page is opened instead, with the same data
      // as uin.
      List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intentQQ, 0);
      if (list == null || list.size() == 0) {
        intentQQ.setData(Uri.parse("http://crm2.qq.com/page/portalpage/wpa.php?uin=" + data + "&aty=0&a=0&curl=&ty=1"));
      }
      activity.startActivity(intentQQ);
    } else if ("link".equalsIgnoreCase(action) && data != null) {
      if (!data.startsWith("http://") && !data.startsWith("https://")) {
        data = "http://" + data;
      }
      Uri uri = Uri.parse(data);
      // With isSystemOpen set, the link goes to whatever app handles it. Otherwise a new web
      // container opens with the menu title and tag_refresh set.
      if (jsMenu.isSystemOpen()) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        activity.startActivity(intent);
      } else {
        Intent intent = new Intent(activity, WebContainerActivity.class);
        intent.putExtra("tag_url", uri.toString());
        intent.putExtra("tag_title", jsMenu.getTitle());
        intent.putExtra("tag_refresh", true);
        activity.startActivity(intent);
      }
    } else if ("share".equalsIgnoreCase(action)) {
      ShareHelper shareHelper = new ShareHelper(activity, activity.mWebView);
      shareHelper.setSource("网页分享_调用");
      // Non-empty data is shared as a web page. Empty or null data is shared as IMAGE, using the
      // ShareHelper that was given the WebView.
      if (!TextUtils.isEmpty(data)) {
        shareHelper.setContent("分享", jsMenu.getTitle(), data);
        shareHelper.setType(ShareType.WEB);
      } else {
        shareHelper.setContent("分享", jsMenu.getTitle());
        shareHelper.setType(ShareType.IMAGE);
      }
      shareHelper.share();
    } else if ("pick_error".equalsIgnoreCase(action)) {
      ErrorReportDialog dialog = new ErrorReportDialog(activity);
      // Uses the pick-error id and kemu held on the activity.
      dialog.showErrorDialog(activity.pickErrorId, activity.pickErrorKemu, null, 5);
    } else if ("theme".equalsIgnoreCase(action)) {
      activity.applyNightMode();
      Logger.logDebug("change Theme " + jsMenu);
    }
  }
}
