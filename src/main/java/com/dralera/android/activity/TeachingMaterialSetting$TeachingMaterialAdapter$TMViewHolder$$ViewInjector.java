/*
 * Fills a list row holder's tag and desc text views from the row view passed as source, and nulls
 * both on reset. The holder's constructor calls this once for each inflated row, and a layout
 * missing either id makes that call fail.
 */
package com.dralera.android.activity;

import android.widget.TextView;

import com.telvivia.apptifen2016.R;

public class TeachingMaterialSetting$TeachingMaterialAdapter$TMViewHolder$$ViewInjector<T extends TeachingMaterialSetting$TeachingMaterialAdapter$TMViewHolder>
    implements butterknife.ButterKnife.Injector<T>
{

    @Override
    public void inject(butterknife.ButterKnife.Finder finder, T target, Object source)
    {
        target.tag = (TextView)finder.castView(finder.findRequiredView(source, R.id.tag, "field 'tag'"), R.id.tag, "field 'tag'");
        target.desc = (TextView)finder.castView(finder.findRequiredView(source, R.id.desc, "field 'desc'"), R.id.desc, "field 'desc'");
    }

    @Override
    public void reset(T target)
    {
        target.tag = null;
        target.desc = null;
    }
}
