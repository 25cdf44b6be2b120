/*
 * Click handler that asks its ScratchDialogFragment host for a fresh animation and starts it on
 * the host's guaguaLayout view on every tap.
 */
package unnamed;

import android.view.View;

class AnimateClickListener implements View.OnClickListener {
    final ScratchDialogFragment host;

    AnimateClickListener(ScratchDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.guaguaLayout.startAnimation(host.createAnimation());
    }
}
