/*
 * List adapter for the province picker. Each row shows an IndexItem's name, a letter header on the
 * first row of each letter group, and a check icon when the activity's currentCity contains the
 * item's name. Sections are identified by the character code of an item's letter, and the sidebar
 * listener uses that code to jump to a group.
 */
package com.dralera.android.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dralera.widget.sidebar.IndexItem;
import com.telvivia.apptifen2016.R;

import java.util.List;

class ProvinceAdapter extends BaseAdapter implements SectionIndexer {
  private Context context;
  private List<IndexItem> items = null;

  final ProvinceActivity activity;

  /**
   * items must hold IndexItem objects, because every read goes through the typed field.
   */
  public ProvinceAdapter(ProvinceActivity activity, Context context, List items) {
    this.activity = activity;
    this.context = context;
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    IndexItem item = items.get(position);
    ProvinceViewHolder holder;
    // Rows are recycled: a new view and holder are built only when no convertView is passed, and
    // otherwise the holder is taken from the view's tag.
    if (view == null) {
      holder = new ProvinceViewHolder();
      view = LayoutInflater.from(context).inflate(R.layout.item_select_city, null);
      holder.nameLabel = (TextView) view.findViewById(R.id.tv_city_name);
      holder.categoryLabel = (TextView) view.findViewById(R.id.tv_catagory);
      holder.checkIcon = view.findViewById(R.id.img_province);
      view.setTag(holder);
    } else {
      holder = (ProvinceViewHolder) view.getTag();
    }

    // A row gets the header only if it is the first row with its letter. For letters A, A, B the
    // headers show at positions 0 and 2.
    int section = getSectionForPosition(position);
    if (position == getPositionForSection(section)) {
      holder.categoryLabel.setVisibility(View.VISIBLE);
      holder.categoryLabel.setText(item.getLetter());
    } else {
      holder.categoryLabel.setVisibility(View.GONE);
    }

    holder.nameLabel.setText(this.items.get(position).getName());
    // The check uses substring matching, so any currentCity that contains the item's name marks
    // that row.
    holder.checkIcon.setVisibility(!TextUtils.isEmpty(this.activity.currentCity) &&
                                       this.activity.currentCity.contains(item.getName()) ? View.VISIBLE : View.GONE);
    return view;
  }

  @Override
  public int getSectionForPosition(int position) {
    // Returns the character code of the letter's first character, without changing its case.
    return this.items.get(position).getLetter().charAt(0);
  }

  @Override
  public int getPositionForSection(int sectionIndex) {
    // Scans linearly for the first item whose upper-cased first letter equals sectionIndex, and
    // returns -1 when none matches.
    int index = 0;
    while (index < this.getCount()) {
      IndexItem item = this.items.get(index);
      char firstChar = item.getLetter().toUpperCase().charAt(0);
      if (firstChar == sectionIndex) {
        return index;
      }

      ++index;
    }

    return -1;
  }

  @Override
  public Object[] getSections() {
    // No section objects are provided; only the position and section mappings are implemented.
    return null;
  }
}
