package com.dralera.android.view;

import android.os.Bundle;

/**
 * Told by SubjectTabController's tag listeners that the subject, textbook or chapter changed, after
 * the new choice is saved. The listeners pass no data.
 */
public interface SubjectTabSelectListener {
	void onCourseSelected(Bundle data);
}
