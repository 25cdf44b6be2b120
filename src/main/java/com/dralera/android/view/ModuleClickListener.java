/*
 * Binds one Module to a click. When the popup has a listener, the click passes that module to its
 * onModuleSelected; with no listener, the click only logs.
 */
package com.dralera.android.view;

import android.view.View;

import com.dralera.android.entity.Module;

import unnamed.Logger;

class ModuleClickListener implements View.OnClickListener{
    final Module module;
    final ModuleSelectionPopup host;

    ModuleClickListener(ModuleSelectionPopup popup, Module module) {
        host = popup;
        this.module = module;
    }

    @Override
    public void onClick(View v) {
        Logger.logDebug("moduleclick:");
        if(host.dismissListener != null)
            host.dismissListener.onModuleSelected(module);
    }
};
