/*
 * Base fragment that wraps each subclass's content in a shared action bar layout with a title,
 * left and right text views and their message dots. onCreateView inflates that layout, finds its
 * views, asks the subclass for its body through createContentView and adds it to fill the content
 * area, then injects views into the whole tree. The title and icon setters act on the views found
 * there, so they rely on onCreateView having run.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralera.base.BaseFragment;
import com.telvivia.apptifen2016.R;

import butterknife.ButterKnife;

public abstract class ActionBarTitleFragment extends BaseFragment {

    protected TextView titleView, rightView, leftView;
    protected RelativeLayout contentLayout;
    protected ViewGroup container;
    protected View rightPoint, leftPoint;
    protected int menuState = 0;
    protected String subtitle = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the framework attaches the returned view itself.
        this.container = (ViewGroup) inflater.inflate(R.layout.actionbar_title, container, false);
        titleView = (TextView) this.container.findViewById(R.id.tv_title);
        rightView = (TextView) this.container.findViewById(R.id.tv_right);
        leftView = (TextView) this.container.findViewById(R.id.tv_left);
        rightPoint = this.container.findViewById(R.id.right_msg_point);
        leftPoint = this.container.findViewById(R.id.left_msg_point);
        contentLayout = (RelativeLayout) this.container.findViewById(R.id.content_layout);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Content is added before ButterKnife.inject so views bound inside the subclass's content
        // are already in the tree when injection looks them up.
        contentLayout.addView(createContentView(inflater, contentLayout), lp);
        ButterKnife.inject(this, this.container);
        return this.container;
    }

    public void setTitle(String title) {
        setTitle(title, true);
    }

    /**
     * With arrows false every compound drawable on the title is cleared; true leaves its drawables
     * as they are. Before the title view exists the call does nothing.
     */
    public void setTitle(String title, boolean arrows) {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
            if (! arrows) {
                titleView.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * Subclasses build their body here; root is the content layout, and the returned view is added
     * to it with match-parent size.
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup root);

    /**
     * Puts the icon in the right-hand drawable slot and shows the view; unlike setTitle there is
     * no null check, so it must come after onCreateView.
     */
    public void setRightIcon(int resId) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        rightView.setVisibility(View.VISIBLE);
    }

    public void setLeftIcon(int resId) {
        leftView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        leftView.setVisibility(View.VISIBLE);
    }

}
