/*
 * Row click handler for ExerciseMenuAdapter: closes the bar's popup if it is showing, then passes
 * the row view, whose id is the item's page, to the bar's menu listener.
 */
package com.dralera.android.view;

import android.view.View;

class MenuItemClickListener implements View.OnClickListener {

    final ExerciseMenuAdapter adapter;

    MenuItemClickListener(ExerciseMenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.bar.menuPopup != null && adapter.bar.menuPopup.isShowing()) {
            adapter.bar.menuPopup.dismiss();
        }
        if (adapter.bar.menuClickListener != null) {
            adapter.bar.menuClickListener.onClick(v);
        }
    }
}
