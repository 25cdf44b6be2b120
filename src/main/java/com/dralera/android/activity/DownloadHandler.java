/*
 * Applies download events to the AppInfo list on the Handler's thread and then redraws the list.
 * Each message carries an event code in what, the item's list index in arg1 and, for progress or
 * errors, a value in arg2. The code sets the item's downloading, downloaded and paused flags and
 * tells DownloadActivity.downloadManager to add, update, finish, delete or pause the task for the
 * item's URL.
 */
package com.dralera.android.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.dralera.android.entity.AppInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.DownloadTask;
import unnamed.Logger;
import unnamed.ToastColors;
import unnamed.ToastUtil;

class DownloadHandler extends Handler {

	/**
	 * Held weakly so queued messages do not keep the list and views alive; once the list is
	 * collected, messages are dropped.
	 */
	WeakReference<ArrayList<AppInfo>> listRef;
	WeakReference<DownloadListAdapter> adapterRef;
	WeakReference<ListView> listViewRef;

	DownloadHandler(ArrayList<AppInfo> mList, DownloadListAdapter adapter, ListView listView) {
		listRef = new WeakReference<>(mList);
		adapterRef = new WeakReference<>(adapter);
		listViewRef = new WeakReference<>(listView);
	}

	@Override
	public void handleMessage(Message msg) {

		int position = msg.arg1;

		// Negative indexes are logged and ignored.
		if (position < 0) {
			Logger.logError("out of array index ," + "position = " + position);
			return;
		}

		if (listRef.get() == null) {
			Logger.logDebug("return");
			return;
		}

		AppInfo item = listRef.get().get(position);

		switch (msg.what) {

			/**
			 * 开始下载
			 */
			case 1:
				item.setIsDownloading(true);
				item.setIsDownload(false);
				item.setIsPaused(false);

				// A task is added only when none is running for this URL; updateTask runs in both
				// cases.
				if (!DownloadActivity.isTaskRunning(item.getUrl())) {
					DownloadTask task = new DownloadTask();
					task.setUrl(item.getUrl());
					DownloadActivity.downloadManager.addTask(task);
				}
				DownloadActivity.downloadManager.updateTask(item.getUrl());
				break;

			/**
			 * 完成
			 */
			case 2:
				item.setIsDownloading(false);
				item.setIsDownload(true);
				item.setIsPaused(false);
				item.setProgress(100);
				// The task is updated with the finished state before it is finished.
				DownloadActivity.downloadManager.updateTask(item.getUrl());
				DownloadActivity.downloadManager.finishTask(item.getUrl());
				break;


			/**
			 * 失败清除数据
			 */
			case 3:
				// Error code 101 only shows a toast and leaves the item and its files as they are.
				// Any other code deletes the task and its file and resets the item to idle with
				// progress 0.
				if (msg.arg2 == 101) {
					ToastUtil.showToast("文件正在下载", ToastColors.blueColor);
				} else {
					Logger.logError("下载错误，删除文件信息");
					DownloadActivity.downloadManager.deleteTask(item.getUrl());
					DownloadActivity.downloadManager.deleteFile(item.getUrl());

					item.setIsPaused(false);
					item.setIsDownloading(false);
					item.setIsDownload(false);
					item.setProgress(0);
				}
				break;

			/**
			 * 进度
			 */
			case 4:
				// arg2 becomes the item's progress, which DownloadListAdapter draws in the circle
				// view.
				item.setProgress(msg.arg2);
				break;
			/**
			 * 暂停下载
			 */
			case 5:
				item.setIsPaused(true);
				item.setIsDownloading(false);
				item.setIsDownload(false);

				DownloadTask task = new DownloadTask();
				task.setUrl(item.getUrl());
				DownloadActivity.downloadManager.pauseTask(task);
				break;
			default:
				break;
		}
		// Runs for every message that gets past the checks, including unknown codes, so the row
		// labels follow the new flags.
		if (adapterRef.get() != null) {
			adapterRef.get().notifyDataSetChanged();
		}
	}

}
