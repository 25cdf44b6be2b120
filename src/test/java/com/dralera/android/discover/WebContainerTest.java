package com.dralera.android.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dralera.android.AppTestCase;
import com.dralera.android.activity.WebContainerActivity;
import com.dralera.android.web.DraleraWebViewClient;
import com.telvivia.apptifen2016.R;
import com.telvivia.tifenapp.wxapi.WXPayEntryActivity;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** In-app browser and JS bridge, payment through the JS pay() call. */
public class WebContainerTest extends AppTestCase {

    @After
    public void restorePayResult() {
        WXPayEntryActivity.setPayResult("cancel");
    }

    private ActivityController<WebContainerActivity> open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebContainerActivity.class);
        intent.putExtra("tag_url", "http://127.0.0.1:" + server.getPort() + path);
        intent.putExtra("tag_title", "范文");
        return Robolectric.buildActivity(WebContainerActivity.class, intent).setup();
    }

    private static WebView webView(Activity activity) {
        return (WebView) activity.findViewById(R.id.content_webview);
    }

    /** The object the page's scripts reach as "android". */
    private static WebContainerActivity bridge(Activity activity) {
        return (WebContainerActivity) shadowOf(webView(activity)).getJavascriptInterface("android");
    }

    @Test
    public void jsBridgeSetsTitleBuildsMenusAndFinishesThePage() throws Exception {
        WebContainerActivity activity = open("/tiku/zuowen?stage=gaozhong").get();
        WebView web = webView(activity);
        assertEquals("http://127.0.0.1:" + server.getPort() + "/tiku/zuowen?stage=gaozhong", shadowOf(web).getLastLoadedUrl());
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("范文", toolbar.getTitle());

        bridge(activity).setPageTitle("高考满分作文");
        idleUntil(() -> "高考满分作文".contentEquals(toolbar.getTitle()));

        // A page menu on the toolbar: a "link" action opens the link in another container.
        assertTrue(bridge(activity).initJSMenu("[{\"title\":\"更多范文\",\"action\":\"link\",\"data\":\"www.quiz.example/zuowen\","
                + "\"showAsAction\":\"always\",\"visiable\":1}]"));
        idleUntil(() -> toolbar.getMenu().size() == 1);
        assertTrue(toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0));
        Intent link = nextStarted();
        assertEquals(WebContainerActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://www.quiz.example/zuowen", link.getStringExtra("tag_url"));
        assertEquals("更多范文", link.getStringExtra("tag_title"));
        // Not a menu array: the menus stay as they were.
        assertTrue(!bridge(activity).initJSMenu("{\"title\":1}"));

        // share(json): a link goes to the system share sheet.
        bridge(activity).share("{\"type\":\"link\",\"title\":\"好文\",\"link\":\"http://www.quiz.example/a\"}");
        idleUntil(() -> {
            Intent sent = nextStarted();
            return sent != null && Intent.ACTION_CHOOSER.equals(sent.getAction())
                    && "http://www.quiz.example/a".equals(((Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        });

        // goBack without history finishes the page, as finishPage does.
        bridge(activity).goBack();
        idleUntil(activity::isFinishing);
    }

    @Test
    public void clientRoutesSchemesOrderPagesAndErrors() throws Exception {
        WebContainerActivity activity = open("/order/123").get();
        WebView web = webView(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // tel: dials only the service number; other numbers are swallowed.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:13800000001"));
        assertNull(nextStarted());
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4000000000"));
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());
        // QQ chat without the QQ app falls back to its web page.
        assertTrue(client.shouldOverrideUrlLoading(web, "mqqwpa://im/chat?chat_type=wpa&uin=10000"));
        assertTrue(nextStarted().getDataString().contains("wpa.php?uin=10000"));

        // An order page reached from the store opens for a result (8228) ...
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/order/store/products/index");
        assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1/order/confirm?id=1"));
        ShadowActivity.IntentForResult order = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(8228, order.requestCode);
        assertEquals("http://127.0.0.1/order/confirm?id=1", order.intent.getStringExtra("tag_url"));
        // ... and going back to the store hands the store address back.
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/order/confirm?id=1");
        assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1/order/store/products/index?x=1"));
        assertEquals(8228, shadowOf(activity).getResultCode());
        assertEquals("http://127.0.0.1/order/store/products/index?x=1", shadowOf(activity).getResultIntent().getStringExtra("Url"));
        assertTrue(activity.isFinishing());
        // Any other page loads in place.
        assertTrue(!client.shouldOverrideUrlLoading(web, "http://127.0.0.1/tiku/zuowen"));

        // Scripts and styles of the app's static folder come from the APK.
        WebResourceResponse css = client.shouldInterceptRequest(web, DraleraWebViewClient.getBaseUrl() + "question.css");
        assertEquals("text/css", css.getMimeType());
        assertEquals(read(RuntimeEnvironment.getApplication().getAssets().open("app/question.css")), read(css.getData()));
        assertNull(client.shouldInterceptRequest(web, "http://127.0.0.1/tiku/zuowen"));
        // Other schemes go to the apps that handle them.
        assertNull(client.shouldInterceptRequest(web, "weixin://dl/business"));
        Intent external = nextStarted();
        assertEquals(Uri.parse("weixin://dl/business"), external.getData());
        // Only apps that take links from the web may open them.
        assertTrue(external.hasCategory(Intent.CATEGORY_BROWSABLE));

        // A failed load shows the 404 page under the failing address.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", "http://127.0.0.1/tiku/zuowen");
        assertEquals("http://127.0.0.1/tiku/zuowen", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("页面加载失败"));
    }

    @Test
    public void payFromThePageIsShownAsNotPaid() throws Exception {
        Guest.signIn();
        // The payment screen must be declared for the app to start it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebContainerActivity activity = open("/order/42").get();
        bridge(activity).pay("42", "alipay", "http://127.0.0.1/order/42/paid");
        ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
        // The charge is asked for beside the sign-in's syncs: when it was dropped, the app says the
        // payment failed and the user pays again on the page.
        idleUntil(() -> (pay[0] = shadowOf(activity).getNextStartedActivityForResult()) != null && pay[0].requestCode == 0x125,
                "[Payment]", () -> bridge(activity).pay("42", "alipay", "http://127.0.0.1/order/42/paid"));
        assertEquals(WXPayEntryActivity.class.getName(), pay[0].intent.getComponent().getClassName());
        assertEquals("42", new org.json.JSONObject(pay[0].intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getString("order_no"));

        // The payment screen is left without paying.
        payAndReturn(activity, pay[0]);
        assertTrue(shown("已取消支付"));

        // The screen says it was paid; the server's check still finds the charge unpaid.
        WXPayEntryActivity.setPayResult("success");
        payAndReturn(activity, pay[0]);
        assertTrue(shown("支付失败"));
        assertEquals("http://127.0.0.1:" + server.getPort() + "/order/42", shadowOf(webView(activity)).getLastLoadedUrl());
    }

    /** Runs the payment screen the app started and hands its result back. */
    private static void payAndReturn(WebContainerActivity activity, ShadowActivity.IntentForResult pay) {
        ActivityController<WXPayEntryActivity> screen = Robolectric.buildActivity(WXPayEntryActivity.class, pay.intent).setup();
        shadowOf(activity).receiveResult(pay.intent, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
    }

    private static String read(InputStream in) {
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }
}
