/*
 * Caches a menu row's icon and title views, set when MenuItemAdapter inflates the row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class MenuItemViewHolder {
    final MenuItemAdapter adapter;
    ImageView icon;
    TextView title;

    MenuItemViewHolder(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }
}
