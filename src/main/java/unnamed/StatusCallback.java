/*
 * Reports the result of the filtered question load to the repository's shared callback. A null
 * bundle or status 200 sends code 2 with the first question id, 400 sends code 3, and anything
 * else sends code 4.
 */
package unnamed;

import android.os.Bundle;

class StatusCallback implements BundleTransform {
    final QuestionLoadHandler handler;
    final String qid;

    StatusCallback(QuestionLoadHandler handler, String qid) {
        this.handler = handler;
        this.qid = qid;
    }

    @Override
    public Bundle transform(Bundle data) {
        // Nothing is reported if the callback was cleared before the load finished.
        if (handler.repository.callback != null){
            if (data == null) {
                handler.repository.callback.onStatus(2, qid);
            } else {
                int status = data.getInt("status");

                if (status == 400) {
                    handler.repository.callback.onStatus(3, "网络请求失败");
                } else if (status == 200) {
                    handler.repository.callback.onStatus(2, qid);
                } else {
                    handler.repository.callback.onStatus(4, "数据错误");
                }
            }
        }
        return null;
    }
}
