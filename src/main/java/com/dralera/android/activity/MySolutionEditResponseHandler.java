/*
 * Handles the server reply to an edit of the solution. onData reads the returned solution with a
 * plain Gson, so it reads all fields, not only the @Expose ones the loader reads. It then clears
 * the input and refreshes the shown text and image. Last, it returns the solution under the
 * my_solution extra with result code 10001 and finishes the activity. Errors run the base
 * handling, then show a red toast.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatsReporter;
import unnamed.ToastUtil;
import unnamed.ToastColors;
import unnamed.ImageLoaderHelper;

class MySolutionEditResponseHandler extends ApiResponseHandler {
	final MySolutionActivity activity;

	MySolutionEditResponseHandler(MySolutionActivity activity, String url) {
		super(url);
		this.activity = activity;
	}

	@Override
	public void onData(JSONObject response) throws JSONException {
		JSONObject solutionJson = response.getJSONObject("solution");
		Gson gson = new Gson();
		Comment solution = gson.fromJson(solutionJson.toString(), Comment.class);
		this.activity.et_input.setText("");
		this.activity.showPlaceholderImage();
		this.activity.showPlaceholderImage();
		this.activity.tv_content.setText(solution.getContent());
		// A null or empty image URL hides the picture and clears hasImage. Otherwise the picture
		// is shown, loaded from a crop URL built from imageWidth by imageHeight, and hasImage is
		// set.
		if(TextUtils.isEmpty(solution.getImgUrl())) {
			this.activity.img_picture.setVisibility(View.GONE);
			this.activity.hasImage = false;
		}
		else {
			this.activity.img_picture.setVisibility(View.VISIBLE);
			ImageLoaderHelper.displayAvatar(this.activity.img_picture, ImageLoaderHelper.buildCropUrl(solution.getImgUrl(), this.activity.imageWidth, this.activity.imageHeight));
			this.activity.hasImage = true;
		}

		ToastUtil.showToast("修改成功", ToastColors.blueColor);
		StatsReporter.onEvent(this.activity, "修改成功");
		Intent intent = new Intent();
		// This putExtra overload only accepts a Comment because Comment is Parcelable or
		// Serializable.
		intent.putExtra("my_solution", solution);
		this.activity.setResult(10001, intent);
		this.activity.finish();
	}

	@Override
	public void onStatusError(int status, JSONObject errorResponse) throws JSONException {
		super.onStatusError(status, errorResponse);
		// Status 400 with error_code 1004 gets the specific message; every other status or code
		// gets the generic one.
		if(status == 400 && errorResponse.optInt("error_code") == 1004) {
			ToastUtil.showToast("此回答不存在,可能已经被删除", ToastColors.redColor);
		}
		else {
			ToastUtil.showToast("非法数据", ToastColors.redColor);
		}

	}

	@Override
	public void onFailureStatus(int status) {
		super.onFailureStatus(status);
		ToastUtil.showToast("网络中断", ToastColors.redColor);
	}
}
