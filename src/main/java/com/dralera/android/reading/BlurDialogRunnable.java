/*
 * Shows a blur dialog and then records in shared preferences that it has been shown. As a
 * Runnable, it carries the fragment, arguments and fragment manager it needs to run later.
 */
package com.dralera.android.reading;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import unnamed.BlurDialogFragment;
import unnamed.SharedPreferencesHelper;

class BlurDialogRunnable implements Runnable {
   final ReadingTaskFragment fragment;
   final Bundle bundle;
   final FragmentManager fragmentManager;

   BlurDialogRunnable(ReadingTaskFragment fragment, Bundle bundle, FragmentManager fragmentManager) {
      this.fragment = fragment;
      this.bundle = bundle;
      this.fragmentManager = fragmentManager;
   }

   @Override
   public void run() {
      BlurDialogFragment.newInstance(this.bundle).show(this.fragmentManager, "blur");
      // The flag goes under key tag_reading_comprehension in the DialogScreenFragment preferences
      // file. apply() updates memory at once and writes to disk in the background.
      SharedPreferences.Editor editor = SharedPreferencesHelper.getPreferencesEditor(this.fragment.getActivity(), "DialogScreenFragment");
      editor.putBoolean("tag_reading_comprehension", true);
      editor.apply();
   }
}
