/*
 * Launch screen: it picks either an exam countdown layout or a plain splash, shows a channel logo
 * and then handles the home-screen shortcut. Depending on the stored shortcut state it either asks
 * through a dialog or posts a navigation runnable after waitTime. goMain routes in a fixed
 * priority: the guide pages when the guide has not been shown for this version code, then the
 * profile or main screen for a logged-in user, otherwise login.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralera.android.navigationpage.NavigationPageActivity;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import java.util.Calendar;

import unnamed.AppLauncher;
import unnamed.ApiConfig;
import unnamed.AppSettings;
import unnamed.ChannelLogo;
import unnamed.EventReporter;
import unnamed.HashStorage;
import unnamed.PillFontLoader;
import unnamed.ShelfDialog;
import unnamed.ShortcutHelper;
import unnamed.TimeFormatter;
import unnamed.UserInfo2;

public class SplashActivity extends BaseActivity {
  /**
   * Delay in milliseconds before the navigation runnable runs: 1500 by default, replaced by a
   * "wait_time" extra, and cut to 300 when the guide is still to be shown.
   */
  private int waitTime = 1500;
  private boolean isLoggedIn = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The theme has to be set before super.onCreate so that the window is created with the splash
    // style.
    setTheme(R.style.SplashTheme);
    super.onCreate(savedInstanceState);
    EventReporter.reportAppLaunch();

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      waitTime = extras.getInt("wait_time", waitTime);
    }

    // A stored guide version that differs from the current version code means the guide is shown
    // next, so the splash wait is shortened.
    if (HashStorage.getHashInt("guide_show") != ApiConfig.getVersionCode()) {
      waitTime = 300;
    }
    // Login state is read once here. goMain uses this value later.
    isLoggedIn = UserInfo2.isAuthenticated();

    Calendar today = Calendar.getInstance();
    int todayYear = today.get(Calendar.YEAR);
    int todayMonth = today.get(Calendar.MONTH) + 1;
    int todayDay = today.get(Calendar.DAY_OF_MONTH);

    setupSplashContent(today, todayYear, todayMonth, todayDay);

    AppLauncher.init(false);
  }

  private void setupSplashContent(Calendar today, int todayYear, int todayMonth, int todayDay) {
    // The countdown layout is used only when a year is saved (not -1) and the user is in twelfth
    // grade.
    boolean shouldShowGaoKao = UserInfo2.getSavedYear() != -1
            && UserInfo2.isTwelfthGrade();

    int contentId = shouldShowGaoKao ? R.layout.activity_gs_splash : R.layout.activity_splash;
    setContentView(contentId);

    if (shouldShowGaoKao) {
      View calendarView = findViewById(R.id.calendar);
      android.support.v4.view.ViewCompat.setAlpha(calendarView, 0.0F);
      // Fades the calendar block in from fully transparent to opaque over 500 ms.
      android.support.v4.view.ViewCompat.animate(calendarView).alpha(1.0F).setDuration(500L).setListener(new SplashAnimationListener(this, calendarView)).start();

      TextView weekDay = (TextView) findViewById(R.id.weekday);
      TextView dayCount = (TextView) findViewById(R.id.daycount);
      TextView dayInfo = (TextView) findViewById(R.id.daydesc);
      if (weekDay != null && dayCount != null) {
        String weekdayName = TimeFormatter.getWeekdayName(today.get(Calendar.DAY_OF_WEEK));
        if (weekdayName != null) {
          weekDay.setText(weekdayName);
        }
        Calendar gaokaoDate = Calendar.getInstance();
        // Calendar months are zero-based, so set(year, 5, 7) means 7 June. For example, on 9 June
        // 2024 the date rolls over to 7 June 2025; on 8 June it stays in the current year.
        if (todayMonth > 6 || (todayMonth == 6 && todayDay > 8)) {// 如果已过高考，日期计算到下一年的高考
          gaokaoDate.set(todayYear + 1, 5, 7);
        } else {
          gaokaoDate.set(todayYear, 5, 7);
        }

        // The difference is divided by one day in milliseconds, and integer division truncates
        // toward zero. Both dates carry the current time of day, so the result is whole days: 3
        // days before 7 June gives 3.
        int daysUntilGaokao = (int) ((gaokaoDate.getTimeInMillis() - today
                .getTimeInMillis()) / (24 * 60 * 60 * 1000));

        dayCount.setTypeface(PillFontLoader.loadPillTypeface());
        dayCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 55);
        // A result of 0 or -1 falls on the exam days. It shows a smaller "第1天" or "第2天", computed
        // as abs plus 1, together with the exam year, instead of the plain countdown.
        if (daysUntilGaokao == 0 || daysUntilGaokao == -1) {
          dayCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
          dayCount.setText(String.format("第%d天",
                  Math.abs(daysUntilGaokao) + 1));
          dayInfo.setText(String.format("%d年高考", gaokaoDate.get(Calendar.YEAR)));

        } else {
          dayCount.setText(String.valueOf(daysUntilGaokao));
          dayInfo.setText("高考倒计时");
        }

      }
    }

    showChannelLogo();
    checkShortcut();
  }

  private void showChannelLogo() {
    // A resource id of 0 means there is no logo for this channel, and the image stays in its
    // layout default.
    int logoRes = ChannelLogo.getChannelLogoRes();
    if (logoRes != 0) {
      ImageView logo = (ImageView) findViewById(R.id.channel_logo);
      if (logo != null) {
        logo.setVisibility(View.VISIBLE);
        logo.setImageResource(logoRes);
      }
    }
  }

  protected void goMain() {
    // The guide check comes before the login check, so a fresh install or update always sees the
    // guide first. Storing the current version code afterwards makes the next launch skip it.
    if (HashStorage.getHashInt("guide_show") != ApiConfig.getVersionCode()) {
      startActivity(new Intent(this, NavigationPageActivity.class));
      // 记录上次展示指引页面的版本的ID
      HashStorage.putHash("guide_show", String.valueOf(ApiConfig.getVersionCode()));
      overridePendingTransition(R.anim.splash_animation_in_short,
              R.anim.splash_animation_out_short);
      finish();
    } else if (isLoggedIn) {
      if (AppSettings.isCreated()) {
        Intent intent = new Intent(this, PersonInfoActivity.class);
        // For an OAuth type other than 1, the profile screen gets the extra "hideShare" = 1.
        if (UserInfo2.getOauthType() != 1) {
          intent.putExtra("hideShare", 1);
        }
        startActivity(intent);
        finish();
      } else {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.splash_animation_in,
                R.anim.splash_animation_out);
        finish();
      }
    } else {
      startActivity(new Intent(this, PureLoginActivity.class));
      overridePendingTransition(R.anim.splash_animation_in,
              R.anim.splash_animation_out);
      finish();
    }
  }

  ShelfDialog dialog;

  private void checkShortcut() {
    // Stored states 3 or 5, or a device that cannot install shortcuts, go straight to the delayed
    // navigation. State 1 installs the shortcut, stores 2 and re-checks. Any other value opens the
    // dialog.
    int s = HashStorage.getHashInt("SHORTCUT_INSTALLED");
    if ((s == 3) || (s == 5)
            || !ShortcutHelper.canInstallShortcut(this)) {
      scheduleNavigation();
    } else {
      if (s == 1) {
        ShortcutHelper.installShortcut(this);
        HashStorage.putHash("SHORTCUT_INSTALLED", Integer.toString(2));
        // The recursive call re-reads the state, which is now 2. It takes the dialog branch unless
        // canInstallShortcut now returns false.
        checkShortcut();
      } else {

        dialog = ShelfDialog.create(this);
        dialog.setCanceledOnTouchOutside(false);
        String s1 = AppSettings.stageController.getDisplayName();
        dialog.setTitle(s1)
                .setMessage("为了您方便找到提分,建立一个快捷方式吧")
                .setLeftButtonRes(R.string.buyongle)
                .setRightButtonRes(R.string.bixude)
                .setListener(new SplashDialogCallback(this)).show();
      }
    }
  }

  private void scheduleNavigation() {
    postRunnableDelayed(new SplashNextRunnable(this), waitTime);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dismissing the dialog here keeps it from outliving the activity's window when the splash is
    // destroyed while the dialog is showing.
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  @Override
  public boolean shouldSkipPageTracking() {
    return false;
  }

  @Override
  public void goBack() {
    finish();
  }
}
