/*
 * Dismisses the more-menu popup, reached through the click listener's adapter;
 * MenuItemClickListener posts it with a short delay.
 */
package unnamed;

class DismissPopupRunnable implements Runnable {
    final MenuItemClickListener clickHandler;

    DismissPopupRunnable(MenuItemClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void run() {
        this.clickHandler.adapter.menu.popup.dismiss();
    }
}
