/*
 * Supplies the subject rows of SubjectMenuPopup from its subjects sparse array and highlights the
 * selected subject. Each row is inflated once, and a SubjectViewHolder kept in the view tag lets
 * the row be reused without new view lookups.
 */
package com.dralera.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dralera.android.entity.Subject;
import com.telvivia.apptifen2016.R;

import unnamed.AppSettings;

class SubjectMenuAdapter extends BaseAdapter {
	final SubjectMenuPopup popup;
	private final Context context;
	/**
	 * Holds a subject index as returned by Subject.getIndex, not a list position; getView compares
	 * it with that index.
	 */
	private int selectedIndex;

	public SubjectMenuAdapter(SubjectMenuPopup p, Context ctx) {
		popup = p;
		context = ctx;
	}

	public void setSelectedIndex(int data) {
		this.selectedIndex = data;
		notifyDataSetChanged();
	}

	/**
	 * Looks the subject up by key in the sparse array, so selectedIndex must be a key present in
	 * subjects; for a missing key, SparseArray.get returns null.
	 */
	public Subject getSelectedSubject() {
		return this.popup.subjects.get(selectedIndex);
	}

	@Override
	public int getCount() {
		return popup.subjects.size();
	}

	@Override
	public Object getItem(int position) {
		// valueAt works on the position in ascending key order, whereas getSelectedSubject works
		// on the key itself.
		return popup.subjects.valueAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubjectViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new SubjectViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_subject_menu, null);
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			viewHolder.subjectText = (SizeAdjustingTextView) convertView.findViewById(R.id.tv_subject);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv);
			// Padding is cleared only when a row is first inflated, so a later change in
			// hasManySubjects does not reach rows that are reused.
			if (AppSettings.stageController.hasManySubjects()) viewHolder.subjectText.setPadding(0, 0, 0, 0);
			convertView.setTag(viewHolder);
		} else viewHolder = (SubjectViewHolder) convertView.getTag();

		Subject subject = popup.subjects.valueAt(position);
		// The selected subject gets a white background, and every other row gets the divider
		// colour; both branches set a colour, so a reused row never keeps the old one.
		if (selectedIndex == subject.getIndex()) viewHolder.layout.setBackgroundColor(context.getResources().getColor(
				R.color.white));
		else viewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.divider));
		viewHolder.subjectText.setText(subject.getName());
		return convertView;
	}
}
