/*
 * Holds the row views that ProvinceAdapter caches in each recycled view's tag.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.TextView;

class ProvinceViewHolder {
  TextView nameLabel;
  TextView categoryLabel;
  View checkIcon;
}
