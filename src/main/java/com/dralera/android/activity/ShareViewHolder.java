/*
 * Caches one share-grid cell's label and icon views, and keeps the adapter that created it.
 */
package com.dralera.android.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ShareViewHolder{
  TextView label;
  ImageView icon;

  final ShareGridAdapter adapter;

  ShareViewHolder(ShareGridAdapter adapter) {
    this.adapter = adapter;
  }
}
