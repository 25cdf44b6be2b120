/*
 * Forwards the filled error-report bundle to ExerciseActivity2.reportError and returns null
 * instead of a bundle.
 */
package unnamed;

import android.os.Bundle;

class ErrorReportCallback implements BundleTransform {

	final ExerciseActivity2 activity;

	ErrorReportCallback(ExerciseActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public Bundle transform(Bundle parameter) {
		activity.reportError(parameter);
		return null;
	}
}
