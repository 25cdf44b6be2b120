/*
 * Handles the result of AlarmService's daily-question fetch: null data stops the service, other
 * data re-checks today's results without fetching again, and it always returns null.
 */
package com.dralera.android.alarm;

import android.os.Bundle;

import unnamed.BundleTransform;

class AlarmCallback implements BundleTransform {

    final AlarmService service;

    AlarmCallback(AlarmService service) {
        this.service = service;
    }

    @Override
    public Bundle transform(Bundle data) {
        if (data == null) {
            service.stopAlarm();
        } else {
            service.checkDailyQuestions(false);
        }
        return null;
    }

}
