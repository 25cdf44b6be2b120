/*
 * Shares an exercise question as a web link through ShareHelper, choosing the comment text by the
 * current school stage, then reports a share event. An empty id shows an error toast instead. Any
 * exception while sharing is caught, shown as a toast and logged.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.dralera.android.social.ShareHelper;
import com.dralera.android.social.ShareType;

public class ExerciseShareHelper {
    /**
     * 分享练习
     */
    public static void shareExercise(Activity activity, String qid) {
        try {
            if (!TextUtils.isEmpty(qid)) {
                ShareHelper share = new ShareHelper(activity);
                share.setSource("练习题分享");
                String title = "分享";
                String myComment;
                // Middle school and high school get exam-specific wording; any other stage gets
                // the generic line.
                if (AppSettings.stageController.isMiddleSchool()) {
                    myComment = "哎哟, 这题目太经典了" + " , 征服它中考多10分啊, 么么哒";
                } else if (AppSettings.stageController.isHighSchool()) {
                    myComment = "哎哟, 这题目太经典了" + " , 征服它高考多10分啊, 么么哒";
                } else {
                    myComment = "哎哟, 这题目太经典了" + " , 我要让它唱征服";
                }
                // The shared page is the stage's host server followed by /tiku/show/ and the id,
                // so id 123 gives host + "/tiku/show/123".
                String h5Url = AppSettings.stageController.getHostServer() + "/tiku/show/" + qid;
                share.setContent(title, myComment, h5Url);
                share.setType(ShareType.WEB);
                share.share();

                EventReporter.logAndReportEvent("share", "练习-点击分享", null);
            } else {
                ToastUtil.showErrorToast("题目加载失败");
            }
        } catch (Exception e)
        {
            ToastUtil.showErrorToast("分享出错了,我也不知道为什么,但是呼叫了学海平台来解决这个问题");
            EventReporter.logException("[BaseExerciseActivity] onOptionsItemSelected", e);
        }
    }
}
