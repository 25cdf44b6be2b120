/*
 * Hosts the home screen's bottom tabs, switching among study, discover and personal-center
 * fragments that share one content container and are hidden or shown rather than replaced. The
 * chosen tab index is saved in HashStorage so the next setupTabs call can restore it, and onResume
 * rebuilds the tabs when the AppSettings stage value changes. Back presses go through goBack,
 * which picks either a rating prompt or an exit confirmation from stored feedback and date
 * settings. One dialog field is shared by every dialog, and onClick serves both the tab views and
 * the rating prompt's buttons.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.fragment.DiscoverFragment;
import com.dralera.android.fragment.PersonCenterFragment;
import com.dralera.android.fragment.StudyFragment;
import com.dralera.base.BaseActivity;
import com.dralera.base.BaseFragment;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

import java.util.Calendar;

import unnamed.AppSettings;
import unnamed.CrashReportHelper;
import unnamed.EventReporter;
import unnamed.HashStorage;
import unnamed.Logger;
import unnamed.RoundedDrawable;
import unnamed.ShelfDialog;
import unnamed.TimeFormatter;
import unnamed.UserInfo2;

/**
 * 主页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds whichever ShelfDialog was created last; onClick dismisses it when a rating-prompt
     * button is pressed, so it must still refer to that prompt at that moment.
     */
    ShelfDialog dialog;
    @InjectView(R.id.tab2)
    TextView tab2;
    @InjectView(R.id.tab3)
    TextView tab3;
    @InjectView(R.id.tab4)
    TextView tab4;

    /**
     * Last AppSettings stage value seen; onResume compares it with the current one to decide
     * whether the tabs must be rebuilt.
     */
    private String currentUserId;
    private StudyFragment studyFragment;
    private PersonCenterFragment personCenterFragment;
    private DiscoverFragment discoverFragment;
    private String registrationYear;
    /**
     * HashStorage key under which selectTab stores the selected tab index as a string and
     * setupTabs reads it back.
     */
    private static final String TAB_KEY = "home_tab_index_v2";
    // 4096: class, 4097: study, 4098: discover, 4099: mine
    private int tabIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReportHelper.setCrashUser();
        currentUserId = AppSettings.getStage();
        registrationYear = UserInfo2.getYearString();
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        // Runs after ButterKnife injection because the upgrade dialog is created against the
        // already laid-out activity.
        checkGradeUpgrade();
        // Countdown kept in AppSettings: a stored 2 becomes 1, then 0 on the next launches, and on
        // the launch after that it is reset to 2 and the saved tab is forced to 4096.
        final int index = AppSettings.getShowDraleraClass();
        if (index > 0) {
            AppSettings.setShowDraleraClass(index - 1);
        } else {
            AppSettings.setShowDraleraClass(2);
            HashStorage.putHash(TAB_KEY, String.valueOf(4096));
        }
        // 4096 has no case of its own in selectTab, so it falls to the default branch and opens
        // the study tab.
        setupTabs(true);
        postRunnable(new UpdateCheckRunnable(this));
    }

    /**
     * With rebuild false nothing happens; with true the listeners are attached and the saved tab
     * is reselected, using 4097 when the stored value is -1.
     */
    private void setupTabs(boolean rebuild) {
        if (rebuild) {
            int savedIndex = HashStorage.getHashInt(TAB_KEY);
            int tmpIndex = savedIndex == -1 ? 4097 : savedIndex;
            tab2.setOnClickListener(this);
            tab3.setOnClickListener(this);
            tab4.setOnClickListener(this);
            selectTab(tmpIndex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        final String stage = AppSettings.getStage();
        // A stage value that differs from the remembered one, including a null remembered value,
        // updates the field, reinitialises the study module if it exists and reselects the saved
        // tab.
        if (currentUserId != null && currentUserId.equals(stage)) {
            setupTabs(false);
        } else {
            currentUserId = stage;
            if (studyFragment != null) {
                studyFragment.initModule();
            }
            setupTabs(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Tab clicks select the matching index and report an event; the two text-view ids belong
        // to the rating prompt built in showCommentDialog.
        switch (v.getId()) {
            case R.id.tab1:
                selectTab(4096);
                AppSettings.setShowDraleraClass(0);
                EventReporter.logAndReportEvent("Tab", "click", "课堂");
                break;
            case R.id.tab2:
                selectTab(4097);
                EventReporter.logAndReportEvent("Tab", "click", "学习");
                break;
            case R.id.tab3:
                selectTab(4098);
                EventReporter.logAndReportEvent("Tab", "click", "发现");
                break;
            case R.id.tab4:
                selectTab(4099);
                EventReporter.logAndReportEvent("Tab", "click", "我的");
                break;
            // Exit button of the rating prompt: records today as the last prompt date through
            // handleDialogAction(2), then closes the activity.
            case R.id.tv_exit:
                dialog.dismiss();
                handleDialogAction(2);
                this.finish();
                break;
            // Rating button: marks feedback as given so goBack no longer offers the prompt, then
            // opens the store page.
            case R.id.tv_pingjia:
                dialog.dismiss();
                handleDialogAction(1);
                openMarket();
                break;
        }
    }

    @Override
    protected BaseFragment getKeyEventHandler() {
        BaseFragment mFragment = null;
        switch (tabIndex) {
            case 4097:
                mFragment = studyFragment;
                break;
            case 4099:
                mFragment = personCenterFragment;
                break;
            case 4098:
                mFragment = discoverFragment;
                break;
            default:
                break;
        }
        return mFragment;
    }

    /**
     * Looks fragments up by tag instead of trusting the fields, so fragments the FragmentManager
     * restored after recreation are reused instead of being added twice.
     */
    private void selectTab(int key) {
        this.tabIndex = key;
        updateTabColors();
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        studyFragment = (StudyFragment) fragmentManager.findFragmentByTag("xuexi_tab_tag");
        discoverFragment = (DiscoverFragment) fragmentManager.findFragmentByTag("find_tab_tag");
        personCenterFragment = (PersonCenterFragment) fragmentManager.findFragmentByTag("wode_tab_tag");

        // Every existing tab fragment is hidden first so that only the chosen one is visible after
        // the transaction.
        if (studyFragment != null) {
            transaction.hide(studyFragment);
        }
        if (personCenterFragment != null) {
            transaction.hide(personCenterFragment);
        }
        if (discoverFragment != null) {
            transaction.hide(discoverFragment);
        }
        // updateTabColors has already reset all tabs to the normal look; only the chosen tab gets
        // the checked colour and icon below.
        final int textColor = getResources().getColor(R.color.main_tab_checked_text_color);

        Drawable drawable;

        switch (tabIndex) {
            case 4098:
                tab3.setTextColor(textColor);
                drawable = WidgetUtils.getDrawable(this, R.drawable.wenda);
                tab3.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                if (null == discoverFragment) {
                    discoverFragment = DiscoverFragment.newInstance((Bundle) null);
                    transaction.add(R.id.content, discoverFragment, "find_tab_tag");
                } else {
                    transaction.show(discoverFragment);
                }
                break;
            // Placed before case 4099 but still only taken for values without a case, such as 4096
            // or 4097; its break keeps it from falling into 4099.
            default:
                tab2.setTextColor(textColor);
                drawable = WidgetUtils.getDrawable(this, R.drawable.xuexi);
                tab2.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                if (studyFragment == null) {
                    final Bundle args = new Bundle();
                    args.putInt("firstTime", 1500);
                    studyFragment = StudyFragment.newInstance(args);
                    transaction.add(R.id.content, studyFragment, "xuexi_tab_tag");
                } else {
                    transaction.show(studyFragment);
                }
                break;
            case 4099:
                tab4.setTextColor(textColor);
                drawable = WidgetUtils.getDrawable(this, R.drawable.wode);
                tab4.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                if (personCenterFragment == null) {
                    personCenterFragment = new PersonCenterFragment();
                    transaction.add(R.id.content, personCenterFragment, "wode_tab_tag");
                } else {
                    transaction.show(personCenterFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even if it runs after the activity
        // state was saved, at the cost of possibly losing the change on restore.
        transaction.commitAllowingStateLoss();
        // Persisted after the transaction so that the next setupTabs(true) reopens this tab.
        HashStorage.putHash(TAB_KEY, String.valueOf(tabIndex));
    }

    /**
     * Puts every tab back to the normal text colour and unselected icon before selectTab
     * highlights one.
     */
    private void updateTabColors() {
        final int color = getResources().getColor(R.color.main_tab_text_color);
        tab2.setTextColor(color);
        Drawable drawable = WidgetUtils.getDrawable(this, R.drawable.xuexi_nor);
        tab2.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tab3.setTextColor(color);
        drawable = WidgetUtils.getDrawable(this, R.drawable.wenda_nor);
        tab3.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tab4.setTextColor(color);
        drawable = WidgetUtils.getDrawable(this, R.drawable.wode_nor);
        tab4.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    private void showLogoutDialog() {
        final View customView = LayoutInflater.from(this).inflate(R.layout.dialog_logout, null);
        final int cornerRadius = (int) getResources().getDimension(R.dimen.dialog_bg_radius);
        final RoundedDrawable background = new RoundedDrawable(cornerRadius, cornerRadius, 0, 0, false, Color.parseColor("#0099FE"));
        final TextView title = (TextView) customView.findViewById(R.id.title);
        title.setText(AppSettings.stageController.getExitTitle());
        WidgetUtils.setBackground(title, background);
        dialog = ShelfDialog.create(this);
        dialog.hideHeader().setCustomView(customView).setLeftButtonRes(R.string.confirm).setRightButtonRes(R.string.cancel)
                .setListener(new MainExitListener(this)).show();
    }

    private void showCommentDialog() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_comment_layout, null);
        final TextView shareButton = (TextView) contentView.findViewById(R.id.tv_exit);
        final TextView commentButton = (TextView) contentView.findViewById(R.id.tv_pingjia);
        dialog = ShelfDialog.create(this);
        // The prompt hides its built-in buttons; its own two text views route back to onClick
        // through this activity.
        dialog.hideHeader().hideButtons(true).setCustomView(contentView).show();
        shareButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
    }

    private void openMarket() {
        // Builds a store link from this app's package name and wraps it in a chooser so the user
        // picks the store app.
        final Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent = Intent.createChooser(intent, "评分");
        startActivity(intent);
    }

    /**
     * 2 stores today as the last prompt date; 1 or 3 mark feedback as done; any other value
     * changes nothing.
     */
    private void handleDialogAction(int action) {
        if (action == 2) {
            AppSettings.setLastTime(TimeFormatter.getToday());
        } else if (action == 1 || action == 3) {
            AppSettings.setFeedbackMarked(true);
        }
    }

    public void checkGradeUpgrade() {
        // All four checks must pass: junior-high stage, upgrade flag below 2, no pending upgrade,
        // and the upgrade window from isUpgradeTime.
        if (AppSettings.stageController.isJuniorHigh() && AppSettings.getJuniorUpgradeFlag() < 2
                && !AppSettings.isJuniorToUpgrade() && isUpgradeTime()) {
            dialog = ShelfDialog.create(this);
            dialog.hideHeader().setMessage("恭喜你由初三老黄瓜切换为高一小鲜肉，高中刷题模式更酷炫等你来战，修改信息整装待发吧！")
                    .setLeftButtonText("暂时忽略").setRightButtonText("立即修改").setListener(new MainActivityChoiceListener(this)).show();
        }
    }

    private boolean isUpgradeTime() {
        final Calendar calendar = Calendar.getInstance();
        final int curYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so curMonth > 5 means July to December of the user's
        // stored year.
        final int curMonth = calendar.get(Calendar.MONTH);
        return String.valueOf(curYear).equals(UserInfo2.getYearString()) && curMonth > 5;
    }

    @Override
    public void goBack() {
        try {
            // Once feedback is marked the exit confirmation is always shown; otherwise both dates
            // are parsed as integers, and a missing last date counts as today, giving a difference
            // of 0 and the exit dialog.
            if (!AppSettings.isFeedbackMarked()) {
                String lastTimeStr = AppSettings.getLastTime();
                if (lastTimeStr == null) {
                    lastTimeStr = TimeFormatter.getToday();
                }
                int lastTime = Integer.parseInt(lastTimeStr);
                int currentTime = Integer.parseInt(TimeFormatter.getToday());
                int diff = Math.abs(currentTime - lastTime);
                // For example, a stored value parsing to 10 and today parsing to 13 give a
                // difference of 3, so today is saved and the rating prompt replaces the exit
                // dialog.
                if (diff >= 3) {
                    AppSettings.setLastTime(TimeFormatter.getToday());
                    showCommentDialog();
                } else {
                    showLogoutDialog();
                }
            } else {
                showLogoutDialog();
            }
        } catch (Exception e) {
            EventReporter.logException("[HomeMainActivity] error onBackPressed(): showDialogBack()", e);
        }
    }

    @Override
    public boolean shouldSkipPageTracking() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for request code 8228 are not passed to the superclass; every result is still
        // followed by the logging call.
        if (requestCode != 8228) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        Logger.logError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
