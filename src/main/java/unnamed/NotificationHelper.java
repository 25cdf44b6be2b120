/*
 * Builds and posts a status-bar notification that opens an activity when tapped. The constructor
 * sets defaults from AppSettings: MainActivity as target, and the stage's offline subject as
 * title. Setters override these defaults and must be called before showNotification or
 * showNotificationWithId, which build the notification at that moment. An intent given to
 * setIntent replaces all of the intent-building logic.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dralera.android.activity.MainActivity;
import com.dralera.android.activity.NotifyDetailActivity;
import com.dralera.android.entity.PushMessage;
import com.telvivia.apptifen2016.R;

public class NotificationHelper {

    private final Context context;
    private String title;
    private String contentText;

    /**
     * Used only when neither an explicit intent nor an action is set.
     */
    private Class<? extends Activity> targetActivity;
    private String action;
    private PushMessage message;
    private String messageId;
    private Intent intent;
    private String channel;
    /**
     * Zero until showNotificationWithId stores an id; the stored value then stays for later builds
     * on the same instance.
     */
    private int requestCode;

    public NotificationHelper() {
        targetActivity = MainActivity.class;
        this.action = null;
        context = AppSettings.getAppContext();
        title = AppSettings.stageController.getOfflineSubject();
        contentText = "来自" + title + "的消息";
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(PushMessage message) {
        this.message = message;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setTargetActivity(Class<? extends Activity> targetActivity) {
        this.targetActivity = targetActivity;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Notification buildNotification() {

        Intent intent;


        // With an explicit intent, the target, action, message, channel and message-id fields are
        // ignored, and no flags are added to it.
        if (this.intent != null) {
            intent = this.intent;
            Logger.logDebug("intent:" + intent.toString());
        } else {
            intent = new Intent();
            if (action == null) {
                intent.setClass(context, targetActivity);
            } else {
                intent.setAction(action);
            }

            // A link-type message gives the intent an explicit NotifyDetailActivity component even
            // when an action was set, marks the message read with "1" and passes it as the
            // "Message" extra.
            if (message != null && "link".equals(message.getType())) {
                intent.setClass(context, NotifyDetailActivity.class);
                message.setRead("1");
                intent.putExtra("Message", message);
            }

            // The channel extra is added even when the channel is null.
            intent.putExtra("notification_channel", channel);
            if(messageId!=null){
                intent.putExtra("notification_message_id", messageId);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The request code is the notification id when shown with an id, else 0, with
        // FLAG_UPDATE_CURRENT. Notifications whose intents share the same request code, action and
        // target therefore share one PendingIntent, and the newest extras replace those of ones
        // already shown.
        PendingIntent pendingIntent = PendingIntent
                .getActivity(context, requestCode, intent,PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap largeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.tifenapp);


        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(getSmallIcon())
                .setLargeIcon(largeBitmap)
                .setContentTitle(title)
                .setContentText(contentText)
                .setTicker(title)
                .setWhen(java.lang.System.currentTimeMillis())
                .build();


        // Plain assignment, so FLAG_AUTO_CANCEL replaces any flags the builder set; tapping the
        // notification removes it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        notification.defaults |= Notification.DEFAULT_LIGHTS;
        // ledARGB is the light colour in ARGB form, and ledOnMS is the time the light stays on,
        // 5000 ms.
        notification.ledARGB = 0xff0000ff;
        notification.ledOnMS = 5000;


        notification.contentIntent = pendingIntent;

        return notification;
    }

    private int getSmallIcon() {
        boolean isLollipopOrLater=Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP;
        int icon= isLollipopOrLater? R.drawable.notification_icon: R.drawable.gz_notification_icon;
        return icon;
    }

    public void showNotification() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Activity.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has shown, including those posted under
        // other ids, before this one is posted as id 0. The request code is not reset, so a value
        // from an earlier showNotificationWithId call is still used.
        nm.cancelAll();
        nm.notify(0, buildNotification());
    }

    public void showNotificationWithId(int notificationId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Activity.NOTIFICATION_SERVICE);
        // Stored before building because buildNotification reads it; unlike showNotification,
        // notifications already shown stay in place.
        requestCode = notificationId;
        nm.notify(notificationId, buildNotification());
    }
}
