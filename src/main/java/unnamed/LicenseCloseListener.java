/*
 * Positive-button handler of the license dialog; dismisses while allowing state loss, so a click
 * after the host saved its state does not throw.
 */
package unnamed;

import android.content.DialogInterface;

class LicenseCloseListener implements DialogInterface.OnClickListener {
	final LicenseDialogFragment owner;

	LicenseCloseListener(LicenseDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.dismissAllowingStateLoss();
	}
}
