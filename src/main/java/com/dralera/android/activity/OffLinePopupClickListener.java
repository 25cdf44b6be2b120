/*
 * Shows the title popup anchored to the clicked view, creating it on the first click and reusing
 * it after that.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.view.LuntanTitlePopup;

class OffLinePopupClickListener implements View.OnClickListener {

    final OffLineManagerActivity activity;

    OffLinePopupClickListener(OffLineManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popup == null) {
            activity.popup = new LuntanTitlePopup(activity, 2);
            // The listener is attached only when the popup is created, so a later change to
            // popupListener does not reach an existing popup.
            activity.popup.setListener(activity.popupListener);
        }
        activity.popup.show(v);
    }
}
