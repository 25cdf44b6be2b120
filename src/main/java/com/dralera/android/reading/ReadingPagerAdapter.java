/*
 * Pages through reading questions, one ReadingItemFragment per page, in one of two modes: all
 * questions, or a filtered list of those not answered correctly. setQuestions loads the full list
 * and returns to all mode, and switchToIncorrect rebuilds the filtered list from it. Every
 * index-based method reads whichever list the current mode selects, so the same position can mean
 * different questions in the two modes.
 */
package com.dralera.android.reading;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dralera.jlatex.question.QuestionItem;

import java.util.ArrayList;

import unnamed.BundleTransform;

public class ReadingPagerAdapter extends FragmentStatePagerAdapter {
   private ArrayList<QuestionItem> allQuestions = new ArrayList();
   private ArrayList<QuestionItem> incorrectQuestions = new ArrayList();
   /**
    * -2 selects the filtered list. -1 and the initial 0 both select the full list.
    */
   private int mode;
   private BundleTransform itemSource;

   public ReadingPagerAdapter(FragmentManager fm, BundleTransform itemSource) {
      super(fm);
      this.itemSource = itemSource;
   }

   @Override
   public Fragment getItem(int i) {
      QuestionItem item;
      if(this.isIncorrectMode()) {
         item = this.incorrectQuestions.get(i);
      } else {
         item = this.allQuestions.get(i);
      }

      Bundle args = new Bundle();
      args.putParcelable("reading-parameter", item);

      // Each page receives its question as a Parcelable under reading-parameter, together with the
      // shared itemSource.
      return ReadingItemFragment.newInstance(args, itemSource);
   }

   public boolean isIncorrectMode() {
      return this.mode == -2;
   }

   public void switchToIncorrect() {
      this.mode = -2;
      this.incorrectQuestions.clear();

      QuestionItem item;
      for(int i = 0; i < this.allQuestions.size(); ++i) {
         item = this.allQuestions.get(i);
         // Unanswered questions count as incorrect too. For example, three questions answered
         // right, unanswered and wrong yield two filtered pages.
         if(null == item.userAnswer || !item.isCorrect()) {
            this.incorrectQuestions.add(item);
         }
      }

      this.notifyDataSetChanged();
   }

   public void switchToAll() {
      this.mode = -1;
      this.notifyDataSetChanged();
   }

   @Override
   public int getCount() {
      return this.mode == -2?this.incorrectQuestions.size():this.allQuestions.size();
   }

   public int getAllCount() {
      return this.allQuestions.size();
   }

   public int getQuestionId(int index) {
      return this.mode == -2?((QuestionItem)this.incorrectQuestions.get(index)).questionId:((QuestionItem)this.allQuestions.get(index)).questionId;
   }

   public void setQuestions(ArrayList<QuestionItem> questions) {
      this.allQuestions.clear();
      this.incorrectQuestions.clear();
      this.allQuestions.addAll(questions);
      this.mode = -1;
      this.notifyDataSetChanged();
   }

   /**
    * Returns the live full list, not a copy, so changes made by callers affect this adapter.
    */
   public ArrayList<QuestionItem> getQuestions() {
      return this.allQuestions;
   }

   @Override
   public int getItemPosition(Object object) {
      // Returning POSITION_NONE (-2) makes every page be recreated on notifyDataSetChanged, so a
      // mode switch shows the new list.
      return -2;
   }

   /**
    * In filtered mode, returns the index whose questionId equals the argument, or -1 if none
    * matches. In full mode, the argument itself is returned as the position.
    */
   public int positionOf(int category) {
      byte position = -1;
      int pos;
      int i;
      if(this.mode == -2) {
         pos = position;

         for(i = 0; i < this.incorrectQuestions.size(); ++i) {
            if(((QuestionItem)this.incorrectQuestions.get(i)).questionId == category) {
               pos = i;
               break;
            }
         }
      } else {
         pos = category;
      }

      return pos;
   }

   public boolean isFirstAnswered() {
      // In filtered mode with a non-empty list, checks that list's first entry. Otherwise it falls
      // back to the first question of the full list, and returns false when that list is empty.
      return this.mode == -2 && this.incorrectQuestions.size() > 0?((QuestionItem)this.incorrectQuestions.get(0)).isAnswered():this.allQuestions.size() > 0 && ((QuestionItem)this.allQuestions.get(0)).isAnswered();
   }
}
