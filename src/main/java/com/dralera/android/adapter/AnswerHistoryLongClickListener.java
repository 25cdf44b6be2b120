/*
 * Handles a long press on an answer row by asking for confirmation before deleting it. It builds
 * the solutions URL from the solution id of the entry at the captured position and shows a
 * ShelfDialog whose DeleteAnswerDialogListener sends the request. That listener and its response
 * handler read this object's list, position and adapter references to remove the row afterwards.
 */
package com.dralera.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dralera.android.entity.Comment;

import java.util.ArrayList;

import unnamed.ShelfDialog;

/**
 * long click listener
 */
class AnswerHistoryLongClickListener implements View.OnLongClickListener {
    AnswerHistoryAdapter adapterRef;
    ArrayList<Comment> entities;
    final AnswerHistoryAdapter adapter;
    final  int position;
    private Context context;
    /**
     * The adapter's bind passes the same adapter for adapter and ad; adapterRef is refreshed after
     * a delete while adapter supplies the callback listener.
     */
    public AnswerHistoryLongClickListener(AnswerHistoryAdapter adapter, Context context,
                                          AnswerHistoryAdapter ad, ArrayList list, int position) {
        this.adapter = adapter;
        this.position = position;
        this.entities = list;
        this.adapterRef = ad;
        this.context = context;
    }
    @Override
    public boolean onLongClick(View v) { // 长按删除回答
        // solutions
        String deleteQuestionRequestUrl = "/wenda/solutions/" + this.entities.get(this.position).getSolutionId();
        // The cast requires an Activity context; the adapter passes its own activity.
        ShelfDialog dialog = ShelfDialog.create((Activity)this.context);
        dialog.setMessage("确定删除回答？").setLeftButtonText("取消").setRightButtonText("确定").hideHeader().setListener(
                new DeleteAnswerDialogListener(this, deleteQuestionRequestUrl, dialog)
        ).show();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
