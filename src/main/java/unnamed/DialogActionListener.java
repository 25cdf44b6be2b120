package unnamed;

/**
 * Single callback for all events. For cancel, text is an empty string.
 */
public interface DialogActionListener {
    // action: 1 left button, 2 right button, 3 list item, 4 cancel
    void onAction(int action, String text);
}
