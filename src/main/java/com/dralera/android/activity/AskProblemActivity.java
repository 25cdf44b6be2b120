/*
 * Runs the ask-a-question screen: it loads a question page into a web view with this activity
 * exposed to its scripts as "android", and lets the user mark a horizontal band of the screen with
 * two draggable mask rectangles. Confirming the band captures that part of the window into a
 * DrawView, where the user can draw with undo, redo and clear, and the send button schedules the
 * submit task. The flag inCutMode links the capture, back-key and close handlers: it is set when a
 * capture is shown, and goBack clears it to leave the capture before finishing the activity.
 * onCreate must compute statusBarHeight before initState, and must inject the views before
 * initViews, which uses them.
 */
package com.dralera.android.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.dralera.android.view.AskLayout;
import com.dralera.android.view.DrawView;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.DraleraWebView;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventReporter;
import unnamed.HashUtils;
import unnamed.ImageUploader;
import unnamed.KemuCatalog;
import unnamed.Logger;
import unnamed.ScreenUtils;
import unnamed.UserInfo2;
import unnamed.WebPageActivity;

/**
 * AskQuestion
 */
public class AskProblemActivity extends WebPageActivity implements View.OnTouchListener {

    @InjectView(R.id.ask_webview)
    DraleraWebView mTFWebView;
    @InjectView(R.id.takeapicture)
    ImageView takecapture;
    @InjectView(R.id.sendbutton)
    Button sendbutton;
    @InjectView(R.id.askcontent)
    View askContentlayout;
    @InjectView(R.id.sendedit)
    EditText contentEdit;
    @InjectView(R.id.upRect_Rela)
    RelativeLayout UpRect;
    @InjectView(R.id.downRect_Rela)
    RelativeLayout DownRect;
    @InjectView(R.id.cut_image)
    DrawView drawview;
    @InjectView(R.id.action_back)
    TextView action_back;
    @InjectView(R.id.action_clean)
    ImageView action_clean;
    @InjectView(R.id.action_close)
    ImageView action_close;
    @InjectView(R.id.action_cutok)
    TextView action_cutOk;
    @InjectView(R.id.action_next)
    ImageView action_next;
    @InjectView(R.id.action_prev)
    ImageView action_prev;

    /**
     * Minimum height in pixels of the top mask rectangle, also added to the capture height in
     * captureWindow.
     */
    private int padding = 0;
    private int actionBarHeight = 0;
    //剪切cutImage的参数
    private int upRectRawY;
    /**
     * Screen Y of the last accepted drag on either mask; 0 means that mask has not been dragged
     * yet, and onTouch checks this value to choose how to work out the crop band.
     */
    private int downRectRawY;
    private int cropTop;
    private int cropHeight;
    /**
     * Largest usable height, used by onTouch to stop the top mask from covering the bottom mask
     * and one action bar.
     */
    private int maxRectHeight;
    /**
     * Static, so every instance shares the last value measured in onCreate.
     */
    private static int statusBarHeight;
    private String questionId;
    private boolean inCutMode;
    boolean cutShown;
    private final IntentFilter closeDialogFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    /**
     * Registered in onResume and unregistered in onPause, so the receiver is active only while the
     * screen is in the foreground.
     */
    private final BroadcastReceiver closeDialogReceiver = new CloseSystemDialogsReceiver(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AskLayout v = new AskLayout(this);
        //获取状态栏的高度
        statusBarHeight = WidgetUtils.getStatusBarHeight(this);
        // Uses statusBarHeight, so it must run after the line above.
        initState();
        setContentView(v);
        // Must come before initViews and hideKeyboard, which read the injected fields.
        ButterKnife.inject(this);
        //内容布局自适应键盘变化
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initViews();

    }

    /**
     * 初始化状态
     */
    private void initState() {
        //一规定padding边距
        padding = (int) getResources().getDimension(R.dimen.normal_padding);
        //二定义actionbar的高度
        actionBarHeight = (int) getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
        //三获得页面的科目
        kemuType = KemuCatalog.getKemuIndex(extras.getString("kemutag"));
        //四取出问题ID
        questionId = extras.getString("questionId");
        //本框架中各控件的高是相对于屏幕的
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: a 1920 px screen with a 112 px action bar and a 48 px status bar gives
        // maxRectHeight 1920 - 224 - 48 = 1648, cropTop 480 + 112 = 592 and cropHeight 480 + 48 =
        // 528, a default band used until the masks are dragged.
        maxRectHeight = dm.heightPixels - actionBarHeight * 2 - statusBarHeight;
        cropTop = dm.heightPixels / 4 + actionBarHeight;
        cropHeight = dm.heightPixels / 4 + statusBarHeight;
        inCutMode = false;
        cutShown = false;
    }

