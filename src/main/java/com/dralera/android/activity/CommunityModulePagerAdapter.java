/*
 * Backs the community screen's ViewPager with a list of CommunityModuleFragment pages that
 * setFragments swaps out whole. The previous fragments are removed from the FragmentManager before
 * the pager rebuilds its pages.
 */
package com.dralera.android.activity;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.dralera.android.fragment.CommunityModuleFragment;

import java.util.ArrayList;

class CommunityModulePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	/**
	 * This stays null until setFragments runs, and getCount() and getItem(int) throw before then.
	 */
	private ArrayList<CommunityModuleFragment> fragments;
	private final android.support.v4.app.FragmentManager fragmentManager;
	final CommunityActivity activity;

	public CommunityModulePagerAdapter(CommunityActivity activity, android.support.v4.app.FragmentManager fm) {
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
		// Returning POSITION_NONE (-2) marks every page as gone, so notifyDataSetChanged makes the
		// pager request all pages again from the new list.
		return -2;
	}

	public void setFragments(ArrayList<CommunityModuleFragment> fragments) {
		if (this.fragments != null) {
			// Without this removal, FragmentPagerAdapter would find the previous fragment still
			// held for a page and show it again instead of calling getItem.
			android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
			for (android.support.v4.app.Fragment f : this.fragments) {
				transaction.remove(f);
			}
			transaction.commit();
			// executePendingTransactions makes the removals finish now, before the pager asks for
			// new pages.
			fragmentManager.executePendingTransactions();
		}

		this.fragments = fragments;

		// notifyDataSetChanged() runs after the swap, so it sees the new list.
		notifyDataSetChanged();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
}
