/*
 * Scroll listener for the answer list. It keeps the input area consistent with the scroll and
 * requests the next page of solutions near the end of the list.
 */
package com.dralera.android.activity;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

class AnswerScrollListener extends RecyclerView.OnScrollListener {
  final AnswerQuestionActivity activity;

  AnswerScrollListener(AnswerQuestionActivity activity) {
    this.activity = activity;
  }

  @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      if (activity.et_input.isFocused()) {
          // Each scroll event while the input has focus posts another 300 ms
          // ScrollToInputRunnable, so several may run after one fling.
          new Handler().postDelayed(new ScrollToInputRunnable(this), 300L);
      }
      // An empty input resets the mode to 0 and clears the mention prefix, dropping any reply or
      // mention context.
      if (TextUtils.isEmpty(activity.et_input.getText().toString())) {
          activity.mode = 0;
          activity.mentionWatcher.setPrefix(null);
      }

      // Paging fires when the last visible position reaches the item before the last, for example
      // 20 items, 5 visible, first at 14: 5 + 14 = 19 ≥ 19. At most 10 items never page.
      int visibleItemCount = activity.layoutManager.getChildCount();
      int totalItemCount = activity.layoutManager.getItemCount();
      int pastVisiblesItems = activity.layoutManager.findFirstVisibleItemPosition();

      // LoadMore
      if (!activity.loadingSolutions && totalItemCount > 10 && activity.hasMorePages && (visibleItemCount + pastVisiblesItems) >= (totalItemCount - 1)) {
        // With an accepted answer the offset passed is one less than the solutions size.
        if (activity.hasAcceptedAnswer){
            activity.loadSolutions(activity.solutions.size() - 1);
        } else {
            activity.loadSolutions(activity.solutions.size());
        }
      }
  }
}
