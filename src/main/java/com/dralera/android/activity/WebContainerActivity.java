/*
 * Hosts a web page in a DraleraWebView and exposes a JavaScript bridge named "android". Through it
 * the page can set the title, go back, finish, clear history, share, build the toolbar menu and
 * start a payment. Intent extras supply the url, the title, whether pull-to-refresh starts enabled
 * and spinning, and the error-menu ids. Bridge calls arrive off the UI thread, so most of them
 * post runnables to it. A payment runs as a server pay request, then the payment SDK result for
 * request code 293, then a server check on success.
 */
package com.dralera.android.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.dralera.android.web.HttpClientManager;
import com.dralera.android.web.ProgressListener;
import com.dralera.android.web.DraleraWebView;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

import unnamed.AppSettings;
import unnamed.JsMenuDelegate;
import unnamed.JsMenuListener;
import unnamed.Logger;
import unnamed.PayResult;
import unnamed.PaySdk;
import unnamed.ToastColors;
import unnamed.ToastUtil;
import unnamed.WebPageActivity;

public class WebContainerActivity extends WebPageActivity implements
        SwipeRefreshLayout.OnRefreshListener, ProgressListener {
    /**
     * Log tag handed to PaymentCallback for the pay request.
     */
    private final static String PAY_TAG = "[Payment]";
    @InjectView(R.id.toolbar)
    Toolbar mToolBar;

    @InjectView(R.id.content_webview)
    DraleraWebView mWebView;

    @InjectView(R.id.numberprogressbar)
    ProgressBar mProgressBar;

    @InjectView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    String url;
    String payExtra;
    /**
     * Read by onActivityResult and sent as payment_id in the payment check request.
     */
    String paymentId;
    /**
     * These three colours are read once in onCreate and reused by applyNightMode whenever the
     * theme flips.
     */
    private int headerColor;
    private int nightHeaderColor;
    private int nightTextColor;
    private boolean hasErrorMenu = false;
    /**
     * The two pick-error values are read from the intent only when tag_has_error_menu is true;
     * otherwise they stay null.
     */
    String pickErrorId = null;
    String pickErrorKemu = null;

    /**
     * menuHelper builds the toolbar menu from data the page passes to initJSMenu, and menuCallback
     * receives the chosen menu actions for this activity.
     */
    private JsMenuDelegate menuHelper = new JsMenuDelegate();
    private JsMenuListener menuCallback = new WebContainerJsMenuHandler(this);


    @Override
    public boolean shouldSkipPageTracking() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_container);
        ButterKnife.inject(this);

        Intent intent = getIntent();
        // The same flag both enables the swipe layout and starts its spinner, so a page opened
        // without it cannot be pulled to refresh.
        boolean refresh = intent.getBooleanExtra("tag_refresh", false);
        url = intent.getStringExtra("tag_url");
        hasErrorMenu = intent.getBooleanExtra("tag_has_error_menu", false);
        if (hasErrorMenu) {
            pickErrorId = intent.getStringExtra("tag_pickerror_id");
            pickErrorKemu = intent.getStringExtra("tag_pickerror_kemu");
        }

        String pageTitle = intent.getStringExtra("tag_title");
        // A missing title becomes an empty string before it reaches setTitle and the log line.
        if (pageTitle == null) pageTitle = "";

        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle(pageTitle);

        headerColor = getResources().getColor(R.color.header_color);
        nightHeaderColor = getResources().getColor(R.color.night_header_bg_color);
        nightTextColor = getResources().getColor(R.color.night_text_color);

        boolean nightMode = isNightMode();
        mToolBar.setBackgroundColor(nightMode ? nightHeaderColor : headerColor);
        mToolBar.setTitleTextColor(nightMode ? nightTextColor : Color.WHITE);

        mToolBar.setLogoDescription("web页面");
        mToolBar.setNavigationIcon(nightMode ? R.drawable.back_webcontainer_night : R.drawable.back_webcontainer);
        // WebBackClickListener handles the toolbar's navigation tap.
        mToolBar.setNavigationOnClickListener(new WebBackClickListener(this));

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.srp_one, R.color.srp_two, R.color.srp_three,
                R.color.srp_four);
        mSwipeRefreshLayout.setEnabled(refresh);
        mSwipeRefreshLayout.setRefreshing(refresh);

        // Page scripts reach every @JavascriptInterface method of this activity as window.android.
        mWebView.addJavascriptInterface(this, "android");
        mWebView.setOnProgressListener(this);

        // A null or empty url loads nothing, leaving the web view blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
        WidgetUtils.setupWebView(mWebView);
        Logger.logInfo("Param init :---- Activity Title:" + pageTitle + " --- URL:" + url);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldApplyTheme() {
        return true;
    }

    @Override
    @JavascriptInterface
    public void setPageTitle(String titleString) {
        Logger.logInfo("titleString from js:" + titleString);
        // The bridge thread cannot touch views, so the title change is posted to run on the UI
        // thread.
        EvaluateJsRunnable setTitleRunnable = new EvaluateJsRunnable(this, titleString);
        postRunnable(setTitleRunnable);
    }


    @JavascriptInterface
    public void finishPage() {
        postRunnable(new FinishPageRunnable(this));
    }

    /**
     * The caller receives result code 8228 with the string stored under the "Url" key.
     */
    public void returnResultAndFinish(String result) {
        Logger.logInfo(result);
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putString("Url", result);
        intent.putExtras(b);
        setResult(8228, intent);
        finish();
    }

    @JavascriptInterface
    public void clearHistory() {
        postRunnable(new ClearHistoryRunnable(this));
    }

    @JavascriptInterface
    public void share(final String shareJsonStr) {
        postRunnable(new ShareJsonRunnable(this, shareJsonStr));
    }

    @Override
    @JavascriptInterface
    public void goBack() {
        // WebView calls must run on the UI thread. With history available, the title is first set
        // from the previous entry (delta -1) and then the view navigates back; with no history,
        // finishPage posts a finish instead.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView.canGoBack()) {
                    updateTitleFromHistory(-1);
                    mWebView.goBack();
                } else {
                    finishPage();
                }
            }
        });
    }

    @JavascriptInterface
    public void pay(String orderId, String channel, String extra) {
        // extra is kept on the activity. The request sends order_id and channel asynchronously to
        // the base url plus /payment/pingpp/pay, and PaymentCallback handles the reply.
        this.payExtra = extra;
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        params.put("channel", channel);

        Logger.logDebug(params.toString());
        HttpClientManager.getAsync(AppSettings.getAppContext(), AppSettings.stageController.getBaseUrl() + "/payment/pingpp/pay", params,
                new PaymentCallback(this, PAY_TAG));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.logError("requestCode->" + requestCode + "   resultCode->" + resultCode);
        // Only request code 293 is treated as a payment result; other codes go to super alone. On
        // success the server is asked to confirm paymentId, and a cancel or a failure shows a red
        // toast.
        if (requestCode == 293) {
            PayResult paymentResult = PaySdk.parseResult(requestCode, resultCode, data);
            switch (paymentResult) {
                case RESULT_OK:
                    RequestParams params = new RequestParams();
                    params.add("payment_id", paymentId);
                    HttpClientManager.getAsync(AppSettings.getAppContext(), AppSettings.stageController.getBaseUrl() + "/payment/pingpp/check",
                            params, new PaymentQueryCallback(this, "[Payment Check]"));
                    break;
                case RESULT_CANCELLED:
                    ToastUtil.showToast("已取消支付", ToastColors.redColor);
                    break;
                case RESULT_FAIL:
                    ToastUtil.showToast("支付失败", ToastColors.redColor);
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The overflow icon follows the current mode; applyNightMode invalidates the menu so this
        // runs again after a switch.
        int resId = isNightMode() ? R.drawable.gengduo_night : R.drawable.gengduo_day;
        return menuHelper.prepareMenu(resId, menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return menuHelper.populateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.logError(item.getOrder() + "," + item.getTitle());
        boolean result;
        // The home and title ids close the page through finishPage. Any other item is passed to
        // menuHelper, which shows a popup anchored on the toolbar.
        switch (item.getItemId()) {
            case android.R.id.title:
            case android.R.id.home:
                Logger.logDebug("title bar back");
                finishPage();
                result = true;
                break;
            default:
                result = menuHelper.showPopupMenu(item, mToolBar);
        }
        return result;
    }

    @JavascriptInterface
    public boolean initJSMenu(String draleraMnueData) {
        return menuHelper.initMenus(menuCallback, draleraMnueData, isNightMode());
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        Logger.logDebug("onProgress", "progress is " + progress);
        mProgressBar.setProgress(progress);
        if (progress == 100) {
            updateTitleFromHistory(0);
            mProgressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
        } else if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }


    /**
     * Recolours the toolbar from the cached colours, invalidates the menu so its icon is rebuilt,
     * and tells menuHelper the mode. It then calls the page's switchBackgroundColor through a
     * javascript: URL, e.g. "javascript:switchBackgroundColor(true)" in night mode, so the page
     * must define that function.
     */
    final void applyNightMode() {
        refreshThemeMode();

        boolean nightMode = isNightMode();
        mToolBar.setBackgroundColor(nightMode ? nightHeaderColor : headerColor);
        mToolBar.setTitleTextColor(nightMode ? nightTextColor : Color.WHITE);
        mToolBar.setNavigationIcon(nightMode ? R.drawable.back_webcontainer_night : R.drawable.back_webcontainer);
        invalidateOptionsMenu();

        menuHelper.setNightMode(nightMode);

        String switchJs = "javascript:switchBackgroundColor(" + String.valueOf(nightMode) + ")";
        mWebView.loadUrl(switchJs);
    }


    @Override
    public void onRefresh() {
        // After the reload, onProgressChanged stops the spinner when progress reaches 100.
        mWebView.reload();
    }


    /**
     * The target index is the current index plus delta; with current index 2 and delta -1, entry
     * 1's title is used. If the lookup or the title call throws, a TitleUpdateRunnable is posted
     * to retry after 500 ms.
     */
    private void updateTitleFromHistory(int delta) {
        WebBackForwardList history = mWebView.copyBackForwardList();
        int newIndex = history.getCurrentIndex() + delta;
        try {
            setPageTitle(history.getItemAtIndex(newIndex).getTitle());
        } catch (Exception ignore) {
            TitleUpdateRunnable delayedCall = new TitleUpdateRunnable(this);
            postRunnableDelayed(delayedCall, 500L);
        }
    }

    @Override
    @TargetApi(value = Build.VERSION_CODES.HONEYCOMB)
    protected void onPause() {
        super.onPause();
        // WebView.onPause and onResume exist only from Honeycomb on, so older devices skip them;
        // TargetApi marks the method for lint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.onPause();
        }
    }

    @Override
    @TargetApi(value = Build.VERSION_CODES.HONEYCOMB)
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is detached from its parent before destroy, because WebView.destroy expects
        // the view to be out of the view hierarchy.
        super.onDestroy();
        menuHelper.reset();
        mSwipeRefreshLayout.removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
    }
}
