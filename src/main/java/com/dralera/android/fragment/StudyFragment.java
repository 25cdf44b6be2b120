/*
 * Shows the study screen: a banner pager on top and a list of either module cards or the courses
 * of one study type. onAttach creates the course chooser, and onViewCreated wires the list,
 * adapters and chooser together and calls initModule. initModule either shows three module cards
 * or restores a study type through switchModule, then requests streams from StreamLoader.
 * switchModule clears both lists, tells the chooser the type and refills courses through
 * loadCourses, which notifies the list adapter; that adapter reads modules and courses directly
 * from this fragment. A delayed task, autoScrollTask, is posted 5 seconds after the fragment
 * resumes or is shown again and removed when it pauses or is hidden.
 */
package com.dralera.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.dralera.android.adapter.BannerPagerAdapter;
import com.dralera.android.course.CourseCache;
import com.dralera.android.entity.Course;
import com.dralera.android.entity.CourseKind;
import com.dralera.android.entity.Module;
import com.dralera.android.entity.Stream;
import com.dralera.android.entity.Subject;
import com.dralera.android.entity.TextbookInfo;
import com.dralera.android.view.ModuleSelectionPopup;
import com.dralera.android.view.SubjectTabController;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.BlurDialogFragment;
import unnamed.CourseStore;
import unnamed.EventReporter;
import unnamed.ImageLoaderHelper;
import unnamed.ListItemAnimator;
import unnamed.Logger;
import unnamed.StreamLoader;

public class StudyFragment extends ActionBarTitleFragment {

	/**
	 * Holds the study-type and textbook selection that loadCourses and the list adapter read.
	 */
	SubjectTabController courseChooser;

	/**
	 * Shared with the adapters by reference: the banner adapter gets streams, the list adapter
	 * reads modules and courses, so every change must be followed by a notify call.
	 */
	final LinkedList<Stream> streams = new LinkedList<Stream>();
	final LinkedList<Module> modules = new LinkedList<Module>();
	final LinkedList<Course> courses = new LinkedList<Course>();

	@InjectView(R.id.recycler_view) RecyclerView mRecyclerView;
	@InjectView(R.id.expandable_layout) ViewGroup mExpandableLayout;

	StudyFragment$StudyAdapter studyAdapter;
	LinearLayoutManager layoutManager;
	BannerPagerAdapter bannerAdapter;

