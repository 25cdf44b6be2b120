package com.dralera.android.activity;

class CollectFlagRunnable2 implements Runnable {
    final ExerciseLoadCallback callback;
    final boolean flag;

    CollectFlagRunnable2(ExerciseLoadCallback callback, boolean flag) {
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public void run() {
        // The bar receives the inverse of the reported result.
        callback.bar.setCollectFlag(!flag);
    }
}
