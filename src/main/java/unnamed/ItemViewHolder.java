/*
 * Caches a list row's text and icon views so recycled rows skip findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    final IconListAdapter adapter;
    TextView textView;
    ImageView iconView;

    ItemViewHolder(IconListAdapter adapter) {
        this.adapter = adapter;
    }
}
