/*
 * Handles the JSON reply of the message pull. Every entry in "messages" is stored through
 * CommunityApi. The newest entry, if CommunityApi does not already hold its id, is wrapped as a
 * "message" push and run through PushProcessor so it can raise a notification.
 */
package com.dralera.android.push;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.web.ApiResponseHandler;

import unnamed.AppSettings;
import unnamed.CommunityApi;
import unnamed.EventReporter;
import unnamed.Logger;

/**
 * pull message http handler.
 */
class PullMessageHandler extends ApiResponseHandler {

    final PushPulseService service;

    PullMessageHandler(PushPulseService service, String url) {
        super(url);
        this.service = service;
    }

    @Override
    public void onData(JSONObject data) throws JSONException {
        Logger.logInfo(data.toString());
        JSONArray jsonArray = data.getJSONArray("messages");
        long timestamp = 0;
        int latestIndex = 0;
        // Each entry is parsed in its own try, so a bad entry is logged and the remaining entries
        // are still stored.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);
                JSONObject content = object.getJSONObject("content");
                // The inner content timestamp takes precedence over the outer one.
                long temp = content.has("timestamp") ? content.getLong("timestamp") : object.getLong("timestamp");
                // The <= comparison sends ties to the later entry; for example, timestamps 100,
                // 300 and 300 give latestIndex 2.
                if (timestamp <= temp) {
                    latestIndex = i;
                    timestamp = temp;
                }
                CommunityApi.saveMessage(object.getString("id"), object.getString("type"), temp, content.toString());
            } catch (Exception e) {
                EventReporter.logException("[MessageProxy]", e);
            }
        }
        // timestamp stays 0 for an empty array, or when every entry failed before its timestamp
        // was read, and then nothing is dispatched.
        if (timestamp != 0) {
            JSONObject act = jsonArray.getJSONObject(latestIndex);
            // package_name and stage are written into the array entry itself before it is wrapped.
            act.put("package_name", AppSettings.getAppContext().getPackageName());
            act.put("stage", "");
            Logger.logDebug("id", act.getString("id"));
            if (!CommunityApi.hasMessage(act.getString("id"))) {
                JSONObject jsonObject = new JSONObject();
                // This builds the shape PushProcessor reads: type "message" with the entry under
                // "data".
                jsonObject.put("data", act);
                jsonObject.put("type", "message");
                Logger.logDebug("data", jsonObject.toString());
                try {
                    PushProcessor processor = new PushProcessor(jsonObject);
                    processor.process();
                } catch (Exception e) {
                    EventReporter.logMessage("[PushReceiver]:onReceiveMessage" + e.toString());
                }
            }
        }
    }

    @Override
    public void onStatusError(int status, JSONObject obj) throws JSONException {
        super.onStatusError(status, obj);
    }

    @Override
    public void onFailureStatus(int status) {
        super.onFailureStatus(status);
    }

}
