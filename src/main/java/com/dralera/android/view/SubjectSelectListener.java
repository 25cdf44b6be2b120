/*
 * Callback given the subject, with its module index, name and code set, after a module is picked
 * in SubjectMenuPopup.
 */
package com.dralera.android.view;

import com.dralera.android.entity.Subject;

public interface SubjectSelectListener {
	public void onSubjectSelected(Subject subject);
}
