/*
 * Closes the blur dialog when the root of the tongbu layout is tapped.
 */
package unnamed;

import android.view.View;

class TongbuClickListener implements View.OnClickListener {
	final BlurDialogFragment owner;

	TongbuClickListener(BlurDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissDialog();
	}
}
