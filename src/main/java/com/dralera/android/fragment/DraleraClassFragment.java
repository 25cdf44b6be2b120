/*
 * Shows the store page in a WebView and lets the page's script call back into the fragment for
 * titles, history, back navigation and payment. onViewCreated registers the fragment as the script
 * interface and loads a URL built from settings. loadUrl reloads pages with stage and year
 * rewritten to the current settings. Load progress drives the bar and overlay while the fragment
 * is resumed, and payment results return through onActivityResult.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.dralera.android.web.HttpClientManager;
import com.dralera.android.web.ProgressListener;
import com.dralera.android.web.DraleraWebView;
import com.dralera.base.BaseFragment;
import com.dralera.widget.ScrollHelper;
import com.telvivia.apptifen2016.R;

import unnamed.ApiConfig;
import unnamed.AppSettings;
import unnamed.PaySdk;
import unnamed.PayResult;
import unnamed.Logger;
import unnamed.ToastColors;
import unnamed.ToastUtil;
import unnamed.UserInfo2;

public class DraleraClassFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ProgressListener {

  @InjectView(R.id.progressbar)
  ProgressBar mProgressBar;
  @InjectView(R.id.webView)
  DraleraWebView mWebView;
  @InjectView(R.id.loading)
  FrameLayout mLoading;
  @InjectView(R.id.swiperefreshlayout)
  SwipeRefreshLayout mSwipeRefreshLayout;

  String pendingPaymentChannel;
  /**
   * Sent to the payment check endpoint once the payment SDK reports success.
   */
  String paymentId;

  /**
   * Held as one instance so onPause removes the same listener that onResume added.
   */
  private ViewTreeObserver.OnScrollChangedListener scrollListener = new WebViewScrollListener(this);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tifenclass, group, false);
    ButterKnife.inject(this, view);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Registered before the first load so the page can reach the @JavascriptInterface methods as
    // the object named android.
    mWebView.addJavascriptInterface(this, "android");
    mWebView.loadUrl(buildStoreUrl());

    ScrollHelper.configureScroll(mWebView);

    mProgressBar.setVisibility(View.VISIBLE);
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setColorSchemeResources(R.color.srp_one, R.color.srp_two,
        R.color.srp_three, R.color.srp_four);
    // The pull gesture stays off; only the progress callback resets the refreshing state.
    mSwipeRefreshLayout.setEnabled(false);
    mSwipeRefreshLayout.setRefreshing(false);

    mSwipeRefreshLayout.setScrollContainer(true);

    setTitle("");

  }


  private String buildStoreUrl() {
    String stage = AppSettings.getStage();
    String year = UserInfo2.getYearString();
    StringBuilder url = new StringBuilder();
    // Example: base B, channel C, year Y and stage S give
    // B/order/store/products/index?utm_source=tifenapp&utm_source=C&year=Y&stage=S.
    url.append(AppSettings.stageController.getBaseUrl())
        .append("/order/store/products/index?utm_source=tifenapp").append("&utm_source=")
        .append(ApiConfig.getChannelId()).append("&year=").append(year).append("&stage=")
        .append(stage);
    return url.toString();

  }


  /**
   * @param title 标题
   */
  @JavascriptInterface
  public void setPageTitle(String title) {
    Logger.logInfo("titleString from js:" + title);
    setTitle(title);
  }

  @JavascriptInterface
  public void setTitle(String title) {
  }


  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    Logger.logDebug("progress is " + newProgress);
    if (mProgressBar != null) {
      mProgressBar.setProgress(newProgress);
    }

    // Only a finished load hides the bar and ends a refresh; the overlay goes earlier, so at 85
    // the overlay is hidden while the bar still shows.
    if (newProgress == 100) {
      if (mProgressBar != null) {
        mProgressBar.setVisibility(View.GONE);
      }
      if (mSwipeRefreshLayout != null) {
        mSwipeRefreshLayout.setRefreshing(false);
      }
    }

    if (newProgress > 80) {
      if (mLoading != null) {
        mLoading.setVisibility(View.GONE);
      }
    }
  }


  @JavascriptInterface
  public void clearHistory() {
    // Like goBack, the WebView work is posted instead of done on the calling thread.
    postRunnable(new WebHistoryClearRunnable(this));
  }

  private void goBackAndSyncTitle(int step) {
    // Reads the title of the entry step positions from the current one, e.g. index 3 with step -1
    // gives entry 2, before the WebView moves.
    WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
    int index = webBackForwardList.getCurrentIndex();
    index += step;
    try {
      WebHistoryItem item = webBackForwardList.getItemAtIndex(index);
      String title = item.getTitle();
      setPageTitle(title);
    } catch (Exception e) {
      // Any failure reading that entry, such as no item at the index, retries the title update
      // through a runnable half a second later.
      postRunnableDelayed(new WebTitleUpdateRunnable(this), 500L);
    }
  }

  @Override
  @JavascriptInterface
  public void goBack() {
    // Called off the UI thread by the page, so the WebView is used from a posted runnable.
    postRunnable(new Runnable() {
      @Override
      public void run() {
        if (mWebView.canGoBack()) {
          // Synced before goBack changes the current index, which goBackAndSyncTitle computes
          // from.
          goBackAndSyncTitle(-1);

          mWebView.goBack();

        }
      }
    });
  }

  @JavascriptInterface
  public void pay(String orderId, String paymentChannel, String channel) {
    // Only the third argument is stored; the second is sent as the channel parameter with the
    // order id.
    pendingPaymentChannel = channel;

    RequestParams params = new RequestParams();
    params.put("order_id", orderId);
    params.put("channel", paymentChannel);

    // The request is asynchronous and PaymentCreateCallback receives this fragment, so the outcome
    // is handled there.
    HttpClientManager.getAsync(AppSettings.getAppContext(),
        AppSettings.stageController.getBaseUrl() + "/payment/pingpp/pay", params,
        new PaymentCreateCallback(this, "[Payment]"));
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    Logger.logError("requestCode->" + requestCode + "   resultCode->" + resultCode);

    // Request code 293 is treated as a payment SDK result: success triggers a server status check,
    // while cancel and failure only show a red toast.
    if (requestCode == 293) {
      PayResult result = PaySdk.parseResult(requestCode, resultCode, data);
      switch (result) {
        case RESULT_OK:
          RequestParams params = new RequestParams();
          params.add("payment_id", paymentId);
          HttpClientManager.getAsync(AppSettings.getAppContext(),
              AppSettings.stageController.getBaseUrl() + "/payment/pingpp/check",
              params, new PaymentStatusCallback(this, "[Payment Check]"));
          break;
        case RESULT_CANCELLED:
          ToastUtil.showToast("已取消支付", ToastColors.redColor);
          break;
        case RESULT_FAIL:
          ToastUtil.showToast("支付失败", ToastColors.redColor);
          break;
        default:
          break;
      }

    } else {
      // Result code 8228 reloads: with extras their Url is loaded when present, and with no data
      // at all loadUrl(null) reloads the current page.
      if (resultCode == 8228) {
        if (data != null) {
          Bundle b = data.getExtras();
          if (b != null) {
            String url = b.getString("Url");
            if (url != null) {
              loadUrl(url);
            }
          }
        } else {
          loadUrl((String) null);
        }
      }
    }

  }


  @Override
  public void onRefresh() {

  }


  public void loadUrl(String url) {
    Logger.logInfo(url);
    if (mLoading != null) {
      mLoading.setVisibility(View.VISIBLE);
    }
    // A null argument means reload the page the WebView is showing.
    if (url == null) {
      url = mWebView.getUrl();
    }
    // History is cleared before each load, so Back cannot return to earlier pages.
    mWebView.clearHistory();

    try {
      Uri uri = Uri.parse(url);
      String scheme = uri.getScheme();
      String authority = uri.getAuthority();
      String path = uri.getEncodedPath();
      String query = uri.getEncodedQuery();
      String fragment = uri.getEncodedFragment();

      // Refresh the stage and year parameters with the current settings
      if (query != null) {
        // Only non-empty values are replaced: year=2015&stage=g1 with current year 2016 and stage
        // g3 becomes year=2016&stage=g3, but an empty stage= stays as is.
        query = query.replaceAll("stage=[^&]+", "stage=" + AppSettings.getStage());
        query = query.replaceAll("year=[^&]+", "year=" + UserInfo2.getYearString());
      }

      Uri.Builder builder = new Uri.Builder();
      builder.scheme(scheme).encodedAuthority(authority).encodedPath(path).encodedQuery(query)
          .encodedFragment(fragment);

      url = builder.build().toString();
      mWebView.loadUrl(url);
    } catch (Exception e) {
      e.printStackTrace();
      // A null URL makes Uri.parse throw, so this falls back to a freshly built store URL;
      // otherwise the unmodified URL is loaded.
      mWebView.loadUrl(url == null ? buildStoreUrl() : url);
    }
  }


  @Override
  public void onPause() {
    super.onPause();
    ViewTreeObserver vto = mSwipeRefreshLayout.getViewTreeObserver();
    vto.removeOnScrollChangedListener(scrollListener);
    mWebView.setOnProgressListener(null);
  }

  @Override
  public void onResume() {
    super.onResume();
    ViewTreeObserver vto = mSwipeRefreshLayout.getViewTreeObserver();
    vto.addOnScrollChangedListener(scrollListener);
    mWebView.setOnProgressListener(this);
    // Replays the current progress so the bar and overlay match a load that advanced while paused.
    onProgressChanged(mWebView, mWebView.getProgress());
  }
}
