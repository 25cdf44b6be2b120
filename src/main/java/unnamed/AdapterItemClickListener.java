/*
 * Forwards a tap on a row of the dialog's icon list to the dialog's listener as action 3, together
 * with that row's text.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class AdapterItemClickListener implements AdapterView.OnItemClickListener {
    final ShelfDialog dialog;
    final IconListAdapter adapter;

    AdapterItemClickListener(ShelfDialog dialog, IconListAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (this.dialog.listener != null) {
            // The row position indexes the adapter's items array directly.
            this.dialog.listener.onAction(3, this.adapter.getItemText(i));
        }
    }
}
