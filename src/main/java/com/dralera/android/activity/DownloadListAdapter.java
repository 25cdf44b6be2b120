/*
 * Binds each AppInfo to a download list row that shows the icon, name, description and a circular
 * progress control whose label follows the item's state. Rows are recycled through a
 * DownloadViewHolder stored as the view's tag. Each bind attaches a fresh
 * DownloadItemClickListener, so a tap acts on the item the row currently shows.
 */
package com.dralera.android.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralera.android.entity.AppInfo;
import com.dralera.widget.view.CircleProgressView;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

import unnamed.ImageLoaderHelper;

class DownloadListAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<AppInfo> items;
	final DownloadActivity activity;


	/**
	 * The raw list is stored as ArrayList<AppInfo> without a check, so it must hold only AppInfo
	 * items.
	 */
	public DownloadListAdapter(DownloadActivity download, ArrayList mList,
							   Context activity) {
		this.activity = download;
		this.context = activity;
		this.items = mList;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position).getIcon();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadViewHolder holder;
		// A row is inflated only when there is no view to reuse; a reused view already carries its
		// holder in its tag.
		if (convertView == null) {
			holder = new DownloadViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_download_list, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.name = (TextView) convertView.findViewById(R.id.app_name);
			holder.description = (TextView) convertView.findViewById(R.id.app_description);
			holder.progress = (CircleProgressView) convertView.findViewById(R.id.install);
			convertView.setTag(holder);
		} else {
			holder = (DownloadViewHolder) convertView.getTag();
		}

		final AppInfo item = items.get(position);


		ImageLoaderHelper
				.displayImage(holder.icon, item.getIcon());
		holder.name.setText(item.getName());
		holder.description.setText(item.getDescription());
		holder.progress.setProgress(item.getProgress());
		// Paused is checked first, so a paused item shows 下载 even if other flags are set. A
		// downloaded item shows 安装, a downloading one shows 暂停, and an idle one shows 下载.
		if (item.isPaused()) {
			holder.progress.setText("下载");
		} else if (item.isDownloaded()) {
			holder.progress.setText("安装");
		} else if (item.isDownloading()) {
			holder.progress.setText("暂停");
		} else {//闲置
			holder.progress.setText("下载");
		}

		// A new listener on every bind replaces the one left from the row's previous item.
		View.OnClickListener listener = new DownloadItemClickListener(this, item);
		holder.progress.setOnClickListener(listener);

		return convertView;
	}
}
