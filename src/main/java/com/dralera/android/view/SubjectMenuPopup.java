/*
 * Popup, full-screen by default, with two lists: the subjects, and the modules of one subject, so
 * the user can switch the exercise subject and module. showAt reloads both sparse arrays from the
 * app settings, marks the current choice and animates in. Tapping a subject only refills the
 * modules and moves the highlight, while tapping a module saves the subject with that module,
 * notifies the SubjectSelectListener and starts hiding. Both adapters read the package fields
 * subjects and modules directly, and each adapter's selected value is a subject index, not a list
 * position. hideWithAnimation only starts the closing animations and never calls dismiss itself.
 */
package com.dralera.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dralera.android.entity.Subject;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

import org.json.JSONObject;

import unnamed.AppExecutor;
import unnamed.AppSettings;
import unnamed.EventReporter;
import unnamed.Logger;
import unnamed.ScreenUtils;
import unnamed.SubjectHelper;

public class SubjectMenuPopup extends PopupWindow implements AdapterView.OnItemClickListener {

	private final Context context;
	private View contentView;

	private final Rect anchorRect = new Rect();
	private final int[] anchorLocation = new int[2];
	private final int screenWidth;
	private final int screenHeight;
	/**
	 * Always 0, so the x passed to showAtLocation is screenWidth minus half the popup width.
	 */
	private final int offsetX = 0;

	private ListView subjectList, moduleList;
	private View backgroundView;

	/**
	 * Keyed by Subject.getIndex, so an adapter's valueAt(position) returns subjects in ascending
	 * index order.
	 */
	final SparseArray<Subject> subjects = new SparseArray<Subject>(16);
	/**
	 * Modules of the subject shown now, keyed the same way; refreshData and selectSubject refill
	 * it.
	 */
	final SparseArray<Subject> modules = new SparseArray<Subject>(16);

	private TitleMenuAdapter moduleAdapter = null;
	private SubjectMenuAdapter subjectAdapter = null;

	final Handler handler;
	/**
	 * Height of one row, read from resources; the background panel is sized as a whole number of
	 * rows.
	 */
	private int itemHeight;
	private SubjectSelectListener listener;

	public SubjectMenuPopup(Context context) {
		this(context, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public SubjectMenuPopup(Context context, int width, int height) {
		super(context);
		subjectList = moduleList = null;
		handler = AppExecutor.getHandler();
		this.context = context;

		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);

		screenWidth = ScreenUtils.getScreenWidth(this.context);
		screenHeight = ScreenUtils.getScreenHeight(this.context);
		setWidth(width);
		setHeight(height);

		// A non-null background is set so that the outside-touch setting above can take effect,
		// since PopupWindow needs one on older platform levels.
		setBackgroundDrawable(new BitmapDrawable());

		initViews();
		update();
	}

	@SuppressLint("NewApi")
	private void initViews() {
		itemHeight = (int) context.getResources().getDimension(R.dimen.homeItemheigt);
		// The null checks mean that running initViews again neither inflates the layout nor
		// creates the adapters a second time.
		if (moduleList == null) {
			contentView = LayoutInflater.from(context).inflate(R.layout.view_region, null);
			backgroundView = contentView.findViewById(R.id.backgraoudView);

			subjectList = (ListView) contentView.findViewById(R.id.kemulistview);
			moduleList = (ListView) contentView.findViewById(R.id.moudlelistview);

			subjectList.setCacheColorHint(0);

			subjectList.setBackgroundResource(R.color.white);
			subjectList.setFocusableInTouchMode(true);
			subjectList.setFocusable(true);
			subjectList.setDividerHeight(0);

			subjectList.setVerticalScrollBarEnabled(false);
			subjectList.setHorizontalScrollBarEnabled(false);
			subjectList.setOnItemClickListener(this);

			moduleList.setBackgroundResource(R.color.white);
			moduleList.setFocusable(true);
			moduleList.setDividerHeight(0);

			moduleList.setVerticalScrollBarEnabled(false);
			moduleList.setHorizontalScrollBarEnabled(false);
			moduleList.setOnItemClickListener(this);

			WidgetUtils.setupListView(subjectList);
			WidgetUtils.setupListView(moduleList);

			// The background panel and the whole content view both start the animated hide when
			// tapped.
			backgroundView.setOnClickListener(new SubjectMenuBackgroundListener(this));

			contentView.setOnClickListener(new SubjectMenuOverlayListener(this));

			setContentView(contentView);
		}
		if (subjectAdapter == null) {
			// The adapters get this popup so that they read subjects and modules live; they can
			// only be set once the lists have been found.
			moduleAdapter = new TitleMenuAdapter(this, context);
			moduleList.setAdapter(moduleAdapter);
			subjectAdapter = new SubjectMenuAdapter(this, context);
			subjectList.setAdapter(subjectAdapter);
		}
	}

	protected void refreshData() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundView.getLayoutParams();
		// The background panel is 9 rows tall when there are many subjects or the current subject
		// counts as other, and 6 rows otherwise; with a 48 px row that is 432 or 288 px.
		if (AppSettings.stageController.hasManySubjects()) layoutParams.height = 9 * itemHeight;
		else if (SubjectHelper.isOtherSubject()) layoutParams.height = 9 * itemHeight;
		else layoutParams.height = 6 * itemHeight;

		backgroundView.setLayoutParams(layoutParams);

		// The current exercise subject must not be null here, because its children become the
		// modules list.
		Subject cuurentSubject = AppSettings.getExerciseKemu();
		SparseArray<Subject> array = AppSettings.stageController.getSubjects(false);

		// Subjects are re-keyed by their own index, so the adapters' selected indexes line up with
		// the keys.
		subjects.clear();
		for (int i = 0; i < array.size(); i++) {
			Subject subject = array.valueAt(i);
			subjects.put(subject.getIndex(), subject);
		}

		SparseArray<Subject> arr = cuurentSubject.getChildren();
		modules.clear();
		for (int i = 0; i < arr.size(); i++) {
			Subject subject = arr.valueAt(i);
			modules.put(subject.getIndex(), subject);
		}

		Logger.logInfo("cuurentSubject: " + cuurentSubject.getIndex() + "----:" + cuurentSubject.getModuleIndex());
		// Both setters call notifyDataSetChanged, so the lists redraw with the current subject and
		// module marked.
		subjectAdapter.setSelectedIndex(cuurentSubject.getIndex());
		moduleAdapter.setSelectedIndex(cuurentSubject.getModuleIndex());
	}

