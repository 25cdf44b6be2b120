/*
 * Reports the outcome of a module choice: either a selected Module or a cancel.
 */
package com.dralera.android.view;

import com.dralera.android.entity.Module;

public interface ModuleSelectListener {
    public void onModuleSelected(Module m);
    public void onCancel();
}
