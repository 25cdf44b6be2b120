/*
 * Pull-to-refresh wrapper whose refreshable view is a ListView with id list_content. Each
 * constructor installs a ListViewRefreshListener bound to this view. The edge checks report
 * whether the list rests at its first or last item, so that a pull at that edge can start.
 */
package com.dralera.android.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.telvivia.apptifen2016.R;

public class PullToRefreshListView extends PullToRefreshBase {
    /**
     * Instance initializers run only after the super constructor returns, so the listener is
     * installed by setupRefreshListener in each constructor and not during base construction.
     */
    private final OnRefreshListener refreshListener = new ListViewRefreshListener(this);

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createListView(context, attrs);
    }

    public PullToRefreshListView(Context context) {
        super(context);
        setupRefreshListener();
    }

    public PullToRefreshListView(Context context, int mode) {
        super(context, mode);
        setupRefreshListener();
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupRefreshListener();
    }

    private void setupRefreshListener() {
        setOnRefreshListener(refreshListener);
    }

    protected ListView createListView(Context context, AttributeSet attrs) {
        ListView lv = new ListView(context, attrs);
        lv.setId(R.id.list_content);
        return lv;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Ready only when item 0 is the first visible row and its distance from the top does not
        // exceed its top padding. A top of 0 passes, top -4 with padding 8 passes (4-8 ≤ 0), and
        // top 5 with padding 0 fails.
        if (((ListView) refreshableView).getFirstVisiblePosition() == 0) {

            View firstVisibleChild = ((ListView) refreshableView).getChildAt(0);
            if (firstVisibleChild != null) {
                int firstVisibleChildTop = firstVisibleChild.getTop();
                return firstVisibleChildTop == 0 || Math.abs(firstVisibleChildTop) - firstVisibleChild.getPaddingTop() <= 0;
            }
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        int mCount = ((ListView) refreshableView).getChildCount();
        int adapterCount = ((ListView) refreshableView).getAdapter().getCount();
        // l1 means the visible rows reach the last adapter item; l2 means not every item is on
        // screen, so a list that fits entirely never reports ready. Example: 20 items, first
        // visible 12 and 8 children gives 20 >= 20 and 8 != 20.
        boolean l1 = ((ListView) refreshableView).getFirstVisiblePosition() + mCount >= adapterCount;
        boolean l2 = mCount != adapterCount;
        if (l1 && l2) {
            // The last child's bottom is compared with the ListView's own getBottom, and the check
            // passes when the difference is zero or less.
            if (((ListView) refreshableView).getChildAt(mCount - 1).getBottom() - ((ListView) refreshableView).getBottom() <= 0) {
                return true;
            }
        }
        return false;
    }
}
