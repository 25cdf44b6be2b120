/*
 * Click handler that passes a header click to the owner's callback as onExpand, and ignores it
 * when no callback is set.
 */
package com.dralera.android.view;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
	final ExpandableLayout owner;

	HeaderClickListener(ExpandableLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null)
			owner.listener.onExpand();
	}
}
