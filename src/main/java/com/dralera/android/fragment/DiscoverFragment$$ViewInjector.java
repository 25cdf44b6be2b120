/*
 * Wires the seven entries of the discover screen to click listeners. Each view is looked up by id
 * as required, failing if it is absent, and gets its own listener class, which receives this
 * injector and the fragment. No fields are assigned to the target, so reset has nothing to clear.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class DiscoverFragment$$ViewInjector<T extends com.dralera.android.fragment.DiscoverFragment> implements Injector<T> {

  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // The description names the onClick method and is used in the failure message when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.tv_community, "method 'onClick'");
    view.setOnClickListener(new DiscoverCommunityClickListener(this,target));
    view = finder.findRequiredView(source, R.id.tv_composition, "method 'onClick'");
    view.setOnClickListener(new DiscoverCompositionClickListener(this,target));
    view = finder.findRequiredView(source, R.id.rl_test_paper, "method 'onClick'");
    view.setOnClickListener(new DiscoverTestPaperClickListener(this,target));
    view = finder.findRequiredView(source, R.id.tv_ranking_list, "method 'onClick'");
    view.setOnClickListener(new DiscoverRankingListClickListener(this,target));
    view = finder.findRequiredView(source, R.id.tv_qrcode, "method 'onClick'");
    view.setOnClickListener(new DiscoverQrCodeClickListener(this,target));
    view = finder.findRequiredView(source, R.id.tv_app_recommend, "method 'onClick'");
    view.setOnClickListener(new DiscoverAppRecommendClickListener(this,target));
    view = finder.findRequiredView(source, R.id.tv_shop, "method 'onClick'");
    view.setOnClickListener(new DiscoverShopClickListener(this,target));
  }

  @Override public void reset(T target) {
  }
}
