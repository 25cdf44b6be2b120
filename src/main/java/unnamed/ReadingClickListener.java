/*
 * Closes the blur dialog when the root of the reading layout is tapped.
 */
package unnamed;

import android.view.View;

class ReadingClickListener implements View.OnClickListener {
	final BlurDialogFragment owner;

	ReadingClickListener(BlurDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissDialog();
	}
}
