/*
 * Builds a full-width translucent overlay dialog whose layout is picked by the "tag-type" argument
 * and whose background is a shrunk, darkened and blurred snapshot of the host activity's content.
 * Most layouts put a click listener on their whole root that closes the overlay through
 * dismissDialog, and any layout holding an ok view gets the same close action on that view.
 * Without arguments it shows an empty view and posts DismissRunnable to close itself one second
 * later. The window is the screen height minus the status bar, pushed down by the bar's height.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dralera.android.social.ShareImageBuilder;
import com.dralera.android.view.HolderTextView;
import com.dralera.image.imageblur.ImageBlur;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

public class BlurDialogFragment extends android.support.v4.app.DialogFragment {
	/**
	 * Created during field initialisation, so it is bound to the looper of the thread that
	 * constructs the fragment; it runs the delayed self-dismiss.
	 */
	private Handler handler = new Handler();
	/**
	 * Root of the chosen layout; it becomes the window content and receives the blurred
	 * background.
	 */
	private View dialogView = null;

	public static BlurDialogFragment newInstance(Bundle arguments) {
		BlurDialogFragment fragment = new BlurDialogFragment();
		if (arguments != null) {
			fragment.setArguments(arguments);
		}
		return fragment;
	}

	@SuppressWarnings("deprecation")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar);

		// Read first because it sets both the window height and its vertical margin at the end.
		int statusBarHeight = WidgetUtils.getStatusBarHeight(getActivity());

		Bundle bundle = getArguments();
		if (bundle != null) {
			// Each tag-type string selects one layout; a missing or unmatched type makes
			// getString's value fail every equals check and falls through to the history layout in
			// the last branch.
			if ("type-home".equals(bundle.getString("tag-type"))) {
				dialogView = LayoutInflater.from(getActivity()).inflate(
						R.layout.fragment_dialog_home_blur, null);

				HolderTextView title = (HolderTextView) dialogView
						.findViewById(R.id.title);
				title.setVisibility(View.VISIBLE);
				title.setText(bundle.getString("tag-title"));
				// Puts the down-arrow drawable to the right of the title, with 12 dp of padding
				// converted for the screen density, e.g. 36 px at density 3.
				title.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(
										R.drawable.actionbar_down_arrow),
						null);
				title.setCompoundDrawablePadding((int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
								getResources().getDisplayMetrics()));

				TextView desc = (TextView) dialogView.findViewById(R.id.desc);
				desc.setVisibility(View.VISIBLE);
				desc.setText(bundle.getString("tag-desc"));
			} else if ("tag_gz_hasChoiseTip".equals(bundle.getString("tag-type"))) {
				dialogView = LayoutInflater.from(getActivity()).inflate(
						R.layout.fragment_dialog_tongbu_blur, null);

				dialogView.setOnClickListener(new TongbuClickListener(this));

			} else if ("tag_cz_hasChoiseTip".equals(bundle
					.getString("tag-type"))) {
				dialogView = LayoutInflater.from(getActivity()).inflate(
						R.layout.fragment_dialog_zonghe_blur, null);

				dialogView.setOnClickListener(new ZonghePractice(this));

			} else if ("tag_reading_comprehension".equals(bundle
					.getString("tag-type"))) {
				dialogView = LayoutInflater.from(getActivity()).inflate(
						R.layout.fragment_dialog_reading_blur, null);

				dialogView.setOnClickListener(new ReadingClickListener(this));

			} else if ("tag_asl_download".equals(bundle
					.getString("tag-type"))) {
				dialogView = LayoutInflater.from(getActivity()).inflate(
						R.layout.fragment_dialog_download_blur, null);

				dialogView.setOnClickListener(new DownloadClickListener(this));

			} else if ("tag_person_center".equals(bundle.getString("tag-type"))) {
				dialogView = LayoutInflater.from(getActivity()).inflate(
						R.layout.fragment_dialog_person_center_blur, null);

				dialogView.setOnClickListener(new PersonCenterClickListener(this));

			} else {
				dialogView = LayoutInflater.from(getActivity()).inflate(
						R.layout.fragment_dialog_history_blur, null);

				TextView desc = (TextView) dialogView.findViewById(R.id.desc);
				desc.setVisibility(View.VISIBLE);
				desc.setText(bundle.getString("tag-desc"));
			}

			// Capture the activity content at quarter size, darken it and blur it as the dialog background
			Bitmap image = null;
			Activity activity = getActivity();
			View view = activity.getWindow().getDecorView();
			if (view != null) {
				// Prefers the content area so the snapshot leaves out system decorations; falls
				// back to the whole decor view if that id is not found.
				view = view.findViewById(android.R.id.content);
				if (view == null) {
					view = activity.getWindow().getDecorView();
				}

				Bitmap origin = ShareImageBuilder.captureView(view);

				// Quarter-size target, e.g. a 1080×1920 content view gives a 270×480 bitmap, so
				// the blur works on a sixteenth of the pixels.
				image = Bitmap.createBitmap(
						(int) (view.getMeasuredWidth() / 4f),
						(int) (view.getMeasuredHeight() / 4f),
						Bitmap.Config.ARGB_8888);

				Canvas canvas = new Canvas(image);
				// Shifts by the view's own left and top in target pixels, then scales by 1/4 so
				// the full-size capture fills the small bitmap.
				canvas.translate(-view.getLeft() / 4f, -view.getTop() / 4f);
				canvas.scale(1 / 4f, 1 / 4f);
				Paint paint = new Paint();
				paint.setFlags(Paint.FILTER_BITMAP_FLAG);
				canvas.drawBitmap(origin, 0, 0, paint);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
				// Translucent black (alpha 0x50) painted over the shrunk capture dims it before
				// the blur.
				canvas.drawColor(0x50000000);
				paint.setXfermode(null);
				// The full-size capture is only needed for the draw above, so its memory is freed
				// right away.
				if (origin != null && !origin.isRecycled()) {
					origin.recycle();
				}
			}
			// With no snapshot, a plain white drawable is blurred instead so the layout still gets
			// a background.
			image = ImageBlur.blur(image != null ? image : BitmapUtil.toBitmap(new ColorDrawable(Color.WHITE)), 8, true);
			WidgetUtils.setBackground(dialogView, BitmapUtil.toDrawable(image));

			// Only layouts that contain an ok view get the styled close button.
			TextView ok = (TextView) dialogView.findViewById(R.id.ok);
			if (ok != null) {
				ok.setTypeface(PillFontLoader.loadPillTypeface());
				ok.setOnClickListener(new OkClickListener(this));
			}
		} else {
			// With no arguments there is nothing to show: an empty view is used and the dialog
			// closes itself after 1000 ms.
			dialogView = new View(getActivity());
			handler.postDelayed(new DismissRunnable(this), 1000);
		}

		// Transparent window so only the blurred layout background shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		dialog.getWindow().setContentView(dialogView);
		WindowManager.LayoutParams attributes = dialog.getWindow()
				.getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Example: a 1920 px screen with a 72 px status bar gives a 1848 px window and a vertical
		// margin of 72/1920 = 0.0375, which moves the window down by the bar's height.
		attributes.height = getResources().getDisplayMetrics().heightPixels
				- statusBarHeight;
		attributes.gravity = Gravity.START;
		attributes.verticalMargin = (float) statusBarHeight
				/ getResources().getDisplayMetrics().heightPixels;
		attributes.windowAnimations = R.style.BlurDialog;
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	/**
	 * Uses dismissAllowingStateLoss so listeners and the delayed runnable can close the dialog
	 * even after the host has saved its state, where a plain dismiss would throw.
	 */
	public void dismissDialog() {
		dismissAllowingStateLoss();
	}

}
