/*
 * Click handler that closes the time picker without saving, so the stored alarm time keeps its old
 * value.
 */
package unnamed;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final TimePickerDialogFragment host;

    CancelClickListener(TimePickerDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.dismiss();
    }
}
