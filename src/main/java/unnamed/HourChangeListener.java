/*
 * Picker listener that copies each new hour into the fragment's hour field; nothing is stored
 * until the confirm button saves it.
 */
package unnamed;

import com.dralera.widget.view.SimpleNumberPicker;
import com.dralera.widget.view.ValueChangeListener;

class HourChangeListener implements ValueChangeListener {
    final TimePickerDialogFragment host;

    HourChangeListener(TimePickerDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onValueChange(SimpleNumberPicker picker, int oldVal, int newVal) {
        host.hour = newVal;
    }
}
