package com.dralera.android.activity;

import android.view.View;

/**
 * Toggles the selection of one tag in the edit screen's tag list. A selectedIndex of -1 means no
 * tag is selected.
 */
class TagClickListener implements View.OnClickListener {
    final EditActivity$TagsAdapter adapter;
    final int position;

    TagClickListener(EditActivity$TagsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicking the selected tag again clears the selection. Clicking any other tag moves the
        // selection to it.
        if (adapter.selectedIndex == position) {
            adapter.selectedIndex = -1;
            adapter.activity.hideSelectedTag();
        } else {
            adapter.activity.showSelectedTag(adapter.tags[position]);
            adapter.selectedIndex = position;
        }
        // Redraws every row so the old and new selections update together.
        adapter.activity.tagsAdapter.notifyDataSetChanged();
    }
}
