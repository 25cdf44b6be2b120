/*
 * Reports a right-button tap to the dialog's listener as action 2, with the button's current
 * label.
 */
package unnamed;

import android.view.View;

class RightButtonClickListener implements View.OnClickListener {
    final ShelfDialog dialog;

    RightButtonClickListener(ShelfDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onAction(2, this.dialog.rightButton.getText().toString());
        }
    }
}
