package com.dralera.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.google.gson.Gson;
import com.dralera.android.course.CourseTree;
import com.dralera.android.course.CourseTreeException;
import com.dralera.android.course.TreeViewList;
import com.dralera.android.entity.Course;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import org.json.JSONArray;

import unnamed.CourseStore;
import unnamed.ThemeModeUtils;

/**
 * Knowledge tree of one course node: its sub-courses as an expandable list. A leaf opens its
 * practice or lesson page (see KnowledgeTreeAdapter); the branch of the course opened last is
 * shown open again.
 */
public class KnowLedgeTreeActivity extends BaseActivity {

	/**
	 * No level is too deep to be opened by a tap.
	 */
	private static final int MAX_COLLAPSE_LEVEL = Integer.MAX_VALUE;

	String courseId;
	String courseName;
	String rootId;
	String rootName;
	String rootKemu;
	private String parentId;

	private CourseTree<Course> tree;
	private KnowledgeTreeAdapter adapter;
	private final Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowledge_tree);
		courseId = getIntent().getStringExtra("id");
		parentId = getIntent().getStringExtra("pid");
		rootId = getIntent().getStringExtra("rootid");
		courseName = getIntent().getStringExtra("name");
		rootName = getIntent().getStringExtra("rootname");
		rootKemu = getIntent().getStringExtra("rootkemu");

		Toolbar toolbar = (Toolbar) findViewById(R.id.knowledge_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(courseName);
		toolbar.setLogoDescription(courseName);
		toolbar.setTitleTextColor(Color.WHITE);
		toolbar.setNavigationIcon(R.drawable.back_btn_selector);

		tree = new CourseTree<Course>();
		JSONArray children = CourseStore.getSubChildren(rootId, parentId, courseId);
		if (children != null) {
			for (int i = 0; i < children.length(); i++) {
				addNode(null, gson.fromJson(children.optJSONObject(i).toString(), Course.class));
			}
		}
		adapter = new KnowledgeTreeAdapter(this, this, tree, MAX_COLLAPSE_LEVEL);
		((TreeViewList) findViewById(R.id.knowledge_tree)).setAdapter(adapter);
	}

	private void addNode(Course parent, Course course) {
		tree.bindNode(parent, course, null);
		if (course.hasChild()) {
			for (Course child : course.children) {
				addNode(course, child);
			}
		}
	}

	/**
	 * Opens the branch of the course opened last: the stored status holds that course (marked
	 * "check") and then its parents from the top down.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		JSONArray status = CourseStore.loadMenuStatus(courseId);
		if (status.length() == 0) {
			return;
		}
		try {
			Course selected = gson.fromJson(status.optJSONObject(0).toString(), Course.class);
			for (int i = 1; i < status.length(); i++) {
				tree.expand(gson.fromJson(status.optJSONObject(i).toString(), Course.class));
			}
			Course parent = tree.findParent(selected);
			adapter.setSelectedCourse(selected);
			adapter.setOpenedCourse(parent != null ? parent : selected);
			adapter.notifyDataSetChanged();
		} catch (CourseTreeException e) {
			// the stored course is no longer in the tree
		}
	}

	public boolean isNightMode() {
		return ThemeModeUtils.isNightTheme(ThemeModeUtils.getThemeMode(this));
	}

	@Override
	public void goBack() {
		finish();
	}

	@Override
	public boolean shouldSkipPageTracking() {
		return false;
	}
}
