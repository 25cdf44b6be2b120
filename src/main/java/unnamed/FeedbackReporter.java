/*
 * Sends an issue report about one object to /feedback/report/issue as a GET request. The reply
 * body is ignored through FeedbackResponseHandler.
 */
package unnamed;

import com.loopj.android.http.RequestParams;
import com.dralera.android.web.ApiClient;

public class FeedbackReporter {
    /*
     * obj_type:
     * 2:zuowen
     * 3:article
     * 4:equ
     * 5:course
     * 6:wendaproblem
     * 其他:timu
     */
    public static void reportIssue(
            int objType,
            String objId,
            String comment,
            String kemu,
            String tag
    ) {
        String cmd = "/feedback/report/issue";
        
        RequestParams params = new RequestParams();
        
        // Any objType outside 2 to 6 is sent as timu.
        String obj = "timu";
        switch(objType) {
        case 2:
            obj = "zuowen";
            break;
        case 3:
            obj = "article";
            break;
        case 4:
            obj = "equ";
            break;
        case 5:
            obj = "course";
            break;
        case 6:
            obj = "wendaproblem";
            break;

        default:
            break;
        }
        
        params.put("obj_type", obj);
        params.put("obj_id", objId);
        // A null optional field is left out of the request rather than sent empty.
        if (comment != null)
            params.put("comment", comment);
        if (kemu != null)
            params.put("kemu", kemu);
        if (tag != null)
            params.put("tag", tag);
        
        // The log tag joins the class label and path: [FeedbackProxy]/feedback/report/issue.
        ApiClient.get(
                cmd,
                params,
                new FeedbackResponseHandler(String.format("[FeedbackProxy]%s", cmd))
        );
    }
}
