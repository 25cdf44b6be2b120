/*
 * Feeds the result-card grid from the fragment's question list. Each cell is built in code, given
 * an icon for its question's answer state, and made clickable to navigate to that question.
 */
package com.dralera.android.reading;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dralera.jlatex.question.QuestionItem;
import com.telvivia.apptifen2016.R;

import unnamed.ThemeIconDrawer;

class ResultCardFragment$CardAdapter extends RecyclerView.Adapter<ResultCardFragment$CardAdapter$CardViewHolder> {
   final ResultCardFragment fragment;

   public ResultCardFragment$CardAdapter(ResultCardFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public ResultCardFragment$CardAdapter$CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RelativeLayout layout = new RelativeLayout(parent.getContext());
      ImageView view = new ImageView(parent.getContext());
      view.setScaleType(ImageView.ScaleType.CENTER);
      // Unit 1 is COMPLEX_UNIT_DIP, so each cell is a 60 dp square holding a 38 dp image. At
      // density 2.0, these are 120 px and 76 px.
      int imageSize = (int)TypedValue.applyDimension(1, 38.0F, this.fragment.getResources().getDisplayMetrics());
      int layoutSize = (int)TypedValue.applyDimension(1, 60.0F, this.fragment.getResources().getDisplayMetrics());
      RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(imageSize, imageSize);
      // Rule 13 is RelativeLayout.CENTER_IN_PARENT.
      rllp.addRule(13);
      view.setLayoutParams(rllp);
      // The id must be set before the holder is built, because the holder's constructor injects
      // the image by this id.
      view.setId(R.id.imageView);
      layout.addView(view, rllp);
      layout.setLayoutParams(new RecyclerView.LayoutParams(layoutSize, layoutSize));
      return new ResultCardFragment$CardAdapter$CardViewHolder(this, layout);
   }

   @Override
   public void onBindViewHolder(ResultCardFragment$CardAdapter$CardViewHolder holder, int position) {
      QuestionItem item = this.fragment.questions.get(position);
      // The content description is the 1-based position, so position 0 reads "1".
      holder.image.setContentDescription(String.valueOf(position + 1));
      // No answer, a correct answer and a wrong answer each select a different icon code.
      if(null == item.userAnswer) {
         ThemeIconDrawer.applyIcon(holder.image, 7);
      } else if(item.isCorrect()) {
         ThemeIconDrawer.applyIcon(holder.image, 3);
      } else {
         ThemeIconDrawer.applyIcon(holder.image, 5);
      }

      // A new listener is made on each bind so that it carries the position this holder now shows.
      holder.itemView.setOnClickListener(new CardPositionClickListener(this.fragment, position));
   }

   @Override
   public int getItemCount() {
      // A null question list yields an empty grid.
      return null == this.fragment.questions?0:this.fragment.questions.size();
   }
}
