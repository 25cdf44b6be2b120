/*
 * Closes the blur dialog when the root of the person-center layout is tapped.
 */
package unnamed;

import android.view.View;

class PersonCenterClickListener implements View.OnClickListener {
	final BlurDialogFragment owner;

	PersonCenterClickListener(BlurDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissDialog();
	}
}
