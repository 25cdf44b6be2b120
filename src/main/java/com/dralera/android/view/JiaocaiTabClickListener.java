/*
 * On a textbook tab click, marks the label selected and reloads the study info for the stored root
 * id. It then lists every textbook of the current subject code as a Course, flagging the current
 * one, and opens the popup in mode 2 so a pick is treated as a textbook change.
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

class JiaocaiTabClickListener implements View.OnClickListener {
    final SubjectTabController owner;

    JiaocaiTabClickListener(SubjectTabController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        View view = v.findViewById(R.id.tabDesc);
        if (view != null)
            view.setSelected(true);
        String rootId = com.dralera.android.course.CoursePrefs.getRootId();

        owner.currentSelection = StudyDataHelper.loadStudyInfo(rootId);
        try {
            JSONArray courseArray;

            courseArray = StudyDataHelper.queryCoursesByKemu(owner.currentSelection.getKemuCode());

            ArrayList<Course> arrayList = new ArrayList<>();

            for (int i = 0; i < courseArray.length(); i++) {
                JSONObject item = courseArray.getJSONObject(i);
                Course course = new Course();
                course.name = item.getString("name");
                // Adding before setting index works because the list holds the same object that is
                // marked next.
                arrayList.add(course);

                if (course.name.equals(owner.currentSelection.getJiaocai())) {
                    course.index = 1;
                } else {
                    course.index = 0;
                }
            }


            owner.mode = 2;
            owner.showPopup(v, arrayList, view);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
