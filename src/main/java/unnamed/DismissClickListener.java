/*
 * Closes the choose dialog when its full-window backdrop is tapped.
 */
package unnamed;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final ChooseDialogFragment owner;

	DismissClickListener(ChooseDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
