/*
 * Callback given to the menu panel by showNightMenu; onAction calls hideNightMenu, which restores
 * the bar through showTitleItemsHideOffline.
 */
package com.dralera.android.view;

import unnamed.ActionCallback;

class NightMenuCallback implements ActionCallback {

    final TitleBarContainer layout;

    NightMenuCallback(TitleBarContainer layout) {
        this.layout = layout;
    }

    @Override
    public void onAction() {
        layout.hideNightMenu();
    }
}
