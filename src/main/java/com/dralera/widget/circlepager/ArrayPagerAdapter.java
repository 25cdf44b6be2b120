package com.dralera.widget.circlepager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages come from a private copy of the list, so later changes to the caller's list show only
 * after setItems.
 */
abstract public class ArrayPagerAdapter<T> extends PagerAdapter {
    private List<T> items = new ArrayList<T>();

    public ArrayPagerAdapter(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // to do nothing
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The modulo wraps extra pages back onto items. For example, page 4 of 3 items maps to
        // item 0.
        View view = createView(items.get((position - 1 + items.size()) % items.size()));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // to do nothing
    }

    @Override
    public int getCount() {
        // With more than one item there are two extra pages, so 3 items give 5. An empty list
        // gives 0.
        return items.size() > 1 ? items.size() + 2 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    abstract protected View createView(T model);

    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);

        // notifyDataSetChanged() runs only after the new items are copied in.
        notifyDataSetChanged();
    }
}
