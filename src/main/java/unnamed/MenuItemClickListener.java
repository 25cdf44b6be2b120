/*
 * On a menu row click, schedules the popup dismissal 50 ms later through DismissPopupRunnable and
 * at once reports the item's page id to the menu listener. Either step is skipped when its target
 * is null.
 */
package unnamed;

import android.view.View;

import com.dralera.base.PageQuery;

class MenuItemClickListener implements View.OnClickListener {
    final MenuItemAdapter adapter;
    final PageQuery item;

    MenuItemClickListener(MenuItemAdapter adapter, PageQuery item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.menu.popup != null) {
            view.postDelayed(new DismissPopupRunnable(this), 50L);
        }

        if (this.adapter.menu.listener != null) {
            this.adapter.menu.listener.onMenuItemSelected(this.item.getPage());
        }

    }
}
