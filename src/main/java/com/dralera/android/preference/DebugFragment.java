/*
 * Shows the preference screen defined by the debug XML resource and lets the hosting activity
 * attach or detach a listener on the SharedPreferences behind that screen.
 */
package com.dralera.android.preference;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.telvivia.apptifen2016.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DebugFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.debug);

    }

    /**
     * Valid only after onCreate has loaded the screen, because getPreferenceScreen returns null
     * until preferences are set.
     */
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(listener);
    }

}
