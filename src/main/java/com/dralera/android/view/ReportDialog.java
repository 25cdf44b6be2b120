/*
 * Builds and shows a dialog that lists report categories for one question, and remembers locally
 * which questions the user has reported. Callers set the question number, id, chapter and report
 * type before show2, because ReportClickListener reads those fields when a button is tapped. The
 * category adapter and the choice listener share selectedIndex and selectedCategory through
 * package fields. Reported questions are kept in a shared preferences file as string values under
 * the keys "0", "1", "2" and so on, and each value is the user prefix joined to the question
 * number.
 */
package com.dralera.android.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvivia.apptifen2016.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.ShelfDialog;

public class ReportDialog {

	String questionNo = null;
	String questionId = null;
	String chapter = null;
	/**
	 * Category text last tapped, null until a row is tapped; it is passed as is to
	 * FeedbackReporter.
	 */
	String selectedCategory;

	ArrayList<String> categories = new ArrayList<String>();
	/**
	 * Position of the checked row, or -1 when no row is chosen by position.
	 */
	int selectedIndex = -1;
	Activity activity;
	ShelfDialog alertDialog;
	private TextView cancelButton;
	private ListView categoryList;
	private TextView reportButton;
	int reportType;

	private String userPrefix;
	
	/**
	 * Static, so the preferences object obtained through the first dialog's activity is reused by
	 * every later instance.
	 */
	private static SharedPreferences preferences;

	public ReportDialog(Activity activity, String userPrefix) {
		this.activity = activity;
		this.userPrefix = userPrefix;
	}

	public void setChapter(String chapter) {
		this.chapter = chapter;
	}

	public void setQuestionNo(String questionNo) {
		this.questionNo = questionNo;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setReportType(int reportType) {
		this.reportType = reportType;
	}

	public void onSelectionChanged(String categoryName) {
	};

	/**
	 * Each call builds a new dialog and new views, and reloads the categories from resources.
	 */
	public void show2() {
		alertDialog = ShelfDialog.create(activity);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_feedback, null);
		reportButton = (TextView) view.findViewById(R.id.tv_report);
		cancelButton = (TextView) view.findViewById(R.id.tv_cancle);
		categoryList = (ListView) view.findViewById(R.id.lv_category);
		setupCategoryList();
		alertDialog.hideHeader().hideButtons(true).setCustomView(view).show();

		// Both buttons use the same listener class, which tells them apart by view id.
		reportButton.setOnClickListener(new ReportClickListener(this, alertDialog));
		cancelButton.setOnClickListener(new ReportClickListener(this, alertDialog));
	}

	/**
	 * Does nothing if show2 was never called or the dialog is not showing.
	 */
	public void dismiss() {
		if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();
	}

	private void setupCategoryList() {
		final String[] items = activity.getResources().getStringArray(R.array.jubao);
		// The list is cleared first, so repeated show2 calls do not append the categories twice.
		categories.clear();
		for (int i = 0; i < items.length; i++) {
			categories.add(items[i]);
		}
		final ReportCategoryAdapter categoryAdapter = new ReportCategoryAdapter(this, activity, categories);
		categoryList.setAdapter(categoryAdapter);
		categoryList.setOnItemClickListener(new ReportChoiceListener(this, categoryAdapter));
	}

	private SharedPreferences getPreferences() {
		if (preferences == null) preferences = activity.getSharedPreferences("feedback_report", Activity.MODE_PRIVATE);

		return preferences;
	}

	final void saveReport(String questionNo) {

		final SharedPreferences.Editor editor = getPreferences().edit();

		// Below 100 entries, the new value goes under the next key, which is the current entry
		// count; with 7 entries it is stored under "7".
		if (preferences.getAll().size() < 100) {
			editor.putString(String.valueOf(preferences.getAll().size()), userPrefix + questionNo);
			editor.apply();
		} else {
			// when full, drop the entries with keys below 50 and store the rest again from key 0
			HashMap<String, String> sp = new HashMap<String, String>();
			Iterator<? extends Map.Entry<String, ?>> iterator = preferences.getAll().entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, ?> entry = iterator.next();
				// Keys must parse as integers, which they do when they were written by this
				// method.
				int key = Integer.parseInt(entry.getKey().toString());
				// Entries from key 50 upward are kept and shifted down by 50, so with 100 entries
				// the keys 50 to 99 become 0 to 49.
				if (key < 50) iterator.remove();
				else sp.put(String.valueOf(key - 50), entry.getValue().toString());
			}

			// commit clears the file at once, before the kept entries are written back.
			preferences.edit().clear().commit();

			for (Map.Entry<String, String> entry : sp.entrySet()) {
				editor.putString(entry.getKey(), entry.getValue());
				editor.apply();
			}
			// The new report goes after the kept entries, under the key sp.size(); with 50 entries
			// kept, that key is "50".
			editor.putString(String.valueOf(sp.size()), userPrefix + questionNo);
			editor.apply();
		}
	}

	/**
	 * Checks the keys from "0" up to the entry count minus one for a value equal to the user
	 * prefix plus the question number, and stops at the first match.
	 */
	final boolean isReported(String questionNo) {
		boolean flag = false;
		for (int i = 0; i < getPreferences().getAll().size(); i++) {
			if (preferences.getString(String.valueOf(i), null).equals(userPrefix + questionNo)) {
				flag = true;
				break;
			}
		}
		return flag;
	}
}
