/*
 * Picks one Processor by the push's "type" field: message, log, appdata, subscribe or banner. Any
 * other type, or a failure while building, leaves processor null, and then process() does nothing.
 * Errors thrown while processing are logged, not rethrown.
 */
package com.dralera.android.push;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventReporter;

/**
 * Dralera Push Processor.
 */
public class PushProcessor {


    private final JSONObject json;
    private Processor processor;
    public PushProcessor(JSONObject json) {
        this.json = json;
        try {
            createProcessor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createProcessor() throws JSONException {
        String type = json.getString("type");
        if (type.equals("message")) {
            processor = new MessageProcessor(json.getJSONObject("data"));
        }  else if (type.equals("log")) {
            processor = new EmptyProcessor();
        } else if (type.equals("appdata")) {
            // appdata accepts a missing data object, while message, subscribe and banner require
            // theirs.
            processor = new AppDataProcessor(json.optJSONObject("data"));
        } else if (type.equals("subscribe")) {
            JSONObject data = json.getJSONObject("data");
            processor = new SubscribeProcessor(data.getString("topic"), data.getString("action"));
        }
        else if (type.equals("banner")) {
            processor = new BannerProcessor(json.getJSONObject("data"));
        }
    }

    public void process() {
        if (null != processor) {
            try {
                processor.process();
            } catch (Exception e) {
                EventReporter.logException("[PushProcessor]error processing()", e);
            }
        }
    }
}
