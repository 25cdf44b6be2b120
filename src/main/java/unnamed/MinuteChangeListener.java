/*
 * Picker listener that copies each new minute into the fragment's minute field; nothing is stored
 * until the confirm button saves it.
 */
package unnamed;

import com.dralera.widget.view.SimpleNumberPicker;
import com.dralera.widget.view.ValueChangeListener;

class MinuteChangeListener implements ValueChangeListener {
    final TimePickerDialogFragment host;

    MinuteChangeListener(TimePickerDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onValueChange(SimpleNumberPicker picker, int oldVal, int newVal) {
        host.minute = newVal;
    }
}
