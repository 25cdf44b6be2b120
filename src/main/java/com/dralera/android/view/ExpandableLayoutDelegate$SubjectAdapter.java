/*
 * Feeds a RecyclerView of course names and pads the item count up to a multiple of 5 with blank
 * cells. The course whose name equals selectedCourseName is drawn on selectedDrawable with white
 * text, and the others get a transparent background and textColor. Each real cell gets a
 * SubjectClickListener built from this adapter and its course.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.entity.Course;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

import unnamed.RoundedDrawable;

class ExpandableLayoutDelegate$SubjectAdapter extends RecyclerView.Adapter<ExpandableLayoutDelegate$SubjectAdapter$SubjectViewHolder> {

    private Context context;
    private ArrayList<Course> courses;
    private String selectedCourseName;

    private RoundedDrawable selectedDrawable;
    private int textColor;
    CourseSelectListener itemListener;
    int extraCount;

    @Override
    public ExpandableLayoutDelegate$SubjectAdapter$SubjectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View selectedView = LayoutInflater.from(context).
                inflate(R.layout.item_expand_chooser, viewGroup, false);
        // Every holder is inflated from the same item layout; the view type argument is not used.
        return new ExpandableLayoutDelegate$SubjectAdapter$SubjectViewHolder(this, selectedView);
    }

    @Override
    public void onBindViewHolder(ExpandableLayoutDelegate$SubjectAdapter$SubjectViewHolder holder, int i) {
        holder.itemView.setBackgroundColor(Color.WHITE);
        // Cells past the last course pad the row count to a multiple of 5. They are blank,
        // transparent and have any earlier click listener removed here.
        if (i >= courses.size()) {
            // 补齐5的倍数
            holder.tv.setText("");
            holder.itemView.setOnClickListener(null);
            WidgetUtils.setBackground(holder.tv, new ColorDrawable(Color.TRANSPARENT));
        } else {
            // Background and text color are set on every bind because holders are recycled; if
            // either branch skipped them, a cell could keep the look of a previous course.
            Course course = courses.get(i);
            if (course.name.equals(selectedCourseName)) {
                WidgetUtils.setBackground(holder.tv, selectedDrawable);
                holder.tv.setTextColor(Color.WHITE);
            } else {
                WidgetUtils.setBackground(holder.tv, new ColorDrawable(Color.TRANSPARENT));
                holder.tv.setTextColor(textColor);
            }
            // Only the part before the first space is shown, so a name such as "Math A" appears as
            // "Math".
            if (course.name.contains(" ")) {
                holder.tv.setText(course.name.substring(0, course.name.indexOf(" ")));
            } else {
                holder.tv.setText(course.name);
            }
            holder.itemView.setOnClickListener(new SubjectClickListener(this, course));
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = courses == null ? 0 : courses.size();
        // Rounds up to the next multiple of 5: 7 courses give 7 + (5 - 2) = 10, 10 courses stay
        // 10, and a null list gives 0.
        return (itemCount % 5 == 0) ? itemCount : (itemCount + (5 - itemCount % 5));
    }
}
