// Stand-in for WeiboShareSDK of the Sina Weibo SDK (not served by any registry): the factory of
// the share API.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey, boolean checkSignature) {
        return new WeiboShareAPI(context, appKey);
    }
}
