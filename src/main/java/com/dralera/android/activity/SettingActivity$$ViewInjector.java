package com.dralera.android.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

/**
 * Binds the toolbar, the three switches and the version text, and attaches the switch and row
 * listeners of the settings screen.
 */
public class SettingActivity$$ViewInjector<T extends SettingActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when an id is missing from activity_setting.
        view = finder.findRequiredView(source, R.id.setting_toolbar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.setting_toolbar, "field 'mToolBar'");
        // Switch listeners are not debounced: every toggle is passed on.
        view = finder.findRequiredView(source, R.id.auto_switch, "field 'autoSwitch' and method 'autoSwitchChecked'");
        target.autoSwitch = finder.castView(view, R.id.auto_switch, "field 'autoSwitch'");
        ((CompoundButton) view).setOnCheckedChangeListener(new SettingAutoSwitchListener(this, target));
        view = finder.findRequiredView(source, R.id.received_switch, "field 'receivedSwitch' and method 'recivedSwitch'");
        target.receivedSwitch = finder.castView(view, R.id.received_switch, "field 'receivedSwitch'");
        ((CompoundButton) view).setOnCheckedChangeListener(new SettingReceivedSwitchListener(this, target));
        view = finder.findRequiredView(source, R.id.study_situation_switch, "field 'studySituationSwitch' and method 'studySituation'");
        target.studySituationSwitch = finder.castView(view, R.id.study_situation_switch, "field 'studySituationSwitch'");
        ((CompoundButton) view).setOnCheckedChangeListener(new SettingStudySituationListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_update_version, "field 'tv_update_version'");
        target.tv_update_version = finder.castView(view, R.id.tv_update_version, "field 'tv_update_version'");
        // These rows get click listeners only and no field.
        view = finder.findRequiredView(source, R.id.faq, "method 'faq'");
        view.setOnClickListener(new SettingFaqClickListener(this, target));
        view = finder.findRequiredView(source, R.id.show_about, "method 'showAbout'");
        view.setOnClickListener(new SettingShowAboutClickListener(this, target));
        view = finder.findRequiredView(source, R.id.update_version, "method 'updateVersion'");
        view.setOnClickListener(new SettingUpdateVersionClickListener(this, target));
    }

    /**
     * Clears fields only. The listeners stay on the views.
     */
    @Override public void reset(T target) {
        target.mToolBar = null;
        target.autoSwitch = null;
        target.receivedSwitch = null;
        target.studySituationSwitch = null;
        target.tv_update_version = null;
    }
}
