/*
 * Lays out an ExerciseBar across the top, with a ViewPager and a content FrameLayout filling the
 * space below it, and relays the bar's menu clicks after a delay. The bar reports clicks to this
 * container's onClick, which posts a DelayedClickTask; the task later calls itemClickListener, the
 * listener stored by the overridden setOnClickListener. The day and night menus open through the
 * SlidePanelController with a callback that hides the panel and restores the bar's title items.
 * mode feeds both the bar theme and the panel.
 */
package com.dralera.android.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.telvivia.apptifen2016.R;

import unnamed.AppExecutor;
import unnamed.SlidePanelController;

public class TitleBarContainer extends RelativeLayout implements View.OnClickListener {

    /**
     * 页面主内容
     */
    private ViewPager viewPager;
    /**
     * 默认显示模式
     */
    private DisplayMode mode = DisplayMode.DAY;
    /**
     * 头部titlebar
     */
    private ExerciseBar titleBar;
    /**
     * 菜单面板控制
     */
    private SlidePanelController menuHolder;

    private FrameLayout contentFrame;

    /**
     * Set only through setOnClickListener, and read by DelayedClickTask when it runs rather than
     * when the click happens.
     */
    OnClickListener itemClickListener;

    private final Handler handler = AppExecutor.getHandler();

    public TitleBarContainer(Context context) {
        this(context, null);
    }

    public TitleBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTitleBar();
        initMenuContent();
    }

    private void initTitleBar() {
        titleBar = new ExerciseBar(getContext());
        titleBar.setId(R.id.titlebar);
        titleBar.setOnMenuClickListener(this);

        // default height
        int height = (int) getResources().getDimension(
                R.dimen.abc_action_bar_default_height_material);
        LayoutParams param = new LayoutParams(
                LayoutParams.MATCH_PARENT, height);
        param.addRule(ALIGN_PARENT_TOP);
        addView(titleBar, param);
    }

    private void initMenuContent() {
        menuHolder = new SlidePanelController(getContext());

        LayoutParams param = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // put bellow title bar
        param.addRule(RelativeLayout.BELOW, R.id.titlebar);
        viewPager = new ViewPager(getContext());
        viewPager.setId(R.id.menu_content);
        viewPager.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        addView(viewPager, param);

        contentFrame = new FrameLayout(getContext());
        contentFrame.setId(R.id.content);
        // The same params place contentFrame below the bar over the remaining area; because it is
        // added after the pager, it draws on top of it.
        addView(contentFrame, param);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Set titlebar theme mode
     *
     * @param mode DisplayMode.NIGHT or DisplayMode.Day
     */
    public void setMode(DisplayMode mode) {
        this.mode = mode;
        titleBar.applyTheme(mode);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the bar's menu when a configuration change reaches this view.
        titleBar.dismissMenu();
    }

    @Override
    public void onClick(View v) { // deliver the click after a short delay
        // The task runs 320 ms later on the AppExecutor handler and holds this container and the
        // clicked view.
        handler.postDelayed(new DelayedClickTask(this, v), 320L);
    }

    /**
     * Set titlebar show or hidden the offline menu item
     *
     * @param offlineHidden true to hidden offline
     */
    public void setTitleBarFlag(boolean offlineHidden) {
        titleBar.setOfflineHidden(offlineHidden);
    }

    /**
     * show day menu
     */
    public void showDayMenu() {
        // Both menus pass mode == DAY and differ only in their callback, which picks the hide
        // method: hideDayMenu or hideNightMenu.
        menuHolder.show(this, this,
                mode == DisplayMode.DAY, new DayMenuCallback(this));
        showContent();
    }

    /**
     * show night menu
     */
    public void showNightMenu() {
        menuHolder.show(this, this,
                mode == DisplayMode.DAY, new NightMenuCallback(this));
        showContent();
    }

    public boolean isMenuShowing() {
        return menuHolder.isShowing();
    }

    private void showContent() {
        menuHolder.setMenuVisibility(View.VISIBLE);
        // Title items stay hidden while the panel is visible; hideDayMenu and hideNightMenu bring
        // them back.
        titleBar.hideTitleItems();
    }

    /**
     * hide day menu
     */
    public void hideDayMenu() {
        menuHolder.setMenuVisibility(View.GONE);
        titleBar.showTitleItems();
    }

    /**
     * hide night menu
     */
    public void hideNightMenu() {
        menuHolder.setMenuVisibility(View.GONE);
        titleBar.showTitleItemsHideOffline();
    }

    /**
     * set titlebar Collectflag
     *
     * @param flag true to show collect
     */
    public void setCollectFlag(boolean flag) {
        titleBar.setCollectFlag(flag);
    }

    /**
     * get the content pane
     *
     * @return the content frame layout
     */
    public FrameLayout getContent() {
        return contentFrame;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Super is not called, so the listener gets the bar's delayed menu clicks instead of being
        // registered for clicks on this layout.
        itemClickListener = l;
    }
}
