package unnamed;

/**
 * Close callback of the panel toggled with SlidePanelController.toggle on the exercise screen.
 */
public interface RefreshListener {
    void onRefresh();
}
