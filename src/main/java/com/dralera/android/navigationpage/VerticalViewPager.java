/*
 * Touch events come in through onInterceptTouchEvent and onTouchEvent, which decide when a
 * vertical drag starts and then move the scroll position with performDrag. On release,
 * determineTargetPage picks a page and setCurrentItemInternal animates to it through
 * smoothScrollTo, with the Scroller stepped frame by frame in computeScroll. Every scroll change
 * passes through pageScrolled to the listener. populate keeps the items list in step with a window
 * of adapter positions around currentItem, and onMeasure and onLayout size and stack the pages it
 * created. populatePending is set when a drag is released and postpones populate until
 * completeScroll or a new touch clears it. Saved state is applied at once if an adapter is
 * present, otherwise it is held until setAdapter.
 */
package com.dralera.android.navigationpage;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * ViewPager that pages vertically, used for the first-run navigation pages. Pages come from a
 * PagerAdapter and are stacked top to bottom, one pager height each; they are dragged or flung
 * up and down and settle on a whole page. The current page and one page on each side are kept.
 * <p>
 * The listener hears onPageScrolled while the pages move, onPageSelected when a new page becomes
 * the target, and, once the pager has come to rest, onPageScrollStateChanged and
 * onPageFadeSettled with the index of the page it rests on.
 */
public class VerticalViewPager extends ViewGroup {

    /**
     * Attributes read by ViewPagerLayoutParams from a child's layout XML.
     */
    static final int[] LAYOUT_ATTRS = new int[]{android.R.attr.layout_gravity};

    /**
     * Pages kept on each side of the current one.
     */
    private static final int OFFSCREEN_PAGES = 1;
    /**
     * Upper bound in milliseconds on any settle animation started by smoothScrollTo, whatever the
     * distance or velocity.
     */
    private static final int MAX_SETTLE_DURATION = 600;
    /**
     * A fling must travel at least this many dips to turn the page.
     */
    private static final int MIN_DISTANCE_FOR_FLING = 25;
    /**
     * Marks that no finger is tracked; resetTouch restores it after each gesture, and a MOVE whose
     * pointer index comes back negative is skipped.
     */
    private static final int INVALID_POINTER = -1;

    /**
     * One PageItem per adapter position currently instantiated; after populate it only holds
     * positions within OFFSCREEN_PAGES of currentItem, so at most three entries.
     */
    private final ArrayList<PageItem> items = new ArrayList<PageItem>();
    private final ItemIndexComparator itemComparator = new ItemIndexComparator();

    PagerAdapter adapter;
    /**
     * Index of the selected page; at rest the scroll offset is currentItem times the client
     * height.
     */
    int currentItem;

    private PagerDataObserver observer;
    private OnPageChangeListener pageChangeListener;
    private Scroller scroller;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * Set when a drag ends, so pages are not added or removed until the scroll has settled.
     */
    private boolean populatePending;
    /**
     * Stops computeScroll from posting ScrollSettleTask more than once per settle; completeScroll
     * and smoothScrollTo clear it.
     */
    private boolean settlePosted;
    /**
     * True only while onMeasure runs populate, so addView adds pages without requesting another
     * layout.
     */
    private boolean inLayout;
    /**
     * Makes the next onLayout jump straight to the current page; set on construction, on attach
     * and when an adapter is set.
     */
    private boolean firstLayout = true;

    private boolean isBeingDragged;
    /**
     * Set once a gesture has moved sideways past the slop, so the rest of it is left to the
     * children; cleared on each DOWN and by resetTouch.
     */
    private boolean isUnableToDrag;
    private int touchSlop;
    private float initialMotionX;
    private float initialMotionY;
    private float lastMotionY;
    private int activePointerId = INVALID_POINTER;
    private VelocityTracker velocityTracker;
    private int minimumVelocity;
    private int maximumVelocity;
    private int flingDistance;

    /**
     * -1 means no saved position is waiting; otherwise these three fields hold state restored
     * before any adapter was set.
     */
    private int restoredCurItem = -1;
    private Parcelable restoredAdapterState;
    private ClassLoader restoredClassLoader;

