/*
 * Keeps an answer's local zan count in step after the server accepts a zan request. On a 400 with
 * error_code 1005 it passes refresh and the zan view back to the fragment and tells the user the
 * answer is gone.
 */
package com.dralera.android.fragment;

import android.widget.TextView;

import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.ToastColors;

/**
 * Callback for zan event.
 * Updated solution zan count if success.
 *
 */
class ZanCallback extends ApiResponseHandler {
    final AnswerExperienceFragment fragment;
    final Comment answer;
    final boolean refresh;
    final TextView zanView;

    ZanCallback(AnswerExperienceFragment fragment, String title, Comment answer, boolean refresh, TextView zanView) {
        super(title);
        this.fragment = fragment;
        this.answer = answer;
        this.refresh = refresh;
        this.zanView = zanView;
    }

    @Override
    public void onData(JSONObject data) {
        Logger.logInfo(data.toString());
        // Update zan count
        int zanNumber = 0;
        try {
            // An unparsable count is logged and treated as 0.
            zanNumber = Integer.valueOf(answer.getZan());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The old flag decides the direction and is only flipped afterwards: zan "5" with isZan
        // true gives 4 and false, while isZan false gives 6 and true.
        zanNumber = answer.isZan() ? zanNumber - 1 : zanNumber + 1;
        answer.setZan(String.valueOf(zanNumber));
        answer.setZanflag(!answer.isZan());
    }

    @Override
    public void onStatusError(int status, JSONObject statusError) throws JSONException {
        if (status == 400 && statusError.optInt("error_code") == 1005) {
            fragment.updateZanCount(refresh, true, zanView);
            fragment.showToast("此回答不存在,可能已经被删除", ToastColors.redColor);
        } else {
            super.onStatusError(status, statusError);
        }
    }
}
