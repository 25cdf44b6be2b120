/*
 * Closes the blur dialog when the delayed post from onCreateDialog runs.
 */
package unnamed;

class DismissRunnable implements Runnable {
	final BlurDialogFragment owner;

	DismissRunnable(BlurDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.dismissDialog();
	}
}
