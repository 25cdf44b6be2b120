/*
 * Shows the forum screen: a title bar with left, right and title buttons, and a ViewPager of three
 * CommunityModuleFragment pages switched through a ShortIndicatorView. onCreate sets the layout,
 * injects the views, fills the title bar and then builds the pager, so each step finds its views
 * already bound. Each listener class is built with this activity. onResume shows or hides the
 * unread dot from CommunityApi.getUnreadCount(2) each time the screen comes back.
 */
package com.dralera.android.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.fragment.CommunityModuleFragment;
import com.dralera.android.view.LuntanTitlePopup;
import com.dralera.android.view.ShortIndicatorView;
import com.dralera.android.view.TopicSelectListener;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppSettings;
import unnamed.CommunityApi;
import unnamed.KemuCatalog;

public class CommunityActivity extends BaseActivity {

    @InjectView(R.id.title_indicator)
    ShortIndicatorView titleIndicatorView;
    @InjectView(R.id.viewpager)
    ViewPager mViewPager;
    @InjectView(R.id.left_msg_point)
    View left_msg_point;
    @InjectView(R.id.tv_right)
    TextView tv_right;
    @InjectView(R.id.tv_left)
    TextView tv_left;
    @InjectView(R.id.tv_title)
    TextView tv_title;

    /**
     * Holds one true entry per tab title, put in setupViewPager; the capacity of 3 matches the
     * three tabs.
     */
    final HashMap<String, Boolean> titleStates = new HashMap<>(3);
    protected int currentTab = 0;
    protected String currentTitle = null;

    CommunityModulePagerAdapter pagerAdapter;

    LuntanTitlePopup luntanTitlePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);
        ButterKnife.inject(this);
        // The title shows the name KemuCatalog returns for the forum setting stored in
        // AppSettings.
        tv_title.setText(KemuCatalog.getKemuNameByName(AppSettings.getForumKemu()));
        // The drawable goes on the start side only; 0 leaves the other three sides empty.
        tv_left.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xiaoxi, 0, 0, 0);
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tiwen_day, 0, 0, 0);
        tv_right.setVisibility(View.VISIBLE);
        tv_title.setOnClickListener(new CommunityTitleClickListener(this));
        tv_left.setOnClickListener(new CommunityHistoryClickListener(this));
        tv_right.setOnClickListener(new CommunityEditClickListener(this));
        setupViewPager();
    }

    /**
     * Built when the activity is constructed, so it exists before onCreate runs.
     */
    TopicSelectListener popupListener = new CommunityTitleChangeListener(this);

    private void setupViewPager() {
        // With three pages, a limit of 3 keeps every page alive, since no page is more than two
        // away from the current one.
        mViewPager.setOffscreenPageLimit(3);
        pagerAdapter = new CommunityModulePagerAdapter(this, getSupportFragmentManager());

        // Page order differs from tab_tag: page 0 carries tab_tag 1, page 1 carries tab_tag 0 and
        // page 2 carries tab_tag -1, matching the titles set below in the same order.
        final ArrayList<CommunityModuleFragment> fragments = new ArrayList<>(3);

        final Bundle bestBundle = new Bundle();
        bestBundle.putInt("tab_tag", 1);
        fragments.add(CommunityModuleFragment.newInstance(bestBundle));

        final Bundle latestBundle = new Bundle();
        latestBundle.putInt("tab_tag", 0);
        fragments.add(CommunityModuleFragment.newInstance(latestBundle));

        final Bundle noBundle = new Bundle();
        noBundle.putInt("tab_tag", -1);
        fragments.add(CommunityModuleFragment.newInstance(noBundle));

        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);

        titleStates.put("精华", true);
        titleStates.put("最新", true);
        titleStates.put("未回答", true);
        // Titles are given in the same order as the fragments, so title index n selects page n.
        titleIndicatorView.setupTitles("精华", "最新", "未回答");
        titleIndicatorView.setOnTitleSwitchListener(new CommunityTabSelectListener(this));
        // setOnPageChangeListener holds a single listener and replaces any set before.
        mViewPager.setOnPageChangeListener(new CommunityPageChangeListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        int count = CommunityApi.getUnreadCount(2);
        // INVISIBLE hides the dot but keeps its space, so the title bar layout does not shift.
        if (count > 0)
            left_msg_point.setVisibility(View.VISIBLE);
        else
            left_msg_point.setVisibility(View.INVISIBLE);
    }

    @Override
    public void goBack() {
        finish();
    }

    /**
     * The back image and goBack both end the activity through finish().
     */
    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }

    @Override
    public boolean shouldSkipPageTracking() {
        return false;
    }
}
