/*
 * Reports a tap on a plain text row as action 3 with that row's string. The position indexes the
 * ArrayAdapter that ShelfDialog builds from its item array.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ArrayAdapter adapter;
    final ShelfDialog dialog;

    ListItemClickListener(ShelfDialog dialog, ArrayAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (this.dialog.listener != null) {
            // The cast holds because setItems builds an ArrayAdapter of Strings.
            this.dialog.listener.onAction(3, (String) this.adapter.getItem(i));
        }
    }
}
