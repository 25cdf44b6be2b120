/*
 * Opens the editor activity, passing the current action bar title text as subject_name; the title
 * is read at click time.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.view.View;

import com.dralera.android.activity.EditActivity;

class CommunityEditClickListener implements View.OnClickListener {

    private final CommunityFragment fragment;

    CommunityEditClickListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), EditActivity.class);
        intent.putExtra("subject_name", fragment.titleView.getText().toString());
        fragment.startActivity(intent);
    }
}
