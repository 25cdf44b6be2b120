/*
 * Callback that receives the cleared percentage when a check finds more than half of a scratch
 * card cleared.
 */
package com.dralera.android.view;

public interface ScratchProgressListener {
	public void onPercentCleared(int percent);
}
