/*
 * Shows the units of one course on a vertical list. onCreate reads the Course from the "parameter"
 * extra, names the toolbar after it, and sets up the RecyclerView with its adapter and spacing.
 * Unit names are loaded only when a course was passed. The adapter reads titles from this activity
 * each time it binds, so titles must be filled before notifyDataSetChanged.
 */
package com.dralera.android.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.entity.Course;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import java.util.Arrays;
import java.util.LinkedList;

import unnamed.AppSettings;
import unnamed.DashedDividerDecoration;

public class CourseListActivity extends BaseActivity {

    Course course;
    CourseListActivity$CourseListAdapter adapter;

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Final list shared with the adapter; loadUnits changes its contents in place, so the
     * adapter's reference stays valid.
     */
    final LinkedList<String> titles = new LinkedList<String>();

    private LinearLayoutManager layoutManager;

    /**
     * Built at construction; the adapter attaches it to the card views at position 0.
     */
    View.OnClickListener cardClickListener = new CourseListStartClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);

        ButterKnife.inject(this);
        setSupportActionBar(mToolbar);
        Bundle bundle = getIntent().getExtras();
        // Extras may be missing. course then stays null, the title is empty and only the card row
        // shows.
        if (bundle != null) {
            course = (Course) bundle.getParcelable("parameter");
        }

        getSupportActionBar().setTitle(course == null ? "" : course.name);
        mToolbar.setLogoDescription("");
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setNavigationIcon(R.drawable.back_btn_selector);
        mToolbar.setNavigationOnClickListener(new CourseListBackClickListener(this));

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setStackFromEnd(false);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new CourseListActivity$CourseListAdapter(this);

        Resources resources = getResources();
        // Converts to pixels for this screen. Example at density 3: 2 dp gives 6 px and 36 dp
        // gives 108 px, so the margin is 107.
        int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, resources.getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, resources.getDisplayMetrics()) - 1;
        DashedDividerDecoration decoration = new DashedDividerDecoration(Color.TRANSPARENT, Color.TRANSPARENT, strokeWidth, 2, 0);
        decoration.setOffsets(margin, 0);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(adapter);

        if(course != null) {
            loadUnits();
        }
    }

    private void loadUnits() {
        // Units come from the current stage by course.index, in the order returned.
        final String[] units = AppSettings.stageController.getCurrentStage().getUnitNames(course.index);
        // Clearing before adding makes a repeated call replace the units instead of appending.
        titles.clear();
        titles.addAll(Arrays.asList(units));
        adapter.notifyDataSetChanged();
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
