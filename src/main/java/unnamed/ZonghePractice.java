/*
 * Closes the blur dialog when the root of the zonghe layout is tapped.
 */
package unnamed;

import android.view.View;

class ZonghePractice implements View.OnClickListener {
	final BlurDialogFragment owner;

	ZonghePractice(BlurDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissDialog();
	}
}
