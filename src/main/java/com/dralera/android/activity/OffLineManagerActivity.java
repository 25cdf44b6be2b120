package com.dralera.android.activity;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dralera.android.entity.OffLine;
import com.dralera.android.view.EmptyView;
import com.dralera.android.view.LuntanTitlePopup;
import com.dralera.android.view.TopicSelectListener;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.EventReporter;
import unnamed.HashStorage;
import unnamed.KemuCatalog;
import unnamed.ShelfDialog;

/**
 * Offline question bank: the downloaded question sets of the offline subject, newest first. The
 * title picks the subject, a tap practises a set in OfflineActivity, a long press deletes it and
 * the menu deletes all sets of the subject.
 */
public class OffLineManagerActivity extends BaseActivity {

	/**
	 * Static, so the adapter and the dialog listeners read the same list.
	 */
	static final ArrayList<OffLine> offLines = new ArrayList<OffLine>();
	/**
	 * Date of the row headers; sets of the same day share one header.
	 */
	static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

	OffLineAdapter adapter;
	RecyclerView mRecyclerView;
	EmptyView mEmptyView;
	TextView titleView;
	LuntanTitlePopup popup;
	TopicSelectListener popupListener = new OffLineManagerTypeSelectListener(this);

	private Toolbar mToolBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offline_manager);
		mToolBar = (Toolbar) findViewById(R.id.offline_toolbar);
		setSupportActionBar(mToolBar);
		getSupportActionBar().setTitle("");
		mToolBar.setLogoDescription("离线题库");
		mToolBar.setNavigationIcon(R.drawable.back_btn_selector);

		String subject = AppSettings.getOfflineSubject();
		titleView = (TextView) findViewById(R.id.offline_title);
		titleView.setTextColor(Color.WHITE);
		titleView.setText(KemuCatalog.getKemuNameByName(subject));
		titleView.setOnClickListener(new OffLinePopupClickListener(this));

		mEmptyView = (EmptyView) findViewById(R.id.offline_empty);
		mEmptyView.setText("还没有离线题库,练习时点击\"离线\"下载");
		mRecyclerView = (RecyclerView) findViewById(R.id.offline_list);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		adapter = new OffLineAdapter();
		adapter.setOnItemClickListener(new OffLineManagerItemClickListener(this));
		adapter.setOnItemLongClickListener(new OffLineManagerItemLongClickListener(this));
		mRecyclerView.setAdapter(adapter);

		loadOffLines(subject);
		adapter.notifyDataSetChanged();
		refreshViews();
	}

	/**
	 * Label of the practice a set was downloaded from, or null for none.
	 */
	static String getModeLabel(int type) {
		switch (type) {
			case 1:
				return "综合练习";
			case 2:
				return "大题精选";
			case 4:
				return "同步练习";
			default:
				return null;
		}
	}

	/**
	 * Reads the finished, not deleted sets of the subject from offline_items. Subjects 19 and 20
	 * stand for all subjects, as in ConfirmClearAllListener.
	 */
	void loadOffLines(String subject) {
		int kemu = KemuCatalog.getKemuIndex(subject);
		// status 1: the download has finished
		String where = "status = 1 and deleted = 0";
		String[] args = null;
		if (kemu != 20 && kemu != 19) {
			where += " and kemu = ?";
			args = new String[] { String.valueOf(kemu) };
		}
		JSONArray array = new JSONArray();
		Cursor cursor = HashStorage.getDatabase().query("offline_items",
				new String[] { "id", "kemu", "topic", "type", "timestamp", "items" },
				where, args, null, null, "timestamp desc, id desc");
		while (cursor.moveToNext()) {
			try {
				JSONObject item = new JSONObject();
				item.put("id", cursor.getInt(0));
				item.put("kemu", cursor.getInt(1));
				item.put("topic", cursor.getString(2));
				item.put("type", cursor.getInt(3));
				item.put("timestamp", cursor.getString(4));
				item.put("items", new JSONArray(cursor.getString(5)));
				array.put(item);
			} catch (JSONException e) {
				EventReporter.logException("[OffLineManager]", e);
			}
		}
		cursor.close();

		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		ArrayList<OffLine> list = gson.fromJson(array.toString(), new OffLineListTypeToken(this).getType());
		offLines.clear();
		offLines.addAll(list);
	}

	/**
	 * Shows the list, or the empty view when no set is left.
	 */
	void refreshViews() {
		if (offLines.size() == 0) {
			mRecyclerView.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.VISIBLE);
		} else {
			mEmptyView.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);
		}
		supportInvalidateOptionsMenu();
	}

	void showDeleteDialog(int position) {
		ShelfDialog dialog = ShelfDialog.create(this);
		dialog.setMessage("确定删除该离线题库？").setLeftButtonText("确定").setRightButtonText("取消").hideHeader().setListener(new ConfirmDeleteItemListener(this, dialog, position)).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();
		MenuItem clearItem = menu.add(Menu.NONE, R.id.action_clear_offline, Menu.NONE, "清空");
		clearItem.setIcon(R.drawable.delete);
		MenuItemCompat.setShowAsAction(clearItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.action_clear_offline).setVisible(offLines.size() > 0);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_clear_offline) {
			ShelfDialog dialog = ShelfDialog.create(this);
			dialog.setMessage("确定删除全部离线题库？").setLeftButtonText("确定").setRightButtonText("取消").hideHeader().setListener(new ConfirmClearAllListener(this, dialog)).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void goBack() {
		finish();
	}

	@Override
	public boolean shouldSkipPageTracking() {
		return false;
	}

	/**
	 * One row of item_offline: the date header, the row itself and its subject, chapter, practice
	 * and count views.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		View root;
		TextView kemu;
		TextView zhangJie;
		TextView time;
		TextView type;
		TextView count;

		ViewHolder(View view) {
			super(view);
			root = view.findViewById(R.id.root);
			kemu = (TextView) view.findViewById(R.id.kemu);
			zhangJie = (TextView) view.findViewById(R.id.zhangJie);
			time = (TextView) view.findViewById(R.id.time);
			type = (TextView) view.findViewById(R.id.type);
			count = (TextView) view.findViewById(R.id.count);
		}
	}
}
