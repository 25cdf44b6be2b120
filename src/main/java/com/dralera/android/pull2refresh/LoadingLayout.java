/*
 * Header or footer view for pull-to-refresh. It inflates a layout holding a text, an arrow image
 * and a progress bar, and its caller drives it through four visual states. reset hides the whole
 * view and shows the pull label with a still arrow. pullToRelease flips the arrow up and shows the
 * release label, and releaseToPull flips it back. refreshing swaps the arrow for the spinner.
 * Label setters only store the text, which shows on the next state change that uses it.
 */
package com.dralera.android.pull2refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvivia.apptifen2016.R;

@SuppressLint("ViewConstructor")
public class LoadingLayout extends FrameLayout {
    private final TextView textView;
    private final ProgressBar progressBar;
    private final ImageView arrowImageView;

    private final Animation rotateUpAnimation;
    private final Animation rotateDownAnimation;

    private String releaseLabel, pullLabel, refreshingLabel;

    public LoadingLayout(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);
        // Inflating with this as the root attaches the layout to this FrameLayout, so header is
        // this view itself.
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
        textView = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        arrowImageView = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

        LinearInterpolator interpolator = new LinearInterpolator();
        // Rotates from 0 to -180 degrees about the image centre (0.5 of its own width and height)
        // over 150 ms; fillAfter keeps the arrow flipped after the animation ends.
        rotateUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setInterpolator(interpolator);
        rotateUpAnimation.setDuration(150);
        rotateUpAnimation.setFillAfter(true);

        // The mirror rotation brings the arrow back from -180 to 0 degrees, so pullToRelease and
        // releaseToPull toggle between the two orientations.
        rotateDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setInterpolator(interpolator);
        rotateDownAnimation.setDuration(150);
        rotateDownAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        switch (mode) {
            // 模式 2 使用向上的箭头
            case 2:
                arrowImageView.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            // Every other mode value, including unknown ones, gets the down arrow.
            default:
                arrowImageView.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
        setVisibility(View.INVISIBLE);
    }

    public void reset() {
        setVisibility(View.INVISIBLE);
        textView.setText(pullLabel);
        arrowImageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void pullToRelease() {
        setVisibility(View.VISIBLE);
        textView.setText(releaseLabel);
        // Clearing first drops any running or held rotation before the new one starts at its own
        // start angle.
        arrowImageView.clearAnimation();
        arrowImageView.startAnimation(rotateUpAnimation);
    }

    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public void refreshing() {
        setVisibility(View.VISIBLE);
        textView.setText(refreshingLabel);
        // Clearing the held rotation here means the arrow appears unrotated when reset later makes
        // it visible again.
        arrowImageView.clearAnimation();
        arrowImageView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    /**
     * Unlike pullToRelease, this does not change visibility, so it expects the view to be already
     * shown.
     */
    public void releaseToPull() {
        textView.setText(pullLabel);
        arrowImageView.clearAnimation();
        arrowImageView.startAnimation(rotateDownAnimation);
    }

    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
}
