package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.telvivia.apptifen2016.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoDialogFragment extends android.support.v4.app.r {
	/**
	 * The URL is always stored under "key-photo-url", the key read when the dialog is built.
	 */
	public static PhotoDialogFragment newInstance(String avatarUrl) {
		PhotoDialogFragment fragment = new PhotoDialogFragment();
		Bundle args = new Bundle();
		args.putString("key-photo-url", avatarUrl);
		fragment.g(args);
		return fragment;
	}

	@Override
	public Dialog c(Bundle savedInstanceState) {
		final android.support.v7.app.t builder = new android.support.v7.app.t(j(),
						R.style.Theme_AppCompat_Light_Dialog);

		// The minimum size is 80% of screen width at a 4:3 ratio, e.g. 1080 px wide gives 864x648.
		int minimumWidth = (int) (k().getDisplayMetrics().widthPixels * 0.8f);
		PhotoView photoView = new PhotoView(j());
		photoView.setMinimumWidth(minimumWidth);
		photoView.setMinimumHeight((int) (minimumWidth * 0.75f));

		ImageLoaderHelper.displayAvatar(photoView,
				i().getString("key-photo-url"));

		Dialog dialog = builder
				.a(true)
				.b(photoView).b();
		return dialog;
	}
}
