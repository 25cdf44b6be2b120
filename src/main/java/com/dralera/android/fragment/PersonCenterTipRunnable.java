/*
 * Shows the person-center tip dialog only while a flag stored in the DialogScreenFragment
 * preferences is unset. It reads that flag into fragment.debugEnabled. If the flag is false, it
 * shows a BlurDialogFragment and stores the flag, so later runs skip the dialog.
 */
package com.dralera.android.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import unnamed.BlurDialogFragment;
import unnamed.SharedPreferencesHelper;

class PersonCenterTipRunnable implements Runnable {
    private final PersonCenterFragment fragment;

    PersonCenterTipRunnable(PersonCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        fragment.debugEnabled = SharedPreferencesHelper.getPreferences(fragment.getActivity(), "DialogScreenFragment").getBoolean(
                "tag_person_center", false);
        if (!fragment.debugEnabled) {
            // The fragment field is set to true even when the dialog is then skipped, but the
            // preference is written only when the dialog is shown.
            fragment.debugEnabled = true;
            Bundle args = new Bundle();
            args.putString("tag-type", "tag_person_center");
            BlurDialogFragment screenFragment = BlurDialogFragment.newInstance(args);
            FragmentManager fm = fragment.getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The dialog is not shown while the activity is finishing, which leaves the preference
            // unset so the tip can appear on a later run.
            if (!fragment.getActivity().isFinishing()) {
                screenFragment.show(ft, "person-center-tip");
                SharedPreferences.Editor editor = SharedPreferencesHelper.getPreferencesEditor(fragment.getActivity(), "DialogScreenFragment");
                editor.putBoolean("tag_person_center", true);
                editor.apply();
            }
        }
    }
}
