/*
 * Screen where the user picks a school stage (chuzhong or gaozhong), an exam province and an exam
 * year, then continues to MainActivity. onCreate injects the views, sets up the toolbar and calls
 * refreshSelection. refreshSelection restyles the stage buttons and rebuilds the years array for
 * the current stage, and tapping a stage button stores the new stage in AppSettings and calls it
 * again. The province is chosen in ProvinceActivity and read back from UserInfo2 in onResume. The
 * year is chosen in a ChooseDialogFragment whose options come from years. next_btn moves on only
 * once both exam labels hold real values rather than placeholder text.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.base.BaseActivity;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapUtil;
import unnamed.ChooseDialogFragment;
import unnamed.ChooseItem;
import unnamed.Logger;
import unnamed.AppSettings;
import unnamed.RoundedDrawable;
import unnamed.ToastColors;
import unnamed.ToastUtil;
import unnamed.UserInfo2;
import unnamed.UserStateSync;

public class PersonInfoActivity extends BaseActivity {

	@InjectView(R.id.chuzhong) TextView chuzhong;
	@InjectView(R.id.gaozhong) TextView gaozhong;
	@InjectView(R.id.tv_year) TextView tv_year;
	@InjectView(R.id.tv_province) TextView tv_province;
	@InjectView(R.id.tv_exam_year) TextView tv_exam_year;
	@InjectView(R.id.tv_exam_province) TextView tv_exam_province;
	@InjectView(R.id.next_btn) TextView next_btn;

	@InjectView(R.id.personinfo_toolbar) Toolbar mToolBar;

	/**
	 * Year options for the dialog. refreshSelection rebuilds this array from the current stage,
	 * and onCreate always calls refreshSelection before any click can reach showYearDialog.
	 */
	private String[] years;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personinfo);
		// Must follow setContentView, because the injector finds the fields' views in the inflated
		// layout.
		ButterKnife.inject(this);
		// The toolbar is installed as the action bar here, so the getSupportActionBar call on the
		// next line returns it.
		setSupportActionBar(mToolBar);
		getSupportActionBar().setTitle("学习信息");
		mToolBar.setLogoDescription("学习信息");
		mToolBar.setTitleTextColor(Color.WHITE);
		mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
		refreshSelection();
	}

	/**
	 * 24 dp is converted to pixels for the rounded corner of next_btn; on a display with density
	 * 2.0 that gives 48 px.
	 */
	final void refreshSelection() {
		float corner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				24, getResources().getDisplayMetrics());
		int bgColor = Color.parseColor("#FFFFDC73");
		RoundedDrawable roundedBg = new RoundedDrawable((int) corner, false,
				bgColor);
		WidgetUtils.setBackground(next_btn, roundedBg);
		next_btn.setTextColor(Color.parseColor("#FFB28500"));

		updateLevelIcons();

		// 设置年份
		if (UserInfo2.getSavedYear() != -1) {
			// getSavedYear returns -1 when no year has been saved, in which case tv_exam_year
			// keeps the text it already had.
			tv_exam_year.setText(String.valueOf(UserInfo2.getYearString()));
		}
		int year = UserInfo2.getCurrentYear();

		// Gaokao offers three years starting from the current one, and the other stage offers
		// four. If getCurrentYear returns N, gaokao gets N, N+1, N+2 and the other stage adds N+3.
		if (AppSettings.stageController.isGaokao()) {
			years = new String[] { Integer.toString(year),
					Integer.toString(year + 1), Integer.toString(year + 2) };
			tv_province.setText("高考省份");
			tv_year.setText("高考年份");
		} else {
			years = new String[] { Integer.toString(year),
					Integer.toString(year + 1), Integer.toString(year + 2),
					Integer.toString(year + 3) };
			tv_province.setText("中考省份");
			tv_year.setText("中考年份");
		}
	}

	@Override
	public void goBack() {
		finish();
	}

	@Override
	public boolean shouldSkipPageTracking() {
		return false;
	}

	@OnClick({ R.id.relative_year, R.id.relative_province, R.id.next_btn,
			R.id.gaozhong, R.id.chuzhong })
	public void onClick(View view) {
		int id = view.getId();
		Logger.logInfo("click : " + id);

		if (id == R.id.relative_year) { // 选择年份
			showYearDialog();
		} else if (id == R.id.relative_province) { // 选择省份
			Intent intent = new Intent(this, ProvinceActivity.class);
			intent.putExtra("province_report", false);
			startActivity(intent);
		}

		if (id == R.id.next_btn) {
			// The check below tests the combined text of both labels, so a placeholder in either
			// one blocks progress. For example, onResume shows 请选择 when no province is saved, and
			// that contains 选择.
			StringBuilder sb = new StringBuilder();
			try {
				String province = tv_exam_province.getText().toString().trim();
				sb.append(province);
				String year = tv_exam_year.getText().toString().trim();
				sb.append(province).append(year);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (TextUtils.isEmpty(sb.toString())
					|| sb.toString().contains("修改")
					|| sb.toString().contains("选择")) {
				ToastUtil.showToast("童鞋，您的个人信息还没有填写完整哦",ToastColors.redColor);
			} else {
				// The target is pushed and the created flag cleared before MainActivity starts.
				// finish then removes this screen from the back stack.
				UserStateSync.pushTarget();
				AppSettings.setCreated(false);
				Intent intent = new Intent();
				intent.setClass(PersonInfoActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		} else if (id == R.id.gaozhong) {
			// Changing the stage means refreshing the icons, labels and year options. Without
			// refreshSelection, the years array would still hold the old stage's count.
			AppSettings.setStage("gaozhong");
			refreshSelection();
		} else if (id == R.id.chuzhong) {
			AppSettings.setStage("chuzhong");
			refreshSelection();
		}
	}
	
	/**
	 * An item is marked selected only when a year has been saved and its string equals the option.
	 * With no saved year (-1), no option is preselected. The same itemList and dialog are handed
	 * to ProvinceYearItemClickListener.
	 */
	private void showYearDialog() {
		String current = UserInfo2.getYearString();
		int saved = UserInfo2.getSavedYear();
		ArrayList<ChooseItem> itemList = new ArrayList<ChooseItem>();

		for (int i = 0; i < years.length; i++) {
			ChooseItem chooseItem = new ChooseItem();
			chooseItem.title = years[i];
			if (saved != -1 && years[i].equals(current)) {
				chooseItem.selected = true;
			}
			itemList.add(chooseItem);
		}

		Bundle bundle = new Bundle();
		bundle.putSerializable("list", (Serializable) itemList);
		ChooseDialogFragment dialog = ChooseDialogFragment.newInstance(bundle);
		dialog.setOnItemClickListener(new ProvinceYearItemClickListener(this,
				itemList, dialog));
		dialog.show(getSupportFragmentManager(), "year");
	}

	/**
	 * The active stage gets its icon from resources, tinted 0xFF00BFFF, and the other stage gets a
	 * bitmap-based icon in gray 0xFF999999. setCompoundDrawables uses the drawable's current
	 * bounds, which is why the resource drawables are sized to their intrinsic width and height
	 * first. The second argument places the icon above the text.
	 */
	private void updateLevelIcons() {
		if (AppSettings.stageController.isGaokao()) {
			Drawable gaozhongIcon = getResources().getDrawable(
					R.drawable.gaozhong1);
			gaozhongIcon.setBounds(0, 0, gaozhongIcon.getIntrinsicWidth(),
					gaozhongIcon.getIntrinsicHeight());
			gaozhong.setCompoundDrawables(null, gaozhongIcon, null, null);
			gaozhong.setTextColor(0xFF00BFFF);

			Bitmap drawable = BitmapUtil.decodeResource(this,
					R.drawable.chuzhong1);
			gaozhongIcon = BitmapUtil.createDrawable(drawable);
			chuzhong.setCompoundDrawables(null, gaozhongIcon, null, null);
			chuzhong.setTextColor(0xFF999999);
		} else {
			Bitmap drawable = BitmapUtil.decodeResource(this,
					R.drawable.gaozhong1);
			Drawable gaozhongIcon = BitmapUtil.createDrawable(drawable);
			gaozhong.setCompoundDrawables(null, gaozhongIcon, null, null);
			gaozhong.setTextColor(0xFF999999);

			Drawable chuzhongIcon = getResources().getDrawable(
					R.drawable.chuzhong1);
			chuzhongIcon.setBounds(0, 0, chuzhongIcon.getIntrinsicWidth(),
					chuzhongIcon.getIntrinsicHeight());
			chuzhong.setCompoundDrawables(null, chuzhongIcon, null, null);
			chuzhong.setTextColor(0xFF00BFFF);
			
		}
	}

	@Override
	protected void onResume() {
		// Runs again after returning from ProvinceActivity, so a newly chosen province appears. An
		// empty value falls back to 请选择, which next_btn treats as incomplete.
		super.onResume();
		String province = UserInfo2.getProvince();
		if (TextUtils.isEmpty(province)) {
			province = "请选择";
		}
		tv_exam_province.setText(province);
	}
	
}
