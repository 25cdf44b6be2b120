/*
 * Robolectric tests of the discover tab, the rankings screen and the QR scanner, each checking
 * what a tap or a decoded code starts. Started intents are read one per action through the base
 * class's nextStarted, after idling the main looper where work is posted. The scanner is fed
 * preview frames that frame builds by painting a ZXing-encoded code into the luminance plane.
 */
package com.dralera.android.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.dralera.android.AppTestCase;
import com.dralera.android.activity.ChartsActivity;
import com.dralera.android.activity.CommunityActivity;
import com.dralera.android.activity.DownloadActivity;
import com.dralera.android.activity.MainActivity;
import com.dralera.android.activity.QRCodeActivity;
import com.dralera.android.activity.WebContainerActivity;
import com.dralera.android.fragment.WebContentFragment;
import com.dralera.qrcode.QRScannerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telvivia.apptifen2016.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.UserInfo2;

/** Discover tab, rankings, QR scanner. */
public class DiscoverTest extends AppTestCase {

    @Test
    public void discoverTabOpensItsEntries() throws Exception {
        // Guest sign-in grants the needed permissions and drains the screens it starts, so the
        // first intent read below is the tab's own.
        Guest.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View window = main.getWindow().getDecorView();
        Guest.click(Guest.text(window, "发现"));
        shadowOf(Looper.getMainLooper()).idle();
        // The shown labels come joined by " | ", so this checks all seven entries in order from
        // the start.
        assertTrue(visibleTexts(main).startsWith("社区 | 范文 | 排行榜 | 试卷 | 扫一扫 | 商城 | 应用推荐"));

        Guest.click(Guest.text(window, "范文"));
        Intent essays = nextStarted();
        assertEquals(WebContainerActivity.class.getName(), essays.getComponent().getClassName());
        // The essays entry opens the in-app browser on the server's high-school essay list.
        assertEquals("http://127.0.0.1:" + server.getPort() + "/tiku/zuowen?stage=gaozhong", essays.getStringExtra("tag_url"));
        assertTrue(essays.getBooleanExtra("tag_has_error_menu", false));
        // 试卷 is bound but opens nothing.
        Guest.click((View) Guest.text(window, "试卷").getParent());
        assertNull(nextStarted());
        Guest.click(Guest.text(window, "商城"));
        Intent shop = nextStarted();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("http://www.store.example/g/jiaofu", shop.getDataString());
        // Each row pairs a label with the activity its tap must start; one started intent is read
        // per click, in order.
        String[][] screens = {{"社区", CommunityActivity.class.getName()}, {"排行榜", ChartsActivity.class.getName()},
                {"扫一扫", QRCodeActivity.class.getName()}, {"应用推荐", DownloadActivity.class.getName()}};
        for (String[] screen : screens) {
            Guest.click(Guest.text(window, screen[0]));
            assertEquals(screen[1], nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void rankingsShowTheRegionBoardThenTheNationalOne() throws Exception {
        // The saved province becomes the region board's region parameter, percent-encoded as UTF-8
        // in the expected URL.
        UserInfo2.saveProvince("北京");
        ChartsActivity charts = Robolectric.buildActivity(ChartsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String top = "http://127.0.0.1:" + server.getPort() + "/exer/top?region=";
        assertEquals(top + "%E5%8C%97%E4%BA%AC&stage=gaozhong", boardUrl(charts, "学区榜"));

        charts.findViewById(R.id.action_tiba).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(top + "%E5%85%A8%E5%9B%BD&stage=gaozhong", boardUrl(charts, "题霸榜"));
        // The region board stays in the fragment manager, hidden rather than removed.
        assertFalse(charts.getSupportFragmentManager().findFragmentByTag("学区榜").isVisible());
        // Back to the region board: the same page, not loaded again.
        charts.findViewById(R.id.action_xuequ).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(charts.getSupportFragmentManager().findFragmentByTag("学区榜").isVisible());
        assertFalse(charts.getSupportFragmentManager().findFragmentByTag("题霸榜").isVisible());
    }

    /**
     * Asserts that the board with this tag is on screen and returns the URL its WebView loaded
     * last, as recorded by Robolectric's shadow.
     */
    private static String boardUrl(ChartsActivity charts, String tag) {
        Fragment board = charts.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(board.isVisible());
        WebView web = ((WebContentFragment) board).getWebView();
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void scannerOpensServerAddressesInTheAppAndOtherTextElsewhere() throws Exception {
        QRScannerView scanner = scanner();
        Camera camera = Camera.open();
        // A frame without a code: scanning goes on.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // width × height × 3/2 bytes is a YUV 4:2:0 preview frame; all zeros is a plain dark frame
        // with nothing to decode.
        scanner.onPreviewFrame(new byte[size.width * size.height * 3 / 2], camera);
        assertNull(nextStarted());

        // A fixed address: ZXing does not find some codes that hold the server's changing port.
        String page = "http://www.quiz.example/tiku/show/10001";
        scanner.onPreviewFrame(frame(page, camera), camera);
        Intent web = nextStarted();
        assertEquals(WebContainerActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("tag_url"));

        // A fresh scanner screen reads the second code; other text goes to a chooser wrapping a
        // VIEW intent on that text.
        scanner().onPreviewFrame(frame("WIFI:S:home;;", camera), camera);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("WIFI:S:home;;", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    /** Opens the scanner screen; its view is the fragment's whole view. */
    private static QRScannerView scanner() {
        QRCodeActivity activity = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        return (QRScannerView) activity.getSupportFragmentManager().findFragmentById(R.id.qrcode_content).getView();
    }

    /** A camera preview frame (its luminance plane, then chroma) showing the text as a QR code. */
    private static byte[] frame(String text, Camera camera) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code takes three quarters of the shorter side: a 640×480 preview gives side = 480 ×
        // 3 / 4 = 360.
        int side = Math.min(size.width, size.height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xff);
        // This centers the code: with 640×480 and side 360, left = (640 − 360) / 2 = 140 and top =
        // 60.
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Set modules become black luminance bytes at row top + y, column left + x,
                    // the plane being row-major with stride width; the chroma bytes after it stay
                    // 0xff.
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
