/*
 * Binds PageQuery items to menu rows for an ExerciseBar, each row an icon plus a colored title,
 * and reuses rows through a MenuViewHolder kept in the row tag. Each row's view id is set to the
 * item's page, so the shared click handler can tell rows apart.
 */
package com.dralera.android.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralera.base.PageQuery;
import com.telvivia.apptifen2016.R;

import java.util.List;

import unnamed.ListBaseAdapter;

class ExerciseMenuAdapter extends ListBaseAdapter {

    /**
     * Owning bar; MenuItemClickListener reaches the bar's popup and menu listener through this
     * field.
     */
    final ExerciseBar bar;

    public ExerciseMenuAdapter(ExerciseBar bar, List list, Context context) {
        super(list, context);
        this.bar = bar;
    }

    /**
     * Wraps the whole title in one color span: the day title color when isDay is true, otherwise
     * the night title color.
     */
    private SpannableString buildTitle(String title, boolean isDay) {
        SpannableString spannableString =  new SpannableString(title);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(
                isDay ? R.color.day_title_text_color : R.color.night_title_text_color));
        spannableString.setSpan(colorSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    public View getRowView(int p, View v, ViewGroup vg) {
        MenuViewHolder holder;
        // Only new rows are inflated and have their child views looked up; recycled rows bring
        // their holder in the tag.
        if (v == null) {
            holder = new MenuViewHolder(this);
            v = LayoutInflater.from(context).inflate(R.layout.item_menu, vg, false);

            holder.icon = (ImageView) v.findViewById(R.id.icon);
            holder.title = (TextView) v.findViewById(R.id.text);

            v.setTag(holder);
        } else {
            holder = (MenuViewHolder) v.getTag();
        }

        PageQuery item = (PageQuery) getItem(p);
        // getPageSize() is used as the drawable resource id, and isEnabled() as the day flag that
        // picks the title color.
        holder.icon.setImageResource(item.getPageSize());
        holder.title.setText(buildTitle(item.getKeyword(), item.isEnabled()));

        v.setId(item.getPage());
        v.setOnClickListener(new MenuItemClickListener(this));
        return v;
    }
}
