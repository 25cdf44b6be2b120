package com.dralera.android.activity;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.widget.TextView;

import com.dralera.android.fragment.HistoryQuestionFragment;
import com.dralera.android.view.ChooseSubjectPopup;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import unnamed.AppSettings;
import unnamed.KemuCatalog;

/**
 * Past questions of one subject, by "mode": 1 the wrong-question book, 2 the favourites, 3 the
 * practice history. The title picks the subject; each mode remembers its last subject.
 */
public class ExerciseHistoryActivity extends BaseActivity {

	/**
	 * Subject chosen last, keyed by mode.
	 */
	private static final SparseIntArray savedIndexes = new SparseIntArray(3);

	int mode;
	ChooseSubjectPopup subjectPopup;
	TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise_history);
		mode = getIntent().getIntExtra("mode", 3);

		findViewById(R.id.history_close).setOnClickListener(new CloseClickListener(this));
		((TextView) findViewById(R.id.history_mode_title)).setText(getModeTitle());
		titleView = (TextView) findViewById(R.id.history_subject);
		titleView.setOnClickListener(new SubjectPopupClickListener(this));

		int kemu = getSavedIndex(mode);
		titleView.setText(KemuCatalog.getKemuLabel(kemu));
		if (savedInstanceState == null) {
			showHistoryFragment(kemu);
		}
	}

	private String getModeTitle() {
		switch (mode) {
			case 1:
				return "错题本";
			case 2:
				return "我的收藏";
			default:
				return "练习历史";
		}
	}

	/**
	 * The subject chosen last in the mode; the practice subject until one is chosen.
	 */
	public static int getSavedIndex(int mode) {
		return savedIndexes.get(mode, AppSettings.getExerciseKemu().getIndex());
	}

	public static void saveIndex(int mode, int index) {
		savedIndexes.put(mode, index);
	}

	/**
	 * Shows the list of the mode for the subject.
	 */
	void showHistoryFragment(int kemu) {
		Bundle bundle = new Bundle();
		bundle.putInt("mode", mode);
		bundle.putInt("kemu", kemu);
		bundle.putString("title", getModeTitle());
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.history_content, HistoryQuestionFragment.newInstance(bundle))
				.commitAllowingStateLoss();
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
