/*
 * Account settings screen that shows the head icon, user code, nickname and sex from UserInfo2 and
 * lets the user change them or log out. The head icon is changed through showPhotoPicker, a dialog
 * with a grid of preset heads plus album and camera buttons. Album and camera results return to
 * onActivityResult with request codes 101 and 100, which pass a file path to startCropper.
 * CropperActivity then returns with 102 and the icon is reloaded. A result for request 201
 * refreshes the user code. The nickname is edited in ProfileNickNameActivity and shown again in
 * onResume.
 */
package com.dralera.android.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.social.SocialLoginManager;
import com.dralera.android.view.LoadingDialog;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.AppLauncher;
import unnamed.AppSettings;
import unnamed.ChooseDialogFragment;
import unnamed.ChooseItem;
import unnamed.EventReporter;
import unnamed.HashStorage;
import unnamed.ImageLoaderHelper;
import unnamed.LoadingDialogManager;
import unnamed.Logger;
import unnamed.PhotoPicker;
import unnamed.ShelfDialog;
import unnamed.UserInfo2;

public class PersonalDetailsActivity extends BaseActivity {
	@InjectView(R.id.pd_head_icon) ImageView iv_headicon;
	@InjectView(R.id.usecode) TextView usecode;
	@InjectView(R.id.pd_info_nickname) TextView tv_username;
	@InjectView(R.id.pd_info_sex) TextView tv_sex;
	@InjectView(R.id.gerenxinxi_toolbar) Toolbar mToolBar;

	/**
	 * Handler returned by LoadingDialogManager.attachActivity for this activity.
	 */
	private Handler handler4;
	
    /**
     * headPaths and headNames each hold six entries, listed in the same order.
     */
    static final String[] headPaths = { "appimg/head/1.png",  
        "appimg/head/2.png", "appimg/head/20.png", 
        "appimg/head/22.png", "appimg/head/46.png",
        "appimg/head/32.png"};
    static final String[] headNames = { "何弃疗",  
        "懒得理你", "脑洞大开", 
        "内牛满面", "咆哮帝", "如花sang"};
    /**
     * Created once in initViews and reused by every photo-picker grid.
     */
    ShareGridAdapter headAdapter;

