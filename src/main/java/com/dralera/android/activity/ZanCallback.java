/*
 * Handles the reply to a like toggle on an answer. The count from "result" is stored on the
 * solution and its flag is flipped. The given TextView then gets the new count, icon and text
 * color.
 */
package com.dralera.android.activity;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiResponseHandler;
import com.telvivia.apptifen2016.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

class ZanCallback extends ApiResponseHandler {
    final AnswerQuestionActivity activity;
    final Comment solution;
    final TextView zanView;
    final boolean zanned;

    ZanCallback(AnswerQuestionActivity activity, String url, Comment solution, TextView zanView, boolean zanned) {
        super(url);
        this.activity = activity;
        this.solution = solution;
        this.zanView = zanView;
        this.zanned = zanned;
    }

    @Override
    public void onData(JSONObject jsonObject) {
        Logger.logInfo(jsonObject.toString());
        // Falls back to the current count when "result" is absent, and negative values are
        // clamped, so -1 is shown as 0.
        int newZan = jsonObject.optInt("result", Integer.valueOf(this.solution.getZan()).intValue());
        if(newZan <= 0) {
            newZan = 0;
        }

        this.solution.setZan(String.valueOf(newZan));
        // The flag is flipped locally, not read from the reply.
        this.solution.setZanflag(!this.solution.isZan());
        this.zanView.setText(this.solution.getZan());
        // When zanned is true the normal icon and text_color_lv3 are set; otherwise the pressed
        // icon and text_blur_color are set.
        Drawable drawable = this.activity.getResources().getDrawable(this.zanned?R.drawable.ic_zan_normal:R.drawable.ic_zan_pressed);
        this.zanView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        this.zanView.setTextColor(this.activity.getResources().getColor(this.zanned?R.color.text_color_lv3:R.color.text_blur_color));
    }

    @Override
    public void onStatusError(int statusCode, JSONObject jsonObject) throws JSONException {
        // Only status 400 with code 1005 shows a toast; other errors and network failures get only
        // the base handling.
        if(statusCode == 400 && jsonObject.optInt("error_code") == 1005) {
            this.activity.showDefaultToast("此回答不存在,可能已经被删除");
        } else {
            super.onStatusError(statusCode, jsonObject);
        }

    }

    @Override
    public void onFailureStatus(int statusCode) {
        super.onFailureStatus(statusCode);
    }
}
