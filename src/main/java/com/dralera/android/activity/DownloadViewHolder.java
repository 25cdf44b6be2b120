/*
 * Caches the views of one download list row, so a recycled row skips repeated findViewById
 * lookups.
 */
package com.dralera.android.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.dralera.widget.view.CircleProgressView;

class DownloadViewHolder {
	ImageView icon;
	TextView name;
	TextView description;
	CircleProgressView progress;
}