	/**
	 * Read by the camera branch of onActivityResult. When it is null there, no cropping starts.
	 */
	Uri photoUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_persondatails);
		ButterKnife.inject(this);
		setSupportActionBar(mToolBar);
		getSupportActionBar().setTitle("账号设置");
		mToolBar.setLogoDescription("账号设置");
		mToolBar.setTitleTextColor(Color.WHITE);
		mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
		// Attached before initViews, so it exists before any dialog can be opened.
		handler4 = LoadingDialogManager.attachActivity(this);
		initViews();
	}

	private void initViews() {
		Logger.logDebug();
		headAdapter = new ShareGridAdapter(PersonalDetailsActivity.this,
				PersonalDetailsActivity.this);
		// cornerSize is read only to be logged and is not applied to any view.
		int cornerSize = this.getResources().getDimensionPixelSize(
				R.dimen.head_corner_size);
		Logger.logInfo("head_corner_size is " + cornerSize);

		loadHeadIcon();
		tv_sex.setText(UserInfo2.getSex());
		showUseCode();
	}

	private void loadHeadIcon() {
		Logger.logDebug();
    	String head = UserInfo2.getHead();
    	// A null head shows the bundled default icon. Any non-null value, including an empty
    	// string, goes to ImageLoaderHelper.
    	if (head != null) {
    		ImageLoaderHelper.displayHeadIcon(iv_headicon, head);
    	} else {
	    	iv_headicon.setImageResource(R.drawable.default_head_icon);
	    }
	}

	private void showUseCode() {
		Logger.logDebug(SocialLoginManager.loadOauthRaw().toString());
		usecode.setText(UserInfo2.getUserCode());
	}

	@OnClick(R.id.pd_head_icon) public void headIconClick(View v) {
		showPhotoPicker();
	}

	@OnClick(R.id.nickname_layout) public void nickNameClick(View v) {
		Intent it = new Intent(PersonalDetailsActivity.this,
				ProfileNickNameActivity.class);
		startActivity(it);
	}
	
	@OnClick(R.id.sex_layout) public void sexSettingClick(View v) {
		showSexDialog();
	}

	/**
	 * The left button is confirm and the right is cancel. LogoutConfirmListener gets the dialog as
	 * well as this activity. The event is reported as soon as the dialog opens, whatever the user
	 * then chooses.
	 */
	@OnClick(R.id.login_status) public void logoutClick(View v) {
		final ShelfDialog dialog = ShelfDialog.create(this);
		dialog.setTitle(AppSettings.stageController.getStageTitle())
			.setMessage("一旦退出您在本机上的所有数据将会被清空, 请谨慎哟~~")
			.setLeftButtonRes(R.string.confirm)
			.setRightButtonRes(R.string.cancel)
			.setListener(new LogoutConfirmListener(this, dialog))
			.show();
		EventReporter.logAndReportEvent("setting", "启动", "点击退出");
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT) @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
		// Every result, whatever its code, is first passed to SocialLoginManager before this
		// screen handles its own codes.
		SocialLoginManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
		
	    // Only successful results are handled, so a cancelled camera, album or crop leaves the
	    // current icon unchanged.
	    if(resultCode == Activity.RESULT_OK) {
		    switch (requestCode) {
			    case 100: // camera
    				Log.d("onActivityResult", "REQEST_CODE_CAMERA");
    				if (photoUri != null) {
    					startCropper(photoUri.getPath());
    				}
    			    break;
			    case 101: // album
    			    // A null data intent does nothing. An intent with no Uri calls
    			    // startCropper(null), which shows the crop-failure toast.
    			    if(data != null) {
    			        Uri uri = data.getData();
    			        if (uri == null) {
    			            startCropper(null);
    			        } else {
    			            Logger.logError(uri.getPath());
    			            startCropper(PhotoPicker.resolvePath(this, uri));
    			        }
    			    }
    				break;
			    case 102: // cropper
			    	Logger.logInfo();
	    			// Code 102 is the request code startCropper uses, so a successful crop reloads
	    			// the icon from UserInfo2.
	    			loadHeadIcon();
    				break;
    		}
    	}
	    // Checked outside the switch; 201 gets its own check here and refreshes the displayed user
	    // code.
	    if(requestCode == 201 && resultCode == Activity.RESULT_OK) {
	    	showUseCode();
	    }
	}

	/**
	 * A null path shows 图像剪切失败. Otherwise the path goes to CropperActivity as the Path extra, with
	 * request code 102 so the result lands in the cropper branch.
	 */
	public void startCropper(String path) {
		if (path == null) {
			Logger.logInfo("pictureUri == null");
			showDefaultToast("图像剪切失败");
		} else {
			Logger.logInfo("pictureUri.getPath() is " + path);
			Intent it = new Intent(PersonalDetailsActivity.this,
					CropperActivity.class);
			it.putExtra("Path", path);
    		startActivityForResult(it, 102);
		}
	}

    private void showPhotoPicker() {
		GridView gridView = new GridView(this);
        // Three columns with 10 px vertical spacing and no scroll bars; the grid becomes the
        // dialog's custom view.
        gridView.setCacheColorHint(0);  
        gridView.setFocusableInTouchMode(true);  
        gridView.setFocusable(true);  
        gridView.setNumColumns(3);  
        gridView.setVerticalScrollBarEnabled(false);  
        gridView.setHorizontalScrollBarEnabled(false);  
        gridView.setAdapter(headAdapter);
        gridView.setGravity(Gravity.CENTER);
        gridView.setHorizontalSpacing(0);
        gridView.setVerticalSpacing(10);
		final ShelfDialog dialog = ShelfDialog.create(this);
        gridView.setOnItemClickListener(new HeadIconItemClickListener(this,dialog));
		
        // The left button is the album (相册) and the right is the camera (拍照). Grid taps and button
        // taps go to separate listeners that share this dialog.
        dialog.setLeftButtonText("相册").setRightButtonText("拍照")
        	.setTitle("上传头像")
			.setCustomView(gridView)
			.setListener(new HeadIconDialogListener(this, dialog))
			.show();
    }

	private void showSexDialog() {
		String[] sex = getResources().getStringArray(R.array.sex);
		String currentHash = HashStorage.getHash("sex");
		ArrayList<ChooseItem> itemList = new ArrayList<ChooseItem>();
		for (int i = 0; i < sex.length; i++) {
			ChooseItem chooseItem = new ChooseItem();
			chooseItem.title = sex[i];
			// An entry is preselected only when it equals the stored sex hash. If nothing is
			// stored, equals(null) is false and no entry is selected.
			chooseItem.selected = sex[i].equals(currentHash);
			itemList.add(chooseItem);
		}
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("list", (Serializable) itemList);
		ChooseDialogFragment dialog = ChooseDialogFragment.newInstance(bundle);
		dialog.setOnItemClickListener(new SexItemClickListener(this, itemList,
				dialog));
		dialog.show(getSupportFragmentManager(), "sex");
	}

	/**
	 * AppLauncher.prepare runs before the launch intent is built, and wait_time 0 is put in the
	 * extras. Below API 11, FLAG_ACTIVITY_CLEAR_TASK is not available. Instead, the activity's own
	 * intent is marked finish=true and returned as RESULT_OK to whoever started it.
	 */
	final void restartApp() {
        AppLauncher.prepare();
        Intent launchIntent = new Intent(ApiConfig.getLaunchAction());
        Bundle bundle = new Bundle();
        bundle.putInt("wait_time", 0);
        launchIntent.putExtras(bundle);
        if (Build.VERSION.SDK_INT < 11) {
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getIntent().putExtra("finish", true);
            setResult(RESULT_OK, getIntent());
        } else {
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(launchIntent);
        finish();
    }

	@Override
	protected void onResume() {
		super.onResume();

		// Runs again after returning from ProfileNickNameActivity, so an edited nickname shows. An
		// empty nickname shows a tap-to-edit prompt instead.
		String username = UserInfo2.getNick();
		if (TextUtils.isEmpty(username))
			username = "点击修改昵称";

		tv_username.setText(username);
		tv_username.setEllipsize(TruncateAt.END);
		tv_username.setSingleLine();
	}

	/**
	 * The dialog is returned already showing, so the caller must dismiss it when the upload ends.
	 */
	final LoadingDialog showUploadProgress() {
		final LoadingDialog loadDialog = new LoadingDialog(this);
		loadDialog.showMessage("数据上传中");
		loadDialog.show();
		return loadDialog;
	}

	@Override
	public void goBack() {
		finish();
	}

	@Override
	public boolean shouldSkipPageTracking() {
		return false;
	}

}
