package unnamed;

/**
 * Close callback of the panel toggled with SlidePanelController.toggle on the offline screen.
 */
public interface OnFinishedListener {
    void onFinished();
}
