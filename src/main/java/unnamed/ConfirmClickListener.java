/*
 * Click handler that saves the picked time, lets a BaseActivity host reload its data, then closes
 * the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.dralera.base.BaseActivity;

class ConfirmClickListener implements View.OnClickListener {
    final TimePickerDialogFragment host;

    ConfirmClickListener(TimePickerDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Saved without zero padding, e.g. hour 7 and minute 5 become "7:5".
        AppSettings.setAlarmExerciseTime(host.hour + ":" + host.minute);
        android.support.v4.app.FragmentActivity content = host.getActivity();
        if (content instanceof BaseActivity)
            ((BaseActivity) content).onSetupData((Bundle) null);
        host.dismiss();
    }
}
