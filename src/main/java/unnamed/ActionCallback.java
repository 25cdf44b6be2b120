package unnamed;

/**
 * Close callback of the day or night menu panel shown with SlidePanelController.show.
 */
public interface ActionCallback {
    void onAction();
}
