package com.dralera.widget.view;

/**
 * Told by SimpleNumberPicker each time the user moves it to another value.
 */
public interface ValueChangeListener {
    void onValueChange(SimpleNumberPicker picker, int oldVal, int newVal);
}