    /**
     * Starts the screen in its non-cut state: the editing buttons are hidden and the drawing view
     * is gone until setAction_cutOkClick shows them.
     */
    private void initViews() {


        action_close.setVisibility(View.GONE);
        action_clean.setVisibility(View.GONE);
        action_prev.setVisibility(View.GONE);
        action_next.setVisibility(View.GONE);
        action_cutOk.setVisibility(View.GONE);
        //触摸事件
        UpRect.setOnTouchListener(this);
        DownRect.setOnTouchListener(this);

        //web加载页面,设置java与js交互的对象
        mTFWebView.addJavascriptInterface(this, "android");
        // Called after addJavascriptInterface, so the page's scripts can already reach
        // getPageConfig and getNextQuestionId.
        loadQuestionPage();
        contentEdit.setHint("输入文字描述提问");
        sendbutton.setBackgroundResource(R.drawable.circle_btn_pressed);
        contentEdit.addTextChangedListener(new ContentTextWatcher(this));
        sendbutton.setText("提问");
        drawview.setVisibility(View.GONE);
        drawview.setOnClickListener(new AskProblemClickListener(this));
        //默认为拍照状态
        takecapture.setImageResource(R.drawable.capture);
        hideKeyboard();


    }


    private void loadQuestionPage() {
        List<NameValuePair> nvpList = new LinkedList<NameValuePair>();
        nvpList.add(new BasicNameValuePair("pageConfig", getPageConfig()));
        nvpList.add(new BasicNameValuePair("item", getNextQuestionId()));
        // Both parameters are the same strings that the page could also get through the JavaScript
        // bridge.
        mTFWebView.loadPageWithParams("test_light.html", nvpList);
    }

    /**
     * 提交提问内容到服务器
     *
     * @param content      提问内容
     * @param downloadUrl  提问图片的url地址
     * @param loadingDialog 加载时候的视图
     */
    void postProblem(String content, String downloadUrl, LoadingDialog loadingDialog) {
        // A caller that already shows a dialog, such as the upload path, passes it in so that only
        // one dialog is shown.
        if (loadingDialog == null) {
            loadingDialog = showLoadingDialog();
        }
        RequestParams paramsMap = new RequestParams();
        String apiUrl;
        // img_url is sent only for a non-empty URL, so a text-only question carries just content.
        if (!TextUtils.isEmpty(downloadUrl)) {
            paramsMap.put("img_url", downloadUrl);
        }
        paramsMap.put("content", content);
        paramsMap.put("_method", "POST");
        apiUrl = "/wenda/questions/" + questionId + "/problems";
        // Sent through ApiClient.get with a _method parameter of POST; the callback receives a tag
        // naming the URL and the dialog.
        ApiClient.get(apiUrl, paramsMap, new AskProblemCallback(this, "[postProblemToQusetion](" + apiUrl + ")", loadingDialog));

    }

