/*
 * Turns a pushed message object into a notification. The constructor parses it into a PushMessage
 * according to its type, stores it through CommunityApi and reports its receipt. process() later
 * shows the notification if the user receives messages and the message should still notify. A
 * parse failure is logged and turns notification off when the title or content is missing.
 */
package com.dralera.android.push;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dralera.android.activity.CommunityHistoryActivity;
import com.dralera.android.activity.NotifyActivity;
import com.dralera.android.entity.PushMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.CommunityApi;
import unnamed.EventReporter;
import unnamed.NotificationHelper;

/**
 * Dralera Push Message Processor.
 */
public class MessageProcessor implements Processor {

    /**
     * Maps each type string to a switch case; link and outlink share a case, as do banner and
     * text.
     */
    private static Map<String, Integer> typeCodes = new HashMap<String, Integer>();

    static {
        typeCodes.put("wenda", 0);
        typeCodes.put("link", 1);
        typeCodes.put("banner", 2);
        typeCodes.put("text", 3);
        typeCodes.put("outlink", 4);
    }

    /**
     * Filled by the constructor; it stays null when content is null.
     */
    private PushMessage message;

    public MessageProcessor(JSONObject content) {
        try {
            if (content != null) {
                if (message == null) {
                    message = new PushMessage();
                }
                // The argument holds id, type and timestamp, and its nested "content" object holds
                // the fields that depend on the type.
                JSONObject data = content.getJSONObject("content");
                message.setId(content.getString("id"));
                message.setType(content.getString("type"));
                // optBoolean gives false when the key is absent.
                message.setNeedBrowser(data.optBoolean("need_browser"));
                switch (typeCodes.get(message.getType())) {

                    case 0:
                        String img_url = data.optString("img_url");
                        // An empty img_url, or the literal string "null", counts as no image.
                        boolean imgEmpty = TextUtils.isEmpty(img_url) || "null".equals(img_url) ? true : false;
                        if (imgEmpty) {
                            message.setContent(data.getString("content"));
                        } else {
                            String temp = data.getString("content");
                            boolean tempEmpty = TextUtils.isEmpty(temp) || "null".equals(temp) ? true : false;
                            // With an image present, the text is prefixed by a fixed image marker;
                            // an empty or "null" text leaves only the marker.
                            message.setContent("{图片} " + (tempEmpty ? "" : temp));
                        }
                        String userName = data.getString("username");
                        String kind = data.getString("kind");
                        // The title is the username plus a phrase chosen by kind; any other kind
                        // leaves the title unset.
                        if (kind != null) {
                            if ("solution".equals(kind)) {
                                message.setTitle(userName + "回答了你");
                            } else if ("comment".equals(kind)) {
                                message.setTitle(userName + "评论了你");
                            } else if ("favour".equals(kind)) {
                                message.setTitle(userName + "赞了你的回答");
                            } else if ("accepted".equals(kind)) {
                                message.setTitle(userName + "采纳了你的回答——你的答案超赞，非常感谢");
                            }
                        }
                        break;

                    case 1:
                    case 4:
                        message.setTitle(data.getString("title"));
                        String subtitle = data.optString("subtitle");
                        // An empty or missing subtitle falls back to the default content from the
                        // stage controller.
                        message.setContent(TextUtils.isEmpty(subtitle) ? AppSettings.stageController.getDefaultContent() : subtitle);
                        // optString gives an empty string when link is absent.
                        message.setLink(data.optString("link"));
                        break;
                    case 2:
                    case 3:
                        message.setContent(data.getString("content"));
                        message.setTitle(data.getString("title"));
                        break;
                    default:
                        message.setShouldNotify(false);
                }
                // Stores the nested content object as text. This runs only when every step above
                // succeeded.
                CommunityApi.saveMessage(message.getId(), content.getString("type"), content.getLong("timestamp"), data.toString());
                EventReporter.logAndReportEvent("push", "receive", message.getId());
                // Wenda messages also notify CommunityApi after they are stored.
                if (content.getString("type").equals("wenda")) {
                    Log.d("[PushMessage]", "received a wenda push message");
                    CommunityApi.notifyWendaMessage();
                }
            }
        } catch (Exception e) {
            // Any failure lands here, including a missing required key, and fields set before the
            // failure are kept.
            EventReporter.logException("[Notification] parse error", e);
            // Notification is turned off only when the title or content is still null.
            if (message != null && (message.getTitle() == null || message.getContent() == null)) {
                message.setShouldNotify(false);
            }
            e.printStackTrace();
        }
    }

    /**
     * process push message.
     */
    @Override
    public void process() {
        boolean receive = AppSettings.isReceiveMessage();
        boolean hasWendaMessage = message != null && "wenda".equals(message.getType());
        // Both the user setting and the message's own flag must allow the notification.
        if (receive && message.shouldNotify()) {
            NotificationHelper helper = new NotificationHelper();
            // Wenda notifications open the community history screen on their own channel; all
            // others open the notify screen on the system push channel.
            helper.setTargetActivity(hasWendaMessage ? CommunityHistoryActivity.class : NotifyActivity.class);
            helper.setChannel(hasWendaMessage ? "notification_wenda_message" : "notification_sys_push");
            helper.setMessageId(message.getId());
            helper.setContentText(message.getContent());
            helper.setTitle(message.getTitle());
            helper.setMessage(message);
            // && binds tighter than ||, so outlink always gets a VIEW intent for its link, while
            // link gets one only when needBrowser is true.
            if (message.getType().equals("outlink") || message.getType().equals("link") && message.needBrowser()) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(message.getLink()));
                helper.setIntent(intent);
            }
            helper.showNotification();
            // Only notifications that are not wenda report the notify-show event.
            if (!hasWendaMessage) EventReporter.logAndReportEvent("push", "notify-show", "文章推送通知");
        }
    }
}
