/*
 * Closes the blur dialog when the download layout's root is tapped.
 */
package unnamed;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
	final BlurDialogFragment owner;

	DownloadClickListener(BlurDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissDialog();
	}
}
