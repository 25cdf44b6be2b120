package unnamed;

import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dralera.entity.JSMenu;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns the menus a web page declares through the JS bridge (a JSON array of JSMenu) into toolbar
 * items. Menus with a showAsAction go on the toolbar; the rest are listed in a popup opened from a
 * "more" item. Taps on either go to the JsMenuListener.
 */
public class JsMenuDelegate implements PopupMenu.OnMenuItemClickListener {

    /**
     * Item id of the "more" item; the page's menus get ITEM_BASE plus their position.
     */
    private static final int MORE_ITEM_ID = 0x0fff;
    private static final int ITEM_BASE = 0x1000;

    /**
     * Replaced as a whole by initMenus, which runs on the JavaScript thread.
     */
    private volatile List<JSMenu> menus = new ArrayList<JSMenu>();
    private JsMenuListener listener;
    private boolean nightMode;

    /**
     * Reads the page's menus and asks the listener to rebuild the options menu. Returns false, and
     * keeps the menus already read, when the JSON is not a menu array.
     */
    public boolean initMenus(JsMenuListener listener, String json, boolean nightMode) {
        JSMenu[] parsed;
        try {
            parsed = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, JSMenu[].class);
        } catch (JsonParseException e) {
            Logger.logError("JS menu data error: " + json);
            return false;
        }
        if (parsed == null) {
            return false;
        }
        this.listener = listener;
        this.nightMode = nightMode;
        this.menus = new ArrayList<JSMenu>(Arrays.asList(parsed));
        if (listener != null) {
            listener.onInvalidate();
        }
        return true;
    }

    /**
     * Builds the items: one per page menu shown on the toolbar, and the "more" item with the given
     * icon for the rest.
     */
    public boolean prepareMenu(int moreIconRes, Menu menu) {
        List<JSMenu> current = menus;
        boolean hasOverflow = false;
        for (int i = 0; i < current.size(); i++) {
            JSMenu jsMenu = current.get(i);
            if (jsMenu.getShowAsAction() == 0) {
                hasOverflow = true;
                continue;
            }
            MenuItem item = menu.add(Menu.NONE, ITEM_BASE + i, i, jsMenu.getTitle());
            if (jsMenu.getIcon() != 0) {
                item.setIcon(jsMenu.getIcon());
            }
            item.setShowAsAction(jsMenu.getShowAsAction());
        }
        if (hasOverflow) {
            MenuItem more = menu.add(Menu.NONE, MORE_ITEM_ID, current.size(), "更多");
            more.setIcon(moreIconRes);
            more.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    /**
     * Shows only the menus the page marked visible; the "more" item shows while any listed menu
     * is visible.
     */
    public boolean populateOptionsMenu(Menu menu) {
        List<JSMenu> current = menus;
        boolean overflowVisible = false;
        for (int i = 0; i < current.size(); i++) {
            JSMenu jsMenu = current.get(i);
            MenuItem item = menu.findItem(ITEM_BASE + i);
            if (item != null) {
                item.setVisible(jsMenu.isVisiable());
            } else if (jsMenu.getShowAsAction() == 0 && jsMenu.isVisiable()) {
                overflowVisible = true;
            }
        }
        MenuItem more = menu.findItem(MORE_ITEM_ID);
        if (more != null) {
            more.setVisible(overflowVisible);
        }
        return true;
    }

    /**
     * Handles a toolbar tap: a page menu goes to the listener, and "more" opens the list of the
     * other visible menus under it. Returns false for items that are not the page's.
     */
    public boolean showPopupMenu(MenuItem item, Toolbar toolbar) {
        int id = item.getItemId();
        List<JSMenu> current = menus;
        if (id == MORE_ITEM_ID) {
            View anchor = toolbar.findViewById(MORE_ITEM_ID);
            int theme = nightMode ? android.support.v7.appcompat.R.style.ThemeOverlay_AppCompat_Dark
                    : android.support.v7.appcompat.R.style.ThemeOverlay_AppCompat_Light;
            PopupMenu popup = new PopupMenu(new ContextThemeWrapper(toolbar.getContext(), theme),
                    anchor != null ? anchor : toolbar, Gravity.END);
            for (int i = 0; i < current.size(); i++) {
                JSMenu jsMenu = current.get(i);
                if (jsMenu.getShowAsAction() == 0 && jsMenu.isVisiable()) {
                    popup.getMenu().add(Menu.NONE, ITEM_BASE + i, i, jsMenu.getTitle());
                }
            }
            popup.setOnMenuItemClickListener(this);
            popup.show();
            return true;
        }
        return onMenuItemClick(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int index = item.getItemId() - ITEM_BASE;
        List<JSMenu> current = menus;
        if (index < 0 || index >= current.size()) {
            return false;
        }
        if (listener != null) {
            listener.onMenuClick(current.get(index));
        }
        return true;
    }

    /**
     * The popup list follows the page's day or night theme.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /**
     * Drops the menus and the listener, e.g. when the page goes away.
     */
    public void reset() {
        menus = new ArrayList<JSMenu>();
        listener = null;
    }
}
