package unnamed;

import com.dralera.entity.JSMenu;

/**
 * Callback of JsMenuDelegate: a menu the page declared was tapped, or the declared menus changed
 * and the options menu must be rebuilt.
 */
public interface JsMenuListener {
    void onMenuClick(JSMenu menu);

    /**
     * May be called off the main thread, from the JavaScript bridge.
     */
    void onInvalidate();
}
