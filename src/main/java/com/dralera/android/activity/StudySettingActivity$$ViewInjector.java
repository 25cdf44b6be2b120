/*
 * Binds the study settings screen's views to the activity's fields and attaches click listeners to
 * its rows. inject runs against a source view tree, and reset undoes only the field part. Each
 * view is looked up by id with findRequiredView, so a missing id makes injection fail with the
 * given description instead of leaving a null field. castView then turns the view into the field's
 * type. reset has to come after inject, and it leaves the listeners on the views.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.apptifen2016.R;

public class StudySettingActivity$$ViewInjector<T extends StudySettingActivity> implements Injector<T> {

    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_xuexijieduan, "field 'tv_xuexijieduan'");
        target.tv_xuexijieduan = finder.castView(view, R.id.tv_xuexijieduan, "field 'tv_xuexijieduan'");
        view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
        target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
        view = finder.findRequiredView(source, R.id.tv_province, "field 'tv_province'");
        target.tv_province = finder.castView(view, R.id.tv_province, "field 'tv_province'");
        view = finder.findRequiredView(source, R.id.kaoshi_year, "field 'kaoshi_year'");
        target.kaoshi_year = finder.castView(view, R.id.kaoshi_year, "field 'kaoshi_year'");
        view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
        target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
        view = finder.findRequiredView(source, R.id.province, "field 'province'");
        target.province = finder.castView(view, R.id.province, "field 'province'");
        // The description names both a field and a handler, because this row is stored in
        // relative_subject and also gets a click listener built from this injector and the target.
        view = finder.findRequiredView(source, R.id.relative_subject, "field 'relative_subject' and method 'subjectSettingClick'");
        // The field is typed View, so the found view is stored without castView.
        target.relative_subject = view;
        view.setOnClickListener(new StudySettingSubjectClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_subject, "field 'tv_subject'");
        target.tv_subject = finder.castView(view, R.id.tv_subject, "field 'tv_subject'");
        view = finder.findRequiredView(source, R.id.xuexixinxi_toolbar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.xuexixinxi_toolbar, "field 'mToolBar'");
        // The stage, year, province and school rows get only a listener and no field, so reset has
        // nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.relative_stage, "method 'stageSettingClick'");
        view.setOnClickListener(new StudySettingStageClickListener(this, target));
        view = finder.findRequiredView(source, R.id.relative_year, "method 'yearSettingClick'");
        view.setOnClickListener(new StudySettingYearClickListener(this, target));
        view = finder.findRequiredView(source, R.id.relative_province, "method 'provinceSettingClick'");
        view.setOnClickListener(new StudySettingProvinceClickListener(this, target));
        view = finder.findRequiredView(source, R.id.relative_school, "method 'schoolSettingClick'");
        view.setOnClickListener(new StudySettingSchoolClickListener(this, target));
    }

    @Override
    public void reset(T target) {
        // Only the nine fields set in inject are cleared here; the click listeners stay attached
        // to their views.
        target.tv_xuexijieduan = null;
        target.tv_year = null;
        target.tv_province = null;
        target.kaoshi_year = null;
        target.tv_school = null;
        target.province = null;
        target.relative_subject = null;
        target.tv_subject = null;
        target.mToolBar = null;
    }
}
