/*
 * Connects a PersonalDetailsActivity to its account-settings layout. inject stores four views and
 * the toolbar on the target, and sends clicks from four views to their own handlers: pd_head_icon
 * to headIconClick, nickname_layout to nickNameClick, sex_layout to sexSettingClick and
 * login_status to logoutClick. Several fields are named differently from their ids, for example
 * iv_headicon is bound from pd_head_icon. reset clears the five stored references.
 */
package com.dralera.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class PersonalDetailsActivity$$ViewInjector<T extends PersonalDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The head icon is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = (View) finder.findRequiredView(source, R.id.pd_head_icon, "field 'iv_headicon' and method 'headIconClick'");
    target.iv_headicon = finder.castView(view, R.id.pd_head_icon, "field 'iv_headicon'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.headIconClick(p0);
        }
      });
    // These text views and the toolbar are display-only, so they get a field but no listener.
    target.usecode = finder.castView((View) finder.findRequiredView(source, R.id.usecode, "field 'usecode'"), R.id.usecode, "field 'usecode'");
    target.tv_username = finder.castView((View) finder.findRequiredView(source, R.id.pd_info_nickname, "field 'tv_username'"), R.id.pd_info_nickname, "field 'tv_username'");
    target.tv_sex = finder.castView((View) finder.findRequiredView(source, R.id.pd_info_sex, "field 'tv_sex'"), R.id.pd_info_sex, "field 'tv_sex'");
    target.mToolBar = finder.castView((View) finder.findRequiredView(source, R.id.gerenxinxi_toolbar, "field 'mToolBar'"), R.id.gerenxinxi_toolbar, "field 'mToolBar'");
    // The three row layouts are bound only to receive clicks and are never stored on the target.
    view = (View) finder.findRequiredView(source, R.id.nickname_layout, "method 'nickNameClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.nickNameClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.sex_layout, "method 'sexSettingClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sexSettingClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.login_status, "method 'logoutClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.logoutClick(p0);
        }
      });
  }

  /**
   * Only the five field references are cleared, and the click listeners remain on their views.
   */
  @Override public void reset(T target) {
    target.iv_headicon = null;
    target.usecode = null;
    target.tv_username = null;
    target.tv_sex = null;
    target.mToolBar = null;
  }
}
