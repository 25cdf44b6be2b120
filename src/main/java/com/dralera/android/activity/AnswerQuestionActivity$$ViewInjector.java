package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

/**
 * Binds the activity's views. findRequiredView throws when an id is missing, so every id here must
 * exist in activity_answer_question.
 */
public class AnswerQuestionActivity$$ViewInjector<T extends com.dralera.android.activity.AnswerQuestionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolBar = (android.support.v7.widget.Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.answerquestion_toolbar, "field 'mToolBar'"), R.id.answerquestion_toolbar, "field 'mToolBar'");
    target.iv_photo = (uk.co.senab.photoview.PhotoView) finder.castView((View) finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'"), R.id.iv_photo, "field 'iv_photo'");
    target.container = (View) finder.findRequiredView(source, R.id.container, "field 'container'");
    target.photo_container = (View) finder.findRequiredView(source, R.id.photo_container, "field 'photo_container'");
    target.mSwipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mRecyclerView = (android.support.v7.widget.RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.rl_loading = (android.widget.RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'"), R.id.rl_loading, "field 'rl_loading'");
    target.et_input = (android.widget.EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_input, "field 'et_input'"), R.id.et_input, "field 'et_input'");
    target.tv_input = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_input, "field 'tv_input'"), R.id.tv_input, "field 'tv_input'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.sendbutton, "field 'sendbutton' and method 'sendAnswer'");
    target.sendbutton = (android.widget.Button) finder.castView(view, R.id.sendbutton, "field 'sendbutton'");
    // This listener is how sendAnswer gets its clicks. The one below does the same for
    // takePicture.
    view.setOnClickListener(new AnswerQuestionSendClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.takeapicture, "field 'takeapicture' and method 'takePicture'");
    target.takeapicture = (android.widget.ImageView) finder.castView(view, R.id.takeapicture, "field 'takeapicture'");
    view.setOnClickListener(new AnswerQuestionClickListener(this, target));
    target.tv_down = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_down, "field 'tv_down'"), R.id.tv_down, "field 'tv_down'");
    target.tv_cancel = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'"), R.id.tv_cancel, "field 'tv_cancel'");
    target.divider = (View) finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.rl_my_solution = (android.widget.RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_my_solution, "field 'rl_my_solution'"), R.id.rl_my_solution, "field 'rl_my_solution'");
    target.btn_my_solution = (android.widget.Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_my_solution, "field 'btn_my_solution'"), R.id.btn_my_solution, "field 'btn_my_solution'");
    target.rl_input = (android.widget.RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_input, "field 'rl_input'"), R.id.rl_input, "field 'rl_input'");
  }

  /**
   * Sets every bound view to null. Activity code that can still run afterwards must check for
   * null, as showLoading and hideRefresh do.
   */
  @Override public void reset(T target) {
    target.mToolBar = null;
    target.iv_photo = null;
    target.container = null;
    target.photo_container = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.rl_loading = null;
    target.et_input = null;
    target.tv_input = null;
    target.sendbutton = null;
    target.takeapicture = null;
    target.tv_down = null;
    target.tv_cancel = null;
    target.divider = null;
    target.rl_my_solution = null;
    target.btn_my_solution = null;
    target.rl_input = null;
  }
}
