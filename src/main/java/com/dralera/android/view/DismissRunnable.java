/*
 * Dismisses the dialog held by a DialogHolder when run, so the dismissal can be posted as a
 * Runnable.
 */
package com.dralera.android.view;

class DismissRunnable implements Runnable{
    final DialogHolder owner;

    DismissRunnable(DialogHolder holder) {
        owner = holder;
    }

    @Override
    public void run() {
        owner.dialog.dismiss();
    }
};
