/*
 * Parses a share request sent as a JSON string and opens the share flow when run. A type of link
 * shares a web page with its title and link, and a type of text shares plain text. Any other type
 * skips setType and setContent, but still reports the event and calls share.
 */
package com.dralera.android.activity;

import com.dralera.android.social.ShareHelper;
import com.dralera.android.social.ShareType;

import org.json.JSONObject;

import unnamed.EventReporter;

class ShareJsonRunnable implements Runnable {

  final WebContainerActivity activity;
  final String json;

  ShareJsonRunnable(WebContainerActivity activity, String json) {
    this.activity = activity;
    this.json = json;
  }

  @Override
  public void run() {
    try {
      JSONObject obj = new JSONObject(json);
      ShareHelper shareHelper = new ShareHelper(activity);
      String type = obj.getString("type");
      String title = obj.getString("title");
      if ("link".equals(type)) {
        String linkUrl = obj.getString("link");
        shareHelper.setType(ShareType.WEB);
        shareHelper.setSource("网页分享_调用");
        shareHelper.setContent("分享", title, linkUrl);
      } else if ("text".equals(type)) {
        String text = obj.getString("text");
        shareHelper.setType(ShareType.TEXT);
        shareHelper.setSource("通知-文字");
        shareHelper.setContent("分享", text);
      }
      EventReporter.logAndReportEvent("share", "网页分享_点击调用", null);
      shareHelper.share();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
