/*
 * On a chapter tab click, marks the tab's label selected and reloads the study info for the stored
 * root id into the controller's shared currentSelection. It then lists every node of that root's
 * course tree as a Course for the filter popup, in mode 3, so a pick is handled as a chapter
 * change.
 */
package com.dralera.android.view;

import android.view.View;

import com.dralera.android.entity.Course;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StudyDataHelper;

class ChapterTabClickListener implements View.OnClickListener {
    final SubjectTabController owner;

    ChapterTabClickListener(SubjectTabController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        View view = v.findViewById(R.id.tabDesc);
        if (view != null)
            view.setSelected(true);
        String rootId = com.dralera.android.course.CoursePrefs.getRootId();
        owner.currentSelection = StudyDataHelper.loadStudyInfo(rootId);
        JSONArray array = StudyDataHelper.queryCourseTree(owner.currentSelection.getRootId());
        ArrayList<Course> arrayList = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Course course = new Course();
                course.name = item.getString("name");
                // Index 1 marks the entry whose name equals the current chapter, so the popup can
                // show it as chosen; all others get 0.
                if (course.name.equals(owner.currentSelection.getChapter())) {
                    course.index = 1;
                } else {
                    course.index = 0;
                }
                arrayList.add(course);
            }
            owner.mode = 3;
            owner.showPopup(v, arrayList, view);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