	ViewPager bannerPager;
	ModuleSelectionPopup moduleDialog;
	/**
	 * Default preferences, fetched at construction through the application context so they are
	 * available before attachment.
	 */
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppSettings.getAppContext());

	/**
	 * Loaded from the saved tip flag in onViewCreated and set in memory once switchModule posts a
	 * tip, so at most one tip task is posted per view creation.
	 */
	private boolean hasShownTip = false;


	/**
	 * Arguments are set only when given, so a null bundle leaves getArguments() null.
	 */
	public static StudyFragment newInstance(Bundle args) {
		StudyFragment fragment = new StudyFragment();
		if (args != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Created on every attach and tied to that activity. onDetach() detaches it again.
		courseChooser = new SubjectTabController(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		courseChooser.detachActivity();
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_study, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The chooser's tabs go into the expandable layout before the list adapter is created.
		courseChooser.bindTabs(mExpandableLayout);

		// The adapter and layout manager must exist before initModule, whose loaders use both.
		studyAdapter = new StudyFragment$StudyAdapter(this);
		layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		layoutManager.setStackFromEnd(false);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setAdapter(studyAdapter);

		courseChooser.setRecyclerView(mRecyclerView);

		mRecyclerView.setItemAnimator(new ListItemAnimator());
		mRecyclerView.addOnScrollListener(new StudyScrollListener(this));

		ImageLoaderHelper.attachScrollPauser(mRecyclerView);
		// Reads the same flag the tip dialogs write, so a tip shown on an earlier run is not
		// posted again.
		SharedPreferences sp = getActivity().getSharedPreferences("DialogScreenFragment", Context.MODE_PRIVATE);
		hasShownTip = sp.getBoolean("tag_gz_hasChoiseTip",false);
		streams.addFirst(new Stream()); // banner tile
		rightView.setVisibility(View.VISIBLE);

		rightView.setOnClickListener(new StudyClickListener(this));
		courseChooser.setSelectListener(new StudyDataHandler(this));
		// The banner row picks this adapter up when its holder is created in onCreateViewHolder.
		bannerAdapter = new BannerPagerAdapter(getActivity(), streams);

		initModule();
	}

	public void initModule() {
		if (!AppSettings.stageController.isStageReady()) {
			// 没有阶段时，初始都是综合刷题模块
			Module module = new Module();
			module.setTitle("综合刷题");
			module.setDesc("适用于高三总复习");
			module.setColors(new int[]{0xFF00CD9B, 0xFF00BF85});
			module.setAction(CourseKind.ZONGHE);
			// 隐藏右侧的模块选择按钮
			rightView.setVisibility(View.GONE);
			switchModule(module);
		} else {
			rightView.setVisibility(View.VISIBLE);

			// The first-choose flag defaults to true, so with no stored value the three module
			// cards are shown.
			boolean firstChoose = prefs.getBoolean("first_choose_module", true);
			if (firstChoose || AppSettings.isOpenStudy()) {
				// 初次综合学习
				loadDefaultModules();
				rightView.setClickable(false);
				// The drawable is mutated before its alpha changes, so other users of the same
				// drawable keep full opacity; 153 of 255 is 60 percent.
				Drawable rd = WidgetUtils.getDrawable(getActivity(), R.drawable.xuexi_module2).mutate();
				rd.setAlpha(153);
				rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, rd, null);
				// Clearing the open-study flag means the next initModule restores a study type,
				// unless the first-choose preference is still true.
				AppSettings.setOpenStudy(false);
			} else {
				// The stored choice defaults to 1, so with no saved value the ZONGHE module is
				// restored; 0 maps to TONGBU and 2 to MODULE.
				int latestAction = prefs.getInt("latest_choose_module", 1);
				Logger.logDebug("latestAction:" + latestAction);
				Module module = new Module();
				switch (latestAction) {
					case 0:
						module.setTitle("同步练习");
						module.setDesc("适用于高一高二教材同步");
						module.setColors(new int[]{0xFFFBD263, 0xFFF3A84B});
						module.setAction(CourseKind.TONGBU);
						break;
					case 1:
						module.setTitle("综合刷题");
						module.setDesc("适用于高三总复习");
						module.setColors(new int[]{0xFF00CD9B, 0xFF00BF85});
						module.setAction(CourseKind.ZONGHE);
						break;
					case 2:
						module.setTitle("知识点讲解");
						module.setDesc("用于查看学习方法和解题技巧");
						module.setColors(new int[]{0xFF00BFFF, 0xFF0099FE});
						module.setAction(CourseKind.MODULE);
						break;
				}
				switchModule(module);
			}
		}
		// Runs on every branch, after the list content has been set.
		scheduleLoad();
	}

	// 点击事件，展开模块选择列表
	final void showModuleDialog() {
		// The popup is created once and reused, while its dismiss listener is replaced on each
		// show.
		if (moduleDialog == null) {
			moduleDialog = new ModuleSelectionPopup(getActivity());
		}

		moduleDialog.setDismissListener(new ModuleChooseListener(this));
		// The right button shows the xuexi_module1 icon while the popup is open; the back key
		// handler restores xuexi_module2.
		Drawable rd = WidgetUtils.getDrawable(getActivity(), R.drawable.xuexi_module1);
		rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, rd, null);
		moduleDialog.show(rightView);
	}

	private void loadDefaultModules() {
		// Both lists are cleared, so the screen shows only the three cards and no header or course
		// rows.
		modules.clear();
		courses.clear();
		Module m1 = new Module();
		m1.setTitle("同步练习");
		m1.setDesc("适用于高一高二教材同步");
		m1.setColors(new int[]{0xFFFBD263, 0xFFF3A84B});
		m1.setAction(CourseKind.TONGBU);

		Module m2 = new Module();
		m2.setTitle("综合刷题");
		m2.setDesc("适用于高三总复习");
		m2.setColors(new int[]{0xFF00CD9B, 0xFF00BF85});
		m2.setAction(CourseKind.ZONGHE);

		Module m4 = new Module();
		m4.setTitle("知识点讲解");
		m4.setDesc("用于查看学习方法和解题技巧");
		m4.setColors(new int[]{0xFF00BFFF, 0xFF0099FE});
		m4.setAction(CourseKind.MODULE);

		modules.add(m1);
		modules.add(m2);
		modules.add(m4);

		setTitle("提分", false);
		layoutManager.findLastVisibleItemPosition();
		// The module notify refreshes here because three modules were just added.
		studyAdapter.notifyModulesChanged();
	}

	// 初始化界面
	void switchModule(Module module) {
		setTitle(module.getTitle(), false);
		// With modules empty, the adapter turns from module cards to the header and course rows
		// once loadCourses fills courses.
		modules.clear();
		courses.clear();
		CourseKind selectedCourse = module.getAction();

		// The chooser must know the new type before loadCourses, since TONGBU and MODULE read its
		// current selection and the adapter reads its current type while binding.
		courseChooser.setCurrentType(selectedCourse);
		courseChooser.applyType(selectedCourse);
		Drawable rd = WidgetUtils.getDrawable(getActivity(), R.drawable.xuexi_module2);
		rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, rd, null);
		switch (selectedCourse) {
			case ZONGHE:
				// Each branch posts its tip task 500 ms later, and only when no tip has been
				// posted or saved yet.
				if (!hasShownTip){
					hasShownTip = true;
					postRunnableDelayed(new StudyUpdateRunnable(this), 500);
				}
				EventReporter.logAndReportEvent("behavior", "switch-study-model", "综合刷题");
				loadCourses(selectedCourse, null);
				break;
			case TONGBU:
				if (!hasShownTip){
					hasShownTip = true;
					postRunnableDelayed(new StudyLoadRunnable(this), 500);
				}
				EventReporter.logAndReportEvent("behavior", "switch-study-model", "同步学习");
				loadCourses(selectedCourse, courseChooser.getCurrentSelection());
				break;
			case MODULE:
				if (!hasShownTip){
					hasShownTip = true;
					postRunnableDelayed(new StudyRefreshRunnable(this), 500);
				}
				EventReporter.logAndReportEvent("behavior", "switch-study-model", "知识点练习");
				loadCourses(selectedCourse, courseChooser.getCurrentSelection());
				break;
		}

		// Scrolls back to the banner at the top after the content switch.
		mRecyclerView.scrollToPosition(0);
	}

	final void showFilterTip(){
		FragmentManager fm = this.getChildFragmentManager();
		// The dialog is shown, and the flag saved, only when a fragment manager exists and isResumed()
		// holds. Otherwise the tip can show again later.
		if (null != fm && isResumed()){
			Bundle bundle = new Bundle();
			bundle.putString("tag-type", "tag_gz_hasChoiseTip");
			bundle.putString("tag-desc", "点击下拉菜单可对学科、教材版本和必修选修进行筛选，选择你想要学习的模块");
			BlurDialogFragment dialogFragment = BlurDialogFragment.newInstance(bundle);
			dialogFragment.show(fm, "blur");

			SharedPreferences sp = getActivity().getSharedPreferences("DialogScreenFragment", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putBoolean("tag_gz_hasChoiseTip", true);
			editor.apply();
		}
	}

	/**
	 * Works like showFilterTip with a subject-only message, and records the result under the same
	 * preference key that onViewCreated reads.
	 */
	final void showSubjectTip(){
		FragmentManager fm = this.getChildFragmentManager();
		if (null != fm && isResumed()){
			Bundle bundle = new Bundle();
			bundle.putString("tag-type", "tag_cz_hasChoiseTip");
			bundle.putString("tag-desc", "点击下拉菜单可对学科进行筛选，选择你想要学习的模块");
			BlurDialogFragment dialogFragment = BlurDialogFragment.newInstance(bundle);
			dialogFragment.show(fm, "blur");
			SharedPreferences sp = getActivity().getSharedPreferences("DialogScreenFragment", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putBoolean("tag_gz_hasChoiseTip", true);
			editor.apply();
		}
	}

	private void scheduleLoad() {
		// The response handler gets this fragment; nothing here waits for the result.
		StreamLoader.load(new StreamResponseHandler(this));
	}

	/**
	 * tt must be non-null for TONGBU and MODULE. notifyCoursesChanged refreshes the list, empty or
	 * not.
	 */
	public void loadCourses(CourseKind kind, TextbookInfo tt) {
		switch (kind) {
			case TONGBU:
				Logger.logInfo("Study->" + tt.toString());
				courses.clear();
				// The chooser fills the list itself from the textbook's root and parent ids.
				courseChooser.loadCourses(courses, tt.getRootId(), tt.getParentId());
				studyAdapter.notifyCoursesChanged();
				break;
			case ZONGHE:
				courses.clear();
				// 综合刷题直接查询科目
				String selectedSubject = CourseCache.getSelectedSubject();
				// Courses are the child plates of the subject whose name matches the cached
				// selected subject; if none matches, the list stays empty and the empty list is
				// still shown.
				SparseArray<Subject> subjects = AppSettings.stageController.getSubjects(false);
				for (int n = 0; n < subjects.size(); n++) {
					Subject subject = subjects.valueAt(n);

					Logger.logInfo(subject.getName());
					if (subject.getName().equals(selectedSubject)) {
						SparseArray<Subject> plates = subject.getChildren();
						String selectedPlateName = CourseCache.getSelectedChapter();
						for (int index = 0; index < plates.size(); index++) {
							Subject plate = plates.valueAt(index);
							// Only index 0 can set the default, and only when no chapter was
							// cached, e.g. plates A and B cache A.
							if (null == selectedPlateName && index == 0) {
								// 缓存默认的综合刷题 选择的科目
								selectedPlateName = plate.getName();
								CourseCache.setSelectedChapter(selectedPlateName);
							}
							Course course = new Course();
							// Each course records the subject's index, the plate's index, the
							// plate's code as id and its name.
							course.pageKemu = subject.getIndex();
							course.index = plate.getIndex();
							course.id = plate.getCode();
							course.name = plate.getName();
							courses.add(course);
						}
					}
				}
				studyAdapter.notifyCoursesChanged();
				break;
			case MODULE:
				Logger.logInfo("Study->" + tt.toString());
				// Courses are the direct children of the textbook's course tree; a missing or
				// empty children array leaves the list empty.
				JSONObject root = CourseStore.getCourseTree(tt.getRootId());
				courses.clear();
				JSONArray children = root.optJSONArray("children");
				if (null != children && children.length() > 0) {
					JSONObject data;
					try {
						// A JSONException from any child ends the loop; courses parsed before it
						// stay in the list.
						for (int index = 0; index < children.length(); index++) {
							data = children.getJSONObject(index);
							Course course = new Course();
							course.id = data.getString("id");
							course.name = data.getString("name");
							courses.add(course);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				studyAdapter.notifyCoursesChanged();
				break;
		}
	}

	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		// Back closes the module popup first, then the chooser's popup, and is consumed only when
		// one of them was open; other keys are never consumed.
		if(KeyEvent.KEYCODE_BACK == keyCode){
			if(moduleDialog != null && moduleDialog.isShowing()){
				Drawable rd = WidgetUtils.getDrawable(getActivity(), R.drawable.xuexi_module2);
				rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, rd, null);
				moduleDialog.dismissAnimated();
			}else if(this.courseChooser.hidePopupIfShowing()){
			}else{
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Posted on the base class handler; each post is preceded by a removal, so at most one copy is
	 * pending.
	 */
	Runnable autoScrollTask = new BannerAutoScrollRunnable(this);

	@Override
	public void onResume() {
		super.onResume();
		handler.removeCallbacks(autoScrollTask);
		// Fires 5000 ms after each resume.
		handler.postDelayed(autoScrollTask, 5000);
	}

	@Override
	public void onPause() {
		super.onPause();
		handler.removeCallbacks(autoScrollTask);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// A hidden fragment keeps no pending task, and showing it again restarts the 5 second
		// delay.
		if (hidden) {
			handler.removeCallbacks(autoScrollTask);
		} else {
			handler.removeCallbacks(autoScrollTask);
			handler.postDelayed(autoScrollTask, 5000);
		}
	}

}
