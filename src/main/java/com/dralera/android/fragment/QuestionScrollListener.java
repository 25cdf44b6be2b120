/*
 * Requests the next page of others-questions as the list nears its end, passing the current number
 * of questions as the offset.
 */
package com.dralera.android.fragment;

import android.support.v7.widget.RecyclerView;

class QuestionScrollListener extends RecyclerView.OnScrollListener {
    private final OthersQuestionFragment fragment;

    QuestionScrollListener(OthersQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // pos is the count of attached child views, and lastVisibleItemPosition holds the first
        // visible position.
        int pos = fragment.layoutManager.getChildCount();
        int total = fragment.layoutManager.getItemCount();
        int lastVisibleItemPosition = fragment.layoutManager.findFirstVisibleItemPosition();
        // load the next page once the list is scrolled near its end
        if (!fragment.loading && total > 9 && pos + lastVisibleItemPosition >= (total-1)) {
            // With 20 items, 6 children and first visible position 14: 6 + 14 = 20 >= 19, so a
            // load starts; lists of 9 or fewer items never page.
            fragment.loadData(fragment.questions.size());
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
