/*
 * Handles the response to a problem list request for CommunityModuleFragment, carrying the list
 * type given at construction. Data is parsed into the list. A status error or a failed request
 * empties the list and shows a long toast. Each handler hides loading, stops the refresh indicator
 * and, as its last step, sets loading to false, which lets ModuleScrollListener request more
 * again.
 */
package com.dralera.android.fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.web.ApiResponseHandler;

/**
 * 服务器返回的提问列表数据回调
 *
 */
class ModuleProblemsCallback extends ApiResponseHandler {

    final CommunityModuleFragment fragment;

    final int type;

    ModuleProblemsCallback(CommunityModuleFragment fragment, String tag, int type) {
        super(tag);
        this.fragment = fragment;
        this.type = type;
    }

    /**
     * 获取请求提问列表成功，更新列表
     */
    @Override
    public void onData(JSONObject response)
            throws JSONException {
        fragment.hideLoading();
        fragment.setRefreshing(false);
        // getJSONArray throws JSONException if "problems" is missing, and onData passes that
        // exception on to its caller.
        JSONArray array = response.getJSONArray("problems");
        fragment.parseProblems(array, type);
        fragment.loading = false;
    }

    /**
     * 服务器返回错误, 清空列表
     */
    @Override
    public void onStatusError(int status, JSONObject response)
            throws JSONException {
        // The base class handles the error first; after that the list is emptied and the adapter
        // is notified, so the screen shows no stale problems.
        super.onStatusError(status, response);
        fragment.hideLoading();
        fragment.setRefreshing(false);
        fragment.showLongToast("网络不通畅，请稍后再试");
        fragment.problems.clear();
        fragment.askAdapter.notifyDataSetChanged();
        fragment.loading = false;
    }

    /**
     * 请求失败, 清空列表
     */
    @Override
    public void onFailureStatus(int statusCode) {
        super.onFailureStatus(statusCode);
        fragment.hideLoading();
        fragment.setRefreshing(false);
        fragment.showLongToast("网络不通畅，请稍后再试");
        // Clearing alone would leave rows on screen, so askAdapter is told to redraw from the
        // now-empty list.
        fragment.problems.clear();
        fragment.askAdapter.notifyDataSetChanged();
        fragment.loading = false;
    }
}
