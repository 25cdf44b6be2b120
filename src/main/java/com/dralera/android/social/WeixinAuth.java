/*
 * Sends the Weixin authorization request through the shared IWXAPI and tags it with a state string
 * derived from the current month and a seed.
 */
package com.dralera.android.social;

import android.graphics.Bitmap;
import android.text.format.Time;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import unnamed.ApiConfig;
import unnamed.Logger;

public class WeixinAuth {
	/**
	 * WeixinLoginHelper sets this before it calls sendAuthRequest, which reads it.
	 */
	static IWXAPI wxApi;

	private static ShareMessageType shareMessageType = ShareMessageType.TEXT;
	private static ShareImageType shareImageType = null;
	private static boolean sharePending = false;
	private static int thumbSizeLimit = 128;
	private static Bitmap thumbnail = null;
	private static String title = null;
	private static String description = null;
	private static String webpageUrl = null;
	private static String musicUrl = null;
	private static String musicDataUrl = null;
	private static String videoUrl = null;
	private static String appExtInfo = null;
	private static Bitmap thumbBitmap = null;

	public void sendAuthRequest() {
		final SendAuth.Req req = new SendAuth.Req();
		// Asks for the user-info scope; the state lets the reply be matched to this request.
		req.scope = "snsapi_userinfo";
		req.state = generateState();
		wxApi.sendReq(req);
	}
	public static String generateState(){
		Time time = new Time();
		time.setToNow();			//获取当前系统时间
		// Built from the year, the month (0-based in Time) and the seed, then hashed and prefixed,
		// so the same seed gives the same state for a whole calendar month.
		String stateStr = "wx" + time.year + time.month + ApiConfig.getStateSeed();
		//对wxstat加上账户标识
		stateStr = "dralera" + stateStr.hashCode();
		Logger.logInfo("wxstate is "+stateStr);
		return stateStr;
	}
}
