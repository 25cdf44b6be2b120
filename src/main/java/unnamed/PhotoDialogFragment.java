/*
 * Shows a cancelable dialog holding a PhotoView that loads the image at the URL given to
 * newInstance.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.telvivia.apptifen2016.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoDialogFragment extends android.support.v4.app.DialogFragment {
	public static PhotoDialogFragment newInstance(String avatarUrl) {
		PhotoDialogFragment fragment = new PhotoDialogFragment();
		Bundle args = new Bundle();
		args.putString("key-photo-url", avatarUrl);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity(),
						R.style.Theme_AppCompat_Light_Dialog);

		// The minimum size is 80% of the screen width at a 4:3 ratio, e.g. a 1080 px wide screen
		// gives 864 × 648.
		int minimumWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
		PhotoView photoView = new PhotoView(getActivity());
		photoView.setMinimumWidth(minimumWidth);
		photoView.setMinimumHeight((int) (minimumWidth * 0.75f));

		// The URL comes from the arguments that newInstance always sets, so it is still there
		// after the fragment is recreated.
		ImageLoaderHelper.displayAvatar(photoView,
				getArguments().getString("key-photo-url"));

		Dialog dialog = builder
				.setCancelable(true)
				.setView(photoView).create();
		return dialog;
	}
}
