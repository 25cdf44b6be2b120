/*
 * Supplies the tag grid: one TextView cell per string in tags, each with a click listener carrying
 * its position, and the cell at selectedIndex coloured differently from the rest. The constructor
 * derives selectedIndex from the text currently shown in the activity's selected-tag view, so that
 * text must be set before the adapter is built.
 */
package com.dralera.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvivia.apptifen2016.R;

class EditActivity$TagsAdapter extends RecyclerView.Adapter<EditActivity$TagsAdapter$TagsViewHolder> {

    final EditActivity activity;
    String[] tags;
    /**
     * -1 matches no position, so when no tag equals the shown text every cell gets the normal
     * colour; if a string appears twice the later index wins, since the loop does not stop at the
     * first match.
     */
    int selectedIndex = -1;

    public EditActivity$TagsAdapter(EditActivity activity, String[] tags) {
        this.activity = activity;
        this.tags = tags;
        String str = activity.tv_seleced_tag.getText().toString().trim();
        for (int i = 0; i < tags.length; i++) {
            if (tags[i].equals(str)) {
                this.selectedIndex = i;
            }
        }
    }

    @Override
    public EditActivity$TagsAdapter$TagsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_edit_tag, parent, false);
        return new EditActivity$TagsAdapter$TagsViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(EditActivity$TagsAdapter$TagsViewHolder holder, int position) {
        holder.tv.setText(tags[position]);
        holder.tv.setOnClickListener(new TagClickListener(this, position));
        if (position == this.selectedIndex) {
            holder.tv.setTextColor(activity.getResources().getColor(R.color.text_blur_color));
        } else {
            holder.tv.setTextColor(activity.getResources().getColor(R.color.text_color_content));
        }
    }

    @Override
    public int getItemCount() {
        return tags.length;
    }
}
