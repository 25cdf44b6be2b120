/*
 * Closes the module popup when its background is tapped, first telling the dismiss listener of the
 * cancel if one is set.
 */
package com.dralera.android.view;

import android.view.View;

class ModuleSelectionClickListener implements View.OnClickListener {
    final ModuleSelectionPopup owner;

    ModuleSelectionClickListener(ModuleSelectionPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.dismissListener != null) {
            owner.dismissListener.onCancel();
        }
        owner.dismissAnimated();
    }
}
