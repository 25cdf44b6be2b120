package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

/**
 * Shows the bundled license.md rendered with the paperwhite stylesheet, under a centered title and
 * with one close button.
 */
public class LicenseDialogFragment extends android.support.v4.app.r {
	public static LicenseDialogFragment newInstance() {
		return new LicenseDialogFragment();
	}

	@Override
	public Dialog c(Bundle savedInstanceState) {
		android.support.v7.app.t builder = new android.support.v7.app.t(j(),
						R.style.Theme_AppCompat_Light_Dialog);
		MarkdownView markdownView = new MarkdownView(j());
		// setMinimumHeight takes raw pixels, so 240 is not scaled by density.
		markdownView.setMinimumHeight(240);
		markdownView
				.load("file:///android_asset/license.md",
						"file:///android_asset/markdown_css_themes/paperwhite.css");
		WidgetUtils.applyStyle(markdownView);

		TextView title = new TextView(j());
		title.setGravity(Gravity.CENTER);
		title.setText(R.string.license);
		title.setTextColor(0xFF000000);
		// 40 dp converted to pixels, e.g. 120 px at density 3.
		title.setHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 40, k().getDisplayMetrics()));

		Dialog dialog = builder.a(title)
				.a(true)
				.b(markdownView)
				.a(R.string.close, new LicenseCloseListener(this))
				.b();
		return dialog;
	}
}
