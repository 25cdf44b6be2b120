/*
 * Shows and edits the user's study settings: stage, exam year, province, school and, for gaozhong
 * users, subject. onCreate injects the views, sets up the toolbar and, through updateGradeText,
 * fills the stage-dependent labels and the year options. onResume reloads school, province and
 * subject from UserInfo2 and SubjectHelper, so the stored values show each time the screen comes
 * back. Stage, year and subject are chosen from ChooseDialogFragment lists built from ChooseItem
 * values, while province and school open their own activities. A picked subject is mapped to a
 * numeric code and sent to the server while a saving dialog is shown.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.ChooseDialogFragment;
import unnamed.ChooseItem;
import unnamed.DialogActionListener;
import unnamed.Logger;
import unnamed.ProvinceHelper;
import unnamed.ShelfDialog;
import unnamed.SubjectHelper;
import unnamed.UserInfo2;

/**
 * 修改学习信息页面
 */
public class StudySettingActivity extends BaseActivity {

    @InjectView(R.id.tv_xuexijieduan)
    TextView tv_xuexijieduan;
    @InjectView(R.id.tv_year)
    TextView tv_year;
    @InjectView(R.id.tv_province)
    TextView tv_province;
    @InjectView(R.id.kaoshi_year)
    TextView kaoshi_year;
    @InjectView(R.id.tv_school)
    TextView tv_school;
    @InjectView(R.id.province)
    TextView province;
    @InjectView(R.id.relative_subject)
    View relative_subject;
    @InjectView(R.id.tv_subject)
    TextView tv_subject;

    /**
     * Numeric code of the last subject sent: 0 for 文科, 1 for 理科, 2 for anything else. It starts at
     * 2 before any submit.
     */
    private int subjectCode = 2;
    /**
     * Year strings offered by the year picker. Only updateGradeText fills this array, so the
     * picker relies on onCreate having run first.
     */
    private String[] yearOptions;


    @InjectView(R.id.xuexixinxi_toolbar)
    Toolbar mToolBar;

