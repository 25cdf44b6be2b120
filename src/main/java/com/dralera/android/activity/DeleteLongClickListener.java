/*
 * Offers deletion on a long press of a question row, but only when the signed-in user's code
 * equals the question's user code. A null user code never matches.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.entity.Comment;

import unnamed.ShelfDialog;
import unnamed.UserInfo2;

class DeleteLongClickListener implements View.OnLongClickListener {

    final AskQuestionActivity activity;
    final int position;

    public DeleteLongClickListener(AskQuestionActivity adapter, int position) {
        this.activity = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        final Comment q = (Comment) activity.adapter.getItem(position);
        final String userCode = UserInfo2.getUserCode();
        if (userCode != null && userCode.equals(q.getUserCode())) {
            final ShelfDialog dialog = ShelfDialog.create(activity);
            dialog.setMessage("确定删除提问？")
                    .setLeftButtonText("确定")
                    .setRightButtonText("取消")
                    .hideHeader()
                    .setListener(new DeleteConfirmListener(this, dialog, q))
                    .show();
        }
        // Returning false leaves the long press unconsumed, so other long-press handling on the
        // row still runs.
        return false;
    }
}
