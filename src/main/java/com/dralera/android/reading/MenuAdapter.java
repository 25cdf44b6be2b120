/*
 * List adapter for a popup menu in which each row is a PageQuery. The row's fields set its icon,
 * its coloured title, its view id and its click handling. Inflated rows are reused through a
 * MenuViewHolder stored as the view's tag.
 */
package com.dralera.android.reading;

import android.content.Context;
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

class MenuAdapter extends ListBaseAdapter {
   final ReadingComprehensionActivity activity;

   public MenuAdapter(ReadingComprehensionActivity activity, List data, Context context) {
      super(data, context);
      this.activity = activity;
   }

   private SpannableString createTitle(String title, boolean isDayMode) {
      SpannableString sp = new SpannableString(title);
      // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE; the colour span covers the whole title, from
      // index 0 to its length.
      sp.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(isDayMode?R.color.day_title_text_color:R.color.night_title_text_color)), 0, sp.length(), 18);
      return sp;
   }

   @Override
   public View getRowView(int position, View convertView, ViewGroup parent) {
      MenuViewHolder holder = null;
      // A null convertView means a new row: item_menu is inflated without being attached and its
      // views are cached in a holder. Recycled rows read the holder back from the tag.
      if (convertView == null) {
         holder = new MenuViewHolder(this);
         convertView = LayoutInflater.from(this.context).inflate(R.layout.item_menu, parent, false);
         holder.icon = (ImageView)convertView.findViewById(R.id.icon);
         holder.text = (TextView)convertView.findViewById(R.id.text);
         convertView.setTag(holder);
      } else {
         holder = (MenuViewHolder)convertView.getTag();
      }

      PageQuery task = (PageQuery)this.getItem(position);
      // PageQuery fields are reused here: getPageSize supplies the drawable id, getKeyword the
      // text, and isEnabled the day-mode flag.
      holder.icon.setImageResource(task.getPageSize());
      holder.text.setText(this.createTitle(task.getKeyword(), task.isEnabled()));
      // The row id comes from getPage, which MenuItemClickListener compares against
      // R.id.action_pickerror.
      convertView.setId(task.getPage());
      convertView.setOnClickListener(new MenuItemClickListener(this, task));
      return convertView;
   }
}
