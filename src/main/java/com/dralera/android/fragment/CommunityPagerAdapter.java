package com.dralera.android.fragment;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 社区各模块页面的适配器
 */
class CommunityPagerAdapter extends android.support.v4.app.ao {

    private final android.support.v4.app.ac fragmentManager;

    final CommunityFragment fragment;

    public CommunityPagerAdapter(CommunityFragment fragment, android.support.v4.app.ac fm) {
        super(fm);
        this.fragment = fragment;
        fragmentManager = fm;
    }

    /**
     * Null until setModules is first called, so b() and a(int) need setModules to have run first.
     */
    private ArrayList<CommunityModuleFragment> modules;

    @Override
    public int b() {
        return modules.size();
    }

    @Override
    public Fragment a(int position) {
        return modules.get(position);
    }

    @Override
    public int a(Object object) {
        // POSITION_NONE: 数据更新时重建所有页面
        return -2;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        return super.a(container, position);
    }

    public void setModules(ArrayList<CommunityModuleFragment> modules) {
        // On the first call there are no old modules and this step is skipped. Later calls pass
        // every previous module through one transaction before the list is replaced.
        if (this.modules != null) {
            android.support.v4.app.au transaction = fragmentManager.a();
            for (Fragment fragment : this.modules) {
                transaction.a(fragment);
            }
            transaction.a();
            fragmentManager.b();
        }
        // Replaced only after the old fragments are handled, so c() runs with the new list already
        // in place.
        this.modules = modules;
        c();
    }
}
