/*
 * Shows a sign-in screen with a month calendar. onCreate builds the toolbar, the decorated
 * backgrounds and the sign-in button, then puts one GridView backed by a CalendarAdapter into the
 * ViewFlipper. The month arrows replace that grid with a new one for the next or previous month,
 * size the flipper to the adapter's row count and animate the swap. Sign-in calls "/users/checkin"
 * while switchContentView swaps the content for a loading spinner. The month shown is the current
 * month plus a static offset.
 */
package com.dralera.android.calendar;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.format.Time;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.web.ApiClient;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import unnamed.EventReporter;
import unnamed.RoundedDrawable;
import unnamed.UserInfo2;

public class CalendarActivity extends BaseActivity {
    private GestureDetector gestureDetector = null;

    CalendarAdapter adapter = null;

    /**
     * Static, so the offset survives across instances in the same process: reopening the screen
     * starts at the month last navigated to, counted from the current month.
     */
    private static int monthOffset = 0;
    @InjectView(R.id.currentMonth) TextView currentMonth;
    @InjectView(R.id.calendar_toolbar) Toolbar mToolBar;
    @InjectView(R.id.flipper) ViewFlipper flipper;
    @InjectView(R.id.signin_status) TextView signIn;
    @InjectView(R.id.login_status) TextView loginStatus;
    @InjectView(R.id.ncedge) View ncedge;
    @InjectView(R.id.calendar_header) View calendarHeader;
    @InjectView(R.id.dashview) View dashview;
    @InjectView(R.id.content_layout) View content_layout;
    @InjectView(R.id.loading_spinner) View loading_spinner;
    @InjectView(R.id.prevMonth) View prevMonth;
    @InjectView(R.id.nextMonth) View nextMonth;



    private GridView gridView = null;

    private int displayYear = 0;

    private int displayMonth = 0;

    /**
     * Time.month is 0-based, so one is added to get the 1–12 month that CalendarAdapter expects.
     */
    public CalendarActivity() {
        Time time = new Time();
        time.setToNow();
        displayYear = time.year;
        displayMonth = time.month + 1;
    }

    /**
     * true shows loading_spinner and hides content_layout, and false does the reverse; the swap
     * runs through a DeferredViewRunnable passed to postRunnable.
     */
    void switchContentView(boolean fake) {
        final View toHide = fake ? content_layout : loading_spinner;
        final View target = fake ? loading_spinner : content_layout;

        postRunnable(new DeferredViewRunnable(this, toHide, target));
    }

