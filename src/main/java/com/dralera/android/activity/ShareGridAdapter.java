/*
 * Grid adapter for the preset head icons. Each cell shows a name from the activity's headNames and
 * an image loaded from the CDN base url plus the matching headPaths entry. getItem returns the
 * bare path, not the full url.
 */
package com.dralera.android.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvivia.apptifen2016.R;

import unnamed.ImageLoaderHelper;

class ShareGridAdapter extends BaseAdapter {
  private final Context context;

  final PersonalDetailsActivity activity;

  public ShareGridAdapter(PersonalDetailsActivity activity,Context context) {
    this.activity = activity;
    this.context = context;
  }

  @Override
  public int getCount() {
    // The count is the shorter array's length, so getView and getItem never index past either
    // array. For example, 5 paths and 4 names give 4 cells.
    if (activity.headPaths.length > activity.headNames.length)
      return activity.headNames.length;
    else
      return activity.headPaths.length;
  }

  @Override
  public Object getItem(int position) {
    return activity.headPaths[position];
  }

  @Override
  public long getItemId(int position) {
    // Every item reports id 0.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ShareViewHolder holder;
    // Cells are recycled through the holder stored in each view's tag.
    if (convertView == null) {
      holder = new ShareViewHolder(this);
      convertView = LayoutInflater.from(context).inflate(R.layout.share_item, null);
      holder.icon = (ImageView) convertView.findViewById(R.id.iv);
      holder.label = (TextView) convertView.findViewById(R.id.tv);
      convertView.setTag(holder);
    } else {
      holder = (ShareViewHolder) convertView.getTag();
    }
    holder.label.setText(activity.headNames[position]);
    ImageLoaderHelper.displayHeadIcon(holder.icon, ImageLoaderHelper.getCdnBaseUrl() + activity.headPaths[position]);
    return convertView;
  }
}
