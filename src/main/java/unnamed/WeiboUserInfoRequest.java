package unnamed;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 
 * 获取用户信息
 * 
 */
public class WeiboUserInfoRequest extends WeiboBaseRequest {

	public WeiboUserInfoRequest(Context context, String appKey,
			Oauth2AccessToken accessToken) {
		super(context, appKey, accessToken);
	}

	/**
	 * Asks users/show for the profile of uid as a GET. Results arrive only through listener.
	 */
	public void getUserInfo(long uid, RequestListener listener) {

		WeiboParameters params = new WeiboParameters(appKey);
		params.put("uid", uid);
		executeRequest("https://api.weibo.com/2/users/show.json", params, "GET",
				listener);
	}

}
