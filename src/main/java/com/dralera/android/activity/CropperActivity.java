/*
 * Loads one picture from a path passed in the launching intent, shrinks it through ImageUploader
 * and shows it in a square crop frame. The user can rotate it by 90 degrees per click and then
 * save, which crops the picture and uploads it as the user's head icon behind a loading dialog.
 * The imagePath field ties these steps together: it is non-null only when loading succeeded, and
 * both buttons check it first.
 */
package com.dralera.android.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.edmodo.cropper.CropImageView;
import com.dralera.android.view.LoadingDialog;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import unnamed.ImageUploader;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.UserInfo2;

public class CropperActivity extends BaseActivity {

    @InjectView(R.id.cropper_toolbar) Toolbar mToolBar;
    @InjectView(R.id.cropImageView) CropImageView cropView;
    /**
     * Null whenever loading failed or the screen is closing, which makes rotate and save do
     * nothing.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_cropper);
        ButterKnife.inject(this);

        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("图片剪切");
        mToolBar.setLogoDescription("图片剪切");
        mToolBar.setTitleTextColor(android.graphics.Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        loadImage();

    }

    @Override
    public boolean shouldSkipPageTracking() {
        return false;
    }

    private void loadImage() {
        try {
            imagePath = getIntent().getStringExtra("Path");
            // compressImage may return a path or one of the marker strings "too_big" and
            // "length_is_0" checked below; if it throws, imagePath keeps the raw extra from the
            // intent.
            imagePath = ImageUploader.compressImage(imagePath);
        } catch (Exception e) {
            e.getStackTrace();
        }
        // Each failure shows a toast and closes the screen before any bitmap is decoded.
        if (imagePath == null) {
            ToastUtil.show(this, "照片获取失败");
            finish();
            return;
        } else if (imagePath.equals("too_big")) {
            ToastUtil.show(this, "图片文件最大为30MB");
            // Cleared so that a button press arriving before finish takes effect is ignored by the
            // null checks.
            imagePath = null;
            finish();
            return;
        } else if (imagePath.equals("length_is_0")) {
            ToastUtil.show(this, "获取文件长度失败");
            imagePath = null;
            finish();
            return;
        }
        Bitmap source = BitmapFactory.decodeFile(imagePath);
        cropView.setImageBitmap(source);
        // A fixed 1:1 ratio keeps every crop square, whatever the shape of the source picture.
        cropView.setAspectRatio(1, 1);
        cropView.setFixedAspectRatio(true);
        cropView.setGuidelines(2);
        Logger.logInfo("path is " + imagePath);

    }

    @OnClick(R.id.rotate)
    public void rotate(View v) {
        if (imagePath != null) {
            cropView.rotateImage(90);
        }
    }

    @OnClick(R.id.save)
    public void save(View v) {
        if (imagePath != null) {
            // Declared outside the try so the catch block can dismiss it; if getCroppedImage
            // throws first, it is still null and nothing is dismissed.
            LoadingDialog dialog = null;
            try {
                Bitmap bitmap = cropView.getCroppedImage();
                dialog = showUploadDialog();
                ImageUploader imageUploader = new ImageUploader();
                Bundle params = new Bundle();
                params.putString("content", "user_head_icon");
                // The generated key gets the "head/" prefix and is sent as the upload's filename,
                // e.g. a key k becomes "head/k".
                String key = "head/" + UserInfo2.generateHeadIconKey();
                params.putString("filename", key);
                // The dialog is not dismissed on the success path here; it is handed to the upload
                // callback instead.
                imageUploader.setCallback(new CropperUploadListener(this, dialog));
                imageUploader.saveAndUpload(bitmap, "head_icon", params);

            } catch (Exception e) {
                e.printStackTrace();
                if (dialog != null) {
                    dialog.dismiss();
                }
                showDefaultToast("图片处理失败,换张图重试一下吧");
            }
        }
    }

    private LoadingDialog showUploadDialog() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.showMessage("数据上传中");
        dialog.show();
        return dialog;
    }

    @Override
    public void goBack() {
        finish();
    }

}
