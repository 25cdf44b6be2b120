/*
 * Holds one result-card cell. Its constructor injects the image view at once, so the item view
 * passed in must already contain a child with id imageView.
 */
package com.dralera.android.reading;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telvivia.apptifen2016.R;

class ResultCardFragment$CardAdapter$CardViewHolder extends RecyclerView.ViewHolder {
   @InjectView(R.id.imageView)
   ImageView image;
   final ResultCardFragment$CardAdapter adapter;

   public ResultCardFragment$CardAdapter$CardViewHolder(ResultCardFragment$CardAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
      ButterKnife.inject(this, itemView);
   }
}
