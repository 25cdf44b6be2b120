/*
 * Posted after each page switch to clear the title bar's sketch pad.
 */
package unnamed;

class ViewRefreshTask implements Runnable {
	
	final ExerciseActivity2 activity;
	
	ViewRefreshTask(ExerciseActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		//clear sketch data
		activity.exerciseView.clearSketch();
	}
}
