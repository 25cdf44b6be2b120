/*
 * Reacts to the module picker dialog. A selection switches the fragment to that module, stores its
 * action ordinal as the latest choice and closes the dialog. A cancel resets the end drawable on
 * rightView.
 */
package com.dralera.android.fragment;

import com.telvivia.apptifen2016.R;

import com.dralera.android.entity.Module;
import com.dralera.android.view.ModuleSelectListener;
import com.dralera.widget.WidgetUtils;

class ModuleChooseListener implements ModuleSelectListener {
    private final StudyFragment fragment;

    ModuleChooseListener(StudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onModuleSelected(Module module) {
        fragment.switchModule(module);
        // commit() writes synchronously, and the stored value depends on the enum order of the
        // module action.
        fragment.prefs.edit().putInt("latest_choose_module", module.getAction().ordinal()).commit();
        fragment.moduleDialog.dismiss();
    }

    @Override
    public void onCancel() {
        fragment.rightView.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                WidgetUtils.getDrawable(fragment.getActivity(), R.drawable.xuexi_module2),
                null);
    }
}
