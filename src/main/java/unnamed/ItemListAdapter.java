/*
 * Base list adapter that keeps its own copy of the items and reuses row views. getView inflates
 * the subclass's layout only when no view is recycled, then attaches a new ViewHolder as the
 * view's tag. In either case it hands the view and its holder to bindView for filling.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ItemListAdapter<T> extends BaseAdapter
{
    protected Context context;
    protected ArrayList<T> items;

    public ItemListAdapter(Context context, ArrayList<T> items)
    {
        this.context = context;
        // A null list becomes empty; otherwise the items are copied, so later changes to the
        // caller's list do not reach the adapter.
        if (items == null)
            this.items = new ArrayList();
        else
            this.items = new ArrayList(items);
    }

    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int position)
    {
        // A position at or past the end returns null instead of throwing.
        if (position >= items.size())
            return null;
        else
            return items.get(position);
    }

    public long getItemId(int position)
    {
        // The row id is simply the position.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        if(convertView == null)
        {
            convertView = View.inflate(context, getLayoutId(), null);
            viewHolder = new ViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else
        {
            // A recycled view still carries the holder that was attached when it was first
            // inflated.
            viewHolder = (ViewHolder)convertView.getTag();
        }
        return bindView(position, convertView, viewHolder);
    }

    public abstract View bindView(int i, View view, ViewHolder viewholder);

    public abstract int getLayoutId();
}
