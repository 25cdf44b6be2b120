/*
 * Takes the exercise screen out of its loading state. It hides the content view and the loading
 * fragment, pops the back stack, then reloads the questions, and does nothing if the activity is
 * finishing.
 */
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
            // Skips the fragment transaction and the reload when the activity is already
            // finishing.
            if (!parent.activity.isFinishing()) {
                Logger.logError("Hide LoadingFragment");
                parent.activity.rootView.getContent().setVisibility(View.GONE);
                parent.activity.getSupportFragmentManager().beginTransaction().hide(parent.fragment).commit();
                android.support.v4.app.FragmentManager fragmentManager = parent.activity.getSupportFragmentManager();
                // popBackStack is asynchronous, so the entry count stays the same during the loop
                // and one pop is queued for each entry counted.
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                    fragmentManager.popBackStack();
                }
                parent.activity.loadQuestions(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
