/*
 * Binds the row views of an answer-list holder, where every view is optional because the header
 * and answer rows use different layouts. inject looks each id up with findOptionalView and leaves
 * the field null when the row's layout lacks it. reset clears all the fields again.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.telvivia.apptifen2016.R;

public class AnswerExperienceFragment$ExperienceAnswerAdapter$ExperienceListViewHolder$$ViewInjector<T extends AnswerExperienceFragment$ExperienceAnswerAdapter$ExperienceListViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Passing null as the description to findOptionalView means a missing view is not an error, and
   * castView then passes the null through. A view of the wrong type still fails in castView, with
   * the field name in the message. The adapter must therefore only touch fields whose views exist
   * in that row's layout, such as layout_content, which only the header binding uses.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    target.qHead = finder.castView((View) finder.findOptionalView(source, R.id.qHead, null), R.id.qHead, "field 'qHead'");
    target.qName = finder.castView((View) finder.findOptionalView(source, R.id.qName, null), R.id.qName, "field 'qName'");
    target.qTime = finder.castView((View) finder.findOptionalView(source, R.id.qTime, null), R.id.qTime, "field 'qTime'");
    target.qTitle = finder.castView((View) finder.findOptionalView(source, R.id.qTitle, null), R.id.qTitle, "field 'qTitle'");
    target.qContent = finder.castView((View) finder.findOptionalView(source, R.id.qContent, null), R.id.qContent, "field 'qContent'");
    target.qImage = finder.castView((View) finder.findOptionalView(source, R.id.qImage, null), R.id.qImage, "field 'qImage'");
    target.qTag = finder.castView((View) finder.findOptionalView(source, R.id.qTag, null), R.id.qTag, "field 'qTag'");
    target.tv_comments_count = finder.castView((View) finder.findOptionalView(source, R.id.tv_comments_count, null), R.id.tv_comments_count, "field 'tv_comments_count'");
    target.tv_comments_count2 = finder.castView((View) finder.findOptionalView(source, R.id.tv_comments_count2, null), R.id.tv_comments_count2, "field 'tv_comments_count2'");
    target.ll_bottom = finder.castView((View) finder.findOptionalView(source, R.id.ll_bottom, null), R.id.ll_bottom, "field 'll_bottom'");
    target.rl_no_comments = finder.castView((View) finder.findOptionalView(source, R.id.rl_no_comments, null), R.id.rl_no_comments, "field 'rl_no_comments'");
    target.qReply = finder.castView((View) finder.findOptionalView(source, R.id.qReply, null), R.id.qReply, "field 'qReply'");
    target.qAccept = finder.castView((View) finder.findOptionalView(source, R.id.qAccept, null), R.id.qAccept, "field 'qAccept'");
    target.qStatus = finder.castView((View) finder.findOptionalView(source, R.id.qStatus, null), R.id.qStatus, "field 'qStatus'");
    target.zan = finder.castView((View) finder.findOptionalView(source, R.id.zan, null), R.id.zan, "field 'zan'");
    // layout_content is declared as a plain View, so it needs no cast and is assigned straight
    // from the lookup.
    target.layout_content = (View) finder.findOptionalView(source, R.id.layout_content, null);
  }

  @Override public void reset(T target) {
    target.qHead = null;
    target.qName = null;
    target.qTime = null;
    target.qTitle = null;
    target.qContent = null;
    target.qImage = null;
    target.qTag = null;
    target.tv_comments_count = null;
    target.tv_comments_count2 = null;
    target.ll_bottom = null;
    target.rl_no_comments = null;
    target.qReply = null;
    target.qAccept = null;
    target.qStatus = null;
    target.zan = null;
    target.layout_content = null;
  }
}
