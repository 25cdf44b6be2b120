/*
 * Builds the personal center screen: a header with a gradient background, the user's avatar, name
 * and fame, and rows that each open another activity. onViewCreated sets up scrolling, hides the
 * debug row and applies the gradient after the first layout, while onResume refreshes the user
 * details each time the screen returns. Each row handler starts its activity for result and then
 * reports a personcentre event naming the row.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.grobas.PolygonImageView;
import com.dralera.android.activity.CashActivity;
import com.dralera.android.activity.ExerciseHistoryActivity;
import com.dralera.android.activity.OffLineManagerActivity;
import com.dralera.android.activity.PersonalDetailsActivity;
import com.dralera.android.activity.SettingActivity;
import com.dralera.android.activity.StudySettingActivity;
import com.dralera.android.activity.WebContainerActivity;
import com.dralera.android.preference.PreferenceHelper;
import com.dralera.android.social.SocialLoginManager;
import com.dralera.base.BaseFragment;
import com.dralera.widget.ScrollHelper;
import com.telvivia.apptifen2016.R;

import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.EventReporter;
import unnamed.ImageLoaderHelper;
import unnamed.UserInfo2;

public class PersonCenterFragment extends BaseFragment {

  @InjectView(R.id.header)
  View header;
  @InjectView(R.id.head_icon)
  PolygonImageView headIcon;
  @InjectView(R.id.username)
  TextView userName;
  @InjectView(R.id.usercode)
  TextView userCode;
  @InjectView(R.id.tv_shezhiversion)
  TextView settingTextView;
  boolean debugEnabled = false;
  @InjectView(R.id.debugmode)
  View debugLayout;

  @InjectView(R.id.scrollView)
  ScrollView mScrollView;

  private float ninePx;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_personcenter, container, false);
    ButterKnife.inject(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ScrollHelper.configureScroll(mScrollView);

    // The debug row starts hidden on every view creation.
    debugLayout.setVisibility(View.GONE);

    DisplayMetrics metrics = getResources().getDisplayMetrics();
    // Converts 9dp to pixels for the screen density, e.g. 18px at density 2.0.
    ninePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, metrics);

    final GradientDrawable draw =
        new GradientDrawable(GradientDrawable.Orientation.TL_BR, // Gradient orientation
            new int[] {0xff00ddff, 0xff0099fe});// Gradient color array
    // The radius is half of 148dp in pixels, so 222px at density 3.0.
    draw.setGradientRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 148, metrics) / 2);// Radius
    draw.setGradientType(GradientDrawable.RADIAL_GRADIENT);// Gradient type
    draw.setShape(GradientDrawable.RECTANGLE);

    // Apply the gradient to the header once it has been laid out
    final ViewTreeObserver vto = header.getViewTreeObserver();
    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      @SuppressWarnings("deprecation")
      public void onGlobalLayout() {
        // setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
          header.setBackgroundDrawable(draw);
        } else {
          header.setBackground(draw);
        }

        ViewTreeObserver obs = header.getViewTreeObserver();
        // Removing itself makes the gradient apply on the first layout pass only, not on every
        // one.
        obs.removeGlobalOnLayoutListener(this);
      }
    });

    postRunnable(new PersonCenterTipRunnable(this));

  }


  @Override
  public void onResume() {
    super.onResume();

    // Re-read on every resume, so changes made in the activities opened from this screen show on
    // return.
    refreshUserInfo();
  }

  private void refreshUserInfo() {
    int oauthType = UserInfo2.getOauthType();
    String s = UserInfo2.getHead();
    // Without a stored avatar the default icon is shown first, then replaced by the icon of the
    // bound social login entry when one exists.
    if (s == null) {
      headIcon.setImageResource(R.drawable.default_head_icon);
      JSONObject entry =
          SocialLoginManager.getOauthEntry(SocialLoginManager.getBindName(oauthType));
      if (entry != null) {
        // optString with a null fallback returns null when the entry has no icon, which skips the
        // load.
        s = entry.optString("icon", null);
        if (s != null) {
          ImageLoaderHelper.displayAvatar(headIcon, s);
        }
      }
    } else {
      ImageLoaderHelper.displayAvatar(headIcon, s);
    }
    s = UserInfo2.getNick();
    // An empty or null nick falls back to the nickname from the bound social login.
    if (TextUtils.isEmpty(s)) {
      s = SocialLoginManager.getNickname(SocialLoginManager.getBindName(oauthType));
      // When no nick is stored, oauthType 5 shows the fixed label 游客 regardless of the social
      // nickname.
      if (oauthType == 5) {
        s = "游客";
      }
    }
    if (TextUtils.isEmpty(s)) {
      // INVISIBLE keeps the name's space in the layout, unlike GONE.
      userName.setVisibility(View.INVISIBLE);
    } else {
      userName.setVisibility(View.VISIBLE);
      userName.setText(s);
    }
    userName.setEllipsize(TextUtils.TruncateAt.END);

    // For fame 120 this shows 声望 120.
    userCode.setText(String.format("声望 %d", UserInfo2.getFame()));
    settingTextView.setVisibility(View.GONE);
  }

  /**
   * 头像
   */
  @OnClick(R.id.head_icon)
  public void touXiang(View v) {
    Intent intent = new Intent(getActivity(), PersonalDetailsActivity.class);
    intent.putExtra("hideShare", 1);
    // All rows use request code 4100, so the code alone does not identify which row was opened.
    startActivityForResult(intent, 4100);
    // The event is reported after the activity starts, with the row's label as the last argument.
    EventReporter.logAndReportEvent("personcentre", "启动", "头像");
  }


  /**
   * 签到
   */
  @OnClick(R.id.signin)
  public void signIn(View v) {
    Intent intent = new Intent(getActivity(), WebContainerActivity.class);
    // Check-in is a server page shown in the web container under the tag_url extra.
    intent.putExtra("tag_url", AppSettings.stageController.getBaseUrl() + "/user/checkin");
    startActivityForResult(intent, 4100);
    EventReporter.logAndReportEvent("personcentre", "启动", "签到");
  }

  /**
   * 错题本
   */
  @OnClick(R.id.cuotiben)
  public void cuoTiBen(View v) {
    Intent intent = new Intent(getActivity(), ExerciseHistoryActivity.class);
    // The same history activity serves three rows, told apart by mode 1, 2 and 3 for 错题本, 我的收藏 and
    // 练习历史.
    intent.putExtra("mode", 1);
    startActivityForResult(intent, 4100);
    EventReporter.logAndReportEvent("personcentre", "启动", "错题本");
  }

  /**
   * 我的收藏
   */
  @OnClick(R.id.wodeshoucang)
  public void woDeShowCang(View v) {
    Intent intent = new Intent(getActivity(), ExerciseHistoryActivity.class);
    intent.putExtra("mode", 2);
    startActivityForResult(intent, 4100);
    EventReporter.logAndReportEvent("personcentre", "启动", "我的收藏");
  }

  /**
   * 练习历史
   */
  @OnClick(R.id.zuotilishi)
  public void zuoTiLiShi(View v) {
    Intent intent = new Intent(getActivity(), ExerciseHistoryActivity.class);
    intent.putExtra("mode", 3);
    startActivityForResult(intent, 4100);
    EventReporter.logAndReportEvent("personcentre", "启动", "练习历史");
  }

  /**
   * 离线题库
   */
  @OnClick(R.id.lixiantiku)
  public void liXianTiKu(View v) {
    Intent intent = new Intent(getActivity(), OffLineManagerActivity.class);
    startActivityForResult(intent, 4100);
    EventReporter.logAndReportEvent("personcentre", "启动", "离线题库");
  }

  /**
   * 学习信息
   */
  @OnClick(R.id.xuexixinxi)
  public void xueXiXinXi(View v) {
    Intent intent = new Intent(getActivity(), StudySettingActivity.class);
    startActivityForResult(intent, 4100);
    EventReporter.logAndReportEvent("personcentre", "启动", "学习信息");
  }

  /**
   * 设置
   */
  @OnClick(R.id.shezhi)
  public void sheZhi(View v) {
    startActivityForResult(new Intent(getActivity(), SettingActivity.class),
        4100);
    EventReporter.logAndReportEvent("personcentre", "启动", "设置");
  }

  /**
   * 礼品中心
   */
  @OnClick(R.id.lipinzhongxin)
  public void liPinZhongXin(View v) {
    Intent intent = new Intent(getActivity(), CashActivity.class);
    // The gift center also passes its page URL as tag_url, but to CashActivity.
    intent.putExtra("tag_url", AppSettings.stageController.getBaseUrl()
        + "/campaign/prize/show");
    startActivityForResult(intent, 4100);
    EventReporter.logAndReportEvent("personcentre", "启动", "礼品中心");
  }

  @OnClick(R.id.debugmode)
  public void debug(View v) {
    PreferenceHelper.toggleDebug(getActivity());
  }


}
