/*
 * Opens the fragment's module picker dialog when the bound view is clicked.
 */
package com.dralera.android.fragment;

import android.view.View;

class StudyClickListener implements View.OnClickListener {
    private final StudyFragment fragment;

    StudyClickListener(StudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.showModuleDialog();
    }
}
