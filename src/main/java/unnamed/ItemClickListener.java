/*
 * On a row click, makes the clicked ChooseItem the only selected one if it wasn't already, then
 * passes the click to the fragment's own callback.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Iterator;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseDialogFragment owner;
	final ArrayList items;
	final ChooseItemAdapter adapter;

	ItemClickListener(ChooseDialogFragment owner, ArrayList items,
			ChooseItemAdapter adapter) {
		this.owner = owner;
		this.items = items;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ChooseItem item = (ChooseItem) items.get(position);
		// A click on the row that is already selected skips the clearing and redraw but is still
		// forwarded below.
		if (!item.selected) {
			Iterator iterator = items.iterator();

			while (iterator.hasNext()) {
				ChooseItem i = (ChooseItem) iterator.next();
				i.selected = false;
			}

			item.selected = true;
			// Rebinds the rows so only the clicked one shows its check mark.
			adapter.notifyDataSetChanged();
		}
		if (owner.itemClickListener != null) {
			owner.itemClickListener.onItemClick(parent, view, position, id);
		}
	}
}
