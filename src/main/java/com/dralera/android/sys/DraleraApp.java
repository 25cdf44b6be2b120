/*
 * Application entry point. MultiDexHelper runs before super.onCreate and ApplicationHelper is set
 * up in every process, while crash reporting, stage reload, the daemon, the launch event and the
 * cache start only in the main process. isMainProcess finds the running process whose pid matches
 * this one and checks that its name equals the package name. onTerminate closes HashStorage and
 * calls super only in that same process.
 */
package com.dralera.android.sys;

import android.app.ActivityManager;
import android.content.Context;

import com.dralera.base.BaseApplication;

import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApplicationHelper;
import unnamed.AppSettings;
import unnamed.CrashReportHelper;
import unnamed.DaemonDispatcher;
import unnamed.EventReporter;
import unnamed.HashStorage;
import unnamed.Logger;
import unnamed.MultiDexHelper;
import unnamed.DraleraCache;
import unnamed.UserInfo2;

public class DraleraApp extends BaseApplication {

	@Override
	public void onCreate() {
		MultiDexHelper.install();
		super.onCreate();

		// 强制要求每个进程启动都调用这个
		ApplicationHelper.init(this);
		Logger.setEnabled(false);

        if (isMainProcess()) {
            Logger.logInfo("init application environment");
            CrashReportHelper.initCrashReport(this, "YOUR_CRASH_REPORT_APP_ID");
            AppSettings.reloadStage();
			DaemonDispatcher.startDaemon();
            // send event
            EventReporter.trackEvent(ApiConfig.get(), UserInfo2.getUserCode(), AppSettings.getStage(), UserInfo2.getYearString(), false);
			DraleraCache.init();
		}
	}

	@Override
	public void onTerminate() {
		if (isMainProcess()) {
			HashStorage.close();
			super.onTerminate();
		}
	}

	private boolean isMainProcess() {
		boolean isMainProcess = false;
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
		String pkgName = getPackageName();
		int pid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : list) {
			// A process whose name differs from the package name, for example one with a ":"
			// suffix, is not counted as main.
			if (info.pid == pid && pkgName.equals(info.processName)) {
				isMainProcess = true;
				break;
			}
		}
		return isMainProcess;
	}
}
