/*
 * Binds the four required views of OthersQuestionFragment by resource id and clears them on reset.
 * Each findRequiredView fails when its id is missing from the inflated layout, and castView checks
 * the view's type against the field. The layout ids and these field types must therefore change
 * together. reset nulls only these four fields.
 */
package com.dralera.android.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class OthersQuestionFragment$$ViewInjector<T extends OthersQuestionFragment>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder paramFinder, T paramT, Object paramObject)
  {
    paramT.mSwipeRefreshLayout = ((SwipeRefreshLayout)paramFinder.castView((View) paramFinder.findRequiredView(paramObject, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"));
    paramT.mRecyclerView = ((RecyclerView)paramFinder.castView((View) paramFinder.findRequiredView(paramObject, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'"));
    paramT.ll_empty_tip = ((LinearLayout)paramFinder.castView((View) paramFinder.findRequiredView(paramObject, R.id.ll_empty_tip, "field 'll_empty_tip'"), R.id.ll_empty_tip, "field 'll_empty_tip'"));
    paramT.tv_empty_tip = ((TextView)paramFinder.castView((View) paramFinder.findRequiredView(paramObject, R.id.tv_empty_tip, "field 'tv_empty_tip'"), R.id.tv_empty_tip, "field 'tv_empty_tip'"));
  }
  
  @Override
  public void reset(T paramT)
  {
    paramT.mSwipeRefreshLayout = null;
    paramT.mRecyclerView = null;
    paramT.ll_empty_tip = null;
    paramT.tv_empty_tip = null;
  }
}
