/*
 * Shows the user's own answer, passed in the intent, together with its comments, and lets the user
 * edit its text and picture, resubmit it or delete it. loadSolution sizes the picture area, binds
 * the Comment, and either lists its comments or requests them from the server. edit reveals the
 * input panel, and imageChooser opens a camera/album dialog whose result reaches onActivityResult
 * and sets imagePath. sendSolution uploads a new picture first when imagePath is set; otherwise it
 * resubmits through updateSolution with the existing picture or none. The solution, hasImage,
 * imagePath and cameraUri fields carry this state between calls.
 */
package com.dralera.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.dralera.android.entity.Comment;
import com.dralera.android.view.CommentListView;
import com.dralera.android.web.ApiClient;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.CacheDirs;
import unnamed.HashUtils;
import unnamed.ImageLoaderHelper;
import unnamed.ImageUploader;
import unnamed.Logger;
import unnamed.PhotoPicker;
import unnamed.ShelfDialog;
import unnamed.ToastUtil;
import unnamed.ToastColors;
import unnamed.UserInfo2;

public class MySolutionActivity extends BaseActivity {
    /**
     * The injected fields are not private because MySolutionActivity$$ViewInjector assigns them
     * directly.
     */
    @InjectView(R.id.toolbar)
    Toolbar mToolBar;

    @InjectView(R.id.img_header) // header icon
    ImageView img_header;
    @InjectView(R.id.tv_name) // 用户名
    TextView tv_name;
    @InjectView(R.id.tv_time) // 时间
    TextView tv_time;
    @InjectView(R.id.tv_content) // 正文
    TextView tv_content;
    @InjectView(R.id.img_picture) // 附加图片
    ImageView img_picture;
    @InjectView(R.id.ll_content) // 评论区域
    LinearLayout ll_content;
    @InjectView(R.id.takeapicture)
    // 选择图片
    ImageView takeapicture;
    @InjectView(R.id.rl_loading)
    RelativeLayout rl_loading;


    @InjectView(R.id.et_input)
    EditText et_input;
    @InjectView(R.id.tv_down)
    TextView tv_down;
    @InjectView(R.id.rl_input_root)
    ViewGroup rl_input_root;
    @InjectView(R.id.tv_input)
    TextView tv_input;

    @InjectView(R.id.divider)
    View divider ;

    @InjectView(R.id.line)
    View line;
    /**
     * Pixel size of the picture area. loadSolution sets it before bindSolution requests a crop of
     * that size.
     */
    int imageWidth;
    int imageHeight;
    CommentListView commentView;

