/*
 * Acts on the choice from an answer's sheet: the report item builds a report dialog for the
 * answer's author and content, and any other choice opens the author's profile with the answer as
 * an extra. The sheet is closed afterwards either way.
 */
package com.dralera.android.fragment;

import android.content.Intent;

import com.dralera.android.activity.OthersActivity;
import com.dralera.android.view.ReportDialog;

import unnamed.DialogActionListener;
import unnamed.ShelfDialog;

class AnswerItemMenuListener implements DialogActionListener {

    private final AnswerItemClickListener parent;
    private final String[] items;
    private final ShelfDialog dialog;

    AnswerItemMenuListener(AnswerItemClickListener parent, String[] items, ShelfDialog dialog) {
        this.parent = parent;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onAction(int action, String text) {
        // The choice is decided by item text, so the texts must stay distinct; any text other than
        // items[0] counts as the home page.
        if (text.equals(items[0])) {
            parent.adapter.fragment.popup = new ReportDialog(parent.adapter.fragment.getActivity(), parent.answer.getUserCode());
            parent.adapter.fragment.popup.onSelectionChanged(parent.answer.getUserName());
            parent.adapter.fragment.popup.setQuestionId(parent.answer.getContent());
            parent.adapter.fragment.popup.setQuestionNo(parent.answer.getProblemId());
            parent.adapter.fragment.popup.setReportType(6);
            // Unlike the problem menu, the fields are filled in before show2.
            parent.adapter.fragment.popup.show2();
        } else {
            Intent intent = new Intent(parent.adapter.fragment.getActivity(), OthersActivity.class);
            // The whole Comment goes in under tag-target, so Comment must be a type an Intent
            // extra accepts.
            intent.putExtra("tag-target", parent.answer);
            parent.adapter.fragment.startActivity(intent);
        }
        dialog.dismiss();
    }
}
