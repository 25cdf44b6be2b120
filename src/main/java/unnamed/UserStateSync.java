/*
 * Keeps the locally stored user state in step with the server. fetchTarget, also run on any daemon
 * message, reads the target data, and UserStateHandler feeds it to applyUserState; pushTarget
 * sends the local year, region and subject back.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.dralera.android.web.ApiClient;

import java.util.Iterator;

import org.json.JSONObject;

public class UserStateSync implements TaskCallback {

	/**
	 * Any missing key throws and is caught, skipping every later step; since the textbook object
	 * is read first, a response without it changes nothing.
	 */
	public static void applyUserState(JSONObject response) {
		if (response == null) {
			return;
		}

		Logger.logInfo("------Updata State Content------");
		try {
			// textbook
			JSONObject tb = response.getJSONObject("jiaocai");
			// Only objects with more than 10 entries are merged, overwriting stored choices key by
			// key and keeping any others.
			if (tb != null && tb.length() > 10) {
				JSONObject jsonObject = StudyDataHelper.loadTextbookChoices();

				Iterator<String> iter = tb.keys();
				while (iter.hasNext()) {
					final String key = iter.next();
					final String value = tb.getString(key);
					jsonObject.put(key, value);
				}
				StudyDataHelper.saveTextbookChoices(jsonObject);
			}
			
			if(AppSettings.stageController.isJuniorHigh()){
				int year = response.getInt("chuzhong_year");
				String province = response.getString("chuzhong_region");
				// An empty region or a year of 0 or less leaves the stored value untouched.
				if(!TextUtils.isEmpty(province)){
					UserInfo2.saveProvince(province);
					

				}
				if (year > 0) {
					UserInfo2.saveYear(year);

				}

				
			}else if (AppSettings.stageController.isSeniorHigh()) {
				 int year = response.getInt("target_year");
				 int subject = response.getInt("target_subject");
				 String province = response.getString("target_region");
				 if(!TextUtils.isEmpty(province)){
						UserInfo2.saveProvince(province);
				}
				 if (year > 0) {
					 UserInfo2.saveYear(year);

				 }
				 // The subject is saved without any check, unlike year and region.
				 SubjectHelper.saveSubject(subject);
			
			}
	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDaemonMessage(int what, int arg1, Bundle data) {
		fetchTarget();
	}

	public static void fetchTarget() {
		final String id = "[UserTargetProxy]/users/math/target";
		ApiClient.getCdn("/users/math/target", null, new UserStateHandler(id));
	}

	public static void pushTarget() {
		String year = UserInfo2.getYearString();
		String province = UserInfo2.getProvince();
		String subject = String.valueOf(SubjectHelper.loadSubject());
		RequestParams params = new RequestParams();
		// The request goes out via GET with this override field; a stage that is neither junior
		// nor senior high sends only this field.
		params.put("_method", "PUT");
		if(AppSettings.stageController.isSeniorHigh()) {
			params.put("target_year", year);
			params.put("target_subject", subject);
			params.put("target_region", province);
			
		}else if(AppSettings.stageController.isJuniorHigh()){
			 params.put("chuzhong_year", year);
			 params.put("chuzhong_region", province);
			
		}


		final String id = "[UserTargetProxy]/users/math/target";
		ApiClient.get("/users/math/target", params, new UserTargetHandler(id));
	}

}
