package com.dralera.android.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.AppExecutor;
import unnamed.RoundedDrawable;

/**
 * App-wide progress dialog: a spinner with a message while the work runs. complete, fail and
 * showFailure replace the spinner with a result message and close the dialog on their own a
 * moment later; the done callback then runs from PopupDismissListener.
 */
public class LoadingDialog extends Dialog {

	/**
	 * How long a result message stays on screen before the dialog closes.
	 */
	private static final long RESULT_DELAY = 1000L;

	/**
	 * Run after the dialog is dismissed, whichever way it closes. May stay null.
	 */
	DoneCallback callback;

	private final ProgressBar progressBar;
	private final TextView messageView;

	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);

		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (20 * density);

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		content.setMinimumWidth((int) (120 * density));
		content.setPadding(padding, padding, padding, padding);
		// A dark box with 8dp corners behind the spinner and the message.
		content.setBackgroundDrawable(new RoundedDrawable((int) (8 * density), false, 0xCC000000));

		progressBar = new ProgressBar(context);
		content.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

		messageView = new TextView(context);
		messageView.setTextColor(Color.WHITE);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		messageView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textParams.topMargin = (int) (12 * density);
		content.addView(messageView, textParams);

		setContentView(content);
		setOnDismissListener(new PopupDismissListener(this));
	}

	/**
	 * Sets the text shown under the spinner.
	 */
	public void setMessage(String message) {
		messageView.setText(message);
	}

	/**
	 * Back to the loading state: spinner visible with the given text.
	 */
	public void showMessage(String message) {
		progressBar.setVisibility(View.VISIBLE);
		messageView.setText(message);
	}

	/**
	 * The work succeeded: shows the message, then closes the dialog.
	 */
	public void complete(String message) {
		showResult(message);
	}

	/**
	 * The work failed: shows the reason, then closes the dialog.
	 */
	public void fail(String message) {
		showResult(message);
	}

	/**
	 * The work failed without a reason to show.
	 */
	public void showFailure() {
		showResult("操作失败");
	}

	public void setCallback(DoneCallback callback) {
		this.callback = callback;
	}

	private void showResult(String message) {
		progressBar.setVisibility(View.GONE);
		messageView.setText(message);
		AppExecutor.getHandler().postDelayed(new PopupDismissTask(this), RESULT_DELAY);
	}
}
