package unnamed;

/**
 * Close callback of the panel attached with SlidePanelController.attach.
 */
public interface RetryListener {
    void retry();
}
