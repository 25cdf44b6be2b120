/*
 * Posted Runnable that reads the current question's favorite state from FavoriteStore and shows it
 * in the activity's title bar.
 */
package unnamed;

class CollectFlagUpdater implements Runnable {

	final ExerciseActivity2 activity;
	
	CollectFlagUpdater(ExerciseActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.exerciseView.setCollectFlag(FavoriteStore.isCollected(activity.questionId, activity.getKemuType()));
	}

}
