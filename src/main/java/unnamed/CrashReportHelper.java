/*
 * Starts Bugly crash reporting, tagging it with the app channel when ApiConfig has one, and turns
 * off Umeng's own uncaught-exception capture; setCrashUser later tags reports with the user code
 * from UserInfo2.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.CrashReport.UserStrategy;
import com.umeng.analytics.MobclickAgent;

public class CrashReportHelper {

	public static void initCrashReport(Context context, String appId){
		UserStrategy strategy = new UserStrategy(context);
		String channel = ApiConfig.getAppChannel();
		if(channel != null){
			strategy.setAppChannel(channel);
		}
		CrashReport.initCrashReport(context, appId, false, strategy);
		//关闭umeng的异常捕获
		MobclickAgent.setCatchUncaughtExceptions(false);
	}
	
	public static void setCrashUser(){
		String userCode = UserInfo2.getUserCode();
		// A null or empty user code skips the call, so any earlier user id is left in place.
		if(!TextUtils.isEmpty(userCode)){
			CrashReport.setUserId(userCode);
		}
	}
}
