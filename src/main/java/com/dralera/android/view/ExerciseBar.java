/*
 * Title bar for the exercise screen, inflated from a layout into this LinearLayout, with back,
 * calculation, question, offline and more buttons. A click on the more button opens a popup menu
 * built by getMenuListView, and clicks on the other buttons go to the listener set through
 * setOnMenuClickListener. dayMode, switched by applyTheme or setNightMode, chooses the bar color,
 * button icons, status bar color and the look of the menu, while setCollectFlag chooses the
 * collect icon. The list is rebuilt each time the menu opens, so changes show the next time it
 * opens, and closing the popup calls the listener given to setmOnMenuDismissListener.
 */
package com.dralera.android.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dralera.base.PageQuery;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScreenUtils;

public class ExerciseBar extends LinearLayout implements View.OnClickListener, PopupWindow.OnDismissListener {

    private ImageView backButton;

    private ImageView calcButton;

    private ImageView questionButton;

    private ImageView moreButton;

    private ImageView offlineButton;

    private ViewGroup titleContainer;

    /**
     * Receives clicks on every button except the more button; while it is null, those clicks are
     * dropped.
     */
    View.OnClickListener menuClickListener;

    /**
     * Created on first use and then reused; its content list is replaced on every open.
     */
    PopupWindow menuPopup;

    private OnActionListener dismissListener;

    /**
     * Starts false, so a menu opened before any theme is applied uses the night colors and icons.
     */
    private boolean dayMode = false;

    private int dayHeaderColor;

    private int nightHeaderColor;

    /**
     * Chooses between the shoucang_pre and shoucang drawables for the collect row.
     */
    private boolean collectFlag;

    public ExerciseBar(Context context) {
        super(context);
        initViews(context);
    }

    public ExerciseBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExerciseBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public void setOnMenuClickListener(View.OnClickListener listener) {
        menuClickListener = listener;
    }

    /**
     * attachToRoot is true, so the inflated views become children of this bar and are found
     * through the returned root. Every button reports clicks to this class, and both header colors
     * are read once here.
     */
    private void initViews(Context context) {
        View header = LayoutInflater.from(context).inflate(R.layout.exercise_titlebar, this, true);
        backButton = (ImageView) header.findViewById(R.id.action_home);
        calcButton = (ImageView) header.findViewById(R.id.action_yansuan);
        questionButton = (ImageView) header.findViewById(R.id.action_tiwen);
        offlineButton = (ImageView) header.findViewById(R.id.action_offline);
        moreButton = (ImageView) header.findViewById(R.id.action_more);
        titleContainer = (ViewGroup) header.findViewById(R.id.exercise_title);
        moreButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        questionButton.setOnClickListener(this);
        offlineButton.setOnClickListener(this);
        calcButton.setOnClickListener(this);
        dayHeaderColor = getResources().getColor(R.color.header_color);
        nightHeaderColor = getResources().getColor(R.color.night_header_bg_color);

    }

    @Override
    public void onClick(View v) {
        // The more button is handled here and never reaches menuClickListener.
        if (v.getId() == R.id.action_more) {
            showMenu(v);
        } else {
            if (null != menuClickListener) {
                menuClickListener.onClick(v);
            }
        }
    }

    /**
     * 更多按钮
     */
    private void showMenu(View button) {
        // Setup runs once: 120 dp wide, height wrapping the list, focusable and dismissed by
        // touches outside, with a transparent background so that only the list color shows.
        if (null == menuPopup) {
            menuPopup = new PopupWindow(getContext());
            menuPopup.setFocusable(true);
            menuPopup.setTouchable(true);
            menuPopup.setOutsideTouchable(true);
            int width = ScreenUtils.dp2px(getContext(), 120.0f);
            menuPopup.setWidth(width);
            menuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            menuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            menuPopup.update();
        }
        // A new list is built on each open so that it reflects the current dayMode and
        // collectFlag.
        final ListView listView = getMenuListView();
        menuPopup.setContentView(listView);
        // Anchored directly below the tapped button with no offset.
        menuPopup.showAsDropDown(button, 0, 0);
        menuPopup.setOnDismissListener(this);
    }

    /**
     * Goes through onClick like a real tap, so it opens the menu.
     */
    public void clickMoreButton() {
        moreButton.performClick();
    }

    public void dismissMenu() {
        if (null != menuPopup) {
            menuPopup.dismiss();
        }
    }

