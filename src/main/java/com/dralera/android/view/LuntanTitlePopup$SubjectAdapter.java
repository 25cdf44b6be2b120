/*
 * Feeds the subject grid of LuntanTitlePopup from AppSettings.stageController, reading
 * popup.context for resources and popup.mode for which stored subject code to match. The popup
 * calls loadSubjects before showing, which refills the list and the selected code; binding then
 * compares each row's code against that code. Each bound row gets its own click listener holding
 * that row's Subject.
 */
package com.dralera.android.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.entity.Subject;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.RoundedDrawable;

/**
 * Subject cells of LuntanTitlePopup. The subject stored for the popup's mode is highlighted; a tap
 * goes to SubjectItemClickListener, which hides the popup.
 */
class LuntanTitlePopup$SubjectAdapter extends RecyclerView.Adapter<LuntanTitlePopup$SubjectAdapter$SubjectViewHolder> {
	final LuntanTitlePopup popup;

	private final ArrayList<Subject> subjects = new ArrayList<Subject>();
	private final RoundedDrawable selectedBackground;
	private final int normalTextColor;
	private String selectedCode;

	LuntanTitlePopup$SubjectAdapter(LuntanTitlePopup popup) {
		this.popup = popup;
		// 13dp in pixels, so at density 2 the corners get a 26 px radius.
		int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13.0F,
				popup.context.getResources().getDisplayMetrics());
		selectedBackground = new RoundedDrawable(radius, false,
				popup.context.getResources().getColor(R.color.header_color));
		normalTextColor = popup.context.getResources().getColor(R.color.text_color_lv2);
	}

	/**
	 * Lists the current stage's subjects in key order and reads the stored pick for the mode.
	 */
	void loadSubjects() {
		subjects.clear();
		SparseArray<Subject> array = AppSettings.stageController.getSubjects(false);
		for (int i = 0; i < array.size(); i++) {
			subjects.add(array.valueAt(i));
		}
		// Mode 2 reads the offline subject; any other mode, 1 included, reads the forum subject.
		selectedCode = popup.mode == 2 ? AppSettings.getOfflineSubject() : AppSettings.getForumKemu();
		// Rebinds every row so the highlight follows the newly read code.
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return subjects.size();
	}

	@Override
	public LuntanTitlePopup$SubjectAdapter$SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(popup.context).inflate(R.layout.item_askxueba_subject_chooser, parent, false);
		return new LuntanTitlePopup$SubjectAdapter$SubjectViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(LuntanTitlePopup$SubjectAdapter$SubjectViewHolder holder, int position) {
		Subject subject = subjects.get(position);
		// A null stored code matches no row, so nothing is highlighted.
		if (subject.getCode().equals(selectedCode)) {
			holder.tv.setBackgroundDrawable(selectedBackground);
			holder.tv.setTextColor(Color.WHITE);
		} else {
			// Holders are recycled, so both branches must set background and colour, or a reused
			// cell would keep an old highlight.
			holder.tv.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			holder.tv.setTextColor(normalTextColor);
		}
		holder.tv.setText(subject.getName());
		// The listener holds the row's Subject itself rather than its position.
		holder.itemView.setOnClickListener(new SubjectItemClickListener(this, subject));
	}
}
