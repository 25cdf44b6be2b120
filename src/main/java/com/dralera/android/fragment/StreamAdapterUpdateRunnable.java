/*
 * Pushes the fragment's current streams list into the banner adapter; StreamResponseHandler posts
 * it after rebuilding that list.
 */
package com.dralera.android.fragment;

class StreamAdapterUpdateRunnable implements Runnable {
    private final StreamResponseHandler outer;

    StreamAdapterUpdateRunnable(StreamResponseHandler outer) {
        this.outer = outer;
    }

    @Override public void run() {
        outer.fragment.bannerAdapter.setItems(outer.fragment.streams);
    }
}
