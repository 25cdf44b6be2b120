/*
 * On a subject tab click, marks its label selected and lists every subject returned by
 * getSubjects(false) as a Course carrying the subject name and code. The entry whose name equals
 * the tab's trimmed label is flagged, and the popup opens in mode 1.
 */
package com.dralera.android.view;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.dralera.android.entity.Course;
import com.dralera.android.entity.Subject;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

import unnamed.AppSettings;

class SubjectTabClickListener implements View.OnClickListener {
    final SubjectTabController owner;

    SubjectTabClickListener(SubjectTabController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TextView tv = (TextView) v.findViewById(R.id.tabDesc);
        if (tv != null)
            tv.setSelected(true);
        ArrayList<Course> arrayList = new ArrayList<>();
        String desc = tv.getText().toString().trim();
        SparseArray<Subject> array = AppSettings.stageController.getSubjects(false);
        for (int i = 0; i < array.size(); i++) {
            Subject subject = array.valueAt(i);
            Course course = new Course();
            course.name = subject.getName();
            // The code is kept as the id because TabItemClickListener reads the id as a subject
            // code in mode 1.
            course.id = subject.getCode();
            if (course.name.equals(desc)) {
                course.index = 1;
            } else {
                course.index = 0;
            }
            arrayList.add(course);
        }
        owner.mode = 1;
        owner.showPopup(v, arrayList, tv);
    }
}