    @OnClick(R.id.signin_status)
    public void signInClick(View v) {
        // Shows the spinner first, then sends the check-in request, whose response goes to
        // SignInCallback.
        switchContentView(true);
        EventReporter.logAndReportEvent("personcentre", "启动", "签到享特权-点击");
        ApiClient.getCdn("/users/checkin", null, new SignInCallback(this, "(/users/checkin)"));
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public boolean shouldSkipPageTracking() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.inject, and inject runs before any field is used,
        // because the fields stay null until the layout views are bound.
        setContentView(R.layout.activity_calendar);
        ButterKnife.inject(this);
        // The toolbar must become the support action bar before getSupportActionBar is called on
        // the next line.
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("签到");
        switchContentView(false);
        mToolBar.setLogoDescription("签到");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        // The login hint is shown only to users who are not authenticated.
        loginStatus.setVisibility(UserInfo2.isAuthenticated() ? View.GONE : View.VISIBLE);

        // 6 dp in pixels, passed to CircleDashLineShape and as the first two RoundedDrawable
        // arguments for the header.
        float dashline_w = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        Drawable circles = new ShapeDrawable(new CircleDashLineShape(this, dashline_w));
        ncedge.setBackgroundDrawable(circles);

        //顶部圆角背景
        Drawable headerDrawable = new RoundedDrawable((int)dashline_w, (int)dashline_w, 0, 0, false, Color.parseColor("#00BFFF") );
        calendarHeader.setBackgroundDrawable(headerDrawable);

        //月历底部虚线
        float dline_h = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        Drawable dshape = new ShapeDrawable(new GreyDashedLineShape(this, dline_h));
        dashview.setBackgroundDrawable(dshape);

        prevMonth.setVisibility(View.INVISIBLE);
        nextMonth.setVisibility(View.INVISIBLE);

        updateSignInButton();

        gestureDetector = new GestureDetector(this, new SwipeGestureListener(this));

        // Clears leftovers so the flipper holds only the grid added below at index 0.
        flipper.removeAllViews();
        adapter = new CalendarAdapter(this, monthOffset, displayYear, displayMonth);
        initGridView();
        // getCount is 35 or 42, which gives 5 or 6 rows; at 41 dp a row the flipper becomes 205 or
        // 246 dp tall.
        int row = (adapter.getCount()) / 7;
        ViewGroup.LayoutParams lp = flipper.getLayoutParams();
        lp.height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, row * 41, getResources()
                        .getDisplayMetrics());
        flipper.setLayoutParams(lp);
        gridView.setAdapter(adapter);
        flipper.addView(gridView, 0);
        updateMonthTitle();

    }

    /**
     * Reads today's sign-in state from SignInDatabase. Once the user has signed in, the button
     * shows the other label, stops taking clicks and gets a different 24 dp rounded background.
     */
    final void updateSignInButton() {

        boolean signedIn = SignInDatabase.isSignedInToday();

        signIn.setText(signedIn ? "明日再来" : "签到享特权");
        signIn.setClickable(!signedIn);
        Drawable signInBg;
        if (signedIn) {
            signInBg = new RoundedDrawable((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()), false, Color.parseColor("#FFBBBBBB"));
        } else {
            signInBg = new RoundedDrawable((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()), false, Color.parseColor("#FFFE6D3F"));
        }
        signIn.setTextColor(Color.WHITE);
        // setBackground exists from API 16, so SDK_INT above 15 uses it and older versions fall
        // back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT > 15) {
            signIn.setBackground(signInBg);
        } else {
            signIn.setBackgroundDrawable(signInBg);
        }
    }

    @OnClick(R.id.nextMonth)
    public void enterNextMonth(View v) {
        // A fresh GridView is built for the new month so the old one can animate out while still
        // showing its month.
        initGridView();
        monthOffset++;
        adapter = new CalendarAdapter(this, monthOffset, displayYear, displayMonth);
        int row = (adapter.getCount()) / 7;
        ViewGroup.LayoutParams lp = flipper.getLayoutParams();
        lp.height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, row * 41, getResources()
                        .getDisplayMetrics());
        flipper.setLayoutParams(lp);
        gridView.setAdapter(adapter);
        updateMonthTitle();

        // Added after the current grid, so showNext moves to it and removeViewAt(0) then drops the
        // old grid, leaving one child.
        flipper.addView(gridView, flipper.getChildCount());

        this.flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_left));
        this.flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left));
        this.flipper.showNext();
        flipper.removeViewAt(0);

    }

    @OnClick(R.id.prevMonth)
    public void enterPrevMonth(View v) {
        initGridView();
        monthOffset--;
        adapter = new CalendarAdapter(this, monthOffset, displayYear, displayMonth);
        int row = (adapter.getCount()) / 7;
        ViewGroup.LayoutParams lp = flipper.getLayoutParams();
        lp.height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, row * 41, getResources()
                        .getDisplayMetrics());
        flipper.setLayoutParams(lp);
        gridView.setAdapter(adapter);
        updateMonthTitle();

        flipper.addView(gridView, flipper.getChildCount());

        this.flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
        this.flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
        // With two children and index 0 shown, showPrevious wraps around to the new grid at index
        // 1, so removing index 0 leaves only the new month, as in enterNextMonth.
        this.flipper.showPrevious();

        flipper.removeViewAt(0);
    }

    public void updateMonthTitle() {
        StringBuffer textDate = new StringBuffer();
        // Year, "年", the 1–12 month and "月", followed by a tab.
        textDate.append(adapter.getDisplayedMonth().year)
                .append("年").append(adapter.getDisplayedMonth().month).append("月").append("\t");
        currentMonth.setText(textDate);
    }

    private void initGridView() {
        // Builds a 7-column grid with a transparent selector and 1 px spacing; the caller must set
        // its adapter and add it to the flipper.
        gridView = new GridView(this);
        gridView.setNumColumns(7);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setVerticalSpacing(1);
        gridView.setHorizontalSpacing(1);
        gridView.setOnItemClickListener(new DayClickListener(this));
        gridView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gridView.requestDisallowInterceptTouchEvent(true);
    }
}
