/*
 * Forwards item clicks from an AdapterView to the owning TreeViewList's itemClickHandler, passing
 * the clicked row view and its tag; position and id are ignored.
 */
package com.dralera.android.course;

import android.view.View;
import android.widget.AdapterView;

class TreeItemClickListener implements AdapterView.OnItemClickListener {
	final TreeViewList treeList;

	TreeItemClickListener(final TreeViewList treeViewList) {
		treeList = treeViewList;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		treeList.itemClickHandler.handleItemClick(view, view.getTag());
	}
}
