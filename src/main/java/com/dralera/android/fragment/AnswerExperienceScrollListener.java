/*
 * On each scroll of the answer list, re-applies the display mode after a delay if the input has
 * focus, drops reply mode when the input is empty, and asks for more solutions near the bottom.
 */
package com.dralera.android.fragment;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

class AnswerExperienceScrollListener extends RecyclerView.OnScrollListener {

    final AnswerExperienceFragment fragment;

    AnswerExperienceScrollListener(AnswerExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        if (fragment.et_input.isFocused()) {
            // A new Handler posts the runnable 300 ms later, and every scroll event while focused
            // posts another.
            new Handler().postDelayed(new AnswerExperienceScrollRunnable(this), 300);
        }
        // An empty input resets inputMode to 0 and clears the watcher's prefix, so it stops
        // enforcing a mention.
        if (TextUtils.isEmpty(fragment.et_input.getText().toString())) {
            fragment.inputMode = 0;
            fragment.inputWatcher.setPrefix(null);
        }
        // The bottom check adds the on-screen child count to the first visible position and
        // compares with the last index, e.g. 5 children from position 15 reach index 19 of 20
        // items.
        int firstVisibleItemPosition = fragment.layoutManager.getChildCount();
        int count = fragment.layoutManager.getItemCount() - 1;
        int visibleCount = fragment.layoutManager.findFirstVisibleItemPosition();

        // 滑动到列表底部时加载更多
        if (!fragment.isLoading && fragment.hasMore && firstVisibleItemPosition + visibleCount >= count) {
            // With isSolved true the offset is one less than the loaded count, e.g. 11 loaded
            // gives 10; otherwise it is 11.
            if (fragment.isSolved) {
                fragment.loadSolutions(fragment.solutions.size() - 1);
            } else {
                fragment.loadSolutions(fragment.solutions.size());
            }
        }
    }

}
