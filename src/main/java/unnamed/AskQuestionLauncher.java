package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dralera.android.activity.AskQuestionActivity;

/**
 * Opens the community questions about one exercise question, where the user can also ask.
 */
public class AskQuestionLauncher {

	/**
	 * AskQuestionActivity reads the question id and the subject code ("kemutag").
	 */
	public static void startAskQuestion(Activity activity, String qid, int kemu) {
		Intent intent = new Intent(activity, AskQuestionActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("questionId", qid);
		bundle.putString("kemutag", KemuCatalog.getKemuName(kemu));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