    /**
     * Set by bindSolution when the answer already has a picture URL, so sendSolution can resend
     * that URL if no new image was chosen.
     */
    boolean hasImage;
    Uri cameraUri;
    /**
     * Local path of a newly chosen picture. A non-empty value makes sendSolution upload it.
     */
    String imagePath;
    Comment solution;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_solution);
        // setContentView must come first because the injector looks up ids in the content view,
        // and injection must finish before the toolbar setup that uses mToolBar.
        ButterKnife.inject(this);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("我的回答");
        mToolBar.setLogoDescription("我的回答");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        mToolBar.setNavigationOnClickListener(new MySolutionBackClickListener(this));
        loadSolution();
    }

    private void loadSolution() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int avatarWidth = (int) getResources().getDimension(R.dimen.head_size);
        // Width is the screen width minus two avatar widths minus 16dp. For example, a 1080px
        // screen, a 120px avatar and density 3 (48px) give 1080-240-48=792, and the height is
        // 792*9/16=445 with truncation.
        imageWidth = metrics.widthPixels - avatarWidth * 2 - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics);
        imageHeight = imageWidth * 9 / 16;
        // If the intent has no my_solution extra, nothing is bound, and edit returns early.
        solution = (Comment) getIntent().getSerializableExtra("my_solution");
        if (solution != null) {
            bindSolution();
            // A null list means the comments were never loaded, so they are requested; an empty
            // list adds nothing.
            if (solution.getComments() == null) {
                ToastUtil.show(this, "评论为空，需要重新获取");
                fetchComments(solution);
            } else if (solution.getComments().size() > 0) {
                commentView = new CommentListView(this);
                commentView.setComments(solution);
                ll_content.addView(commentView);
            }
            // Prefills the edit box with the current text. The input panel then stays hidden until
            // edit is tapped.
            et_input.setText(solution.getContent());
        }
        rl_input_root.setVisibility(View.GONE);
    }

    final void bindSolution() {
        ImageLoaderHelper.displayHeadIcon(img_header, solution.getHeadIcon());
        tv_name.setText(solution.getUserName());
        tv_time.setText(solution.getTime());
        tv_content.setText(solution.getContent());
        if (TextUtils.isEmpty(solution.getImgUrl())) {
            img_picture.setVisibility(View.GONE);
            hasImage = false;
        } else {
            img_picture.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayAvatar(img_picture, ImageLoaderHelper.buildCropUrl(solution.getImgUrl(), imageWidth, imageHeight));
            hasImage = true;
        }
    }

    @OnClick(R.id.tv_delete)
    public void detete(View view) {
        confirmDelete(solution);
    }

    @OnClick(R.id.tv_edit)
    public void edit(View view) {
        // With no loaded solution there is nothing to edit.
        if (solution == null) {
            return;
        }
        rl_input_root.setVisibility(View.VISIBLE);
        tv_input.setVisibility(View.INVISIBLE);
        divider.setVisibility(View.INVISIBLE);
        et_input.setVisibility(View.VISIBLE);
        tv_down.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        // Puts the cursor after the last character of the prefilled text.
        et_input.setSelection(et_input.getText().toString().length());
        takeapicture.setVisibility(View.VISIBLE);
        showSoftKeyboard();
        // Shows the current picture in the chooser button, which stays there unless a new one is
        // picked.
        if (!TextUtils.isEmpty(solution.getImgUrl())) {

            ImageLoaderHelper.displayAvatar(takeapicture, solution.getImgUrl());
        }

        tv_down.setOnClickListener(new MySolutionHideInputClickListener(this));
    }

    @OnClick(R.id.takeapicture)
    public void imageChooser(View view) {
        showImageChooser();
    }

    /**
     * 提交回答(同时上传图片)
     **/
    @OnClick(R.id.sendbutton)
    public void sendSolution(View view) {
        if (TextUtils.isEmpty(et_input.getText().toString()))
            ToastUtil.showToast("输入描述才可以进行提问", ToastColors.redColor);
        else {
            // A newly chosen file takes priority, then the existing picture URL; otherwise no
            // img_url is sent.
            if (!TextUtils.isEmpty(imagePath)) {
                uploadImageAndSubmit();
            } else if (hasImage) {
                updateSolution(solution.getImgUrl());
            } else {
                updateSolution(null);
            }
            // The keyboard and panel close at once, without waiting for the request.
            hideSoftKeyboard();
            rl_input_root.setVisibility(View.GONE);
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

    private static final int REQEST_CODE_CAMERA = 100;
    private static final int REQEST_CODE_CHOOSE_PIC = 101;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logError();
        // A cancelled pick leaves imagePath as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQEST_CODE_CAMERA:
                    // A thumbnail bitmap in the data extra is saved and its path used. Otherwise
                    // the photo is read from cameraUri, if it is set.
                    if (data != null && data.hasExtra("data")) {
                        Uri uri = saveBitmapToUri(this, (Bitmap) data.getParcelableExtra("data"));
                        imagePath = getPathFromUri(uri);
                    } else {
                        Logger.logInfo("REQEST_CODE_CAMERA ; cameraUri is " + (cameraUri == null ? "null" : cameraUri.toString()));
                        if (cameraUri != null) {
                            imagePath = cameraUri.getPath();
                        }
                    }
                    break;
                case REQEST_CODE_CHOOSE_PIC:
                    if (data != null) {
                        cameraUri = data.getData();
                        imagePath = PhotoPicker.getPathFromUri(this, cameraUri);
                    }
                    break;
                default:
                    break;
            }

            if (imagePath != null) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // The first decode only reads the size into outWidth and allocates no pixels.
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, opt);
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                final int avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, metrics);
                // For example, a 3000px-wide photo with a 60dp size of 180px (density 3) gives
                // 3000/180=16, so the image is decoded at 1/16 scale. A width below avatarSize
                // gives 0, which the decoder treats as 1.
                opt.inSampleSize = opt.outWidth / avatarSize;
                opt.outWidth = avatarSize;
                opt.outHeight = avatarSize;
                opt.inPreferredConfig = Bitmap.Config.RGB_565;
                opt.inJustDecodeBounds = false;
                Bitmap b = BitmapFactory.decodeFile(imagePath, opt);
                if (b != null) {
                    // Corner radius is a twelfth of avatarSize, for example 180/12=15px, with a
                    // margin of zero.
                    com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable rd = new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable(b, avatarSize / 12, 0);
                    takeapicture.setImageDrawable(rd);
                } else {

                    // Clearing imagePath keeps sendSolution from uploading a file that could not
                    // be decoded.
                    imagePath = null;
                    ToastUtil.showToast("图片解析错误,请重新选择", ToastColors.redColor);
                }
            }
        }
    }

    /**
     * Requests the first page of comments from the CDN endpoint: offset 0, at most 10. timestamp
     * is sent only when the raw time is non-empty, and the handler gets a log tag built from the
     * path.
     */
    private void fetchComments(Comment solution) {
        RequestParams params = new RequestParams();
        params.put("solution_id", solution.getSolutionId());
        if (!TextUtils.isEmpty(solution.getRawTime())) {
            params.put("timestamp", solution.getRawTime());
        }
        params.put("limit", "10");
        params.put("offset", "0");
        ApiClient.getCdn("/wenda/group", params, new MySolutionCommentsLoadHandler(this, "[fetchGroup](" + "/wenda/group" + ")"));
    }

    /**
     * 显示图片选择器
     **/
    protected void showImageChooser() {
        ArrayList<String> items = new ArrayList<String>();
        items.add("拍照");
        items.add("相册");
        final ShelfDialog dialog = ShelfDialog.create(this);
        dialog.setItemList(items).setTitle("上传图片").setListener(new MySolutionPhotoPickerListener(this, dialog)).show();
    }

    /**
     * 以生成的文件名获取图片目录下的文件
     **/
    final File createImageFile() {
        // The file name is a hash of the user code plus the current millis, so calls in different
        // milliseconds get different names.
        return new File(CacheDirs.getPicturesDir(), generateFileName());
    }

    private String generateFileName() {
        return HashUtils.hash(UserInfo2.getUserCode() + System.currentTimeMillis());
    }

    /**
     * 确认删除回答
     **/
    private void confirmDelete(final Comment solution) {
        final ShelfDialog dialog = ShelfDialog.create(this);
        // The left button confirms and the right cancels. The listener receives the solution to
        // delete.
        dialog.setMessage("确定删除回答？").setLeftButtonText("确定").setRightButtonText("取消").hideHeader().setListener(new MySolutionDeleteConfirmListener(this, dialog,
                solution)).show();
    }

    /**
     * 上传图片
     **/
    private void uploadImageAndSubmit() {
        showLoading();
        hideSoftKeyboard();

        if (imagePath != null) {
            ImageUploader iu = new ImageUploader();
            Bundle params = new Bundle();
            // The remote name uses the wenda/ prefix and a new hash, which is separate from any
            // local file name.
            params.putString("filename", "wenda/" + generateFileName());
            iu.setCallback(new MySolutionUploadCallback(this));
            iu.uploadImage(imagePath, params);
        }
    }

    private void showLoading() {
        rl_loading.setVisibility(View.VISIBLE);
    }

    final void hideLoading()
    {
        rl_loading.setVisibility(View.GONE);
    }

    /**
     * 修改回答
     **/
    void updateSolution(String img_url) {
        String content = et_input.getText().toString();
        // Empty text shows a toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("同学，你什么也没写啊...", ToastColors.blueColor);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("content", content);
        // emulate PUT through the _method parameter
        params.put("_method", "PUT");
        if (!TextUtils.isEmpty(img_url)) {
            params.put("img_url", img_url);
        }
        // The solution id in the path selects which answer is updated, so solution must be
        // non-null here.
        String url = "/wenda/solutions/" + solution.getSolutionId();
        Logger.logDebug("url = " + url + " request = " + params);
        ApiClient.get(url, params, new MySolutionEditResponseHandler(this, "[Solutions ReEdit](" + url + ")"));
    }

    /**
     * show placeholder image
     **/
    final void showPlaceholderImage() {
        takeapicture.setImageResource(R.drawable.zhaoxiang);
    }

    private void showSoftKeyboard() {
        // Focus comes first so that the soft keyboard attaches to et_input. SHOW_IMPLICIT asks for
        // the keyboard without forcing it.
        et_input.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_input, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding by et_input's window token closes the keyboard for that window, whichever view
        // has focus.
        imm.hideSoftInputFromWindow(et_input.getWindowToken(), 0);
    }
}
