/*
 * Reports a cancel of the dialog to its listener as action 4 with empty text, the same way
 * BackCancelListener does.
 */
package unnamed;

import android.content.DialogInterface;

class OutsideCancelListener implements DialogInterface.OnCancelListener {
    final ShelfDialog owner;

    OutsideCancelListener(ShelfDialog dialog) {
        this.owner = dialog;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        if (this.owner.listener != null) {
            this.owner.listener.onAction(4, "");
        }
    }
}
