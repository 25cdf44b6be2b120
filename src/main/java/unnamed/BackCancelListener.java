/*
 * Reports a cancel of the owning dialog to its listener as action 4 with empty text, and does
 * nothing when no listener is set.
 */
package unnamed;

import android.content.DialogInterface;

class BackCancelListener implements DialogInterface.OnCancelListener {
    final ShelfDialog owner;

    BackCancelListener(ShelfDialog dialog) {
        this.owner = dialog;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        if (this.owner.listener != null) {
            this.owner.listener.onAction(4, "");
        }
    }
}
