/*
 * Handles the overflow menu of a question page. Share sends the problem's title and a link built
 * from its id as web content; report opens a report dialog filled with the problem's author code,
 * name, content and id.
 */
package com.dralera.android.fragment;

import com.dralera.android.social.ShareHelper;
import com.dralera.android.social.ShareType;
import com.dralera.android.view.ReportDialog;
import com.telvivia.apptifen2016.R;

import unnamed.MoreMenuListener;
import unnamed.UrlBuilder;

class AnswerExperienceMenuListener implements MoreMenuListener {

    private final AnswerExperienceFragment fragment;

    AnswerExperienceMenuListener(AnswerExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemSelected(int itemId) {
        // Item ids other than share and report are ignored.
        switch (itemId) {
            case R.id.action_share:
                ShareHelper helper = new ShareHelper(fragment.getActivity());
                helper.setType(ShareType.WEB);
                // The link and title come from fragment.problem, so the problem must be loaded
                // before this menu is used.
                helper.setContent("分享", fragment.problem.getTitle(),
                        UrlBuilder.buildProblemUrl(fragment.problem.getProblemId()));
                helper.share();
                break;
            case R.id.action_jubao:
                // The dialog is stored on the fragment and shown before its fields are set, with
                // report type 6.
                fragment.popup = new ReportDialog(fragment.getActivity(), fragment.problem.getUserCode());
                fragment.popup.show2();
                fragment.popup.onSelectionChanged(fragment.problem.getUserName());
                fragment.popup.setQuestionId(fragment.problem.getContent());
                fragment.popup.setQuestionNo(fragment.problem.getProblemId());
                fragment.popup.setReportType(6);
                break;
            default:
                break;
        }
    }
}
