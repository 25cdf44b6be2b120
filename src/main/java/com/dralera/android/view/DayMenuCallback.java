/*
 * Action callback given to the menu panel by showDayMenu; onAction calls the container's
 * hideDayMenu.
 */
package com.dralera.android.view;

import unnamed.ActionCallback;

class DayMenuCallback implements ActionCallback {

    final TitleBarContainer layout;

    DayMenuCallback(TitleBarContainer layout) {
        this.layout = layout;
    }

    @Override
    public void onAction() {
        layout.hideDayMenu();
    }
}
