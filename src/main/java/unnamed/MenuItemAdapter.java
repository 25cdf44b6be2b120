/*
 * Renders the more-menu rows from PageQuery items, reusing inflated rows through a view holder and
 * attaching a new click listener on each bind. PageQuery fields carry menu data here: page size
 * holds the icon resource, keyword the label, page the row and action id, and enabled picks the
 * title colour.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvivia.apptifen2016.R;
import com.dralera.base.PageQuery;

import java.util.List;

class MenuItemAdapter extends ListBaseAdapter {
    final MoreMenuHelper menu;

    public MenuItemAdapter(MoreMenuHelper menu, List<PageQuery> items, Context context) {
        super(items, context);
        this.menu = menu;
    }

    /**
     * Colours the whole text with the day colour when dayMode is true, else with the night colour;
     * callers pass the item's enabled state as this flag.
     */
    private SpannableString styleTitle(String text, boolean dayMode) {
        SpannableString title = new SpannableString(text);
        int titleColor = 0;
        Resources rs = this.context.getResources();
        if (dayMode) {
            titleColor = rs.getColor(R.color.day_title_text_color);
        } else {
            titleColor = rs.getColor(R.color.night_title_text_color);
        }

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(titleColor);
        title.setSpan(colorSpan, 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return title;
    }

    @Override
    public View getRowView(int position, View convertView, ViewGroup parent) {
        MenuItemViewHolder viewHolder;
        // A null convertView means there is no recycled row, so a row is inflated and its holder
        // is stored as the tag; recycled rows read that tag back.
        if (convertView == null) {
            viewHolder = new MenuItemViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_menu, parent, false);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            viewHolder.title = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MenuItemViewHolder) convertView.getTag();
        }

        PageQuery item = (PageQuery) this.getItem(position);
        viewHolder.icon.setImageResource(item.getPageSize());
        viewHolder.title.setText(this.styleTitle(item.getKeyword(), item.isEnabled()));
        // The row id becomes the item's page value, the same value the menu listener receives on
        // click.
        convertView.setId(item.getPage());
        convertView.setOnClickListener(new MenuItemClickListener(this, item));
        return convertView;
    }
}
