package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the close animation of the scratch card: the card is hidden, so it does not flash back at
 * full size, and the dialog is dismissed through the main-thread handler.
 */
class ScratchAnimationListener implements Animation.AnimationListener {
	final ScratchDialogFragment host;

	ScratchAnimationListener(ScratchDialogFragment host) {
		this.host = host;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		host.guaguaLayout.setVisibility(View.INVISIBLE);
		host.handler.post(new Runnable() {
			@Override
			public void run() {
				host.dismissAllowingStateLoss();
			}
		});
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
