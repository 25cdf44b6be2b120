/*
 * Finishes a question delete once the server replies. On data it removes the entry from the
 * adapter's shared list, refreshes the list and reports success. On a status error or failure
 * status it lets the base handler run first, then reports failure.
 */
package com.dralera.android.adapter;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.web.ApiResponseHandler;

import unnamed.Logger;

/**
 * delete problem response handler
 */
class DeleteProblemResponseHandler extends ApiResponseHandler {

    final DeleteProblemDialogListener owner;

    /**
     * The string passed to super is a bracketed label followed by the URL in parentheses, built by
     * the dialog listener.
     */
    DeleteProblemResponseHandler(DeleteProblemDialogListener owner, String url) {
        super(url);
        this.owner = owner;
    }

    @Override
    public void onData(JSONObject responseData) {
        Logger.logDebug("DELETE problems, response = " + responseData);
        // Removes by index, using the position captured when the row was bound.
        this.owner.owner.entities.remove(this.owner.owner.position);
        // The refresh must follow the removal; rebinding gives the row listeners their shifted
        // positions.
        this.owner.owner.adapterRef.notifyDataSetChanged(); // 刷新RecyclerView
        this.owner.owner.adapter.listener.onDeleteSuccess();
    }

    @Override
    public void onStatusError(int code, JSONObject errorData) throws JSONException {
        // Base handling runs before the failure callback.
        super.onStatusError(code, errorData);
        this.owner.owner.adapter.listener.onDeleteFailure();
    }

    @Override
    public void onFailureStatus(int code) {
        super.onFailureStatus(code);
        this.owner.owner.adapter.listener.onDeleteFailure();
    }
}
