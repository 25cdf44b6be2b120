/*
 * Wires PersonCenterFragment's views from its layout: each id is looked up as a required view,
 * cast where the field has a specific type, and stored on the target. Several views also receive
 * click listeners built with this injector and the target. reset clears only the fields.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class PersonCenterFragment$$ViewInjector<T extends com.dralera.android.fragment.PersonCenterFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    // Stored as a plain View, so no cast is needed.
    target.header = view;
    view = finder.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'touXiang'");
    target.headIcon = finder.castView(view, R.id.head_icon, "field 'headIcon'");
    // head_icon is both a field and a click target, so the same view gets a listener after being
    // stored.
    view.setOnClickListener(
      new AvatarClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.username, "field 'userName'");
    target.userName = finder.castView(view, R.id.username, "field 'userName'");
    view = finder.findRequiredView(source, R.id.usercode, "field 'userCode'");
    target.userCode = finder.castView(view, R.id.usercode, "field 'userCode'");
    view = finder.findRequiredView(source, R.id.tv_shezhiversion, "field 'settingTextView'");
    target.settingTextView = finder.castView(view, R.id.tv_shezhiversion, "field 'settingTextView'");
    view = finder.findRequiredView(source, R.id.debugmode, "field 'debugLayout' and method 'debug'");
    // The debug row is kept in a field as well as given a listener, which lets the fragment hide
    // it.
    target.debugLayout = view;
    view.setOnClickListener(
      new DebugClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    // From here on views are looked up only to attach a listener; none is kept on the target.
    view = finder.findRequiredView(source, R.id.signin, "method 'signIn'");
    view.setOnClickListener(
      new SignInClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.cuotiben, "method 'cuoTiBen'");
    view.setOnClickListener(
      new WrongBookClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.wodeshoucang, "method 'woDeShowCang'");
    view.setOnClickListener(
      new MyFavoritesClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.zuotilishi, "method 'zuoTiLiShi'");
    view.setOnClickListener(
      new PracticeHistoryClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.lixiantiku, "method 'liXianTiKu'");
    view.setOnClickListener(
      new OfflineBankClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.xuexixinxi, "method 'xueXiXinXi'");
    view.setOnClickListener(
      new StudyInfoClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.shezhi, "method 'sheZhi'");
    view.setOnClickListener(
      new SettingsClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.lipinzhongxin, "method 'liPinZhongXin'");
    view.setOnClickListener(
      new GiftCenterClickListener(this, target)
    );
  }

  /**
   * Listeners set in inject stay on their views; only the field references are dropped.
   */
  @Override public void reset(T target) {
    target.header = null;
    target.headIcon = null;
    target.userName = null;
    target.userCode = null;
    target.settingTextView = null;
    target.debugLayout = null;
    target.mScrollView = null;
  }
}
