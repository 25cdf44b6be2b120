/*
 * Switches the study fragment to the tapped module and makes rightView clickable. It also records
 * that a module has been chosen, together with the ordinal of the chosen action.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.dralera.android.entity.Module;

import unnamed.Logger;

class ModuleClickListener implements View.OnClickListener {
    private final Module module;
    private final StudyFragment$StudyAdapter adapter;

    ModuleClickListener(StudyFragment$StudyAdapter adapter, Module module) {
        this.adapter = adapter;
        this.module = module;
    }

    @Override
    public void onClick(View v) {
        Logger.logDebug("moduleclick:");
        adapter.fragment.switchModule(module);
        adapter.fragment.rightView.setClickable(true);
        // apply() saves in the background; because an ordinal is stored, reordering the action
        // enum changes what saved values mean.
        adapter.fragment.prefs.edit()
                .putBoolean("first_choose_module", false)
                .putInt("latest_choose_module", module.getAction().ordinal())
                .apply();
    }
}
