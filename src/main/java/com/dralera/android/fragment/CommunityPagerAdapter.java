package com.dralera.android.fragment;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 社区各模块页面的适配器
 */
class CommunityPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private final android.support.v4.app.FragmentManager fragmentManager;

    final CommunityFragment fragment;

    public CommunityPagerAdapter(CommunityFragment fragment, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
        fragmentManager = fm;
    }

    /**
     * Null until setModules is first called, so getCount() and getItem(int) need setModules to have run first.
     */
    private ArrayList<CommunityModuleFragment> modules;

    @Override
    public int getCount() {
        return modules.size();
    }

    @Override
    public Fragment getItem(int position) {
        return modules.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: 数据更新时重建所有页面
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public void setModules(ArrayList<CommunityModuleFragment> modules) {
        // On the first call there are no old modules and this step is skipped. Later calls pass
        // every previous module through one transaction before the list is replaced.
        if (this.modules != null) {
            android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : this.modules) {
                transaction.remove(fragment);
            }
            transaction.commit();
            fragmentManager.executePendingTransactions();
        }
        // Replaced only after the old fragments are handled, so notifyDataSetChanged() runs with the new list already
        // in place.
        this.modules = modules;
        notifyDataSetChanged();
    }
}
