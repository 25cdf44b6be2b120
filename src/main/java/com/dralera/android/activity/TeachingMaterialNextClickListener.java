/*
 * Debounced click handler wired by the view injector. Each click that DebouncingOnClickListener
 * lets through is passed, with its view, to the setting screen's nextClick.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TeachingMaterialNextClickListener extends DebouncingOnClickListener {
  final TeachingMaterialSetting$$ViewInjector injector;
  final TeachingMaterialSetting setting;

  TeachingMaterialNextClickListener(TeachingMaterialSetting$$ViewInjector injector, TeachingMaterialSetting setting) {
    this.injector = injector;
    this.setting = setting;
  }

  @Override public void doClick(View view) {
    setting.nextClick(view);
  }
}
