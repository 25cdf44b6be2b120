/*
 * Click handler for the scratch dialog's cash button that defers its work to CashRunnable, posted
 * on the dialog's shared handler.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class CashClickListener implements View.OnClickListener {
	final ScratchDialogFragment owner;
	final TextView prizeView;
	final Lottery lottery;

	CashClickListener(ScratchDialogFragment owner, TextView prizeView, Lottery lottery) {
		this.owner = owner;
		this.prizeView = prizeView;
		this.lottery = lottery;
	}

	@Override
	public void onClick(View v) {
		owner.handler.post(new CashRunnable(this));
	}
}
