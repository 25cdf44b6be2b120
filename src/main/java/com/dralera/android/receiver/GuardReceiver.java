/*
 * For each broadcast it receives, logs a message and passes the receiving context to
 * AlarmProxy.init. The intent's action and extras are never read.
 */
package com.dralera.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dralera.android.alarm.AlarmProxy;

import unnamed.Logger;

public class GuardReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.logError("GuardReceiver init AlarmProxy");
		AlarmProxy.init(context);

	}

}
