package com.dralera.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.telvivia.apptifen2016.R;

/**
 * 论坛标题下拉的科目选择popup. Mode 1 picks the forum subject and mode 2 the offline subject; the
 * adapter's rows store the pick and pass its name to topicListener.
 */
public class LuntanTitlePopup extends PopupWindow {

	final Context context;
	/**
	 * 1: forum subject, 2: offline subject.
	 */
	final int mode;
	TopicSelectListener topicListener;

	private View contentView;
	private RecyclerView recyclerView;
	private LuntanTitlePopup$SubjectAdapter adapter;

	/**
	 * Full screen, focusable and outside-touchable; the transparent background lets back presses
	 * and outside taps close it.
	 */
	public LuntanTitlePopup(Context context, int mode) {
		super(context);
		this.context = context;
		this.mode = mode;

		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		initViews();
		update();
	}

	@SuppressLint("InflateParams")
	private void initViews() {
		contentView = LayoutInflater.from(context).inflate(R.layout.layout_titlepopup, null);
		contentView.findViewById(R.id.background_view).setOnClickListener(new LuntanTitlePopupBackgroundListener(this));
		contentView.setOnClickListener(new LuntanTitlePopupOverlayListener(this));

		recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
		// Five subjects per row, as in the other subject popups.
		recyclerView.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
		adapter = new LuntanTitlePopup$SubjectAdapter(this);
		recyclerView.setAdapter(adapter);

		setContentView(contentView);
	}

	public void setListener(TopicSelectListener listener) {
		this.topicListener = listener;
	}

	/**
	 * Reloads the subjects, so the current pick is highlighted, and drops the popup below anchor.
	 */
	public void show(View anchor) {
		adapter.loadSubjects();

		contentView.clearAnimation();
		recyclerView.clearAnimation();
		contentView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_in));
		recyclerView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.title_popup_in));
		showAsDropDown(anchor, 0, 0);
	}

	/**
	 * Plays the exit animations; the popup is dismissed when the slide-out ends.
	 */
	public void hide() {
		Animation out = AnimationUtils.loadAnimation(context, R.anim.title_popup_out);
		out.setAnimationListener(new LuntanTitlePopupAnimationListener(this));
		contentView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_out));
		recyclerView.startAnimation(out);
	}
}
