/*
 * Holds one row's root view and keeps child views in a sparse array keyed by view id, so repeated
 * lookups skip findViewById.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder
{    
     final ItemListAdapter adapter;
     private final View root;
     private final SparseArray views;

    public ViewHolder(ItemListAdapter adapter, View root)
    {
        this.adapter = adapter;
        views = new SparseArray();
        this.root = root;
    }

    // Looks the view up once and caches it by id
    public <T extends View> T findView(int viewId)
    {
        View view = (View)views.get(viewId);
        // A null lookup result is stored too, but it still reads as missing, so it is searched
        // again next time. The cast to T is unchecked, so a wrong type fails at the caller's
        // assignment.
        if(view == null)
        {
            view = root.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T)view;
    }
}
