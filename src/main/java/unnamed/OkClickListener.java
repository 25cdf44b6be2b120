/*
 * Closes the blur dialog when the layout's ok view is tapped.
 */
package unnamed;

import android.view.View;

class OkClickListener implements View.OnClickListener {
	final BlurDialogFragment owner;

	OkClickListener(BlurDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissDialog();
	}
}
