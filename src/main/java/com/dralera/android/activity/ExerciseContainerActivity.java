package com.dralera.android.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.dralera.android.fragment.ExerciseWebFragment;
import com.telvivia.apptifen2016.R;

import unnamed.WebPageActivity;

/**
 * Practice session: hosts ExerciseWebFragment, which reads this screen's extras (title,
 * module_name, task_type, pageKemu, subtype; see ExerciseLaunchParams) as its arguments.
 */
public class ExerciseContainerActivity extends WebPageActivity {

	private static final String FRAGMENT_TAG = "exercise";

	private ExerciseWebFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise_container);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		if (savedInstanceState == null) {
			fragment = ExerciseWebFragment.newInstance(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction()
					.add(R.id.exercise_container, fragment, FRAGMENT_TAG)
					.commit();
		} else {
			fragment = (ExerciseWebFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
		}
	}

	/**
	 * An open calculator panel closes first.
	 */
	@Override
	public void goBack() {
		if (fragment != null && fragment.isMenuShown()) {
			fragment.hideMenu();
		} else {
			finish();
		}
	}

	@Override
	public boolean shouldApplyTheme() {
		return true;
	}

	@Override
	public boolean shouldSkipPageTracking() {
		return false;
	}
}
