/*
 * Deferred click: when run, passes the stored view to the title bar's external click listener if
 * one is registered.
 */
package com.dralera.android.view;

import android.view.View;

class DelayedClickRunnable implements Runnable {
	final ExerciseTitleBar owner;
	final View view;
	DelayedClickRunnable(ExerciseTitleBar owner,View v){
		this.owner = owner;
		this.view = v;
	}

	@Override
	public void run() {
		if(owner.externalClickListener!=null)
			owner.externalClickListener.onClick(view);			
	}

}
