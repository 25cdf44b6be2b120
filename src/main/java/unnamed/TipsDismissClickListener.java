/*
 * Button handler for the tips dialog that records the dialog's tag as seen and then closes the
 * dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

class TipsDismissClickListener implements View.OnClickListener {
    final TipsDialogFragment fragment;
    final Bundle args;

    TipsDismissClickListener(TipsDialogFragment fragment, Bundle args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public void onClick(View v) {
        // commit writes synchronously, so the flag is stored before dismiss runs.
        fragment.getPrefs().edit().putBoolean(args.getString("tag"), true).commit();
        fragment.dismiss();
    }
}
