/*
 * Sends a Weibo friendships/create POST for a user given by uid and screen name, with the result
 * reported to the listener.
 */
package unnamed;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 
 * 关注某用户
 * 
 */
public class WeiboFriendshipCreate extends WeiboBaseRequest {

	public WeiboFriendshipCreate(Context context, String appKey,
			Oauth2AccessToken accessToken) {
		super(context, appKey, accessToken);
	}

	public void createFriendship(long uid, String screen_name, RequestListener listener) {

		// The app key goes into the parameters; executeRequest adds the access token.
		WeiboParameters params = new WeiboParameters(appKey);
		params.put("uid", uid);
		params.put("screen_name", screen_name);
		executeRequest("https://api.weibo.com/2/friendships/create.json", params, "POST",
				listener);
	}

}
