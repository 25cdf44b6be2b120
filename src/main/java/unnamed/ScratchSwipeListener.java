/*
 * Receives scratch progress from the card view and posts ScratchResultRunnable on the dialog's
 * handler, passing along the control row, prize text view and lottery that the runnable needs.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralera.android.view.ScratchProgressListener;

class ScratchSwipeListener implements ScratchProgressListener {
	final ScratchDialogFragment owner;
	final LinearLayout layout;
	final TextView prizeView;
	final Lottery lottery;

	ScratchSwipeListener(ScratchDialogFragment owner, LinearLayout layout,
			TextView share, Lottery lottery) {
		this.owner = owner;
		this.layout = layout;
		// The constructor's share parameter is stored as the prize view; ScratchDialogFragment
		// passes its description text view here.
		this.prizeView = share;
		this.lottery = lottery;
	}

	@Override
	public void onPercentCleared(int percent) {
		owner.handler.post(new ScratchResultRunnable(this));
	}
}
