/*
 * Handles a tap on a course node in the study list. If the tapped course's id differs from the
 * chooser's current selection, that id becomes the selection, is saved to the course cache and
 * study data, and the list is redrawn. The course store is then asked for the node's children.
 * With any children, a knowledge-tree screen opens for the node; with none, a web container loads
 * the course page.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.view.View;

import com.dralera.android.activity.KnowLedgeTreeActivity;
import com.dralera.android.activity.WebContainerActivity;
import com.dralera.android.course.CourseCache;
import com.dralera.android.entity.Course;
import com.dralera.android.entity.TextbookInfo;

import org.json.JSONArray;

import unnamed.AppSettings;
import unnamed.CourseStore;
import unnamed.Logger;
import unnamed.StudyDataHelper;
import unnamed.ThemeModeUtils;

class CourseNodeClickListener implements View.OnClickListener {

    final StudyFragment$StudyAdapter adapter;

    private final Course course;

    public CourseNodeClickListener(StudyFragment$StudyAdapter adapter, Course course){
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        // A null course makes the click do nothing.
        if (course != null) {
            TextbookInfo info = adapter.fragment.courseChooser.getCurrentSelection();
            // Saving only on a change skips the cache writes and redraw when the already selected
            // node is tapped again.
            if (!course.id.equals(info.getId())){
                info.setId(course.id);
                CourseCache.saveSelectedCourse(info.getParentId(), info.getId());
                StudyDataHelper.saveStudyInfo(info);
                adapter.fragment.studyAdapter.notifyDataSetChanged();
            }
            // Root and parent ids come from the chooser's selection; the node id comes from the
            // tapped course.
            JSONArray arr = CourseStore.getSubChildren(info.getRootId(), info.getParentId(), course.id);
            // A null array and an empty array both count as a leaf and lead to the web page.
            if (arr != null && arr.length() != 0){
                Intent i = new Intent(adapter.fragment.getActivity(), KnowLedgeTreeActivity.class);
                i.putExtra("id", course.id);
                i.putExtra("pid", info.getParentId());
                i.putExtra("rootid", info.getRootId());
                i.putExtra("name", course.name);
                i.putExtra("rootname", course.name);
                i.putExtra("rootkemu", info.getKemuCode());
                adapter.fragment.startActivity(i);
            } else {
                // The mode query follows the app's theme. For example, course id 42 under a night
                // theme gives the base URL plus "/course/show/42?mode=night". The extras below
                // turn on the error-report menu for this course and subject and turn off refresh.
                String url = AppSettings.stageController.getBaseUrl() + "/course/show/" + course.id + "?mode=" + (ThemeModeUtils.isNightTheme(ThemeModeUtils.getThemeMode(AppSettings.getAppContext())) ? "night" : "light");
                Logger.logDebug("URL :" + url);
                Intent intent = new Intent(adapter.fragment.getActivity(), WebContainerActivity.class);
                intent.putExtra("tag_has_error_menu", true);
                intent.putExtra("tag_pickerror_id", course.id);
                intent.putExtra("tag_pickerror_kemu", info.getKemuCode());
                intent.putExtra("tag_url", url);
                intent.putExtra("tag_title", course.name);
                intent.putExtra("tag_refresh", false);
                adapter.fragment.startActivity(intent);
            }
        }
    }
}
