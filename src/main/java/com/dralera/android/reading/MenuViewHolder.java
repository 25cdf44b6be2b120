/*
 * Caches a menu row's icon and text views so recycled rows skip findViewById. MenuAdapter fills
 * both fields right after construction.
 */
package com.dralera.android.reading;

import android.widget.ImageView;
import android.widget.TextView;

class MenuViewHolder {
    final MenuAdapter adapter;
    ImageView icon;
    TextView text;

    MenuViewHolder(MenuAdapter adapter) {
        this.adapter = adapter;
    }
}
