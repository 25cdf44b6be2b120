/*
 * Adapter over a generic list: count and item come straight from the list, each position is its
 * own id, and subclasses build every row in getRowView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ListBaseAdapter extends BaseAdapter
{
	protected Context context;
	protected List<?> items;
	
	public ListBaseAdapter(List<?> items, Context context)
	{
		this.items = items;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}
	
	@Override
	public boolean isEmpty(){
		// isEmpty counts a null list as empty.
		return (items == null || items.size() == 0) ? true : false;
	}
	
	@Override  
    public View getView(final int position, View convertView, ViewGroup parent) {
		return getRowView(position, convertView, parent);
	}
	
	public abstract View getRowView(final int position, View convertView, ViewGroup parent);
}
