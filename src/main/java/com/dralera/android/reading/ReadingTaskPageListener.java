/*
 * Follows the reading task's pager. A page change updates the article view, the selection and the
 * question counter. A drag on the last page that produces no movement either opens the drawer or
 * submits the answers.
 */
package com.dralera.android.reading;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.dralera.jlatex.question.QuestionItem;

class ReadingTaskPageListener implements ViewPager.OnPageChangeListener {
   final ReadingTaskFragment fragment;
   /**
    * Set to -1 when a drag starts. It stays negative only if that drag adds no offset while the
    * last page is current.
    */
   private int scrollDelta;

   ReadingTaskPageListener(ReadingTaskFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // Offsets accumulate only while the last item is current. For example, a drag moving 12 px
      // raises -1 to about 11, which suppresses the end-of-list action.
      if(this.fragment.mViewPager.getCurrentItem() == this.fragment.mViewPager.getAdapter().getCount() - 1) {
         this.scrollDelta = (int)((float)this.scrollDelta + ((float)positionOffsetPixels + positionOffset));
      }

   }

   @Override
   public void onPageSelected(int position) {
      int id;
      if(this.fragment.questionType == 4) {
         id = this.fragment.adapter.getQuestionId(position);
         // A question id of -1 skips the article update.
         if(id != -1) {
            this.fragment.articleLayout.showQuestion(id, this.fragment.adapter.getQuestions(), this.fragment.adapter.isIncorrectMode());
         }
      }

      this.fragment.onItemSelected(position);
      this.fragment.updateQuestionCounter(position);
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      // State 1 is SCROLL_STATE_DRAGGING and 0 is SCROLL_STATE_IDLE. Reaching idle after an
      // unmoved drag on the last page means a swipe past the end.
      if(state == 1) {
         this.scrollDelta = -1;
      } else if(state == 0 && this.scrollDelta < 0 && this.fragment.mViewPager.getCurrentItem() == this.fragment.mViewPager.getAdapter().getCount() - 1) {
         boolean submitted = false;
         // The loop ends with submitted true as soon as any question is marked submitted.
         for (QuestionItem item : this.fragment.adapter.getQuestions()) {
            submitted = item.submitted;
            if(submitted) {
               break;
            }
         }

         // If answers were already submitted, the drawer opens when the host is
         // ReadingComprehensionActivity. Otherwise the answers are submitted.
         if(submitted) {
            FragmentActivity activity = this.fragment.getActivity();
            if(activity instanceof ReadingComprehensionActivity) {
               ((ReadingComprehensionActivity)activity).openDrawer();
            }
         } else {
            this.fragment.submitAnswers(false);
         }
      }

   }
}
