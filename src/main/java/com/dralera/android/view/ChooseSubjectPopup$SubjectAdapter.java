/*
 * RecyclerView adapter for the popup's subject grid. It reads the popup's SparseArray by position
 * with valueAt, so rows follow ascending key order. selectSubject turns a subject name into its
 * index and rebinds every row. onBindViewHolder gives the row whose Subject index matches a
 * rounded header-coloured background and white text, and other rows a transparent background with
 * the normal text colour. Null entries and entries with an empty name become blank rows with no
 * click listener. A click on a filled row goes to ChooseSubjectItemClickListener with that row's
 * subject.
 */
package com.dralera.android.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.entity.Subject;
import com.telvivia.apptifen2016.R;

import unnamed.KemuCatalog;
import unnamed.Logger;
import unnamed.RoundedDrawable;

class ChooseSubjectPopup$SubjectAdapter extends RecyclerView.Adapter<ChooseSubjectPopup$SubjectAdapter$SubjectViewHolder> {
    final ChooseSubjectPopup popup;

    private RoundedDrawable selectedBackground;
    private int normalTextColor;
    private int selectedIndex;

    public ChooseSubjectPopup$SubjectAdapter(ChooseSubjectPopup popup) {
        super();
        this.popup = popup;

        // 13 dp converted to pixels for the selected background's RoundedDrawable.
        int floatRadiusSelector = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13.0F, popup.context
                        .getResources().getDisplayMetrics());

        // A single drawable instance, reused for whichever row is selected.
        selectedBackground = new RoundedDrawable(
                floatRadiusSelector, false, popup.context.getResources()
                .getColor(R.color.header_color));
        normalTextColor = popup.context.getResources().getColor(
                R.color.text_color_lv2);
    }

    public void selectSubject(String subjectName) {
        selectedIndex = KemuCatalog.getKemuIndex(subjectName);

        // Rebinds every row because both the old and the new selected rows must be redrawn.
        notifyItemRangeChanged(0, popup.subjects.size());
    }

    @Override
    public int getItemCount() {
        // The count includes the blank placeholder stored at key 9.
        return popup.subjects.size();
    }

    @Override
    public ChooseSubjectPopup$SubjectAdapter$SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int layoutRes = R.layout.item_askxueba_subject_chooser;

        LayoutInflater inflater = LayoutInflater.from(popup.context);
        View itemView = inflater.inflate(layoutRes, parent, false);
        return new ChooseSubjectPopup$SubjectAdapter$SubjectViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(ChooseSubjectPopup$SubjectAdapter$SubjectViewHolder holder, final int position) {

        holder.itemView.setBackgroundColor(Color.WHITE);

        // 空科目跳过绘制

        final Subject item = popup.subjects.valueAt(position);

        if (item != null && !item.getName().isEmpty()) {
            // 选中科目
            if (selectedIndex == item.getIndex()) {

                // The state list is replaced by the plain white set two lines below, and that
                // later call is the one that takes effect.
                holder.tv.setTextColor(popup.context.getResources()
                        .getColorStateList(
                                R.color.titlepopup_text_color_selector));
                holder.tv.setBackgroundDrawable(selectedBackground);
                holder.tv.setTextColor(Color.WHITE);

            } else {
                holder.tv
                        .setBackgroundDrawable(new ColorDrawable(
                                Color.TRANSPARENT));
                holder.tv.setTextColor(popup.context.getResources()
                        .getColorStateList(
                                R.color.titlepopup_text_color_selector));
                holder.tv.setTextColor(normalTextColor);
            }

            holder.tv.setText(item.getName());
            holder.itemView.setOnClickListener(new ChooseSubjectItemClickListener(
                    this, item));

        } else {
            // Holders are recycled, so text, background and click listener are cleared to stop a
            // previous subject's look or click from showing.
            holder.tv.setText("");
            holder.tv.setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            holder.itemView.setOnClickListener(null);
            Logger.logDebug("return  position = " + position);
        }
    }
}
