package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

/**
 * Every binding here is optional because one holder class serves both the header layout and the
 * solution layout, and each holds only some of these ids. findOptionalView gives null for an
 * absent id, so a field is only usable for the row type whose layout contains it.
 */
public class AnswerQuestionActivity$ExperienceAnswerAdapter$AnswerListViewHolder$$ViewInjector<T extends com.dralera.android.activity.AnswerQuestionActivity$ExperienceAnswerAdapter$AnswerListViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.ll_top = (android.widget.LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_top, null), R.id.ll_top, "field 'll_top'");
    target.headicon = (android.widget.ImageView) finder.castView((View) finder.findOptionalView(source, R.id.headicon, null), R.id.headicon, "field 'headicon'");
    target.answerimage = (com.dralera.widget.view.TouchHighlightImage) finder.castView((View) finder.findOptionalView(source, R.id.answerimage, null), R.id.answerimage, "field 'answerimage'");
    target.solver = (android.widget.ImageView) finder.castView((View) finder.findOptionalView(source, R.id.solver, null), R.id.solver, "field 'solver'");
    target.username = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.username, null), R.id.username, "field 'username'");
    target.answertime = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.answertime, null), R.id.answertime, "field 'answertime'");
    target.answercontent = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.answercontent, null), R.id.answercontent, "field 'answercontent'");
    target.zan = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.zan, null), R.id.zan, "field 'zan'");
    target.reply = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.reply, null), R.id.reply, "field 'reply'");
    target.accept = (android.widget.Button) finder.castView((View) finder.findOptionalView(source, R.id.accept, null), R.id.accept, "field 'accept'");
    target.tv_comments_count = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_comments_count, null), R.id.tv_comments_count, "field 'tv_comments_count'");
    target.tv_comments_count2 = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_comments_count2, null), R.id.tv_comments_count2, "field 'tv_comments_count2'");
    target.expandablelayout = (com.dralera.android.view.ExpandableLayout) finder.castView((View) finder.findOptionalView(source, R.id.expandablelayout, null), R.id.expandablelayout, "field 'expandablelayout'");
    target.tifenwebview = (com.dralera.android.web.DraleraWebView) finder.castView((View) finder.findOptionalView(source, R.id.tifenwebview, null), R.id.tifenwebview, "field 'tifenwebview'");
    target.qheadicon = (android.widget.ImageView) finder.castView((View) finder.findOptionalView(source, R.id.qheadicon, null), R.id.qheadicon, "field 'qheadicon'");
    target.qusername = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.qusername, null), R.id.qusername, "field 'qusername'");
    target.qtime = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.qtime, null), R.id.qtime, "field 'qtime'");
    target.qcontent = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.qcontent, null), R.id.qcontent, "field 'qcontent'");
    target.qimage = (android.widget.ImageView) finder.castView((View) finder.findOptionalView(source, R.id.qimage, null), R.id.qimage, "field 'qimage'");
    target.kemu = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.kemu, null), R.id.kemu, "field 'kemu'");
    target.quicklook = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.quicklook, null), R.id.quicklook, "field 'quicklook'");
    target.rl_no_comments = (android.widget.RelativeLayout) finder.castView((View) finder.findOptionalView(source, R.id.rl_no_comments, null), R.id.rl_no_comments, "field 'rl_no_comments'");
  }

  /**
   * Clears every field, including the ones that were never found.
   */
  @Override public void reset(T target) {
    target.ll_top = null;
    target.headicon = null;
    target.answerimage = null;
    target.solver = null;
    target.username = null;
    target.answertime = null;
    target.answercontent = null;
    target.zan = null;
    target.reply = null;
    target.accept = null;
    target.tv_comments_count = null;
    target.tv_comments_count2 = null;
    target.expandablelayout = null;
    target.tifenwebview = null;
    target.qheadicon = null;
    target.qusername = null;
    target.qtime = null;
    target.qcontent = null;
    target.qimage = null;
    target.kemu = null;
    target.quicklook = null;
    target.rl_no_comments = null;
  }
}