    /**
     * 显示加载页面
     */
    private LoadingDialog showLoadingDialog() {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.showMessage("数据获取中");
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * 供js调用，返回页面配置信息
     *
     * @return json字符串
     */
    @Override
    @JavascriptInterface
    public String getPageConfig() {
        // Sets pageType before the parent builds the config, so the returned JSON reflects this
        // page type.
        pageType = 1;
        return super.getPageConfig();
    }

    /**
     * 供js调用，返回当前问题的信息
     *
     */
    @JavascriptInterface
    public String getNextQuestionId() {
        JSONObject object = new JSONObject();

        try {
            object.put("type", 4);
            object.put("qid", questionId);
            // org.json removes a key when it is given null, so the resulting string has no eid
            // entry.
            object.put("eid", null);
            object.put("isLast", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void onBackPressed() {
        try {
            // Lets the page's script handle back; only if the call throws is the error reported
            // and goBack used.
            mTFWebView.loadUrl("javascript:uiCtrl.onBack()");
        } catch (Exception e) {
            EventReporter.logException("[Back]", e);
            goBack();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must stay paired with the unregister call in onPause, because unregistering a receiver
        // that was never registered throws.
        registerReceiver(closeDialogReceiver, closeDialogFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(closeDialogReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean shouldApplyTheme() {
        return false;
    }

    @Override
    public void goBack() {
        // In cut mode this restores every control to the state that initViews sets and shows the
        // web view again; outside cut mode it closes the activity.
        if (inCutMode) {
            drawview.clear();
            action_back.setVisibility(View.VISIBLE);
            drawview.setVisibility(View.GONE);
            action_cutOk.setVisibility(View.GONE);
            action_close.setVisibility(View.GONE);
            mTFWebView.setVisibility(View.VISIBLE);
            action_clean.setVisibility(View.GONE);
            action_prev.setVisibility(View.GONE);
            action_next.setVisibility(View.GONE);
            takecapture.setImageResource(R.drawable.capture);
            inCutMode = false;
            cutShown = false;
        } else {
            finish();
        }
    }

    @Override
    public boolean shouldSkipPageTracking() {
        return false;
    }

    @OnClick(R.id.action_cutok)
    public void setAction_cutOkClick() {
        // Hides the masks and OK button and shows close before the capture, though the capture
        // reads the window's current drawing.
        resetCutControls();
        // A negative height can come from the drag arithmetic in onTouch; it is reset to a quarter
        // of the screen plus the status bar, e.g. 1920 / 4 + 48 = 528.
        if (cropHeight < 0) {
            cropHeight = ScreenUtils.getScreenHeight(this) / 4 + statusBarHeight;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) drawview.getLayoutParams();
        params.height = cropHeight;
        drawview.setLayoutParams(params);
        // The DrawView is resized to the crop height first, so the captured band fills it.
        drawview.setImage(captureWindow(this, cropTop, cropHeight));
        mTFWebView.setVisibility(View.GONE);
        askContentlayout.setBackgroundColor(0x550099FE);
        takecapture.setImageResource(R.drawable.uncapture);
        drawview.setVisibility(View.VISIBLE);
        action_close.setVisibility(View.VISIBLE);
        action_clean.setVisibility(View.VISIBLE);
        action_prev.setVisibility(View.VISIBLE);
        action_next.setVisibility(View.VISIBLE);
        inCutMode = true;
        cutShown = true;
    }

    @OnClick(R.id.takeapicture)
    public void setTakeCaptureClick() {
        // Only shows the masks and OK button; once a capture is shown, this button does nothing
        // until goBack leaves cut mode.
        if (!inCutMode) {
            action_close.setVisibility(View.GONE);
            action_clean.setVisibility(View.GONE);
            action_prev.setVisibility(View.GONE);
            action_next.setVisibility(View.GONE);
            //ok按钮显示出来
            action_cutOk.setVisibility(View.VISIBLE);
            //蒙版被显示出来
            UpRect.setVisibility(View.VISIBLE);
            DownRect.setVisibility(View.VISIBLE);
            hideKeyboard();
        }
    }

    @OnClick({R.id.action_close, R.id.action_back})
    public void setGoBackClick(View v) {

        // Close leaves cut mode through goBack if a capture is shown, while the back label always
        // finishes the activity.
        switch (v.getId()) {
            case R.id.action_close:
                goBack();
                break;
            case R.id.action_back:
                finish();
                break;
            default:
                break;

        }
    }


    @OnClick({R.id.action_prev, R.id.action_clean, R.id.action_next, R.id.sendbutton})
    public void setActionOnClick(View v) {
        switch (v.getId()) {
            case R.id.action_prev:
                // Prev, clean and next only forward to the DrawView's undo, clear and redo.
                drawview.undo();
                break;
            case R.id.action_clean:
                drawview.clear();
                break;
            case R.id.action_next:
                drawview.redo();
                break;
            case R.id.sendbutton:
                hideKeyboard();

                // The submit task runs 500 ms after the keyboard is hidden.
                postRunnableDelayed(new SubmitQuestionTask(this), 500L);

                break;
            default:
                break;
        }

    }

    private void resetCutControls() {
        action_close.setVisibility(View.VISIBLE);
        action_back.setVisibility(View.GONE);
        action_cutOk.setVisibility(View.GONE);
        DownRect.setVisibility(View.GONE);
        UpRect.setVisibility(View.GONE);
    }

    /**
     * 响应蒙板上下两个矩形控件的点击事件，以及滑动事件操作
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int viewId = v.getId();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Returning true below consumes the touch, so a release is turned into a click by
                // hand.
                v.performClick();
                break;
            case MotionEvent.ACTION_MOVE:
                //获取上下矩形的位置大小控件
                int[] upRectLocation = new int[2];
                int[] downRectLocation = new int[2];
                // Read before any layout change below, so these positions reflect the layout from
                // the previous move event.
                UpRect.getLocationOnScreen(upRectLocation);
                DownRect.getLocationOnScreen(downRectLocation);
                //移动点击的是上矩形区域
                if (viewId == R.id.upRect_Rela) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) UpRect.getLayoutParams();
                    //下面2个条件分别对应最小height=padding,最大height=整个矩形高度-底部矩形高度-actionbar高度
                    if (event.getY() > padding && maxRectHeight - event.getY() - DownRect.getHeight() > actionBarHeight) {
                        upRectRawY = (int) event.getRawY();
                        //以截图区域的上边界为起始坐标点
                        params.height = (int) event.getY();
                        UpRect.setLayoutParams(params);
                    }
                }
                //移动点击的是底部矩形区域
                if (viewId == R.id.downRect_Rela) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) DownRect.getLayoutParams();
                    // Accepts a drag only if the finger is more than one action bar below the top
                    // mask's lower edge; the new height is the distance from the finger to the
                    // screen bottom.
                    if (event.getRawY() - upRectLocation[1] - UpRect.getHeight() - actionBarHeight > 0) {
                        int h = (int) (ScreenUtils.getScreenHeight(this) - event.getRawY());
                        //原理同top矩形，只是高度用整个屏幕高-落点处高度
                        if (h > actionBarHeight + padding) {//这样底部框的高度会介于两者之间
                            downRectRawY = (int) event.getRawY();
                            params.height = h;
                            DownRect.setLayoutParams(params);
                        }
                    } else {
                        //不能比actionbar小,并且不会遮盖住上半部矩形;
                        //以上两个条件是靠底部矩形实现的
                        downRectRawY = upRectLocation[1] + UpRect.getHeight() + actionBarHeight;
                    }
                }

                //截取区域起始矩形范围以顶部Rect的最低点为top，去除状态栏的高
                if (upRectRawY != 0) {
                    // Turns the raw screen Y into a value without the status bar; captureWindow
                    // adds statusBarHeight back.
                    cropTop = upRectRawY - statusBarHeight;
                    //如果底部矩形的没有被触摸，cropHeight用底部绘制矩形框的顶端
                    if (downRectRawY == 0) {

                        // Until the bottom mask is dragged, the band runs from the top mask's
                        // lower edge to the bottom mask's top.
                        cropHeight = downRectLocation[1] - upRectLocation[1] - UpRect.getHeight();
                    }

                }
                //如果底部矩形被触摸
                if (downRectRawY != 0) {
                    //截取区域高度以底部矩形的顶部为最下点，中部为起始点
                    cropHeight = downRectRawY - upRectLocation[1] - UpRect.getHeight();
                    Logger.logInfo("" + cropHeight);

                }

                break;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Back goes to goBack, so a capture is closed before the activity is; Home is reported as
        // handled without calling the parent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        } else if (keyCode != KeyEvent.KEYCODE_HOME) {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Uses the text field's window token, so it needs the injected views.
     */
    protected void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(contentEdit.getWindowToken(),
                0);
    }

    /**
     * 安卓截屏技术之一，捕获当前界面生成位图对象，为剪切图片作准备
     *
     * @param activity 要捕获界面所属的安卓Activity对象
     * @param top      顶部的Y坐标
     * @param height   捕获的高度
     * @return 位图对象
     */
    private Bitmap captureWindow(Activity activity, int top, int height) {
        // View是你需要截图的View
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.buildDrawingCache();
        Display display = activity.getWindowManager().getDefaultDisplay();
        // The source region starts at top + statusBarHeight and is height + statusBarHeight +
        // padding tall. Example: cropTop 592, cropHeight 528, status bar 48 and padding 32 give y
        // = 640 and a height of 608; Bitmap.createBitmap requires this region to fit inside the
        // cached window bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(),
                0, top + statusBarHeight, display.getWidth(), height + statusBarHeight + padding);
        // Turning the cache off afterwards lets the view release the cache it built for this
        // capture.
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 上传图像
     *
     * @param path 文件的绝对路径
     */
    void uploadImage(String path) {
        // A null path does nothing, and no dialog is shown.
        if (path != null) {
            LoadingDialog loadingDialog = showLoadingDialog();
            ImageUploader uploader = new ImageUploader();
            Bundle bundle = new Bundle();
            Logger.logInfo(path.substring(path.lastIndexOf("/")));
            bundle.putString("content", "contentaaaa");
            bundle.putString("filename", "wenda/" + buildUploadFileName());
            // The callback gets the dialog so that it can hand the dialog on rather than open a
            // second one.
            uploader.setCallback(new ImageUploadCallback(this, loadingDialog));
            uploader.uploadImage(path, bundle);
        }
    }

    /**
     * <p>生成上传文件的文件名<br/>
     * 拼接字符串={UserCode, questionId, 当前系统时间}的哈希
     *
     * @return 哈希字符串
     */
    private String buildUploadFileName() {
        // Adding the current time in milliseconds gives uploads for the same user and question
        // different names unless they fall in the same millisecond.
        return HashUtils.hash(UserInfo2.getUserCode() + questionId + System.currentTimeMillis());
    }
}