	public void showAt(View anchor) {
		refreshData();
		// The anchor position feeds only the y coordinate, which is the anchor's bottom edge.
		anchor.getLocationOnScreen(anchorLocation);
		anchorRect.set(anchorLocation[0], anchorLocation[1], anchorLocation[0] + anchor.getWidth(), anchorLocation[1]
				+ anchor.getHeight());

		Animation alphAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_in);
		Animation slideAnim = AnimationUtils.loadAnimation(context, R.anim.title_popup_in);

		contentView.startAnimation(alphAnim);
		backgroundView.startAnimation(slideAnim);

		// With MATCH_PARENT, getWidth returns -1, and -1 / 2 is 0 in integer math, so x equals
		// screenWidth; with a 1080 px screen, x is 1080.
		showAtLocation(anchor, Gravity.NO_GRAVITY, offsetX + screenWidth - getWidth() / 2, anchorRect.bottom);
		Logger.logInfo("x is " + (offsetX + screenWidth - getWidth() / 2) + " , y is " + anchorRect.bottom);
	}

	public void hideWithAnimation() {
		Animation alphAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_out);
		Animation slideAnim = AnimationUtils.loadAnimation(context, R.anim.title_popup_out);
		// Only the slide animation gets the listener, so the end of that animation is the one that
		// gets handled.
		slideAnim.setAnimationListener(new SubjectMenuAnimationListener(this));
		contentView.startAnimation(alphAnim);
		backgroundView.startAnimation(slideAnim);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
			case R.id.moudlelistview:
				// The module is applied to the subject whose index the subject adapter holds now,
				// which is the last subject tapped in this popup, or the current one if none was
				// tapped.
				Subject sub = subjectAdapter.getSelectedSubject();
				Subject module = (Subject) moduleAdapter.getItem(position);
				sub.setModuleIndex(module.getIndex());
				sub.setModuleName(module.getName());
				sub.setModuleCode(module.getCode());
				Logger.logInfo(sub.getName() + "------" + sub.getModuleName());
				// The choice is saved to the settings before the listener runs, so the listener
				// finds it already stored.
				AppSettings.saveExerciseKemu(sub);
				if (listener != null) listener.onSubjectSelected(sub);
				EventReporter.logAndReportEvent("switch-kemu", sub.getName(), module.getName());
				hideWithAnimation();
				break;
			case R.id.kemulistview:
				// A subject tap keeps the popup open; only the module list and the highlights
				// change.
				Subject subject = (Subject) subjectAdapter.getItem(position);
				selectSubject(subject);
				break;
		}
	}

	private void selectSubject(Subject subject) {
		Logger.logInfo(subject.getName() + "------" + subject.getModuleName());
		JSONObject kemuJson = AppSettings.getExerciseKemuJson();
		SparseArray<Subject> array = AppSettings.stageController.getSubjects(false);
		int index = subject.getIndex();
		// The children come from a fresh getSubjects result looked up by key, so the index must
		// exist there.
		SparseArray<Subject> ary = array.get(index).getChildren();
		modules.clear();
		for (int i = 0; i < ary.size(); i++) {
			Subject childSubject = ary.valueAt(i);
			modules.put(childSubject.getIndex(), childSubject);
		}
		// The module to mark is the one stored in the settings JSON under the subject index; if
		// the key "3" is missing for subject 3, the first child's index is used instead.
		int savedindex = kemuJson.optInt(String.valueOf(index), ary.valueAt(0).getIndex());
		subjectAdapter.setSelectedIndex(index);
		moduleAdapter.setSelectedIndex(savedindex);
	}

	/**
	 * Only one listener is held, so a later call replaces it, and null stops notifications.
	 */
	public void setSubjectSelectListener(SubjectSelectListener listener) {
		this.listener = listener;
	}

}
