/*
 * Shows a web page in a WebView inside a pull-to-refresh layout with a progress bar. The page
 * address and whether refresh is allowed come from the fragment's arguments; when there are none,
 * a default list page is used. Loading progress drives both the bar and the refresh spinner, and a
 * pull reloads the page. The fragment itself is exposed to page scripts under the name "android"
 * for sharing, setting the title and the night-mode query.
 */
package com.dralera.android.fragment;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dralera.android.activity.AboutActivity;
import com.dralera.android.social.ShareHelper;
import com.dralera.android.web.ProgressListener;
import com.dralera.android.web.DraleraWebView;
import com.dralera.base.BaseFragment;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

import unnamed.AppSettings;
import unnamed.Logger;
import unnamed.UrlBuilder;

public class WebContentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,ProgressListener {

    public static WebContentFragment newInstance(Bundle params) {
        WebContentFragment f = new WebContentFragment();
        // Without params no arguments are set, so onSetupData later falls back to the default
        // address.
        if (params != null) {
            f.setArguments(params);
        } else {
            Logger.logError("No params !!!!!!!!");
        }
        Logger.logInfo("params:"+params);
        return f;
    }

    private String url = "";
    private boolean refreshEnabled = true;

    private DraleraWebView webView;

    private SwipeRefreshLayout refreshLayout;

    private ProgressBar progressBar;
    
    @Override
    public void onSetupData(Bundle params) {
        super.onSetupData(params);
        Bundle arger = getArguments();
        if (arger != null) {
            // A missing "tag_url" yields null, and the empty check in onViewCreated then skips
            // loading. A missing "tag_refresh" defaults to true, allowing refresh.
            url = arger.getString("tag_url");
            refreshEnabled = arger.getBoolean("tag_refresh", true);
        } else {
            // Reached only when there are no arguments. The path, which carries the current stage,
            // goes through UrlBuilder and then gets the base URL in front.
            url = AppSettings.stageController.getBaseUrl() +  UrlBuilder.build("/exer/top?start=0&end=10&region=全国&stage=" + AppSettings.getStage());
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webcontent, container, false);
    }

    public DraleraWebView getWebView(){
        return webView;
    }
    @TargetApi(9)
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The address and refresh flag come from the arguments before the views use them.
        onSetupData(getArguments());
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.srp_one, R.color.srp_two, R.color.srp_three, R.color.srp_four);
        refreshLayout.setEnabled(refreshEnabled);
        // When refresh is allowed the spinner starts on, covering the first load until progress
        // reaches 100.
        refreshLayout.setRefreshing(refreshEnabled);

        webView = (DraleraWebView) view.findViewById(R.id.content_webview);
        progressBar = (ProgressBar) view.findViewById(R.id.numberprogressbar);
        // Methods on this fragment marked @JavascriptInterface become callable from page scripts
        // as window.android.
        webView.addJavascriptInterface(this, "android");
        webView.setOnProgressListener(this);
        if (!TextUtils.isEmpty(url)){
            webView.loadUrl(url);
        }
        WidgetUtils.setup(webView);
        progressBar.setVisibility(View.VISIBLE);
    }
    @JavascriptInterface
    public void sharePage(){
        ShareHelper helper = new ShareHelper(getActivity(), webView);
        helper.share();
    }
    @JavascriptInterface
    public void setTitle(String title) {
        // A title is applied only when the host is AboutActivity; any other host ignores the call.
        if (getActivity() instanceof AboutActivity) {
            AboutActivity activity = (AboutActivity) getActivity();
            activity.setTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Log.d("onProgress", "progress is " + newProgress);
        progressBar.setProgress(newProgress);
        // At 100 the bar hides and refreshing stops. Below 100, refreshing turns on only if
        // refresh is enabled and refreshLayout.isRefreshing() is false.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        } else if (!refreshLayout.isRefreshing() && refreshEnabled) {
            refreshLayout.setRefreshing(true);
        }
    }


    @JavascriptInterface
    public boolean isNightMode() {
        // Always reports day mode to the page.
        return false;
    }

	@Override
	public void onRefresh() {
		// Reloading restarts progress reporting, so onProgressChanged turns the spinner off again
		// at 100.
		webView.reload();
	}

}
