package unnamed;

/**
 * Receives the id of the item picked in the more menu of MoreMenuHelper.
 */
public interface MoreMenuListener {
    void onMenuItemSelected(int itemId);
}
