/*
 * Click handler that passes a click on the content area to the owner's callback as onCollapse, and
 * does nothing when no callback is set.
 */
package com.dralera.android.view;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
	final ExpandableLayout owner;

	ContentClickListener(ExpandableLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null)
			owner.listener.onCollapse();
	}
}
