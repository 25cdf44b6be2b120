/*
 * A vertical LinearLayout that wraps a content view supplied by a subclass, with a header above
 * it, a footer below it, or both, hidden by negative padding. It turns a vertical drag made at the
 * content's start or end into pull-to-refresh. onInterceptTouchEvent decides when a drag begins
 * and in which direction. onTouchEvent then feeds each move to pullEvent, which scrolls this
 * layout by half the finger travel and switches between idle and release-to-refresh. Releasing
 * past headerHeight enters refreshing and calls the listener, and refreshComplete animates back to
 * 0 through SmoothScrollRunnable on the shared handler.
 */
package com.dralera.android.pull2refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dralera.android.web.DraleraWebView;
import com.telvivia.apptifen2016.R;

import unnamed.ScreenUtils;
import unnamed.HandlerFactory;
import unnamed.PullRefreshHeader;

/**
 * T is the content view built by createRefreshableView during construction. Subclasses report
 * through isReadyForPullStart and isReadyForPullEnd whether that view sits at its start or its
 * end.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** 手指滑动的最小距离 */
    private int touchSlop;
    /** pull handler*/
    private final Handler handler = HandlerFactory.createHandler();
    /** y where the pull started */
    private float initialMotionY;
    /** x where the pull started */
    private float initialMotionX;
    /** last pull motion y */
    private float lastMotionY;
    /** refreshing listener */
    private OnRefreshListener onRefreshListener;
    /**
     * Kept so that smoothScrollTo can stop the running animation before it starts another.
     */
    private SmoothScrollRunnable smoothScrollRunnable;

    // ===========================================================
    // 状态标记
    // ===========================================================
    /** in motion */
    private boolean isBeingDragged = false;    //是否被拉动
    /**
     * Direction of the current or last drag: 1 pulls down from the top and 2 pulls up from the
     * bottom. init fixes it to mode unless mode is 3, in which case a drag sets it.
     */
    private int currentMode; //当前模式
    /** 0: idle, 1: release to refresh, 2: refreshing, 3: manual refreshing */
    private int state = 0;      //刷新的状态
    /** 1: pull down, 2: pull up, 3: both, 4: disabled */
    private int mode = 3;               //刷新的模式
    /**true时启用刷新模式 */
	private boolean pullToRefreshEnabled=true ;
	/** disable scrolling while refreshing */
	private boolean disableScrollingWhileRefreshing = true;

    /**
     * Built only when mode is 1 or 3 at construction.
     */
    private PullRefreshHeader headerLayout;     //头部
    /**
     * Built only when mode is 2 or 3 at construction.
     */
    private FooterLayout footerLayout;          //尾部
    T refreshableView;                  //相应拖拉事件的view
    /**
     * Pixel size of 80dp, used for both header and footer as the release threshold and as the
     * refreshing offset. It stays 0 if neither was built.
     */
    private int headerHeight;                   //头部高度

    /**
     * Every constructor ends in init, which reads mode to decide whether the header and footer are
     * built.
     */
    public PullToRefreshBase(Context context) {
        super(context);
        this.init(context, null);
    }
    public PullToRefreshBase(Context context, int mode) {
        super(context);
        this.mode = mode;
        this.init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    /**
     *  create refreshable view that will be pull2refresh if necessary.
     *
     * @param context {@link android.content.Context} for building the view
     * @param attrs attributes of the xml in layout
     * @return T view,should implement in child
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     *  start pull used to tell the big view can pull refresh when it is start reached
     *
     * @return boolean true if able to pull-refresh from start
     */
    protected abstract boolean isReadyForPullStart();

    /**
     *  start pull used to tell the big view can pull refresh when it is end reached
     *
     * @return boolean true if able to pull-refresh from end
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * State 2 comes from a release or setRefreshingInternal, and state 3 from setRefreshing; both
     * count as refreshing.
     */
    public final boolean isRefreshing() {
        return state == 2 || state == 3;
    }

    /**
     * Shows the refreshing state without calling the listener. setRefreshingInternal sets state 2,
     * which is then raised to 3 to mark a manual start. Does nothing if a refresh is already
     * running.
     */
    public final void setRefreshing(boolean doScroll) {
        if (!this.isRefreshing()) {
            this.setRefreshingInternal(doScroll);
            this.state = 3;
        }
    }

    /**
     * Returning true hands this event and the rest of the gesture to onTouchEvent, so the child
     * stops receiving them.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // In here we check whether we need to consume the touch event
        if (this.mode == 4 || !pullToRefreshEnabled) {
            return false;
        }
        // While a refresh runs with scrolling disabled, every event is taken, so the content
        // cannot scroll under the header.
        if ((this.isRefreshing()) && this.disableScrollingWhileRefreshing) {
            //刷新的时候不许再拖动
            return true;
        }
        final int action = event.getAction();
        //是否被抛掉；手指抬起或者为cancel状态
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            this.isBeingDragged = false;
            return false;
        }
        //已在拖动中
        if (action != MotionEvent.ACTION_DOWN && this.isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // A drag can begin only when the content is at an end that the mode allows.
                if (this.isReadyForPull()) {
                    final float y = event.getY(), x = event.getX();
                    final float diff, oppositeDiff, absDiff;
                    diff = y - this.lastMotionY;
                    oppositeDiff = x - this.initialMotionX;
                    absDiff = Math.abs(diff);

                    // The vertical move must exceed touchSlop and also beat the horizontal move
                    // from the DOWN point, so sideways swipes stay with the child. For example,
                    // with touchSlop 16, dy 30 and dx 10 start a drag, while dy 30 and dx 40 do
                    // not.
                    if (absDiff > this.touchSlop && absDiff > Math.abs(oppositeDiff)) {
                        // A positive diff (finger moving down) at the start opens the header;
                        // otherwise, at the end, the footer opens. Only lastMotionY moves here,
                        // and initialMotionY stays at the DOWN point, so pullEvent measures from
                        // where the finger went down.
                        if ((this.mode == 1 || this.mode == 3) && diff >= 1e-4f && this.isReadyForPullStart()) {
                            this.lastMotionY = y;
                            this.isBeingDragged = true;
                            // With only one direction allowed, currentMode was already fixed in
                            // init.
                            if (this.mode == 3) {
                                this.currentMode = 1;
                            }
                        } else if ((this.mode == 2 || this.mode == 3) && diff <= 1e-4f && this.isReadyForPullEnd()) {
                            this.lastMotionY = y;
                            this.isBeingDragged = true;
                            if (this.mode == 3) {
                                this.currentMode = 2;
                            }
                        }
                    }
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                if (this.isReadyForPull()) {
                    // Both anchors are reset on each DOWN, so values from the previous gesture are
                    // not reused.
                    this.lastMotionY = this.initialMotionY = event.getY();
                    this.initialMotionX = event.getX();
                    this.isBeingDragged = false;
                }
                break;
            }
        }

        return this.isBeingDragged;
    }


    /**
     * use to receive event by your custom layout
     *
     * @param context context
     * @param refreshableView your custom view
     */
    protected void addRefreshableView(Context context, T refreshableView) {
        // Zero height with weight 1 lets the content fill whatever space the header and footer
        // leave.
        this.addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }
    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        if (!pullToRefreshEnabled) {
            return false;
        }
        if ((this.isRefreshing()) && this.disableScrollingWhileRefreshing) {
            return true;
        }

        // A DOWN that starts on a screen edge is declined.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }

        // disabled mode consumes the event
        if (this.mode == 4) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A release acts only if a drag was in progress; other releases fall through and
                // return false.
                if (this.isBeingDragged) {
                    this.isBeingDragged = false;

                    // A release past the threshold starts refreshing only if a listener is set.
                    // The direction is read from currentMode, set when the drag started.
                    if (this.state==1) {
                        if (null != onRefreshListener) {
                            this.setRefreshingInternal(true);
                            onRefreshListener.onRefresh(currentMode == 1 ? Mode.TOP : Mode.BOTTOM);
                            return true;
                        }
                    }
                    // Below the threshold, or with no listener, the layout only animates back to
                    // 0.
                    smoothScrollTo(0);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (this.isBeingDragged) {
                    // Each MOVE updates lastMotionY and scrolls again; the return value of
                    // pullEvent is not used.
                    this.lastMotionY = event.getY();
                    this.pullEvent();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // Taking the DOWN keeps the later moves of this gesture coming to this view when
                // no child consumed it.
                if (this.isReadyForPull()) {
                    this.lastMotionY = this.initialMotionY = event.getY();
                    return true;
                }
                break;
            }
        }
        return false;
    }
    /**
     * Mode 3 is ready at either end. Mode 4 or any other value gives false, so no drag can begin.
     */
    private boolean isReadyForPull()
    {
        boolean readyForPull=false;
        switch (this.mode)
        {
            case 3:
               readyForPull = this.isReadyForPullEnd() || this.isReadyForPullStart();
                break;

            case 1:
                readyForPull = this.isReadyForPullStart();
                break;

            case 2:
                readyForPull = this.isReadyForPullEnd();
                break;
        }
        return readyForPull;
    }
    /**
     * do pull to refresh
     *
     */
    private boolean pullEvent() {
        // Converts finger travel since DOWN into a scroll of this layout. The scroll is half the
        // distance, counts only movement in the current direction, and is capped at
        // headerHeight+2. The method then moves between states 0 and 1 around headerHeight.
        // Returns true on a state change, or when the new scroll differs from the old one.
        final int oldScrollValue = this.getScrollY();
        final int newScrollValue;
        final int itemDimension = this.headerHeight;
        final float initialMotionValue, lastMotionValue;
        int diff = 0;
        switch (this.currentMode) {
            case 2: {
                initialMotionValue = this.initialMotionY;
                lastMotionValue = this.lastMotionY;
                // Pull-up: a finger above its starting point gives a positive scroll that exposes
                // the footer, and a finger below it gives 0.
                diff= Math.round(Math.max(initialMotionValue - lastMotionValue, 0) / 2.0f);
                break;
            }

            case 1:
            default: {
                initialMotionValue = this.initialMotionY;
                lastMotionValue = this.lastMotionY;
                // Pull-down gives a negative scroll that exposes the header. With headerHeight
                // 240: a 300 px move gives -150 and stays idle; 500 px gives -250, which passes
                // 240, so state becomes 1 and the release hint shows; 600 px gives -300, which is
                // capped to -242.
                diff= Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / 2.0f);
                break;
            }
        }
        newScrollValue = diff;
        // The cap lets |diff| reach 2 px past headerHeight, so the release state can actually be
        // entered.
        final int intiDiff=itemDimension+2;
        if (newScrollValue > intiDiff) {
            diff=intiDiff;
        }
        if (newScrollValue < -intiDiff) {
            diff=-intiDiff;
        }
        if(currentMode==1)
        {
            // The header gets its progress out of the same maximum; the footer gets no progress
            // call.
            headerLayout.setPullProgress(diff,itemDimension+2);
        }
        this.setHeaderScroll(diff);

        if ((diff != 0)) {
            // Moving outward past headerHeight switches idle to release-to-refresh, and moving
            // back switches it back. States 2 and 3 are not touched here.
            if (this.state == 0 && itemDimension < Math.abs(diff)) {
                this.state = 1;

                switch (this.currentMode) {
                    case 2:
                        footerLayout.showReleaseHint();
                        break;

                    case 1:
                        headerLayout.showReleaseHint();
                        break;
                }
                return true;
            }
            if (this.state == 1 && itemDimension >= Math.abs(diff)) {
                this.state = 0;

                switch (this.currentMode) {
                    case 2:
                        footerLayout.showPullHint();
                        break;

                    case 1:
                        headerLayout.showPullHint();
                        break;
                }
                return true;
            }
        }
        return diff != oldScrollValue;
    }

    //允许修改最新布局
    protected final FooterLayout getFooterLayout() {
        return this.footerLayout;
    }

    //允许修改上下拉的时候的布局
    protected final PullRefreshHeader getHeaderLayout() {
        return this.headerLayout;
    }

    //获得header高度
    protected final int getHeaderHeight() {
        return this.headerHeight;
    }
    //设置刷新模式
    public void setMode(int mode) {
       // Takes the values listed on the mode field. The header, footer, padding and currentMode
       // are set only in init, so a later change does not add or remove them.
       this.mode=mode;
    }
    protected final int getMode() {
        return this.mode;
    }
    /**
     * Returns the labels of whichever of header and footer exist to idle; resetHeader calls this.
     */
    private void onReset() {

        if (null != headerLayout) {
            headerLayout.resetIdle();
        }

        if (null != footerLayout) {
            footerLayout.resetIdle();
        }
    }
    /**
     *  to invoke that will used to scroll view when smooth scroll doing
     *
     * @param y y axis value of the scroll position
     */
    protected final void setHeaderScroll(int y)
    {
        // Scrolls the whole layout, not the content, which brings the header or footer into view;
        // a negative y shows the header.
        this.scrollTo(0, y);
    }

    /**
     * perform smooth scroll to a position
     *
     * @param newScrollValue y axis value of the target position
     */
    protected final void smoothScrollTo(int newScrollValue) {
        // The running animation is stopped first, so only one runnable drives the scroll at a
        // time.
        if(null!=smoothScrollRunnable)
        {
            smoothScrollRunnable.stop();
        }
        // Nothing is posted when the layout is already at the target.
        if(this.getScrollY()!=newScrollValue)
        {

            // The runnable animates from the current scroll over 190 ms and reposts every 16 ms on
            // the shared handler until it lands on the target.
            smoothScrollRunnable=new SmoothScrollRunnable(this, handler, this.getScrollY(), newScrollValue);
            handler.post(smoothScrollRunnable);
        }
    }
    //初始化、 创建header footer 添加view
    private void init(Context context, AttributeSet attrs) {
        //设置默认的方向为上下
        this.setOrientation(LinearLayout.VERTICAL);
        //获得最小拖拉距离
        this.touchSlop = ViewConfiguration.getTouchSlop();

        // The styled attributes are read before any views are built, because index 3 can change
        // mode, and mode decides which of header and footer exist.
        TypedArray a = context.obtainStyledAttributes(attrs, com.telvivia.apptifen2016.R.styleable.PullToRefresh);
        // index 3: refresh mode
        if(a.hasValue(3))
        {
            // A mode set in XML overrides the value passed to the constructor.
            this.mode=a.getInteger(3,1);
        }
        //创建之前子类自己实现的view
        this.refreshableView = this.createRefreshableView(context, attrs);
        //添加之前自己的view
        this.addRefreshableView(context, this.refreshableView);
        // These three labels are passed only to the footer.
        final String pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
        final String refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        final String releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        if(mode == 1||mode == 3)
        {
            //添加header view
            headerLayout=new PullRefreshHeader(context);
            // Index 0 places the header above the content, with a fixed height of 80dp.
            this.addView(this.headerLayout, 0, new LayoutParams(LayoutParams.FILL_PARENT, ScreenUtils.dp2px(context, 80.0f)));
            measureView(this.headerLayout);
            // headerHeight matches the 80dp given in the layout params, so the threshold equals
            // the header's full height.
            this.headerHeight = ScreenUtils.dp2px(context, 80.0f);
        }
        if(mode == 2||mode == 3)
        {
            footerLayout=new FooterLayout(context, 2, releaseLabel, pullLabel, refreshingLabel);
            // Added after the content, so the footer sits at the bottom.
            this.addView(this.footerLayout,new LayoutParams(LayoutParams.FILL_PARENT, ScreenUtils.dp2px(context, 80.0f)));
            measureView(this.footerLayout);
            this.headerHeight = ScreenUtils.dp2px(context, 80.0f);
        }
        // index 2: label text color
        if(a.hasValue(2))
        {
            int color=a.getColor(2,Color.BLACK);
            if(headerLayout!=null)
            {

            }
            if(footerLayout!=null)
            {
                footerLayout.setTextColor(color);
            }
        }
        // index 1: background of this layout
        if(a.hasValue(1))
        {
            setBackgroundResource(a.getResourceId(1, -1));
        }
        // index 0: background of the refreshable view
        if(a.hasValue(0))
        {
            refreshableView.setBackgroundResource(a.getResourceId(0, -1));
        }
        //回收TypedArray
        a.recycle();
        // Negative padding of headerHeight pushes the header and footer outside the visible area,
        // so a scroll of ±headerHeight reveals one of them fully. Mode 4 and any other value use
        // the both-sides case.
        switch (mode) {
            case 2:
                this.setPadding(0, 0, 0, -this.headerHeight);
                break;

            case 1:
                this.setPadding(0, -this.headerHeight, 0, 0);
                break;
            case 3:
                this.setPadding(0, -this.headerHeight, 0, -this.headerHeight);
                break;

            default:
                this.setPadding(0,-this.headerHeight, 0, -this.headerHeight);
                break;
        }
        // In mode 3, currentMode stays 0 until a drag picks a direction; pullEvent treats 0 like
        // 1.
        if(this.mode!=3) this.currentMode = this.mode;
    }
    private void measureView(View child)
    {
        // Measures a child before layout. A positive layout height is measured EXACTLY, any other
        // height is UNSPECIFIED, and the width spec comes from an unspecified parent of size 0.
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Applied to whichever of header and footer exist; the setters for the refreshing and release
     * labels follow the same pattern.
     */
    public void setPullLabel(String pullLabel) {

        if (null != headerLayout) {
            headerLayout.setPullLabel(pullLabel);
        }

        if (null != footerLayout) {
            footerLayout.setPullLabel(pullLabel);
        }
    }

    public void setRefreshingLabel(String refreshingLabel) {

            if (null != headerLayout) {
                headerLayout.setRefreshingLabel(refreshingLabel);
            }

            if (null != footerLayout) {
                footerLayout.setRefreshingLabel(refreshingLabel);
            }
    }
    /**
     * Public, so a caller can start refreshing without the state-3 mark or a listener call. Both
     * header and footer show refreshing, whatever the direction.
     */
    public void setRefreshingInternal(boolean doScroll) {
        this.state = 2;

        if (null != headerLayout) {
            headerLayout.showRefreshing();
        }

        if (null != footerLayout) {
            footerLayout.showRefreshing();
        }

        if (doScroll) {
            // Scrolls to -headerHeight for a pull-down, which shows the header fully, and to
            // +headerHeight otherwise, including when currentMode is 0.
            this.smoothScrollTo(currentMode == 1 ? -this.headerHeight : this.headerHeight);
        }
    }
    public void setReleaseLabel(String releaseLabel) {
        if (null != headerLayout) {
            headerLayout.setReleaseLabel(releaseLabel);
        }
        if (null != footerLayout) {
            footerLayout.setReleaseLabel(releaseLabel);
        }
    }
    /**
     * Clears the drag and the labels, then animates back to 0. A DraleraWebView also has its own
     * scroll moved by headerHeight.
     */
    protected void resetHeader() {
        this.state = 0;
        refreshableView.requestFocus();
        if (refreshableView instanceof DraleraWebView){
            refreshableView.scrollTo(0,headerHeight+refreshableView.getScrollY());
        }
        this.isBeingDragged = false;
        this.onReset();
        this.smoothScrollTo(0);
    }
    public final void refreshComplete() {
        // Does nothing when idle, so calling it again is harmless. It also clears state 1, which
        // is left behind when a release happens with no listener set.
        if (this.state != 0) {
            this.resetHeader();
        }
    }

    /**
     * Ends a running refresh, the same as refreshComplete().
     */
    public final void onRefreshComplete() {
        refreshComplete();
    }
    public final T getRefreshableView() {
        return refreshableView;
    }
    /**
     *  set disable scroll when view is refreshing
     *
     * @param disableScrollingWhileRefreshing disable scroll when view is refreshing
     */
    public final void setDisableScrollingWhileRefreshing(boolean disableScrollingWhileRefreshing) {
        // Read by both touch handlers; when false, touches during a refresh are handled as at any
        // other time.
        this.disableScrollingWhileRefreshing = disableScrollingWhileRefreshing;
    }
    /**
     *  register a on refresh listener
     *
     * @param onRefreshListener listener
     */
    public final void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        // With no listener, a release past the threshold only animates back and never enters
        // refreshing.
        this.onRefreshListener = onRefreshListener;
    }
    /**
     * 启用或禁用下拉刷新
     * @param enable true to enable pull to refresh
     */
	public final void setPullToRefreshEnabled(boolean enable) {
		// When false, both touch handlers return false at once and no pull can start; a refresh
		// already running is not ended by this.
		this.pullToRefreshEnabled=enable;
	}

    /**
     * 是否可长按
     */
    @Override
    public void setLongClickable(boolean longClickable){
        // Forwards to the content view instead of this layout, and the layout's own flag is not
        // changed.
        getRefreshableView().setLongClickable(longClickable);
    }
    protected final int getCurrentMode() {
        return this.currentMode;
    }
}
