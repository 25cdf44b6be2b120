/*
 * Menu row click: schedules the popup's dismissal 50 ms later, then at once forwards the row view,
 * whose id names the action, to the external listener.
 */
package com.dralera.android.view;

import android.view.View;

class TitleBarMenuItemClickListener implements View.OnClickListener {
	final MenuAdapter adapter;

	TitleBarMenuItemClickListener(MenuAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.owner.popupWindow != null)
			adapter.owner.handler.postDelayed(new DismissPopupRunnable(this), 50);
		if(adapter.owner.externalClickListener!=null)
			adapter.owner.externalClickListener.onClick(v);
	}

}
