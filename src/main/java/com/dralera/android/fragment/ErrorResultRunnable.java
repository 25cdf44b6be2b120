package com.dralera.android.fragment;

import android.os.Bundle;

 class ErrorResultRunnable implements Runnable {
	 final LoadingCallback owner;
	 final Bundle bundle;
	 
     ErrorResultRunnable(LoadingCallback owner,Bundle bundle) {
       this.owner=owner;
       this.bundle=bundle;
     }

     @Override
     public void run() {
       // If no callback is set, the bundle is dropped.
       if (owner.owner.callback != null)
   	    owner.owner.callback.transform(bundle);
     }
}
