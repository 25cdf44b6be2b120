/*
 * Posted when the page asks for similar questions. An empty or null qid shows a toast; otherwise
 * SimilarActivity starts for a result with the qid, the kemuType and flag type 3.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dralera.android.activity.SimilarActivity;

class SimilarQuestionsTask implements Runnable {
	
	final ExerciseActivity2 activity;
	final String qid;
	
	SimilarQuestionsTask(ExerciseActivity2 parent, String qid) {
		this.activity = parent;
		this.qid = qid;
	}
	
	@Override
	public void run() {
		if(TextUtils.isEmpty(qid)) {
			activity.showToast("这道题的相似题正在编辑中,以后再试吧~");
		} else {
			//jump to similarActivity
			Intent intent = new Intent(activity, SimilarActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("qid", qid);
			Logger.logError(KemuCatalog.getKemuName(activity.kemuType));
			bundle.putInt("pageKemu", activity.kemuType);
			bundle.putInt("flag-type", 3);
			intent.putExtras(bundle);
			// Request code 3 is the one ExerciseActivity2.onActivityResult checks.
			activity.startActivityForResult(intent, 3);
		}
	}
}
