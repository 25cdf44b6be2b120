package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 微博用户信息
 * 
 */
public class WeiboUser {

	/** 用户头像地址 */
	public String profileImageUrl;

	/**
	 * Reads a users/show response. Returns null for an empty or non-JSON response.
	 */
	public static WeiboUser parse(String jsonString) {
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}

		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			WeiboUser user = new WeiboUser();
			user.profileImageUrl = jsonObject.optString("profile_image_url", "");
			return user;
		} catch (JSONException e) {
			Logger.logError(e);
			return null;
		}
	}

}
