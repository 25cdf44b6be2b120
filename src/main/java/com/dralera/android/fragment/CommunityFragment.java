/*
 * Builds the community screen as three tabbed pages under a title bar. onViewCreated sets the
 * title from the stored forum subject, wires the title, left and right icons to listeners and
 * calls setupTabs. setupTabs creates three module fragments with tab tags 1, 0 and -1, places them
 * in a pager adapter and links the title indicator and pager through listeners that each receive
 * this fragment. onResume updates the left unread dot.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.view.LuntanTitlePopup;
import com.dralera.android.view.ShortIndicatorView;
import com.dralera.android.view.TopicSelectListener;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppSettings;
import unnamed.CommunityApi;
import unnamed.KemuCatalog;

@Deprecated
public class CommunityFragment extends ActionBarTitleFragment {
    @InjectView(R.id.viewpager)
    ViewPager mViewPager;

    @InjectView(R.id.title_indicator)
    ShortIndicatorView titleIndicatorView;

    CommunityPagerAdapter pagerAdapter;

    LuntanTitlePopup titlePopup;

    /**
     * Maps each tab title to a loaded flag; setupTabs sets all three titles to true.
     */
    final HashMap<String,Boolean> tabLoaded = new HashMap<>(3);

    /**
     * Created along with the fragment, before any view exists, so it can only rely on the fragment
     * reference it is given.
     */
    TopicSelectListener topicSelectListener = new CommunityFilterListener(this);

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fragment_community, parent, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After super.onResume(), the left dot is shown only when the unread count for kind 2 is
        // positive. Otherwise it is INVISIBLE, which keeps its layout space.
        if (CommunityApi.getUnreadCount(2) > 0) {
            leftPoint.setVisibility(View.VISIBLE);
        } else {
            leftPoint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // titleView, leftView and rightView come from the superclass and are used only after
        // super.onViewCreated has run.
        setTitle(KemuCatalog.getKemuNameByName(AppSettings.getForumKemu()));
        setLeftIcon(R.drawable.xiaoxi);
        setRightIcon(R.drawable.tiwen_day);
        titleView.setOnClickListener(new CommunityTitlePopupListener(this));
        leftView.setOnClickListener(new CommunityHistoryClickListener(this));
        rightView.setOnClickListener(new CommunityEditClickListener(this));
        setupTabs();
    }

    private void setupTabs(){
        // With only three pages, an offscreen limit of 3 keeps each page's fragment alive once it
        // has been created.
        mViewPager.setOffscreenPageLimit(3);
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        pagerAdapter = new CommunityPagerAdapter(this, getChildFragmentManager());
        // List order fixes page order: index 0 carries tab tag 1, index 1 tag 0 and index 2 tag
        // -1.
        ArrayList<CommunityModuleFragment> moduleFragments = new ArrayList<>(3);
        Bundle args1 = new Bundle();
        args1.putInt("tab_tag", 1);
        moduleFragments.add(CommunityModuleFragment.newInstance(args1));
        Bundle args2 = new Bundle();
        args2.putInt("tab_tag", 0);
        moduleFragments.add(CommunityModuleFragment.newInstance(args2));
        Bundle args3 = new Bundle();
        args3.putInt("tab_tag", -1);
        moduleFragments.add(CommunityModuleFragment.newInstance(args3));
        pagerAdapter.setModules(moduleFragments);

        mViewPager.setAdapter(pagerAdapter);
        tabLoaded.put("\u7cbe\u534e", true);
        tabLoaded.put("\u6700\u65b0", true);
        tabLoaded.put("\u672a\u56de\u7b54", true);
        // The titles are given in page order and are the same strings used as tabLoaded keys, so a
        // title and its page share a position.
        titleIndicatorView.setupTitles("\u7cbe\u534e", "\u6700\u65b0", "\u672a\u56de\u7b54");
        titleIndicatorView.setOnTitleSwitchListener(new CommunityTabSelectListener(this));
        mViewPager.setOnPageChangeListener(new CommunityPageChangeListener(this));
    }


}
