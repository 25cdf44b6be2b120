package com.dralera.android.activity;

import android.view.View;

import unnamed.Logger;

class HideLoadingRunnable implements Runnable {
    final LoadingCallback parent;

    HideLoadingRunnable(LoadingCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            if (!parent.activity.isFinishing()) {
                Logger.logError("Hide LoadingFragment");
                parent.activity.rootView.getContent().setVisibility(View.GONE);
                parent.activity.f().a().b(parent.fragment).a();
                android.support.v4.app.ac fragmentManager = parent.activity.f();
                for (int i = 0; i < fragmentManager.e(); i++) {
                    fragmentManager.c();
                }
                parent.activity.loadQuestions(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
