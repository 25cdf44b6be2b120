/*
 * Runnable that undoes HideLoadingTask: it clears the title, shows the loading view and fills
 * talkContent with a random line from TalkProxy. It touches views, so it must run on the UI
 * thread.
 */
package com.dralera.android.reading;

import android.view.View;

import unnamed.TalkProxy;

class ShowLoadingTask implements Runnable {
    final ReadingComprehensionActivity activity;

    ShowLoadingTask(ReadingComprehensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.title.setText("");
        this.activity.mLoading.setVisibility(View.VISIBLE);
        this.activity.talkContent.setText(TalkProxy.getRandomTalkContent());
    }
}
