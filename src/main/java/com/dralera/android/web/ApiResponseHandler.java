/*
 * Turns the HTTP library's callbacks into application-level outcomes for JSON APIs. Transport
 * failures, whatever their body type, funnel into handleFailure, which shows the offline toast if
 * needed, reports unexpected errors through EventReporter and then calls onFailureStatus. A JSON
 * object response is judged by its "status" field: 200 goes to onData, anything else to
 * onStatusError, which routes 400 to handleErrorCode and 500 to onServerError. Exceptions while
 * processing go to onParseError. Array and raw-string successes become a synthetic 500 error
 * object unless a subclass overrides those callbacks.
 */
package com.dralera.android.web;

import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventReporter;
import unnamed.AppSettings;
import unnamed.UserInfo2;
import org.apache.http.Header;

public abstract class ApiResponseHandler extends JsonHttpResponseHandler {

    /**
     * Prefixes every reported message and the logcat line in handleFailure.
     */
    private final String tag;
    protected Object extra = null;
    /**
     * Taken when the handler is made, just before its request: false makes ApiClient and a
     * failure show the offline toast. A handler made on a thread without a Looper (the sync jobs)
     * cannot show a toast, so it counts as online.
     */
    private boolean networkAvailable = Looper.myLooper() == null || NetworkUtils.isNetworkAvailable();

    public ApiResponseHandler(String logTag) {
        this.tag = logTag;
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    /**
     * Shared by all three onFailure overloads; statusCode is the HTTP status, 0 when no response
     * arrived.
     */
    private void handleFailure(int statusCode, String data, Throwable throwable) {
        if (!networkAvailable) {
            Toast.makeText(AppSettings.getAppContext(), "亲,网络不给力啊...",
                    Toast.LENGTH_SHORT).show();
        }
        // Status 0 with a timeout, socket, unknown-host or no-response exception counts as an
        // ordinary network drop and is not reported; any other exception at 0, or any nonzero
        // status such as 404, is reported.
        boolean logException = statusCode != 0
                || (!(throwable instanceof SocketTimeoutException)
                && !(throwable instanceof SocketException)
                && !(throwable instanceof UnknownHostException)
                && !(throwable instanceof NoHttpResponseException)
                && !(throwable instanceof ConnectTimeoutException));
        if (logException) {
            EventReporter.logException(
                    tag
                            + ", status code: "
                            + statusCode
                            + ", throwable: "
                            + throwable.toString()
                            + ", body: "
                            + data
                            + ", network state: "
                            + NetworkUtils.getNetworkState(AppSettings
                            .getAppContext()), throwable
            );
        }

        // Written to logcat whether or not the failure was reported.
        Log.e(tag, throwable.toString());
        // also notify listener
        onFailureStatus(statusCode);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response,
            Throwable throwable) {
        // The raw string body is passed on unchanged.
        handleFailure(statusCode, response, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            Throwable throwable, JSONArray errorResponse) {
        // The array or object error body is turned into text for the report; a null body stays
        // null.
        String body = (errorResponse == null ? null : errorResponse.toString());
        handleFailure(statusCode, body, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            Throwable throwable, JSONObject errorResponse) {
        String body = (errorResponse == null ? null : errorResponse.toString());
        handleFailure(statusCode, body, throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        // this method should be overridden if the response body will only be
        // json array
        try {
            // A synthetic object with status 500 makes onStatusError route to onServerError, which
            // logs this object; the real HTTP status code is dropped.
            JSONObject jsonData = new JSONObject();
            jsonData.put("error", "invalid json data type: json array");
            jsonData.put("status", 500);
            onStatusError(500, jsonData);
        } catch (JSONException e) {
            // Putting a string and an int is not expected to fail; if it did, only a stack trace
            // is printed and no callback runs.
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        // this method should be overridden if the response body will only be raw
        // data
        try {
            // Same synthetic 500 path as the array case, for a body that was not JSON.
            JSONObject jsonData = new JSONObject();
            jsonData.put("error", "invalid returned data type: raw string");
            jsonData.put("status", 500);
            onStatusError(500, jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            JSONObject jsonResponse) {

        try {
            // getInt throws if "status" is missing or not a number, which sends the response to
            // onParseError.
            int status = jsonResponse.getInt("status");
            if (200 == status) {
                // A JSONException thrown by onData is caught below as well, so a subclass's own
                // parse error looks the same as a missing status.
                onData(jsonResponse);
            } else {
                // The message carries the HTTP status code; the body status is visible only inside
                // the data text.
                EventReporter.logMessage(tag
                        + " error occurred in rest status: " + statusCode
                        + ", data: " + jsonResponse.toString());
                onStatusError(status, jsonResponse);
            }

        } catch (JSONException e) {
            EventReporter.logMessage(tag
                    + " error in parse json data, exception: " + e.toString()
                    + ", data: " + jsonResponse.toString());
            onParseError(jsonResponse, e);
        } catch (Exception e) {
            EventReporter.logMessage(tag
                    + " exception encountered in processing data, exception: "
                    + e.toString() + ", data: " + jsonResponse.toString());
            onParseError(jsonResponse, e);
        }
    }

    /**
     * Called with the response when its status is 200.
     */
    public abstract void onData(JSONObject data) throws JSONException;

    /**
     * Called when processing the response throws.
     *
     * @param data sent by server
     */
    public void onParseError(JSONObject data, Exception e) {
    }

    /**
     * Called when the status is not 200.
     */
    public void onStatusError(int status, JSONObject data) throws JSONException {
        // Statuses other than 400 and 500 are ignored unless a subclass overrides this method.
        switch (status) {
            case 400:
                handleErrorCode(data);
                break;
            case 500:
                // server error
                onServerError(data);
                break;
            default:
                break;
        }
    }

    /**
     * Called on connection failure.
     *
     * @param status error code
     */
    public void onFailureStatus(int status) {

    }

    /**
     * only called in status code 400
     */
    public void handleErrorCode(JSONObject jsonData) throws JSONException {
        // A missing or non-numeric error_code throws, which onSuccess turns into onParseError.
        int errorCode = jsonData.getInt("error_code");

        switch (errorCode) {
            // Code 1002 clears the saved authenticated flag through shouldRetry; its return value
            // is ignored.
            case 1002:
                // auth failed, reset the saved authentication state
                shouldRetry();
                break;
            // Code 2103 shows a long toast with a fixed message; every other code is ignored.
            case 2103:
                Toast.makeText(AppSettings.getAppContext(),
                        "亲爱的用户,您现在使用的示例产品不是官方版.为了防止恶意吸费,保障您的利益,请使用官方提供的示例产品.",
                        Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * called in status code 500
     */
    public void onServerError(JSONObject jsonData) throws JSONException {
        // The default only reports the body; subclasses override this to react.
        EventReporter.logMessage(tag
                + " error in processing json data with status code 500, data: "
                + jsonData.toString());
    }

    /**
     * Returns whatever saveAuthenticated returns; handleErrorCode ignores it.
     */
    private boolean shouldRetry() {
        return UserInfo2.saveAuthenticated(false);
    }
}
