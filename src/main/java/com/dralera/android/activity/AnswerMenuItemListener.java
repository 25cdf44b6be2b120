/*
 * Handles the answer screen's overflow menu. The share item sends the current question's content
 * and problem link through ShareHelper as a web share. The report item opens a ReportDialog filled
 * in from the same question.
 */
package com.dralera.android.activity;

import com.dralera.android.social.ShareHelper;
import com.dralera.android.social.ShareType;
import com.dralera.android.view.ReportDialog;
import com.telvivia.apptifen2016.R;

import unnamed.MoreMenuListener;
import unnamed.UrlBuilder;

class AnswerMenuItemListener implements MoreMenuListener {
  final AnswerQuestionActivity activity;

  AnswerMenuItemListener(AnswerQuestionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMenuItemSelected(int itemId) {
    if (itemId == R.id.action_share) {
      ShareHelper helper = new ShareHelper(activity);
      helper.setType(ShareType.WEB);
      helper.setSource("回答分享");
      // The share link is built from the question's problem id, and the text passed with it is the
      // question content.
      helper.setContent("分享", activity.question.getContent(),
                        UrlBuilder.buildProblemUrl(
                            activity.question.getProblemId()));
      helper.share();
    } else if (itemId == R.id.action_jubao) {
      // The dialog is kept in the activity's pausableView field. It is shown with show2 before its
      // user, question, chapter and report type fields are set.
      activity.pausableView = new ReportDialog(activity, activity.question.getUserCode());
      activity.pausableView.show2();
      activity.pausableView.onSelectionChanged(activity.question.getUserName());
      activity.pausableView.setQuestionId(activity.question.getContent());
      activity.pausableView.setQuestionNo(activity.question.getProblemId());
      activity.pausableView.setChapter(activity.question.getKemu());
      activity.pausableView.setReportType(6);
    }
  }
}
