/*
 * Feeds the history screen's ViewPager from a fragment list that setFragments replaces as a whole.
 * The old fragments are removed from the FragmentManager, and every page is then rebuilt from the
 * new list.
 */
package com.dralera.android.activity;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.ArrayList;

class CommunityHistoryPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	/**
	 * This is null until setFragments runs, and getCount() and getItem(int) throw before then.
	 */
	private ArrayList<Fragment> fragments;
	private final android.support.v4.app.FragmentManager fragmentManager;
	final CommunityHistoryActivity activity;

	public CommunityHistoryPagerAdapter(CommunityHistoryActivity activity, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;
		fragmentManager = fm;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// -2 is PagerAdapter.POSITION_NONE. After notifyDataSetChanged the pager discards every
		// page and requests each one again through getItem.
		return -2;
	}

	public void setFragments(ArrayList<Fragment> fragments) {
		// FragmentPagerAdapter reuses a fragment it already finds in the manager for a page. The
		// old ones are therefore removed and committed at once, so the pager has to take pages
		// from the new list.
		if (this.fragments != null) {
			android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
			for (Fragment f : this.fragments) {
				transaction.remove(f);
			}
			transaction.commit();
			fragmentManager.executePendingTransactions();
		}

		this.fragments = fragments;

		// notifyDataSetChanged() is called only after the new list is in place.
		notifyDataSetChanged();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
}
