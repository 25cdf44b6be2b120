/*
 * Hosts the debug preference screen. onCreate binds the views, sets up the toolbar, records the
 * server host then in effect, and attaches a DebugFragment under a fixed tag or reuses an existing
 * one. While the activity is resumed it listens to that fragment's shared preferences: each
 * changed key goes to PreferenceHelper, and the description text is refreshed. The options menu
 * offers restore-defaults and relogin actions. On destroy the host is read again, and if it
 * differs from the one recorded at creation the user is logged out and the login screen is
 * started.
 */
package com.dralera.android.preference;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.activity.PureLoginActivity;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import unnamed.AppLauncher;
import unnamed.Logger;

public class DebugActivity extends BaseActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    @InjectView(R.id.toolbar)
    Toolbar mToolBar;
    @InjectView(R.id.desc)
    TextView descTextView;

    /**
     * oldHost is captured in onCreate and compared in onDestroy against newHost to decide whether
     * a relogin is needed.
     */
    private String oldHost, newHost;
    DebugFragment debugFragment;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        // Injection must come before any use of mToolBar or descTextView below; until it runs,
        // both fields are null.
        ButterKnife.inject(this);
        //toolbar
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("调试");
        mToolBar.setLogoDescription("调试");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        mToolBar.setNavigationOnClickListener(new BackClickListener(this));

        //save old host
        oldHost = PreferenceHelper.getServerHost(PreferenceManager.getDefaultSharedPreferences(this));
        Logger.logDebug("oldHost = " + oldHost);

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A fragment that already carries the tag, for example one restored by the system, is
        // reused so that a second DebugFragment is not stacked into content_frame.
        Fragment fragment = fm.findFragmentByTag("DebugFragment");
        if (fragment != null && fragment instanceof DebugFragment) {
            debugFragment = (DebugFragment) fragment;
            ft.show(debugFragment);
        } else {
            debugFragment = new DebugFragment();
            ft.add(R.id.content_frame, debugFragment, "DebugFragment");
            ft.addToBackStack("DebugFragment");
        }
        ft.commit();
        // Running the commit at once makes the fragment findable by id in content_frame, and
        // updateDescription checks for it next.
        fm.executePendingTransactions();
        updateDescription();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void updateDescription() {
        // The description is filled only while a DebugFragment occupies the content frame; in
        // every other case the text view is hidden.
        if (getFragmentManager().findFragmentById(R.id.content_frame) instanceof DebugFragment) {
            descTextView.setText(PreferenceHelper.getServerDescription(this));
        } else {
            descTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause pairs each listener registration
        // with a removal, so changes are handled only while the screen is in the foreground.
        if (debugFragment != null) {
            debugFragment.registerListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (debugFragment != null) {
            debugFragment.unregisterListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //compare host and relogin
        newHost = PreferenceHelper.getServerHost(PreferenceManager.getDefaultSharedPreferences(this));
        // For example, if the host is switched on this screen, the strings differ and the app logs
        // out. NEW_TASK combined with CLEAR_TASK starts the login screen as the only activity of a
        // fresh task.
        if (!newHost.equals(oldHost)) {
            AppLauncher.logout();
            Intent intent = new Intent(this, PureLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        // Both items are created from titles only; each click is handled by a listener object that
        // holds this activity.
        menu.add("恢复默认值").setOnMenuItemClickListener(new RestoreDefaultMenuListener(this));
        menu.add("重新登录").setOnMenuItemClickListener(new ReloginMenuListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public boolean shouldSkipPageTracking() {
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Logger.logError(key);
        PreferenceHelper.handlePreferenceChanged(sharedPreferences, key);
        // The description is refreshed after the helper has reacted to the key, so the text shows
        // the host as it now reads from preferences.
        updateDescription();
    }
}
