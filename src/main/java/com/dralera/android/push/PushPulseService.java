/*
 * Background service that refreshes topics each time it starts. For an authenticated user it also
 * schedules a user status sync and requests messages newer than CommunityApi.getTimestamp(1) from
 * /message/get on the CDN. The reply goes to PullMessageHandler.
 */
package com.dralera.android.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.loopj.android.http.RequestParams;
import com.sevenheaven.pulsecheck.PulseChecker;
import com.dralera.android.sync.UserStatusSync;
import com.dralera.android.web.ApiClient;

import unnamed.AppSettings;
import unnamed.CommunityApi;
import unnamed.Logger;
import unnamed.TopicManager;
import unnamed.UserInfo2;

/**
 * Pulse service for push
 */
public class PushPulseService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.logDebug("pulse", "start");
        PulseChecker.a(this, "com.telvivia.tifenapp/com.dralera.android.push.PushPulseService", 0, 300);
        TopicManager.refresh();
        if (UserInfo2.isAuthenticated()) {
            UserStatusSync.schedule();
            RequestParams params = new RequestParams();
            params.put("_method", "GET");
            params.put("timestamp", CommunityApi.getTimestamp(1));
            params.put("stage", AppSettings.getStage());
            // Only the text and link message types are requested.
            params.put("types", "text|link");
            ApiClient.getCdn("/message/get", params, new PullMessageHandler(this, "[PullMessage](/message/get)"));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Destroying the service starts it again right away.
        this.startService(new Intent(this, PushPulseService.class));
    }
}