    @Override
    public boolean shouldSkipPageTracking() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_profile);
        // Injection has to come before the toolbar calls below, since mToolBar stays null until
        // ButterKnife sets it.
        ButterKnife.inject(this);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("学习设置");
        mToolBar.setLogoDescription("学习设置");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        // The navigation icon closes the screen the same way goBack does.
        mToolBar.setNavigationOnClickListener(new Toolbar.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initSettingViews();
    }

    @OnClick(R.id.relative_stage)
    public void stageSettingClick(View v){
        showStagePicker();
    }

    @OnClick(R.id.relative_year)
    public void yearSettingClick(View v){
        showYearPicker();
    }

    @OnClick(R.id.relative_province)
    public void provinceSettingClick(View v){
        // No result is requested; onResume rereads the province when this screen comes back, so
        // its text shows whatever is stored at that point.
        Intent intent = new Intent(this, ProvinceActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.relative_school)
    public void schoolSettingClick(View v){
        // As with the province, the school text is refreshed from UserInfo2 in onResume.
        Intent intent = new Intent(this, ProfileSchoolActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.relative_subject)
    public void subjectSettingClick(View v){
        // When the flag is set, the user has to confirm the notice before the subject list opens.
        // Any action other than 1 only closes the dialog.
        if(SubjectHelper.getSubjectFlag()) {
            final ShelfDialog dialog = ShelfDialog.create(this);
            dialog.setLeftButtonText("确定")
                    .setMessage("根据教育部政策, 你所参加高考试卷将不区分文理科, 是否继续")
                    .hideHeader()
                    .setRightButtonText("取消")
                    .setListener(new DialogActionListener() {
                        @Override
                        public void onAction(int action, String text) {
                            dialog.dismiss();
                            // Action 1 is the left button, 确定.
                            if (action == 1) {
                                showSubjectPicker();
                            }
                        }
                    })
                    .show();
        }else {
            showSubjectPicker();
        }
    }

    private void initSettingViews() {
        updateGradeText();

    }

    final void updateGradeText() {
        // The stage decides the labels and the year range. With current year y, gaozhong offers y,
        // y+1 and y+2, and every other stage offers y through y+3.
        int year = UserInfo2.getCurrentYear();
        if (AppSettings.stageController.isGaozhong()) {
            String subjectName = SubjectHelper.getSubjectName();
            Logger.logDebug(subjectName);
            tv_subject.setText(subjectName);
            tv_year.setText(R.string.gaozhong_year);
            kaoshi_year.setText("高考年份");
            yearOptions = new String[]{Integer.toString(year), Integer.toString(year + 1), Integer.toString(year + 2)};
            tv_xuexijieduan.setText("高中");
            province.setText("高考省份");
        } else {
            // Outside gaozhong the subject row is hidden instead of filled.
            relative_subject.setVisibility(View.GONE);
            tv_year.setText(R.string.chuzhong_year);
            kaoshi_year.setText("中考年份");
            yearOptions = new String[]{Integer.toString(year), Integer.toString(year + 1), Integer.toString(year + 2), Integer.toString(year + 3)};
            tv_xuexijieduan.setText("初中");
            province.setText("中考省份");
        }
        // The year text set in either branch is replaced here by the user's stored year string.
        tv_year.setText(UserInfo2.getYearString());

    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.logDebug();
        // This runs on every return to the screen. Each empty value falls back to a prompt asking
        // the user to tap.
        String schoolName = UserInfo2.getSchool();
        if (TextUtils.isEmpty(schoolName)) {
            schoolName = "点击修改学校";
        }
        tv_school.setText(schoolName);
        String provinceName = UserInfo2.getProvince();
        if (TextUtils.isEmpty(provinceName)) {
            provinceName = "点击修改省份";
        } else if (AppSettings.getStage().equals("gaozhong")) {
            provinceName = ProvinceHelper.matchProvince(provinceName);
        }
        tv_province.setText(provinceName);
        String subject = SubjectHelper.getSubjectName();
        if (TextUtils.isEmpty(subject)) {
            subject = "点击修改学科";
        }
        tv_subject.setText(subject);
    }


    final void showSubjectPicker() {
        String[] items = getResources().getStringArray(R.array.suject);
        String subjectName = SubjectHelper.getSubjectName();
        final ArrayList<ChooseItem> list = new ArrayList<>();
        // An item is pre-selected when its title equals the current subject name, so a name that
        // is not in the array leaves no item selected.
        for (int i = 0; i < items.length; i++) {
            ChooseItem item = new ChooseItem();
            item.title = items[i];
            item.selected = items[i].equals(subjectName);
            list.add(item);
        }

        Bundle args = new Bundle();
        args.putSerializable("list", list);
        final ChooseDialogFragment dialog = ChooseDialogFragment.newInstance(args);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Re-marks the list so that only the tapped position is selected, then the choice
                // is submitted.
                for (int i = 0; i < list.size(); i++) {
                    ChooseItem item = list.get(i);
                    item.selected = (i == position);
                }
                dialog.dismiss();
                submitTargetSubject(list.get(position).title);
            }
        });
        dialog.show(getSupportFragmentManager(), "subject");
    }

    /**
     * The dialog is already showing when it is returned; the caller owns it and must dismiss it.
     */
    final LoadingDialog showSavingDialog() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage("保存中");
        dialog.show();
        return dialog;
    }


    public void submitTargetSubject(final String subject) {
        final LoadingDialog dialog = showSavingDialog();
        // Maps the picked title to the code. For example, 理科 gives 1, and any title other than 文科
        // or 理科 gives 2.
        switch (subject) {
            case "文科":
                subjectCode = 0;
                break;
            case "理科":
                subjectCode = 1;
                break;
            default:
                subjectCode = 2;
                break;
        }
        // The request carries the code as a string under target_subject, plus _method set to PUT.
        // The saving dialog is passed only to the response handler, together with the subject and
        // a tag for the call.
        RequestParams params = new RequestParams();
        params.put("target_subject", String.valueOf(subjectCode));
        params.put("_method", "PUT");
        Logger.logDebug("send to server : "+params.toString()+" subjectCode is "+subjectCode);
        ApiClient.get("/users/math/target", params, new StudySettingSaveHandler(this, "[UpdateTarget](/users/math/target)", subject, dialog));
    }

    @Override
    public void goBack() {
        finish();
    }

    private void showStagePicker() {
        // The list has exactly two items, 初中 then 高中, each marked selected from the stage
        // controller. The listener also receives the 初中 item itself.
        ArrayList<ChooseItem> data = new ArrayList<>();
        ChooseItem chuzhong = new ChooseItem();
        chuzhong.title = "初中";
        chuzhong.value = "chuzhong";
        chuzhong.selected = AppSettings.stageController.isChuzhong();
        ChooseItem gaoZhong = new ChooseItem();
        gaoZhong.title = "高中";
        gaoZhong.selected = AppSettings.stageController.isGaozhong();
        gaoZhong.value = "gaozhong";
        data.add(chuzhong);
        data.add(gaoZhong);
        Bundle args = new Bundle();
        args.putSerializable("list", data);
        final ChooseDialogFragment dialog = ChooseDialogFragment.newInstance(args);
        dialog.setOnItemClickListener(new StudyStageItemClickListener(this, data, chuzhong, dialog));
        dialog.show(getSupportFragmentManager(), "学习阶段");
    }

    private void showYearPicker() {
        String year = UserInfo2.getYearString();
        ArrayList<ChooseItem> data = new ArrayList<>();
        // A stored year that matches none of the options leaves every item unselected.
        for (int i = 0; i < yearOptions.length; i++) {
            ChooseItem item = new ChooseItem();
            item.title = yearOptions[i];
            item.selected = yearOptions[i].equals(year);
            data.add(item);
        }

        Bundle args = new Bundle();
        args.putSerializable("list", data);
        final ChooseDialogFragment dialog = ChooseDialogFragment.newInstance(args);
        dialog.setOnItemClickListener(new TargetYearItemClickListener(this, data, dialog));
        dialog.show(getSupportFragmentManager(), "year");
    }
}
