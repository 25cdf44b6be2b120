/*
 * Turns the bundle from a single question fetch into one onStatus call on the listener it was
 * given, and returns null because no new bundle is produced.
 */
package unnamed;

import android.os.Bundle;

class CallbackForwarder implements BundleTransform {
    final QuestionRepository repository;
    final StatusListener callback;
    final String qid;

    CallbackForwarder(QuestionRepository repository, StatusListener callback, String qid) {
        this.repository = repository;
        this.callback = callback;
        this.qid = qid;
    }

    @Override
    public Bundle transform(Bundle data) {
        // A null bundle counts as success, the same as status 200, and reports code 2 with qid.
        if (data == null) {
            this.callback.onStatus(2, qid);
        } else {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without a status falls
            // through to code 4.
            int status = data.getInt("status");

            if (status == 400) {
                this.callback.onStatus(3, "网络请求失败");
            } else if (status == 200) {
                this.callback.onStatus(2, qid);
            } else {
                this.callback.onStatus(4, "数据错误");
            }
        }
        return null;
    }
}
