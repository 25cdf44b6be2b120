/*
 * Base for Weibo API calls: subclasses build parameters and call executeRequest, which attaches
 * the OAuth token and sends the request asynchronously.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.utils.LogUtil;

public abstract class WeiboBaseRequest {

	protected String appKey;

	protected Oauth2AccessToken accessToken;

	protected Context context;

	private static final String TAG = WeiboBaseRequest.class.getName();

	public WeiboBaseRequest(Context context, String appKey, Oauth2AccessToken accessToken) {
		this.context = context;
		this.appKey = appKey;
		this.accessToken = accessToken;
	}

	protected void executeRequest(String url, WeiboParameters params, String httpMethod, RequestListener listener) {

		// Any missing argument only logs and returns, so the listener is never called.
		if (accessToken == null
				|| TextUtils.isEmpty(url) 
				|| params == null 
				|| TextUtils.isEmpty(httpMethod) 
				|| listener == null) {

			LogUtil.e(TAG, "Argument error!");
			return;
		}

		// Adds the token into the caller's params object, so it carries access_token afterwards.
		params.put("access_token", accessToken.getToken());
		new AsyncWeiboRunner(context).requestAsync(url, params, httpMethod, listener);
	}

}
