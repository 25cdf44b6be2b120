/*
 * Handles the Weibo user-profile reply requested after authorization and saves the profile image
 * URL as the user's head image. Empty replies and users that fail to parse are ignored. A failure
 * while saving is logged and sent to the event reporter.
 */
package com.dralera.android.social;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import unnamed.EventReporter;
import unnamed.Logger;
import unnamed.UserInfo2;
import unnamed.WeiboUser;

class WeiboUserInfoCallback implements RequestListener {
    @Override
    public void onComplete(String response) {
        if (!TextUtils.isEmpty(response)) {
            Logger.logDebug(response);

            WeiboUser weiboUser = WeiboUser.parse(response);

            if (weiboUser != null) {
                try {
                    UserInfo2.saveHead(weiboUser.profileImageUrl);
                } catch (Exception e) {
                    EventReporter.logMessage("Can't fetch the Sina user's information" + e.getMessage());
                    Logger.logError(e);
                }
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        // Request errors are only logged.
        Logger.logError(e);
    }
}