    private ListView getMenuListView() {
        ListView listView = new ListView(getContext());
        // Day mode uses the day header color and otherwise the night one, matching the bar itself.
        listView.setBackgroundColor(dayMode ? dayHeaderColor : nightHeaderColor);
        listView.setDividerHeight(0);
        List<PageQuery> pageQueryList = new ArrayList<>();
        // Each PageQuery carries one menu row: pageSize holds the icon drawable id, keyword the
        // label, page the action view id, and enabled the current dayMode.
        PageQuery pgQuery = new PageQuery();
        pgQuery.setPageSize(dayMode ? R.drawable.tiaocuo_day : R.drawable.tiaocuo_night);
        pgQuery.setKeyword("挑错");
        pgQuery.setPage(R.id.action_pickerror);
        pgQuery.setEnabled(dayMode);
        PageQuery tmQuery = new PageQuery();
        tmQuery.setPageSize(dayMode ? R.drawable.yejian : R.drawable.baitian);
        tmQuery.setKeyword(dayMode ? "夜间" : "白天");
        tmQuery.setPage(R.id.action_thememode);
        tmQuery.setEnabled(dayMode);
        PageQuery collectQuery = new PageQuery();
        if (collectFlag) {
            collectQuery.setPageSize(dayMode ? R.drawable.shoucang_pre_day : R.drawable.shoucang_pre_night);
        } else {
            collectQuery.setPageSize(dayMode ? R.drawable.shoucang_day : R.drawable.shoucang_night);
        }

        collectQuery.setKeyword("收藏");
        collectQuery.setPage(R.id.action_collect);
        collectQuery.setEnabled(dayMode);
        // Rows appear in the order they are added: collectQuery, then pgQuery, then tmQuery.
        pageQueryList.add(collectQuery);
        pageQueryList.add(pgQuery);
        pageQueryList.add(tmQuery);
        ExerciseMenuAdapter adapter = new ExerciseMenuAdapter(this, pageQueryList, getContext());
        listView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        listView.setAdapter(adapter);
        return listView;
    }

    public void setCollectFlag(boolean collectFlag) {
        this.collectFlag = collectFlag;
    }

    /**
     * Any mode other than DAY is treated as night.
     */
    public void applyTheme(DisplayMode mode) {
        dayMode = mode == DisplayMode.DAY;
        setBackgroundColor(dayMode ? dayHeaderColor : nightHeaderColor);
        int back_icon = dayMode ? R.drawable.fanhui_day : R.drawable.fanhui_night;
        backButton.setImageResource(back_icon);
        int more_icon = dayMode ? R.drawable.gengduo_day : R.drawable.gengduo_night;
        moreButton.setImageResource(more_icon);
        offlineButton.setImageResource(dayMode ? R.drawable.xiazai_day : R.drawable.xiazai_night);
        calcButton.setImageResource(dayMode ? R.drawable.yansuan_day : R.drawable.yansuan_night);
        questionButton.setImageResource(dayMode ? R.drawable.tiwen_day : R.drawable.tiwen_night);

        Context ctx = getContext();
        if (ctx instanceof Activity) {
            Window window = ((Activity) ctx).getWindow();
            // Window.setStatusBarColor exists from API 21, and it needs the window of a hosting
            // Activity; with any other context the status bar is left as it is.
            if (Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(getResources().
                        getColor(mode == DisplayMode.DAY ? R.color.header_color : R.color.night_header_bg_color));
            }
        }
    }

    /**
     * Makes the same updates as applyTheme, driven by a boolean instead of a DisplayMode.
     */
    public void setNightMode(boolean nightMode) {
        this.dayMode = !nightMode;
        setBackgroundColor(dayMode ? dayHeaderColor : nightHeaderColor);
        int back_icon = dayMode ? R.drawable.fanhui_day : R.drawable.fanhui_night;
        backButton.setImageResource(back_icon);
        int more_icon = dayMode ? R.drawable.gengduo_day : R.drawable.gengduo_night;
        moreButton.setImageResource(more_icon);
        offlineButton.setImageResource(dayMode ? R.drawable.xiazai_day : R.drawable.xiazai_night);
        calcButton.setImageResource(dayMode ? R.drawable.yansuan_day : R.drawable.yansuan_night);
        questionButton.setImageResource(dayMode ? R.drawable.tiwen_day : R.drawable.tiwen_night);

        Context ctx = getContext();
        if (ctx instanceof Activity) {
            Window window = ((Activity) ctx).getWindow();
            if (Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(getResources().
                        getColor(dayMode ? R.color.header_color : R.color.night_header_bg_color));
            }
        }
    }

    public void hideTitleItems() {
        // INVISIBLE hides the children but keeps their space, so the layout of the bar does not
        // shift.
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            titleContainer.getChildAt(i).setVisibility(View.INVISIBLE);
        }
    }

    public void showTitleItems() {
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            titleContainer.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }

    public void showTitleItemsHideOffline() {
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            titleContainer.getChildAt(i).setVisibility(View.VISIBLE);
        }
        // Runs after the loop so that the offline button ends hidden even if the loop made it
        // visible.
        setOfflineHidden(true);
    }

    public void setOfflineHidden(boolean hidden) {
        // Unlike INVISIBLE, GONE also gives up the button's space in the layout.
        offlineButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal, whether it comes from a touch outside or from dismissMenu.
        if (null != dismissListener) {
            dismissListener.onAction();
        }
    }

    public void setmOnMenuDismissListener(OnActionListener listener) {
        dismissListener = listener;
    }
}
