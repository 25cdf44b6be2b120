/*
 * Shows the user's forum history on three tabs (questions, answers and messages), with the message
 * list fixed at index 2. The toolbar delete item and the unread badge on tab 2 are recomputed in
 * onPrepareOptionsMenu, which runs whenever the menu is invalidated: on each onResume and through
 * refreshState. A launch from the message notification opens tab 2 and keeps the message id. That
 * id makes goBack route through the splash or main screen instead of simply finishing. The page
 * listener is added in onResume and removed in onPause, so it is attached only between the two.
 */
package com.dralera.android.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.fragment.CommunityAskAnswerFragment;
import com.dralera.android.fragment.CommunityMessageFragment;
import com.dralera.android.view.ShortIndicatorView;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.CommunityApi;
import unnamed.Logger;
import unnamed.ShelfDialog;
import unnamed.UserInfo2;

public class CommunityHistoryActivity extends BaseActivity {

    @InjectView(R.id.title_indicator)
    ShortIndicatorView mTitleIndicatorView;
    @InjectView(R.id.viewpager)
    ViewPager mViewPager;
    @InjectView(R.id.luntan_toolbar)
    Toolbar mToolBar;

    /**
     * Page list handed to the adapter; selectTab uses its size as the upper bound for a tab index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>(3);
    int currentTab;
    /**
     * Set only by a launch on the message notification channel, and it stays null if that intent
     * lacks the id extra.
     */
    private String messageId = null;

    CommunityHistoryPagerAdapter pagerAdapter;
    private android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener = new CommunityHistoryPageListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_history);
        ButterKnife.inject(this);
        // setSupportActionBar must come first, or getSupportActionBar on the next line has no bar
        // to return.
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("问答记录");
        mToolBar.setLogoDescription("问答记录");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        // A limit of 3 with three pages keeps every page alive.
        mViewPager.setOffscreenPageLimit(3);
        pagerAdapter = new CommunityHistoryPagerAdapter(this, getSupportFragmentManager());
        fragments.clear();
        // Both ask and answer pages use one fragment class and differ only in the "type-tag"
        // string.
        Bundle careBundle = new Bundle();
        careBundle.putString("type-tag", "我的提问");
        CommunityAskAnswerFragment careFragment = CommunityAskAnswerFragment.newInstance(careBundle);
        Bundle hotBundle = new Bundle();
        hotBundle.putString("type-tag", "我的回答");
        CommunityAskAnswerFragment hotFragment = CommunityAskAnswerFragment.newInstance(hotBundle);
        CommunityMessageFragment messageFragment = CommunityMessageFragment.newInstance(new Bundle());
        fragments.add(careFragment);
        fragments.add(hotFragment);
        // This add order fixes the indices: 0 questions, 1 answers, 2 messages. isOnMessageTab,
        // selectTitle(2) and the badge code all rely on index 2.
        fragments.add(messageFragment);

        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        mTitleIndicatorView.setupTitles("我的提问", "我的回答", "我的消息");
        mTitleIndicatorView.setOnTitleSwitchListener(new CommunityHistoryTabListener(this));

        // handle notification intent
        handleNotificationIntent();
    }

    /**
     * Chooses the opening tab. The message channel selects tab 2 and reads the message id. No
     * channel selects tab 2 only when unread messages exist, and any other channel leaves the
     * default tab. Example: no extras and 3 unread messages open the screen on the messages tab.
     */
    private void handleNotificationIntent() {
        String channel = getIntent().getStringExtra("notification_channel");

        if (channel != null) {
            if (channel.equals("notification_wenda_message")) {
                mTitleIndicatorView.selectTitle(2);

                // check the exact message id.
                messageId = getIntent().getStringExtra("notification_message_id");
            }
        } else {
            if (CommunityApi.getUnreadCount(2) > 0) {
                mTitleIndicatorView.selectTitle(2);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated calls from adding a second delete item.
        menu.clear();
        MenuItem deleteAllItem = menu.add(Menu.NONE, R.id.action_deletenotify, Menu.NONE, "删除");
        deleteAllItem.setIcon(R.drawable.delete);

        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item sits in the bar when space allows.
        android.support.v4.view.MenuItemCompat.setShowAsAction(deleteAllItem, 1);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        int contentCount = CommunityApi.getMessageCount(2);
        boolean isOnMessageTab = isOnMessageTab();

        // Example: on the message tab with 0 stored messages the item is hidden; on tab 0 it is
        // hidden whatever the count.
        menu.findItem(R.id.action_deletenotify).setVisible(isOnMessageTab && contentCount > 0);

        int unreadCount = CommunityApi.getUnreadCount(2);
        // The badge is only touched while the message tab is current; on other tabs it keeps its
        // last state.
        if (isOnMessageTab) {
            if (unreadCount > 0) {
                mTitleIndicatorView.setIndicator(2);
                mTitleIndicatorView.setIndicatorflag(unreadCount);
            } else {
                mTitleIndicatorView.clearIndicator(2);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_deletenotify) {
            showDeleteAllDialog();
        }
        // super still runs for every item, including the delete one.
        return super.onOptionsItemSelected(item);
    }

    public boolean isOnMessageTab() {
        return mTitleIndicatorView.getCurrentIndex() == 2;
    }

    private void showDeleteAllDialog() {
        ShelfDialog dialog = ShelfDialog.create(this);
        dialog.hideHeader()
                .setMessage("确定删除所有消息？")
                .setLeftButtonText("取消")
                .setRightButtonText("确定")
                .setListener(new CommunityHistoryClearListener(this, dialog))
                .show();
    }

    /**
     * Clears the indicator on the given tab; a tag of 3 or more is ignored.
     */
    public void selectTab(int tag) {
        if (tag < fragments.size()) {
            mTitleIndicatorView.clearIndicator(tag);
        }
    }

    /**
     * Rebuilds the menu, so the delete item and the unread badge follow the current tab and the
     * message count.
     */
    public void refreshState() {
        supportInvalidateOptionsMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding the menu here makes the delete item and badge reflect the current counts each
        // time the screen returns.
        supportInvalidateOptionsMenu();
        // Paired with the removal in onPause, so the listener is not added a second time while
        // already attached.
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewPager.removeOnPageChangeListener(pageChangeListener);
    }


    @Override
    public boolean shouldSkipPageTracking() {
        return true;
    }

    @Override
    public void goBack() {
        // Without a notification message id, back just closes the screen. Otherwise a signed-out
        // user is sent to SplashActivity. A signed-in user gets MainActivity started when the
        // current task's base activity short class name differs from MainActivity's class name.
        // finish runs in both cases.
        if (messageId == null) {
            finish(); // just finish the activity.
        } else {
            Intent intent = new Intent();
            // Whichever screen starts next opens without a transition animation.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            if (!UserInfo2.isAuthenticated()) {
                intent.setClass(this, SplashActivity.class);
                startActivity(intent);
                Logger.logInfo("go SplashActivity");
            } else {
                final ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                // getRunningTasks(1) returns at most the top task; an empty list skips the check.
                Iterator<ActivityManager.RunningTaskInfo> it = manager.getRunningTasks(1).iterator();
                if (it.hasNext()) {
                    ActivityManager.RunningTaskInfo top = it.next();
                    if (!top.baseActivity.getShortClassName().equals(MainActivity.class.getName())) {
                        intent.setClass(this, MainActivity.class);
                        startActivity(intent);
                        Logger.logInfo("HomeMainActivity is not base");
                    }
                    Logger.logInfo("HomeMainActivity is base");
                }
            }
            Logger.logInfo("go pre activity");
            finish();
        }
    }
}
