/*
 * Callback pair: header clicks trigger onExpand and content clicks trigger onCollapse.
 */
package com.dralera.android.view;

public interface ExpandableLayoutCallback {
	void onExpand();

	void onCollapse();
}
