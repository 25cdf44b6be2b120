/*
 * Feeds the fragment's problem and its answers to a RecyclerView as a flat list of rows. Position
 * 0 is a header showing the problem. Each answer then takes two positions: an answer row at an odd
 * position and its comment row at the even position after it. The adapter reads all its data from
 * the fragment's fields (problem, solutions, isSolved, picSmallUrl, screen sizes) instead of
 * keeping its own copy, so the fragment must call the matching notify methods after changing
 * solutions. Binding an answer written by the current user also writes that answer's image into
 * the fragment, which the fragment's edit mode reads.
 */
package com.dralera.android.fragment;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.entity.Comment;
import com.dralera.android.view.CommentListView;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

import unnamed.EntityClickListener;
import unnamed.ImageLoaderHelper;

class AnswerExperienceFragment$ExperienceAnswerAdapter extends RecyclerView.Adapter<AnswerExperienceFragment$ExperienceAnswerAdapter$ExperienceListViewHolder> {
  final AnswerExperienceFragment fragment;

  AnswerExperienceFragment$ExperienceAnswerAdapter(AnswerExperienceFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * View types 0 and 1 inflate layouts whose optional fields the holder injects, while type 2 gets
   * a bare CommentListView. Any other type yields null, but getItemViewType never produces one.
   */
  @Override
  public AnswerExperienceFragment$ExperienceAnswerAdapter$ExperienceListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    AnswerExperienceFragment$ExperienceAnswerAdapter$ExperienceListViewHolder holder = null;
    switch(viewType) {
    case 0:
      holder = new AnswerExperienceFragment$ExperienceAnswerAdapter$ExperienceListViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_experience_header, parent, false));
      break;
    case 1:
      holder = new AnswerExperienceFragment$ExperienceAnswerAdapter$ExperienceListViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_experience, parent, false));
      break;
    case 2:
      holder = new AnswerExperienceFragment$ExperienceAnswerAdapter$ExperienceListViewHolder(this, new CommentListView(this.fragment.getActivity()));
    }

    return holder;
  }

  @Override
  public void onBindViewHolder(AnswerExperienceFragment$ExperienceAnswerAdapter$ExperienceListViewHolder holder, int position) {
    switch(this.getItemViewType(position)) {
    case 0:
      // When the problem is not initialised, the header keeps its space but shows nothing, because
      // an INVISIBLE view still takes part in layout.
      if(this.fragment.problem.isInit()) {
        holder.layout_content.setVisibility(View.VISIBLE);
        //头像
        ImageLoaderHelper.displayHeadIcon(holder.qHead, this.fragment.problem.getHeadIcon());
        holder.qHead.setOnClickListener(new EntityClickListener(this.fragment.problem));
        //回答总数
        holder.tv_comments_count.setText(this.fragment.problem.getSolutionsTotal());
        // The total is compared as a string, so only the exact text "0" switches to the
        // empty-state view. Any other text, numeric or not, shows the answer count bar.
        if("0".equals(this.fragment.problem.getSolutionsTotal())) {
          holder.ll_bottom.setVisibility(View.GONE);
          holder.rl_no_comments.setVisibility(View.VISIBLE);
        } else {
          holder.ll_bottom.setVisibility(View.VISIBLE);
          holder.tv_comments_count2.setText("回答（" + this.fragment.problem.getSolutionsTotal() + "）");
          holder.rl_no_comments.setVisibility(View.GONE);
        }

        //提问姓名
        holder.qName.setText(this.fragment.problem.getUserName());
        //提问时间
        holder.qTime.setText(this.fragment.problem.getTime());
        //附加图片
        if(TextUtils.isEmpty(this.fragment.problem.getImgUrl())) {
          holder.qImage.setVisibility(View.GONE);
        } else {
          holder.qImage.setVisibility(View.VISIBLE);
          // Presence was tested on the problem's own image URL, but the thumbnail shown comes from
          // the small URL the fragment read from the launching intent.
          String smallUrl = this.fragment.picSmallUrl;
          ImageLoaderHelper.displayAvatar(holder.qImage, smallUrl);
          holder.qImage.setOnClickListener(new AnswerPictureClickListener(this));
        }

        //是否解决
        String title = this.fragment.problem.getTitle();
        if(this.fragment.isSolved) {
          // The title is prefixed with the solved label plus two spaces. An ImageSpan over the
          // label's three characters then draws the solved icon in their place, sized from the
          // fragment's dp dimensions.
          SpannableString titleText = SpannableString.valueOf("已解决  " + title);
          this.fragment.solvedIcon.setBounds(0, 0, (int)this.fragment.solvedIconWidth, (int)this.fragment.solvedIconHeight);
          ImageSpan solvedSpan = new ImageSpan(this.fragment.solvedIcon, 1);
          titleText.setSpan(solvedSpan, 0, "已解决".length(), 33);
          holder.qTitle.setText(titleText);
        } else {
          holder.qTitle.setText(title);
        }

        holder.qContent.setText(this.fragment.problem.getContent());
        holder.qTag.setText(this.fragment.problem.getTag());
      } else {
        holder.layout_content.setVisibility(View.INVISIBLE);
      }
      break;
    case 1: {
      // Answer rows sit at odd positions, so index = (position - 1) / 2. For example, position 5
      // maps to solutions[2].
      int index = (position - 1) / 2;
      Comment solution = this.fragment.solutions.get(index);
      boolean isCurrentUser = this.fragment.isCurrentUser(solution.getUserCode());
      // Binding the current user's answer records its image URL in the fragment. Edit mode (input
      // mode 3) later uses it as the thumbnail and as the image kept when no new picture is
      // chosen.
      if(isCurrentUser) {
        AnswerExperienceFragment fragment = this.fragment;
        fragment.solutionImgUrl = solution.getImgUrl();
        fragment.hasSolutionImage = TextUtils.isEmpty(fragment.solutionImgUrl)?false:true;
      }
      //回答者头像
      ImageLoaderHelper.displayHeadIcon(holder.qHead, solution.getHeadIcon());
      holder.qHead.setOnClickListener(new EntityClickListener(solution));
      //回答者名字
      holder.qName.setText(solution.getUserName());
      //回答时间
      holder.qTime.setText(solution.getTime());
      // Every listener is reassigned on each bind because holders are recycled across positions.
      // Otherwise a holder would keep a previous answer's handlers and index.
      holder.itemView.setOnClickListener(new AnswerItemClickListener(this, isCurrentUser, solution, index));
      //回答内容
      String content = solution.getContent();
      if(TextUtils.isEmpty(content)) {
        holder.qContent.setVisibility(View.GONE);
      } else {
        holder.qContent.setVisibility(View.VISIBLE);
        holder.qContent.setText(content);
      }
      //回答图片
      String imgUrl = solution.getImgUrl();
      if(TextUtils.isEmpty(imgUrl)) {
        holder.qImage.setVisibility(View.GONE);
      } else {
        holder.qImage.setVisibility(View.VISIBLE);
        String cropUrl = ImageLoaderHelper.buildCropUrl(imgUrl, this.fragment.screenWidth, this.fragment.imageHeight);
        ImageLoaderHelper.displayAvatar(holder.qImage, cropUrl);
        holder.qImage.setOnClickListener(new AnswerImageClickListener(this, holder, imgUrl));
      }
      //是否已解决
      if(this.fragment.isSolved) {
        holder.qAccept.setVisibility(View.GONE);
        // The accept listener is cleared whenever the button is hidden, so a recycled holder
        // carries no stale handler. Once the problem is solved, only the accepted answer shows the
        // status icon.
        holder.qAccept.setOnClickListener(null);
        if(solution.isAccepted()) {
          holder.qStatus.setVisibility(View.VISIBLE);
        } else {
          holder.qStatus.setVisibility(View.GONE);
        }
      } else {
        holder.qStatus.setVisibility(View.GONE);
        // While the problem is unsolved, the accept button appears only to the person who asked
        // it, and never on that person's own answer.
        if(!this.fragment.isCurrentUser(solution.getUserCode()) && this.fragment.isCurrentUser(this.fragment.problem.getUserCode())) {
          holder.qAccept.setVisibility(View.VISIBLE);
          holder.qAccept.setOnClickListener(new AcceptAnswerClickListener(this.fragment, index));
        } else {
          holder.qAccept.setVisibility(View.GONE);
          holder.qAccept.setOnClickListener(null);
        }
      }

      holder.qReply.setOnClickListener(new AnswerReplyClickListener(this, isCurrentUser, index, solution));
      //点赞数
      holder.zan.setText(solution.getZan());
      // The like icon and text colour follow the answer's own liked flag. The fragment's
      // updateZanCount changes them directly when the user taps.
      Drawable drawable = WidgetUtils.getDrawable(this.fragment.getActivity(), solution.isZan()?R.drawable.ic_zan_pressed:R.drawable.ic_zan_normal);
      holder.zan.setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable)null, (Drawable)null, (Drawable)null);
      int color = WidgetUtils.getColor(this.fragment.getActivity(), solution.isZan()?R.color.text_blur_color:R.color.text_color_lv3);
      holder.zan.setTextColor(color);
      holder.zan.setOnClickListener(new AnswerZanClickListener(this, isCurrentUser, index, holder));
      break;
    }
    case 2: {
      // Comment rows sit at even positions after the header, so index = (position - 2) / 2.
      // Position 6 maps to solutions[2], the same answer as position 5.
      int index = (position - 2) / 2;
      Comment solution = this.fragment.solutions.get(index);
      ArrayList<Comment> comments = solution.getComments();
      // A null or empty comment list hides the view instead of handing an answer without comments
      // to setComments.
      if(comments != null && comments.size() > 0) {
        holder.commentsView.setComments(solution);
        holder.commentsView.setOnReplyItemClickListener(new AnswerUserClickCallback(this, index, position));
      } else {
        holder.commentsView.hide();
      }

      return;
    }
    }

  }

  // One header row, then an answer row and a comment row per solution.
  @Override
  public int getItemCount() {
    return this.fragment.solutions.size() * 2 + 1;
  }

  @Override
  public int getItemViewType(int position) {
    // For example, with 3 answers there are 7 rows: 0 is the header, 1, 3 and 5 are answers, and
    // 2, 4 and 6 are their comment rows. With no answers only the header remains.
    return position == 0 ? 0 : position % 2 == 0 ? 2 : 1;
  }
}
