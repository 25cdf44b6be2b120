/*
 * Ignores its JSON argument; processing only calls AppInstallReporter.start().
 */
package com.dralera.android.push;

import org.json.JSONObject;

import unnamed.AppInstallReporter;

public class AppDataProcessor implements Processor {

    public AppDataProcessor(JSONObject data) {

    }

    @Override
    public void process()  {
        AppInstallReporter.start();
    }
}
