/*
 * Feeds a ShelfDialog list with rows of text plus icon taken from two parallel arrays. items sets
 * the row count and the row text, and icons gives the image resource at the same index. Each row
 * view is inflated once and then reused. An ItemViewHolder stored in the view's tag caches its
 * text and icon views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralera.widget.R;

class IconListAdapter extends BaseAdapter {
    private String[] items;
    private int[] icons;
    final ShelfDialog dialog;
    private LayoutInflater inflater;

    IconListAdapter(ShelfDialog dialog, String[] items, int[] icons) {
        this.dialog = dialog;
        this.items = items;
        this.icons = icons;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) dialog.getContext().getSystemService("layout_inflater");
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // The count comes from items alone, so icons needs an entry for every item index or
        // getView will index past its end.
        return this.items.length;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return getItemText(position);
    }

    public String getItemText(int position) {
        return this.items[position];
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // The row ID is simply its position.
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View view, ViewGroup parent) {
        ItemViewHolder holder;
        // A null view means there is no recycled row, so one is inflated and its holder stored in
        // the tag.
        if (view == null) {
            // attachToRoot is false because the ListView adds the returned row itself.
            view = this.inflater.inflate(R.layout.dialog_list_item_content_icon, parent, false);
            holder = new ItemViewHolder(this);
            holder.textView = (TextView) view.findViewById(R.id.text_item);
            holder.iconView = (ImageView) view.findViewById(R.id.img_ico);
            view.setTag(holder);
        } else {
            // A recycled row already carries the holder set when it was inflated, so no view
            // lookup repeats.
            holder = (ItemViewHolder) view.getTag();
        }
        holder.textView.setText(this.items[position]);
        holder.iconView.setImageResource(this.icons[position]);
        return view;
    }
}