    public VerticalViewPager(Context context) {
        super(context);
        init(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
        scroller = new Scroller(context, new EaseOutQuintInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        // The fling distance scales with screen density: at density 3, 25 dips become 75 pixels.
        flingDistance = (int) (MIN_DISTANCE_FOR_FLING * context.getResources().getDisplayMetrics().density);
        ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
    }

    /**
     * Replaces the adapter. The old adapter's pages are destroyed and the pager goes back to the
     * first page, or to the page restored from a saved state.
     */
    public void setAdapter(PagerAdapter newAdapter) {
        // The old adapter's kept pages are destroyed inside one startUpdate and finishUpdate pair,
        // then the bookkeeping and scroll are reset before the new adapter is taken.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            adapter.startUpdate(this);
            for (PageItem ii : items) {
                adapter.destroyItem(this, ii.position, ii.item);
            }
            adapter.finishUpdate(this);
            items.clear();
            removeAllViews();
            currentItem = 0;
            scrollTo(0, 0);
        }
        adapter = newAdapter;
        if (adapter != null) {
            if (observer == null) {
                observer = new PagerDataObserver(this);
            }
            adapter.registerDataSetObserver(observer);
            populatePending = false;
            firstLayout = true;
            // Pending restored state is consumed once and then cleared, so a later setAdapter
            // starts from the first page again.
            if (restoredCurItem >= 0) {
                adapter.restoreState(restoredAdapterState, restoredClassLoader);
                // always is true so the jump happens even though currentItem may already equal the
                // restored position.
                setCurrentItemInternal(restoredCurItem, false, true, 0);
                restoredCurItem = -1;
                restoredAdapterState = null;
                restoredClassLoader = null;
            } else {
                populate();
            }
        }
        requestLayout();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Scrolls smoothly to the page.
     */
    public void setCurrentItem(int item) {
        // Clearing populatePending lets the populate inside setCurrentItemInternal run even right
        // after a drag was released.
        populatePending = false;
        setCurrentItemInternal(item, true, false, 0);
    }

    /**
     * smoothScroll chooses an animation or an instant jump; always forces the work even when item
     * is already current; velocity only shapes the animation length.
     */
    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // An empty items list means no pages exist yet, so the call must go on even when item
        // matches currentItem.
        if (!always && currentItem == item && items.size() != 0) {
            return;
        }
        // The index is clamped to the adapter range: with 5 pages, 7 becomes 4 and -2 becomes 0.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        // Computed before currentItem is overwritten, so onPageSelected fires only for a real
        // change of page.
        boolean dispatchSelected = currentItem != item;
        currentItem = item;
        // If populatePending is set, as after a drag release, this populate returns at once and
        // the kept pages stay until completeScroll.
        populate();
        // With a client height of 800, page 2 sits at scroll offset 1600.
        int destY = getClientHeight() * item;
        if (smoothScroll) {
            smoothScrollTo(destY, velocity);
            if (dispatchSelected && pageChangeListener != null) {
                pageChangeListener.onPageSelected(item);
            }
        } else {
            if (dispatchSelected && pageChangeListener != null) {
                pageChangeListener.onPageSelected(item);
            }
            // Any running animation is ended first so it does not keep moving the pages after the
            // jump.
            completeScroll();
            scrollTo(0, destY);
            pageScrolled(destY);
        }
    }

    /**
     * True when the pages can move in the direction: negative towards the first page, positive
     * towards the last.
     */
    public boolean canScroll(int direction) {
        if (adapter == null) {
            return false;
        }
        int scrollY = getScrollY();
        if (direction < 0) {
            return scrollY > 0;
        } else if (direction > 0) {
            // With 3 pages of height 800, the last page starts at 1600, so a positive direction is
            // allowed only below that.
            return scrollY < (adapter.getCount() - 1) * getClientHeight();
        }
        return false;
    }

    /**
     * Rereads item positions from the adapter after it reported a change, destroying pages it
     * dropped, then moves to where the current page went.
     */
    void dataSetChanged() {
        int count = adapter.getCount();
        // A window that holds fewer than three pages while the adapter has more must be filled
        // even if no kept page moved.
        boolean needPopulate = items.size() < OFFSCREEN_PAGES * 2 + 1 && items.size() < count;
        int newCurrItem = currentItem;
        boolean isUpdating = false;
        for (int i = 0; i < items.size(); i++) {
            PageItem ii = items.get(i);
            int newPos = adapter.getItemPosition(ii.item);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == PagerAdapter.POSITION_NONE) {
                // The list shrinks under the loop, so the index steps back to avoid skipping the
                // next item.
                items.remove(i);
                i--;
                // startUpdate is sent once and only when something is destroyed; finishUpdate
                // below is sent only in that case.
                if (!isUpdating) {
                    adapter.startUpdate(this);
                    isUpdating = true;
                }
                adapter.destroyItem(this, ii.position, ii.item);
                needPopulate = true;
                if (currentItem == ii.position) {
                    // When the current page is dropped, the index is clamped to the new count; a
                    // count of 0 gives 0.
                    newCurrItem = Math.max(0, Math.min(currentItem, count - 1));
                }
                continue;
            }
            if (ii.position != newPos) {
                if (ii.position == currentItem) {
                    // When the current page moved, the pager follows it to its new position.
                    newCurrItem = newPos;
                }
                ii.position = newPos;
                needPopulate = true;
            }
        }
        if (isUpdating) {
            adapter.finishUpdate(this);
        }
        Collections.sort(items, itemComparator);
        if (needPopulate) {
            // always is true so pages are rebuilt and the pager jumps without animation even when
            // the index did not change.
            setCurrentItemInternal(newCurrItem, false, true, 0);
            requestLayout();
        }
    }

