/*
 * Carries one prepared report together with its row id. run, executed on the AppExecutor handler,
 * sends the params as a GET to /exer/report_question and passes itself to ReportItemResponse so
 * the response can mark that row synced.
 */
package unnamed;

import com.loopj.android.http.RequestParams;
import com.dralera.android.web.ApiClient;

final class ReportItemTask implements Runnable {

    final RequestParams params;
    final int itemId;
    final String qid;
    final int answer;
    final int kemu;

    ReportItemTask(RequestParams p, int id, String qid, int answer, int kemu) {
        this.params = p; this.itemId = id;
        this.qid = qid; this.answer = answer;
        this.kemu = kemu;
    }

    @Override
    public void run() {
        ApiClient.get("/exer/report_question", params, new ReportItemResponse(this,
                    "[ReportItem](" + "/exer/report_question" + ")"));
    }
}
