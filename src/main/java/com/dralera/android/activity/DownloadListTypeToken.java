/*
 * Captures the generic type ArrayList<AppInfo> so Gson can deserialize a JSON array into a list of
 * AppInfo despite type erasure.
 */
package com.dralera.android.activity;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.AppInfo;

import java.util.ArrayList;

class DownloadListTypeToken extends TypeToken<ArrayList<AppInfo>> {
	final DownloadActivity activity;

	DownloadListTypeToken(DownloadActivity download) {
		activity = download;
	}
}
