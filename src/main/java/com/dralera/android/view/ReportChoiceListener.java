/*
 * Records a tapped report category on the ReportDialog and redraws the list so that the check mark
 * follows the tap.
 */
package com.dralera.android.view;

import android.view.View;
import android.widget.AdapterView;

class ReportChoiceListener implements AdapterView.OnItemClickListener {
	final ReportDialog reportDialog;
	final ReportCategoryAdapter categoryAdapter;

	ReportChoiceListener(ReportDialog reportDialog, ReportCategoryAdapter categoryAdapter2) {
		this.reportDialog = reportDialog;
		categoryAdapter = categoryAdapter2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		reportDialog.selectedCategory = reportDialog.categories.get(position);
		// Tapping the position that is already selected resets selectedIndex to -1.
		// selectedCategory still keeps the tapped text, so the adapter goes on marking that row.
		if (position != reportDialog.selectedIndex) reportDialog.selectedIndex = position;
		else reportDialog.selectedIndex = -1;
		categoryAdapter.notifyDataSetChanged();

	}
}
