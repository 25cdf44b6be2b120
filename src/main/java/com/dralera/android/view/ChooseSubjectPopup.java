/*
 * Full-screen PopupWindow that shows subjects in a five-column grid. The constructor inflates the
 * layout and attaches the adapter once. show() reloads the subject list for the current primary or
 * secondary stage, preselects the subject saved for historyId, plays the entry animations and
 * drops the popup below the anchor. dismissAnimated only starts the exit animations, and their end
 * is handled by SketchPopupHost. A click on the background view goes to SubjectPopupOkListener and
 * a click on the content view goes to SubjectPopupCancelListener.
 */
package com.dralera.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.dralera.android.activity.ExerciseHistoryActivity;
import com.dralera.android.entity.Subject;
import com.telvivia.apptifen2016.R;

import unnamed.AppSettings;
import unnamed.KemuCatalog;

/**
 * 通用的上方弹出popup 用于选择科目
 *
 */
public class ChooseSubjectPopup extends PopupWindow {

	/**
	 * 始终保持原来的item顺序
	 */
	SparseArray<Subject> subjects = new SparseArray<>(10);

	final Context context;
	private View contentView;
	private RecyclerView recyclerView;

	ChooseSubjectListener listener;

	private ChooseSubjectPopup$SubjectAdapter adapter;

	/**
	 * Key passed to ExerciseHistoryActivity.getSavedIndex to pick the preselected subject. It
	 * stays 0 when the three-argument constructor is used.
	 */
	private int historyId;

	public ChooseSubjectPopup(final Context context, int width,
                              int height) {
		super(context);
		this.context = context;

		setFocusable(true);
		setTouchable(true);
		// Together with the non-null background set below, this lets PopupWindow receive outside
		// touches and the back key.
		setOutsideTouchable(true);
		setWidth(width);
		setHeight(height);

		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		initViews();

		// Applies the size and touch settings to the popup.
		update();
	}

	public ChooseSubjectPopup(Context context, int queId) {
		this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.historyId = queId;

	}

	@SuppressLint("InflateParams")
	private void initViews() {
		// Both guards make the inflation and the adapter creation happen only once.
		if (recyclerView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflated with no parent because the popup window becomes its container, which is why
			// the lint warning is suppressed.
			contentView = inflater.inflate(R.layout.layout_titlepopup, null);

			contentView.findViewById(R.id.background_view)
					.setOnClickListener(new SubjectPopupOkListener(this));

			recyclerView = (RecyclerView) contentView
					.findViewById(R.id.recycler_view);
			GridLayoutManager layoutManager;

			// Five columns, so the placeholder at key 9 fills out the second row when nine slots
			// are in use.
			layoutManager = new GridLayoutManager(context, 5,
					GridLayoutManager.VERTICAL, false);
			layoutManager.setStackFromEnd(false);
			recyclerView.setLayoutManager(layoutManager);

			contentView.setOnClickListener(new SubjectPopupCancelListener(this));

			this.setContentView(contentView);
		}
		if (adapter == null) {
			adapter = new ChooseSubjectPopup$SubjectAdapter(this);
			recyclerView.setAdapter(adapter);
		}

	}

	protected void loadSubjects() {

		// Subjects keyed by subject id. An id that is not in this map puts null into a slot, and
		// that slot shows as a blank cell.
		SparseArray<Subject> list = AppSettings.stageController
				.getSubjects(true);

		if (AppSettings.stageController.isPrimaryStage()) {
			int[] keMuIdArray = KemuCatalog.getPrimaryKemuIds();
			// Slots are keyed from 0 in array order, and the loop stops before the array's last
			// id. put replaces entries with the same key on each show.
			for (int i = 0; i < keMuIdArray.length - 1; i++) {
				subjects.put(i, list.get(keMuIdArray[i]));
			}
		} else {
			int[] keMuIdArray = KemuCatalog.getSecondaryKemuIds();
			for (int i = 0; i < keMuIdArray.length - 1; i++) {
				subjects.put(i, list.get(keMuIdArray[i]));
			}
		}

		// Empty placeholder at key 9, which the adapter draws as a blank cell that cannot be
		// clicked.
		subjects.put(9,
				new Subject("", "", null, 0));

		// The saved index is turned into a name here, and selectSubject turns it back into an
		// index.
		adapter.selectSubject(KemuCatalog
				.getKemuName(ExerciseHistoryActivity
						.getSavedIndex(historyId)));
	}

	public void show(View anchor) {
		// Loads first so the grid shows the current stage's subjects while it animates in.
		loadSubjects();

		// Cancels any entry or exit animation still running before new ones start.
		contentView.clearAnimation();
		recyclerView.clearAnimation();

		Animation alpha = AnimationUtils.loadAnimation(context,
				R.anim.alpha_in);
		Animation in = AnimationUtils.loadAnimation(context,
				R.anim.title_popup_in);
		contentView.startAnimation(alpha);
		recyclerView.startAnimation(in);
		this.showAsDropDown(anchor, 0, 0);
	}

	public void dismissAnimated() {
		Animation alpha = AnimationUtils.loadAnimation(context,
				R.anim.alpha_out);
		Animation out = AnimationUtils.loadAnimation(context,
				R.anim.title_popup_out);
		// This method does not dismiss the window itself; the exit animation's listener is given
		// the popup.
		out.setAnimationListener(new SketchPopupHost(this));
		contentView.startAnimation(alpha);
		recyclerView.startAnimation(out);
	}

	public void setListener(ChooseSubjectListener listener) {
		this.listener = listener;

	}
}
