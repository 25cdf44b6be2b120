/*
 * Runnable that shows the reading task for the activity's current qid and does nothing once the
 * activity is finishing. If unnamed.QuestionLoader already has the question, it shows the
 * "reading-task" fragment, creating or reusing it, and then shows the actions. If not, it asks the
 * presenter for the solution, hides the actions and calls scheduleTaskLoad.
 */
package com.dralera.android.reading;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.telvivia.apptifen2016.R;

import unnamed.KemuCatalog;

class QuestionLoader implements Runnable {
    final ReadingActivityListener owner;

    QuestionLoader(ReadingActivityListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        if (!this.owner.activity.isFinishing()) {
            if (this.owner.activity.qid != null) {
                // The fully qualified name is needed because this class has the same simple name.
                if (unnamed.QuestionLoader.hasQuestion(this.owner.activity.qid)) {
                    this.owner.activity.title.setText("");
                    FragmentManager mgr = this.owner.activity.getSupportFragmentManager();
                    FragmentTransaction tran = mgr.beginTransaction();
                    Fragment fragment = mgr.findFragmentByTag("reading-task");
                    // If no fragment is found under the tag, or one of another type is, a new
                    // ReadingTaskFragment is built from qid and question type. It replaces
                    // content_frame and goes on the back stack; commitAllowingStateLoss avoids an
                    // exception if state was already saved.
                    if (fragment == null || !(fragment instanceof ReadingTaskFragment)) {
                        Bundle args = new Bundle();
                        args.putString("qid", this.owner.activity.qid);
                        args.putSerializable("reading-q-type", this.owner.activity.questionType);
                        this.owner.activity.taskFragment = ReadingTaskFragment.newInstance(args);
                        tran.replace((int) R.id.content_frame, this.owner.activity.taskFragment, "reading-task");
                        tran.addToBackStack("reading-stack");
                        tran.commitAllowingStateLoss();
                    } else {
                        tran.show(fragment);
                        tran.commit();
                        // executePendingTransactions applies the show immediately, so
                        // loadQuestions runs on a fragment that is already visible.
                        mgr.executePendingTransactions();
                        this.owner.activity.taskFragment = (ReadingTaskFragment) fragment;
                        this.owner.activity.taskFragment.loadQuestions(this.owner.activity.qid);
                    }
                    // Both branches reset pageIndex to -1 before the actions are shown.
                    this.owner.activity.pageIndex = -1;
                    this.owner.activity.showActions();
                    return;
                }
                // The question is not available yet: fetch the solution, hide the actions
                // meanwhile and schedule another load.
                this.owner.activity.presenter.loadSolution(this.owner.activity.qid, KemuCatalog.getKemuIndex(this.owner.activity.subjectId), this.owner.activity.callback);
                this.owner.activity.hideActions();
                this.owner.activity.scheduleTaskLoad();
                return;
            }
            // A null qid ends with a failure toast and no further attempt.
            this.owner.activity.showDefaultToast("题目获取失败");
        }
    }
}
