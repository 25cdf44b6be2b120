/*
 * Runs the dialog's entrance animation each time the dialog is shown, but only when an animator
 * provider has been set. ShelfDialog installs this listener while building its views.
 */
package unnamed;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {
    final ShelfDialog dialog;

    DialogShowListener(ShelfDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public void onShow(DialogInterface dialog) {
        if (this.dialog.animatorProvider != null) {
            this.dialog.startEntranceAnimation(this.dialog.animatorProvider);
        }
    }
}
