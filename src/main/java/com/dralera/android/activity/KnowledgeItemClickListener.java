/*
 * Opens a course from the knowledge tree when its row icon is clicked. It logs, then passes the
 * course captured at bind time to KnowledgeTreeAdapter.openCourse.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.entity.Course;

import unnamed.Logger;

class KnowledgeItemClickListener implements View.OnClickListener {
    final KnowledgeTreeAdapter adapter;
    final Course course;

    KnowledgeItemClickListener(KnowledgeTreeAdapter adapter, Course course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        Logger.logInfo();
        // The course is fixed when the row is bound; a recycled row gets a fresh listener in
        // bindItemView.
        adapter.openCourse(course);
    }
}
