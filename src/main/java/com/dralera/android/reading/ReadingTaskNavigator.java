/*
 * Moves the reading task one page forward, or submits on the last page. It ignores the passed
 * bundle and always returns null.
 */
package com.dralera.android.reading;

import android.os.Bundle;

import unnamed.BundleTransform;

class ReadingTaskNavigator implements BundleTransform {
   final ReadingTaskFragment fragment;

   ReadingTaskNavigator(ReadingTaskFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public Bundle transform(Bundle outAttrs) {
      int pos = this.fragment.mViewPager.getCurrentItem();
      // For question type 4, the article layout is refreshed with the current position before the
      // page changes.
      if(this.fragment.questionType == 4) {
         this.fragment.articleLayout.showQuestion(pos, this.fragment.adapter.getQuestions(), this.fragment.adapter.isIncorrectMode());
      }

      if(pos == this.fragment.adapter.getCount() - 1) {
         this.fragment.submitAnswers(false);
      } else {
         this.fragment.mViewPager.setCurrentItem(pos + 1, true);
      }

      return null;
   }
}
