/*
 * Binder that DLService.onBind returns, so bound clients can reach the service instance directly.
 */
package com.dralera.android.downloader;

import android.os.Binder;

public class DLBinder extends Binder {
    final DLService service;

    public DLBinder(DLService service) {
        this.service = service;
    }

    public DLService getService() {
        return service;
    }


}
