/*
 * Cached icon and title views of one menu row, stored in that row's tag.
 */
package com.dralera.android.view;

import android.widget.ImageView;
import android.widget.TextView;

class MenuViewHolder {
    ImageView icon;
    TextView title;

    final ExerciseMenuAdapter adapter;

    MenuViewHolder(ExerciseMenuAdapter adapter) {
        this.adapter = adapter;
    }
}
