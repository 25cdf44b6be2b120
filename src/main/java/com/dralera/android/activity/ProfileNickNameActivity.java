/*
 * Lets the user edit a nickname and save it. onCreate inflates the layout, binds the views,
 * prefills the field from UserInfo2 and attaches a NickNameTextWatcher. refreshOptionsMenu
 * invalidates the menu so that onPrepareOptionsMenu can switch the save icon between the
 * unfinished and finished drawables, depending on whether the field is empty. Choosing the save
 * item runs submitNickName, which stores a non-empty nickname, queues a Sync with SyncManager and
 * closes the screen.
 */
package com.dralera.android.activity;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.sync.Sync;
import com.dralera.android.sync.SyncManager;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import unnamed.Logger;
import unnamed.UserInfo2;

public class ProfileNickNameActivity extends BaseActivity {
    @InjectView(R.id.profile_nickname_toolbar) Toolbar mToolBar;
    @InjectView(R.id.et_username) EditText et_username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profilenickname);
        // Must follow setContentView, because injection looks the ids up in the inflated layout,
        // and the toolbar calls below rely on the bound fields.
        ButterKnife.inject(this);

        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("\u7f16\u8f91\u6635\u79f0");
        mToolBar.setLogoDescription("\u6635\u79f0\u7684\u4fee\u6539");
        // -1 as an ARGB int is opaque white.
        mToolBar.setTitleTextColor(-1);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);

        // A null or empty stored nickname leaves the field blank and shows the hint instead.
        String nick = UserInfo2.getNick();
        if (TextUtils.isEmpty(nick)) {
            et_username.setHint(R.string.hint_username);
        }
        else {
            et_username.setText(nick);
        }
        // Places the cursor after the last character, which is index 0 when only the hint shows.
        et_username.setSelection(et_username.getText().length());
        et_username.addTextChangedListener(new NickNameTextWatcher(this));
    }

    /**
     * Package-private so other classes in the package can ask for the menu to be rebuilt;
     * invalidation makes the framework call onPrepareOptionsMenu again.
     */
    final void refreshOptionsMenu() {
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds one item with group 0, id 1 and order 1, and id 1 is what onOptionsItemSelected
        // matches. Show-as-action value 2 keeps the item always in the toolbar rather than in the
        // overflow.
        MenuItemCompat.setShowAsAction(menu.add(0, 1, 1, "\u4fdd\u5b58\u6635\u79f0")
                .setIcon(R.drawable.unfinished), 2);
        return true;
    }

    //修改menu菜单项
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // onCreateOptionsMenu adds only the save item, so index 0 is that item. When the field is
        // null, the icon set at creation stays.
        if (et_username != null) {
            String nickName = et_username.getText().toString();
            if (TextUtils.isEmpty(nickName)) {
                menu.getItem(0).setIcon(R.drawable.unfinished);
            }
            else {
                menu.getItem(0).setIcon(R.drawable.finished);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        boolean flag;
        switch (menu.getItemId()) {
            case 1:
                submitNickName();
                // After submitting, the save selection reports false (not consumed); every other
                // id is handed to BaseActivity.
                flag = false;
                break;
            default:
                flag = super.onOptionsItemSelected(menu);
        }
        return flag;
    }

    private void submitNickName() {
        Logger.logDebug("start report server.... ");
        final String nick = et_username.getText().toString();
        // Only an empty string is rejected: the text is not trimmed, so a nickname of spaces is
        // saved. On rejection a toast shows and the screen stays open.
        if (TextUtils.isEmpty(nick)) {
            showDefaultToast("\u65e0\u6548\u7684\u6635\u79f0");
        }
        else {
            UserInfo2.saveNick(nick);
            com.dralera.android.sync.Sync sync = new Sync();
            // Uses the same method, login and type values as the school screen's save, so both
            // profile edits queue the same kind of sync.
            sync.setMethod(2);
            sync.setLogin(1);
            sync.setType(1);
            SyncManager.getInstance().pushSync(sync);
            goBack();
        }
    }

    @Override
    public boolean shouldSkipPageTracking() {
        return false;
    }

    @Override
    public void goBack() {
        // Ends the activity without setting a result.
        finish();
    }
}