    /**
     * Records the scroll state. Coming to rest tells the listener which page the pager rests on.
     */
    void setScrollState(int newState) {
        // Repeated states are ignored, and only the change into idle calls the listener; dragging
        // and settling are stored silently.
        if (scrollState == newState) {
            return;
        }
        scrollState = newState;
        if (newState == ViewPager.SCROLL_STATE_IDLE && pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(currentItem);
            pageChangeListener.onPageFadeSettled(currentItem);
        }
    }

    /**
     * Ends any running scroll at its destination and brings the kept pages up to date.
     */
    void completeScroll() {
        settlePosted = false;
        // abortAnimation moves the Scroller to its final position, so the pager is placed exactly
        // on the animation's target.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            int y = scroller.getCurrY();
            if (getScrollY() != y) {
                scrollTo(0, y);
                pageScrolled(y);
            }
        }
        // This is where the populate held back by a drag release finally runs.
        populatePending = false;
        populate();
    }

    /**
     * Makes sure the pages within reach of the current one exist and no others.
     */
    private void populate() {
        if (adapter == null || populatePending) {
            return;
        }
        int count = adapter.getCount();
        // The window spans one page on each side, clipped to the adapter: with 5 pages,
        // currentItem 0 gives 0..1 and 4 gives 3..4; with no pages end is -1 and nothing is
        // created.
        int start = Math.max(0, currentItem - OFFSCREEN_PAGES);
        int end = Math.min(count - 1, currentItem + OFFSCREEN_PAGES);

        adapter.startUpdate(this);
        Iterator<PageItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            PageItem ii = iterator.next();
            // Pages outside the window are removed from the list before the adapter destroys them.
            if (ii.position < start || ii.position > end) {
                iterator.remove();
                adapter.destroyItem(this, ii.position, ii.item);
            }
        }
        for (int pos = start; pos <= end; pos++) {
            if (infoForPosition(pos) == null) {
                PageItem ii = new PageItem();
                ii.position = pos;
                ii.offset = pos;
                ii.item = adapter.instantiateItem(this, pos);
                items.add(ii);
            }
        }
        Collections.sort(items, itemComparator);
        PageItem current = infoForPosition(currentItem);
        for (PageItem ii : items) {
            // At most one item is marked selected, and none when the current position was not
            // created.
            ii.selected = ii == current;
        }
        // An empty adapter is not told about a primary item.
        if (count > 0) {
            adapter.setPrimaryItem(this, currentItem, current != null ? current.item : null);
        }
        adapter.finishUpdate(this);
    }

    private PageItem infoForPosition(int position) {
        for (PageItem ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    /**
     * Maps a child view back to its PageItem through the adapter; children that match no kept item
     * give null and are skipped by onLayout.
     */
    private PageItem infoForChild(View child) {
        for (PageItem ii : items) {
            if (adapter.isViewFromObject(child, ii.item)) {
                return ii;
            }
        }
        return null;
    }

    /**
     * Each page is exactly this tall; it is 0 before the first measure, which pageScrolled and the
     * drag math guard against.
     */
    private int getClientHeight() {
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Reports the page at the top edge and how far the next one has come in.
     */
    private void pageScrolled(int scrollY) {
        int height = getClientHeight();
        // A zero height would divide by zero below, and with no listener or no pages there is
        // nothing to report.
        if (height <= 0 || pageChangeListener == null || items.isEmpty()) {
            return;
        }
        // With height 800 and scrollY 1000, position is 1, offsetPixels 200 and the fraction 0.25.
        int position = scrollY / height;
        int offsetPixels = scrollY - position * height;
        pageChangeListener.onPageScrolled(position, (float) offsetPixels / height, offsetPixels);
    }

    private void smoothScrollTo(int y, int velocity) {
        // With no pages there is nothing to animate, and the scroll state is left unchanged.
        if (getChildCount() == 0) {
            return;
        }
        int sy = getScrollY();
        int dy = y - sy;
        // Already on target, the pager finishes at once and goes idle, which tells the listener
        // which page it rests on.
        if (dy == 0) {
            completeScroll();
            setScrollState(ViewPager.SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(ViewPager.SCROLL_STATE_SETTLING);
        // Kept at least 1 so the distance-based duration never divides by zero.
        int height = Math.max(1, getClientHeight());
        int duration;
        velocity = Math.abs(velocity);
        if (velocity > 0) {
            // Moving 400 px at 2000 px/s gives 4 * 200 = 800 ms, which the cap below cuts to 600.
            duration = 4 * Math.round(1000 * Math.abs((float) dy / velocity));
        } else {
            // A whole page takes 400 ms, half a page 300 ms.
            duration = (int) (((float) Math.abs(dy) / height + 1) * 200);
        }
        duration = Math.min(duration, MAX_SETTLE_DURATION);
        settlePosted = false;
        // Posting an animation frame starts the computeScroll loop that moves the pages.
        scroller.startScroll(0, sy, 0, dy, duration);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame moves the pager to its current y, reports it, and
        // requests the next frame.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            if (getScrollY() != y) {
                scrollTo(0, y);
                pageScrolled(y);
            }
            ViewCompat.postInvalidateOnAnimation(this);
            return;
        }
        // Once the animation is over and the state is still settling, the settle task is posted a
        // single time.
        if (scrollState == ViewPager.SCROLL_STATE_SETTLING && !settlePosted) {
            settlePosted = true;
            post(new ScrollSettleTask(this));
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Foreign layout params are replaced by defaults; generateLayoutParams ignores the values
        // they carry.
        if (!checkLayoutParams(params)) {
            params = generateLayoutParams(params);
        }
        // Pages added while measuring must not request another layout.
        if (inLayout) {
            addViewInLayout(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        firstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pager takes exactly the size its parent offers, using 0 when the spec sets no size.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getClientHeight();

        // Pages are created during measure so they exist before being measured below; inLayout
        // routes their addView calls.
        inLayout = true;
        populate();
        inLayout = false;

        // Every visible page is measured to exactly the padded client area.
        int widthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthSpec, heightSpec);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the current page at the top edge when the height changes.
        if (h != oldh) {
            // The running scroll is finished first; then, for example, going from height 800 to
            // 600 on page 2 moves the offset from 1600 to 1200.
            completeScroll();
            scrollTo(0, currentItem * getClientHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childWidth = r - l - getPaddingLeft() - getPaddingRight();
        int childHeight = getClientHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            PageItem ii = infoForChild(child);
            if (ii != null) {
                // Pages stack by adapter position: page 2 with top padding 10 and height 800
                // starts at 1610.
                int top = getPaddingTop() + ii.position * childHeight;
                child.layout(getPaddingLeft(), top, getPaddingLeft() + childWidth, top + childHeight);
            }
        }
        // Only the first layout sets the scroll; later layouts keep whatever scroll a drag or
        // animation left.
        if (firstLayout) {
            scrollTo(0, currentItem * childHeight);
        }
        firstLayout = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The end of a gesture clears the touch state and is never intercepted.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            resetTouch();
            return false;
        }
        // Once a gesture is decided, later events skip the checks below: a drag keeps
        // intercepting, a sideways move never does.
        if (action != MotionEvent.ACTION_DOWN) {
            if (isBeingDragged) {
                return true;
            }
            if (isUnableToDrag) {
                return false;
            }
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    break;
                }
                float y = ev.getY(pointerIndex);
                float ady = Math.abs(y - initialMotionY);
                float adx = Math.abs(ev.getX(pointerIndex) - initialMotionX);
                // Intercepting needs the vertical move to be over twice the horizontal one: 30
                // down and 10 across starts a drag, 30 down and 20 across does not.
                if (ady > touchSlop && ady * 0.5f > adx) {
                    startDrag(y);
                } else if (adx > touchSlop) {
                    // A sideways move belongs to the children.
                    isUnableToDrag = true;
                }
                if (isBeingDragged) {
                    performDrag(y);
                }
                break;
            }
            case MotionEvent.ACTION_DOWN:
                initialMotionX = ev.getX();
                lastMotionY = initialMotionY = ev.getY();
                activePointerId = ev.getPointerId(0);
                isUnableToDrag = false;
                // Brings the Scroller's current position up to date before it is compared with the
                // final one.
                scroller.computeScrollOffset();
                // A settle with more than the slop left is caught by the finger; a nearly finished
                // one is completed instead.
                if (scrollState == ViewPager.SCROLL_STATE_SETTLING
                        && Math.abs(scroller.getFinalY() - scroller.getCurrY()) > touchSlop) {
                    // Catches a settling page.
                    scroller.abortAnimation();
                    populatePending = false;
                    populate();
                    isBeingDragged = true;
                    requestParentDisallowInterceptTouchEvent();
                    setScrollState(ViewPager.SCROLL_STATE_DRAGGING);
                } else {
                    completeScroll();
                    isBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            default:
                break;
        }
        // Velocity is recorded from the DOWN on, so a fling measured on release includes the moves
        // before the drag began.
        trackVelocity(ev);
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no pages, touches are not consumed and pass to other views.
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN reaching here stops any settle in place and refreshes the pages around
                // the current one.
                scroller.abortAnimation();
                populatePending = false;
                populate();
                initialMotionX = ev.getX();
                lastMotionY = initialMotionY = ev.getY();
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    break;
                }
                float y = ev.getY(pointerIndex);
                if (!isBeingDragged) {
                    float ady = Math.abs(y - initialMotionY);
                    float adx = Math.abs(ev.getX(pointerIndex) - initialMotionX);
                    if (ady > touchSlop && ady > adx) {
                        startDrag(y);
                    }
                }
                if (isBeingDragged) {
                    performDrag(y);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    // Velocity is in pixels per second, capped at the system maximum; a finger
                    // moving down gives a positive value.
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int velocity = (int) velocityTracker.getYVelocity(activePointerId);
                    int pointerIndex = Math.max(0, ev.findPointerIndex(activePointerId));
                    int totalDelta = (int) (ev.getY(pointerIndex) - initialMotionY);
                    int height = Math.max(1, getClientHeight());
                    int scrollY = getScrollY();
                    // With height 800 and scrollY 1000, page is 1 and pageOffset 0.25.
                    int page = scrollY / height;
                    float pageOffset = (float) (scrollY - page * height) / height;
                    // Page creation and removal are held back while the pager animates to the
                    // target.
                    populatePending = true;
                    // always is true so the pager animates back even when the target is the page
                    // it started on.
                    setCurrentItemInternal(determineTargetPage(page, pageOffset, velocity, totalDelta), true, true, velocity);
                }
                resetTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    // A cancelled drag animates back to the page that was current.
                    setCurrentItemInternal(currentItem, true, true, 0);
                }
                resetTouch();
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                // The newest finger takes over, and lastMotionY moves to it so the pages do not
                // jump.
                int index = ev.getActionIndex();
                lastMotionY = ev.getY(index);
                activePointerId = ev.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                // After a finger lifts, lastMotionY follows the finger now tracked.
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex >= 0) {
                    lastMotionY = ev.getY(pointerIndex);
                }
                break;
            default:
                break;
        }
        // Every event is consumed while the adapter has pages, so the whole gesture keeps coming
        // here.
        return true;
    }

    /**
     * With initialMotionY 100, touch slop 16 and y 130, lastMotionY becomes 116, so the first
     * performDrag moves the pages 14 px.
     */
    private void startDrag(float y) {
        isBeingDragged = true;
        requestParentDisallowInterceptTouchEvent();
        // Starts from the slop edge, so the page does not jump by the slop distance.
        lastMotionY = y - initialMotionY > 0 ? initialMotionY + touchSlop : initialMotionY - touchSlop;
        setScrollState(ViewPager.SCROLL_STATE_DRAGGING);
    }

    /**
     * Moves the pages with the finger, kept between the first and the last page.
     */
    private void performDrag(float y) {
        // A finger moving up gives a positive delta, which scrolls towards later pages.
        float deltaY = lastMotionY - y;
        lastMotionY = y;
        float scrollY = getScrollY() + deltaY;
        // With 3 pages of height 800 the scroll stays within 0..1600; an empty adapter gives 0.
        float bottomBound = Math.max(0, (adapter.getCount() - 1) * getClientHeight());
        scrollY = Math.max(0, Math.min(scrollY, bottomBound));
        // The fraction lost to the int scroll is carried over to the next move.
        lastMotionY += scrollY - (int) scrollY;
        // For a scrollY of 250.6, lastMotionY gains 0.6 and the pager scrolls to 250.
        scrollTo(0, (int) scrollY);
        pageScrolled((int) scrollY);
    }

    /**
     * A fast enough fling turns to the page in its direction; otherwise the page showing more
     * than half wins.
     */
    private int determineTargetPage(int page, float pageOffset, int velocity, int deltaY) {
        int target;
        // Both the travel and the speed must pass their limits: a downward fling picks page, the
        // upper of the two visible pages, and an upward one picks page + 1.
        if (Math.abs(deltaY) > flingDistance && Math.abs(velocity) > minimumVelocity) {
            target = velocity > 0 ? page : page + 1;
        } else {
            // Otherwise the offset is rounded: page 1 with offset 0.25 stays on 1, with offset 0.6
            // goes to 2.
            target = (int) (page + pageOffset + 0.5f);
        }
        return Math.max(0, Math.min(target, adapter.getCount() - 1));
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        int pointerIndex = ev.getActionIndex();
        // Only lifting the tracked finger changes anything; the new one is index 1 or 0, whichever
        // was not lifted.
        if (ev.getPointerId(pointerIndex) == activePointerId) {
            // The remaining finger takes over the drag.
            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastMotionY = ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
            if (velocityTracker != null) {
                // The velocity history is dropped so the new finger's fling is not mixed with the
                // old one's moves.
                velocityTracker.clear();
            }
        }
    }

    private void trackVelocity(MotionEvent ev) {
        // The tracker is obtained lazily per gesture and recycled in resetTouch.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void resetTouch() {
        activePointerId = INVALID_POINTER;
        isBeingDragged = false;
        isUnableToDrag = false;
        if (velocityTracker != null) {
            // Nulled after recycling so the next gesture obtains a fresh tracker.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void requestParentDisallowInterceptTouchEvent() {
        ViewParent parent = getParent();
        if (parent != null) {
            // Keeps ancestors from taking the gesture once this pager is dragging.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewPagerLayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return generateDefaultLayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only ViewPagerLayoutParams pass; anything else is replaced in addView.
        return p instanceof ViewPagerLayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Params inflated from XML are built from the child's attributes, which LAYOUT_ATTRS
        // lists.
        return new ViewPagerLayoutParams(getContext(), attrs);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = currentItem;
        if (adapter != null) {
            // The adapter's own state is saved only when an adapter is set; otherwise it stays
            // null.
            state.adapterState = adapter.saveState();
        }
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State of another type is handed straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // With an adapter present the state is applied now, jumping to the saved page without
        // animation.
        if (adapter != null) {
            adapter.restoreState(saved.adapterState, saved.loader);
            setCurrentItemInternal(saved.position, false, true, 0);
        } else {
            // Applied when the adapter is set.
            restoredCurItem = saved.position;
            restoredAdapterState = saved.adapterState;
            restoredClassLoader = saved.loader;
        }
    }

    /**
     * The current page and the adapter's own state.
     */
    public static class SavedState extends View.BaseSavedState {
        /**
         * Parcels are turned back into SavedState through SavedStateCreator.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

        int position;
        Parcelable adapterState;
        ClassLoader loader;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            // Without a given loader the class's own loader is used, so the adapter's Parcelable
            // can still be read.
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            // Fields are read in the order writeToParcel writes them: the position, then the
            // adapter state.
            position = in.readInt();
            adapterState = in.readParcelable(loader);
            this.loader = loader;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
            // The class loader is not written; the reading side supplies it.
            out.writeParcelable(adapterState, flags);
        }
    }
}
