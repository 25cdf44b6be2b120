/*
 * Shows a cancelable license dialog in which a MarkdownView renders the bundled license.md with a
 * stylesheet from the app assets. The content sits under a centred custom title, and the close
 * button is wired to LicenseCloseListener.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

public class LicenseDialogFragment extends android.support.v4.app.DialogFragment {
	public static LicenseDialogFragment newInstance() {
		return new LicenseDialogFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity(),
						R.style.Theme_AppCompat_Light_Dialog);
		MarkdownView markdownView = new MarkdownView(getActivity());
		// The value is in pixels, whereas the title height below is converted from dp.
		markdownView.setMinimumHeight(240);
		markdownView
				.load("file:///android_asset/license.md",
						"file:///android_asset/markdown_css_themes/paperwhite.css");
		WidgetUtils.applyStyle(markdownView);

		TextView title = new TextView(getActivity());
		title.setGravity(Gravity.CENTER);
		title.setText(R.string.license);
		title.setTextColor(0xFF000000);
		// 40 dp converted for the screen density, e.g. 120 px at density 3.
		title.setHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));

		Dialog dialog = builder.setCustomTitle(title)
				.setCancelable(true)
				.setView(markdownView)
				.setPositiveButton(R.string.close, new LicenseCloseListener(this))
				.create();
		return dialog;
	}
}
