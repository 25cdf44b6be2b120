/*
 * Feeds the course unit list. Position 0 is a button card and position n ≥ 1 shows activity.titles
 * entry n-1, so the count is titles plus one and an empty list still shows the card.
 * onCreateViewHolder and onBindViewHolder delegate to the two a overloads. getItemViewType decides
 * both the layout inflated and the bind branch. Binding marks the unit named by
 * CourseCache.getCurrentUnit as current.
 */
package com.dralera.android.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.course.CourseCache;
import com.telvivia.apptifen2016.R;

class CourseListActivity$CourseListAdapter extends android.support.v7.widget.RecyclerView.Adapter {

    final CourseListActivity activity;

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
        // The cast holds because a(ViewGroup, int) is the only creator of holders here.
        a((CourseListActivity$CourseListAdapter$StudyViewHolder) holder, position);
    }

    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return a(parent, viewType);
    }

    public CourseListActivity$CourseListAdapter(CourseListActivity activity) {
        this.activity = activity;
    }

    /**
     * Must agree with getItemViewType(): type 0 inflates the button card, any other type a unit row.
     */
    public CourseListActivity$CourseListAdapter$StudyViewHolder a(ViewGroup parent, int viewType) {
        if (0 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_card_button, parent, false);
            return new CourseListActivity$CourseListAdapter$StudyViewHolder(this, view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coursecontent, parent, false);
            return new CourseListActivity$CourseListAdapter$StudyViewHolder(this, view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: positions 0, 1 and 2 give types 0, 1 and 1.
        return position == 0 ? 0 : 1;
    }

    public void a(CourseListActivity$CourseListAdapter$StudyViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);
        if (viewType == 0) {
            // All three card views share the activity's one listener.
            holder.cardButtonLayout.setOnClickListener(activity.cardClickListener);
            holder.rl_button_left.setOnClickListener(activity.cardClickListener);
            holder.rl_button_right.setOnClickListener(activity.cardClickListener);
        } else {
            // Example: position 3 reads titles index 2. LinkedList.get walks the list, so the cost
            // grows with position.
            String name = activity.titles.get(position - 1);
            String cur_name = CourseCache.getCurrentUnit();
            // When no unit is stored yet, the first unit row bound becomes the current unit and is
            // flagged.
            if (cur_name == null) {
                CourseCache.setCurrentUnit(name);
                cur_name = name;
            }
            // Only the row whose name matches the stored unit shows the flag; INVISIBLE keeps the
            // row layout fixed.
            if (name.equals(cur_name)) {
                holder.course_flag.setVisibility(View.VISIBLE);
            } else {
                holder.course_flag.setVisibility(View.INVISIBLE);
            }
            holder.tv.setText(name);
            // Two named units get their own icons; every other unit falls back to the default
            // icon.
            if ("模块综合练习".equals(name))
                holder.icon.setImageResource(R.drawable.mokuai);
            else if ("模块大题精选".equals(name))
                holder.icon.setImageResource(R.drawable.dati);
            else
                holder.icon.setImageResource(R.drawable.tree_first);

            // A new listener is built on each bind with this row's name, so a recycled holder does
            // not keep the previous row's name.
            holder.itemView.setOnClickListener(new CourseListItemClickListener(this, name));
        }
    }

    @Override
    public int getItemCount() {
        return activity.titles.size() + 1;
    }
}
