/*
 * Binds HomeFragment's annotated views by resource id and attaches their click listeners when
 * ButterKnife calls inject, then clears the view fields when it calls reset. inject must run after
 * the fragment's layout exists, because each findRequiredView lookup fails when its id is absent.
 * reset nulls only the four stored fields and leaves the click listeners in place.
 */
package com.dralera.android.fragment;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class HomeFragment$$ViewInjector<T extends HomeFragment>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder paramFinder, T paramT, Object paramObject)
  {
    // The description string names both the field and the click method, so a failed lookup reports
    // what depends on the id.
    paramT.gaopinkaoti = (View) paramFinder.findRequiredView(paramObject, R.id.gaopinkaoti, "field 'gaopinkaoti' and method 'gaoPinKaoTi'");
    paramT.gaopinkaoti.setOnClickListener(new GaoPinKaoTiClickListener(this, paramT));
    paramT.datijingxuan = (View) paramFinder.findRequiredView(paramObject, R.id.datijingxuan, "field 'datijingxuan' and method 'daTiJingXuan'");
    paramT.datijingxuan.setOnClickListener(new DaTiJingXuanClickListener(this, paramT));
    paramT.zhishidian = (View) paramFinder.findRequiredView(paramObject, R.id.zhishidian, "field 'zhishidian' and method 'zhiShiDian'");
    paramT.zhishidian.setOnClickListener(new ZhiShiDianClickListener(this, paramT));
    // castView checks that the found view really is a ScrollView. The storey view that follows has
    // a click method but no field, so it is looked up only to attach StoreyClickListener and is
    // never stored.
    paramT.scrollView = ((ScrollView)paramFinder.castView((View) paramFinder.findRequiredView(paramObject, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'"));
    ((View) paramFinder.findRequiredView(paramObject, R.id.storey, "method 'storey'")).setOnClickListener(
      new StoreyClickListener(this, paramT));
  }
  
  @Override
  public void reset(T paramT)
  {
    paramT.gaopinkaoti = null;
    paramT.datijingxuan = null;
    paramT.zhishidian = null;
    paramT.scrollView = null;
  }
}
