/*
 * Binds the five views of one question row by resource id and clears them on reset. The lookups
 * use findOptionalView, so a row layout without one of the ids leaves that field null instead of
 * failing, while castView still checks the type of any view it finds. bindHolder writes to every
 * field, so the row layout needs all five ids.
 */
package com.dralera.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class OthersQuestionFragment$QuestionAdapter$QuestionViewHolder$$ViewInjector<T extends OthersQuestionFragment$QuestionAdapter$QuestionViewHolder>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder paramFinder, T paramT, Object paramObject)
  {
    paramT.img_header = ((ImageView)paramFinder.castView((View) paramFinder.findOptionalView(paramObject, R.id.img_header, null), R.id.img_header, "field 'img_header'"));
    paramT.tv_name = ((TextView)paramFinder.castView((View) paramFinder.findOptionalView(paramObject, R.id.tv_name, null), R.id.tv_name, "field 'tv_name'"));
    paramT.tv_time = ((TextView)paramFinder.castView((View) paramFinder.findOptionalView(paramObject, R.id.tv_time, null), R.id.tv_time, "field 'tv_time'"));
    paramT.tv_reply = ((TextView)paramFinder.castView((View) paramFinder.findOptionalView(paramObject, R.id.tv_reply, null), R.id.tv_reply, "field 'tv_reply'"));
    paramT.tv_content = ((TextView)paramFinder.castView((View) paramFinder.findOptionalView(paramObject, R.id.tv_content, null), R.id.tv_content, "field 'tv_content'"));
  }
  
  @Override
  public void reset(T paramT)
  {
    paramT.img_header = null;
    paramT.tv_name = null;
    paramT.tv_time = null;
    paramT.tv_reply = null;
    paramT.tv_content = null;
  }
}
