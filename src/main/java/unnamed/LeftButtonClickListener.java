/*
 * Reports a left-button tap to the dialog's listener as action 1, with the button's current label.
 */
package unnamed;

import android.view.View;

class LeftButtonClickListener implements View.OnClickListener {
    final ShelfDialog dialog;

    LeftButtonClickListener(ShelfDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onAction(1, this.dialog.leftButton.getText().toString());
        }
    }
}
