/*
 * Binds ChooseItem rows into the dialog_choose_item layout for ChooseDialogFragment, showing each
 * title and a check mark only on the selected entry.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

class ChooseItemAdapter extends ItemListAdapter<ChooseItem> {
	final ChooseDialogFragment owner;

	public ChooseItemAdapter(ChooseDialogFragment owner,
			Context context, ArrayList<ChooseItem> objects) {
		super(context, objects);
		this.owner = owner;
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_choose_item;
	}

	@Override
	public View bindView(int index, View convertView, ViewHolder holder) {
		TextView textView = (TextView) holder.findView(R.id.tv);
		ImageView check = (ImageView) holder.findView(R.id.check);
		View divider = holder.findView(R.id.item_divider);

		// The row views come from ItemListAdapter's holder, and the convertView passed in is
		// returned as the row.
		ChooseItem item = (ChooseItem) getItem(index);
		textView.setText(item.title);
		// Recomputed on every bind, so notifyDataSetChanged after a selection change moves the
		// mark; GONE keeps unselected rows from reserving space for it.
		check.setVisibility(item.selected ? View.VISIBLE : View.GONE);
		check.setImageResource(R.drawable.duihao);
		// Only row 0 hides the divider.
		if (index == 0) {
			divider.setVisibility(View.GONE);
		} else {
			divider.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
