/*
 * Shows a single-choice list dialog built in code from the ChooseItem list stored under "list" in
 * its arguments. ChooseItemAdapter draws the rows inside a rounded white list centred in a dimmed
 * RelativeLayout that fills the window. ItemClickListener moves the selection and then forwards
 * the click to the callback given to setOnItemClickListener, and tapping the dim area around the
 * list dismisses through DismissClickListener. Without arguments a bare translucent dialog is
 * returned.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.dralera.android.view.RoundedListView;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

public class ChooseDialogFragment extends android.support.v4.app.DialogFragment {
	/**
	 * Optional external callback, read by ItemClickListener after it updates the selection; it may
	 * stay null.
	 */
	AdapterView.OnItemClickListener itemClickListener;

	public static ChooseDialogFragment newInstance(Bundle arguments) {
		ChooseDialogFragment fragment = new ChooseDialogFragment();
		if (arguments != null) {
			fragment.setArguments(arguments);
		}
		return fragment;
	}

	/**
	 * Kept in a plain field, not in the arguments, so a fragment recreated by the system starts
	 * with it null.
	 */
	public void setOnItemClickListener(
			AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		Dialog dialog = new Dialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar);
		if (bundle != null) {
			ArrayList<ChooseItem> list = (ArrayList<ChooseItem>) bundle
					.getSerializable("list");
			RelativeLayout parent = new RelativeLayout(getActivity());
			RoundedListView listView = new RoundedListView(getActivity());
			// No list divider; each row shows or hides its own divider in ChooseItemAdapter.
			listView.setDividerHeight(0);
			RoundedDrawable roundRect = new RoundedDrawable(
					ScreenUtils.dp2px(getActivity(), 8), false, Color.WHITE);
			listView.setBackgroundDrawable(roundRect);
			ChooseItemAdapter adapter = new ChooseItemAdapter(this, getActivity(), list);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ItemClickListener(this, list,
					adapter));
			RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			parentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			int normalMargin = (int) getResources().getDimension(
					R.dimen.normal_margin);
			parentParams.setMargins(normalMargin, normalMargin, normalMargin,
					normalMargin);
			parent.addView(listView, parentParams);
			// The parent fills the window, so taps outside the list land here and close the
			// dialog.
			parent.setOnClickListener(new DismissClickListener(this));

			ColorDrawable drawable = new ColorDrawable(Color.BLACK);
			// Alpha 130 of 255 gives roughly 51% black behind the list.
			drawable.setAlpha(130);
			dialog.getWindow().setBackgroundDrawable(drawable);
			dialog.getWindow().setContentView(parent);
			WindowManager.LayoutParams attributes = dialog.getWindow()
					.getAttributes();
			attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
			attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
			attributes.gravity = Gravity.CENTER;
			dialog.setCanceledOnTouchOutside(true);
		}
		return dialog;
	}
}
