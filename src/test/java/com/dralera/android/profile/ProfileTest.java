/*
 * Robolectric tests that drive the app's profile screens (details, nickname editor, cropper) and
 * check the results on the test server and in UserInfo2. Each test signs in first, builds an
 * activity, clicks views, and runs the main looper so posted work happens. It then polls until the
 * server's user record matches, re-running AppLauncher.init as the retry step. Started intents are
 * read in order through nextStarted. MediaScanner stands in for the media provider and keeps the
 * last scanned path in a static field that the camera test reads back.
 */
package com.dralera.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralera.android.AppTestCase;
import com.dralera.android.activity.CropperActivity;
import com.dralera.android.activity.PersonalDetailsActivity;
import com.dralera.android.activity.ProfileNickNameActivity;
import com.dralera.android.activity.SplashActivity;
import com.telvivia.apptifen2016.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiConfig;
import unnamed.AppLauncher;
import unnamed.UserInfo2;

/** Account settings, avatar, nickname, log out. */
public class ProfileTest extends AppTestCase {

    /** Like idleUntil, but lets the main looper's clock run, so delayed steps (dialogs) happen. */
    static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, so the looper's clock can run ahead of it. A condition
        // that is already true returns without any idling.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            // Each pass moves the looper's clock 100 ms so delayed posts fire, and the short sleep
            // gives worker threads real time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Clicks a view and runs the main looper (ButterKnife's debounce takes one click per pass). */
    static void tap(View view) {
        view.performClick();
        // The idle runs whatever the click posted before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks an entry of the app's chooser (ChooseDialogFragment) shown under the tag. */
    static void choose(FragmentActivity activity, String tag, int position) {
        // The first idle lets the chooser's fragment transaction commit; without it
        // findFragmentByTag can return null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment chooser = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ListView list = find(chooser.getDialog().getWindow().getDecorView(), ListView.class);
        // The clicked view is null, so only the position picks the entry. The second idle delivers
        // the choice to the screen.
        list.performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog clickAndGetDialog(View view) {
        tap(view);
        // getLatestDialog returns the most recently shown dialog, so it must come after the tap.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void accountScreenShowsTheProfileAndSavesTheSex() throws Exception {
        String code = signInWithUploadToken();
        // Waits until the profile fetch has filled in the nick, signing in again as the retry
        // step.
        idleUntil(() -> UserInfo2.getNick().length() > 0, PROFILE_FETCH, AppTestCase::signInAgain);
        PersonalDetailsActivity details = Robolectric.buildActivity(PersonalDetailsActivity.class).setup().get();
        String texts = visibleTexts(details);
        // The screen's texts serve as the failure message, so a mismatch shows what was visible.
        assertTrue(texts, texts.contains(code) && texts.contains(server.user(code).get("nick").getAsString()));

        tap(details.findViewById(R.id.sex_layout));
        choose(details, "sex", 1);
        // The label changes on the screen at once, before the server has been told.
        assertEquals("女", ((TextView) details.findViewById(R.id.pd_info_sex)).getText().toString());
        // The server record is polled separately, because the save runs off the main thread.
        idleUntil(() -> "女".equals(server.user(code).get("sex").getAsString()), () -> AppLauncher.init(false));
    }

    @Test
    public void presetAvatarIsUploadedAndSavedAsHead() throws Exception {
        String code = signInWithUploadToken();
        PersonalDetailsActivity details = Robolectric.buildActivity(PersonalDetailsActivity.class).setup().get();
        Dialog picker = clickAndGetDialog(details.findViewById(R.id.pd_head_icon));
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // The picker offers six preset pictures; the third (position 2) is chosen.
        assertEquals(6, grid.getCount());
        grid.performItemClick(grid.getChildAt(2), 2, 0);

        // The picture goes to the upload service; the profile upload after it runs beside the
        // sign-in's requests and is queued for the app's next start when it fails.
        idleUntil(() -> server.user(code).get("head").getAsString().startsWith("http://pic.images.example/head/"),
                () -> AppLauncher.init(false));
        String head = server.user(code).get("head").getAsString();
        assertEquals(head, UserInfo2.getHead());
        Bitmap uploaded = decode(head);
        // appimg/head/20.png is a green diamond.
        int centre = uploaded.getPixel(48, 48);
        // A colour range is checked rather than one exact value, so resampling or compression of
        // the uploaded image does not fail the test.
        assertTrue(Color.green(centre) > 140 && Color.red(centre) < 90 && Color.blue(centre) < 90);
    }

    @Test
    public void cameraAndAlbumPhotosAreCroppedSquareAndUploaded() throws Exception {
        String code = signInWithUploadToken();
        ActivityController<PersonalDetailsActivity> details = Robolectric.buildActivity(PersonalDetailsActivity.class).setup();
        // Drains the intents the sign-in started, so the later nextStarted calls see only this
        // test's intents.
        while (nextStarted() != null) {
            // the sign-in's own screens
        }
        // The picker's left button asks for the album. Its intent is kept so it can be used again
        // as the request when results are fed back.
        tap(clickAndGetDialog(details.get().findViewById(R.id.pd_head_icon)).findViewById(R.id.left));
        Intent album = nextStarted();
        assertEquals(Intent.ACTION_PICK, album.getAction());

        // The camera is handed the file the app names (as a media Uri); the cropper gets that file.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        tap(clickAndGetDialog(details.get().findViewById(R.id.pd_head_icon)).findViewById(R.id.right));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextStarted().getAction());
        // The result data is null because the camera writes to the file the app named. The
        // cropper's path must therefore come from what the scanner saw.
        shadowOf(details.get()).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, null);
        assertEquals(MediaScanner.scanned, nextStarted().getStringExtra("Path"));

        // What the album can't turn into a file starts no cropper.
        shadowOf(details.get()).receiveResult(album, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://nowhere/images/1")));
        // A content Uri under an authority with no provider does not resolve, so no intent is
        // started.
        assertNull(nextStarted());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // The 400x300 source is not square, so the square check at the end shows that the crop
        // changed its shape.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(details.get()).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = nextStarted();
        assertEquals(CropperActivity.class.getName(), crop.getComponent().getClassName());

        CropperActivity cropper = Robolectric.buildActivity(CropperActivity.class, crop).setup().get();
        tap(cropper.findViewById(R.id.rotate));
        tap(cropper.findViewById(R.id.save));
        // await is used because finishing the cropper depends on delayed looper steps.
        await(() -> cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The head is compared with the server's value, and the null check guards the first passes
        // before any head is set.
        idleUntil(() -> UserInfo2.getHead() != null && UserInfo2.getHead().equals(server.user(code).get("head").getAsString()),
                () -> AppLauncher.init(false));
        Bitmap uploaded = decode(UserInfo2.getHead());
        // Width equal to height confirms the uploaded head was cropped square from the 400x300
        // photo.
        assertEquals(uploaded.getWidth(), uploaded.getHeight());
    }

    /** The device's media scanner, as far as a camera intent needs it: a file gets a media Uri. */
    public static class MediaScanner extends ContentProvider {
        /**
         * The field is static because Robolectric creates the provider instance, and the test
         * reads the path through the class. It is never reset, so it keeps the value from the last
         * call.
         */
        static String scanned;

        @Override
        public Bundle call(String method, String path, Bundle extras) {
            // The path argument is the file the app is asking about, and it is recorded for the
            // Path extra check.
            scanned = path;
            Bundle out = new Bundle();
            // Every call gets the same media Uri under EXTRA_STREAM, whatever the path or method.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only call answers anything; the other provider operations return null or 0.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Bitmap decode(String url) {
        byte[] bytes = server.upload(url.substring("http://pic.images.example/".length()));
        assertNotNull(bytes);
        // decodeByteArray returns null for bytes it cannot read, which makes the later pixel or
        // size calls fail.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void nicknameIsSavedAndSynced() throws Exception {
        String code = signInWithUploadToken();
        idleUntil(() -> UserInfo2.getNick().length() > 0, PROFILE_FETCH, AppTestCase::signInAgain);
        ActivityController<ProfileNickNameActivity> edit = Robolectric.buildActivity(ProfileNickNameActivity.class).setup();
        EditText name = edit.get().findViewById(R.id.et_username);
        // The editor opens filled with the current nick.
        assertEquals(UserInfo2.getNick(), name.getText().toString());

        // An empty name is refused and the screen stays.
        name.setText("");
        // Clicks the menu item with id 1, the same one used to save below.
        shadowOf(edit.get()).clickMenuItem(1);
        assertFalse(edit.get().isFinishing());

        name.setText("小明");
        shadowOf(edit.get()).clickMenuItem(1);
        // A non-empty name closes the screen, while the server update arrives later.
        assertTrue(edit.get().isFinishing());
        idleUntil(() -> "小明".equals(server.user(code).get("nick").getAsString()), () -> AppLauncher.init(false));
    }

    @Test
    public void logoutClearsTheAccountAndRelaunches() throws Exception {
        signInWithUploadToken();
        PersonalDetailsActivity details = Robolectric.buildActivity(PersonalDetailsActivity.class).setup().get();
        // The login status row opens a warning dialog instead of logging out straight away.
        Dialog warning = clickAndGetDialog(details.findViewById(R.id.login_status));
        String message = ((TextView) warning.findViewById(R.id.text_msg)).getText().toString();
        assertTrue(message, message.contains("所有数据将会被清空"));
        // The left button confirms the warning.
        tap(warning.findViewById(R.id.left));

        Intent relaunch = nextStarted();
        assertEquals(ApiConfig.getLaunchAction(), relaunch.getAction());
        // The default of -1 tells a missing extra apart from a wait of 0.
        assertEquals(0, relaunch.getIntExtra("wait_time", -1));
        // The launch action must resolve through the package manager to SplashActivity.
        assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(relaunch, 0).activityInfo.name);
        assertTrue(details.isFinishing());
        // After logout the user code is empty, the upload token is null and the user is no longer
        // authenticated.
        assertFalse(UserInfo2.isAuthenticated());
        assertEquals("", UserInfo2.getUserCode());
        assertNull(UserInfo2.getUploadTokenKey());
    }
}
