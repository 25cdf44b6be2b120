/*
 * Reloads or extends the question list in response to a pull gesture.
 */
package com.dralera.android.activity;

import com.dralera.android.pull2refresh.Mode;
import com.dralera.android.pull2refresh.OnRefreshListener;

import unnamed.Logger;

class PullRefreshListener implements OnRefreshListener {

    final AskQuestionActivity activity;

    PullRefreshListener(AskQuestionActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onRefresh(Mode mode) {
        // A bottom pull loads more, starting from the count already held in the static
        // askAndAnswers list: with 20 loaded the offset is 20. Any other mode reloads from 0.
        if (mode == Mode.BOTTOM) {// pull bottom,load more
            Logger.logInfo("PullType.BOTTOM");
            activity.loadProblems(AskQuestionActivity.askAndAnswers.size());
        } else {
            Logger.logInfo("PullType.TOP");
            activity.loadProblems(0);
        }
    }
}
