/*
 * Renders one reading article in a vertical scroll view: a title row, an optional divider, a
 * parenthesised subtitle and the article body in a QuestionLatexView, stacked in one LinearLayout.
 * setQuestion rebuilds these views from an ArticleContent; the listener setters need it to have
 * run, and showQuestion does nothing until it has. showQuestion passes the chosen answer for a
 * question's blank to the body view and may scroll toward that blank's location.
 */
package com.dralera.android.reading;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dralera.jlatex.QuestionLatexView;
import com.dralera.jlatex.question.ArticleContent;
import com.dralera.jlatex.question.Choice;
import com.dralera.jlatex.question.QuestionItem;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

import unnamed.OnSpanClickListener;
import unnamed.OnURLImageClickListener;

public class ArticleLayout extends ScrollView {

    TextView titleView;

    TextView subtitleView;

    QuestionLatexView contentView;

    /**
     * The scroll view's single child; reused across setQuestion calls and emptied each time.
     */
    LinearLayout container;

    /**
     * When true, renderChoice passes the question position to the body view; otherwise it passes
     * -1.
     */
    boolean highlightDisabled = false;


    public ArticleLayout(Context context) {
        super(context);
        initViews(context);
    }

    public ArticleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * The container is only created here; it is attached to the scroll view in setQuestion.
     */
    private void initViews(Context context) {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        setVerticalScrollBarEnabled(false);
    }

    public void setQuestion(ArticleContent question) {
        // A ScrollView accepts only one child, so the container is detached before it is added
        // again at the end, and its old children are cleared too.
        removeAllViews();
        container.removeAllViews();

        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // This 43dp height is shared by the title and subtitle rows through titleLP.
        final int titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 43, displayMetrics);

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, displayMetrics);

        LinearLayout.LayoutParams titleLP = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, titleHeight);

        titleView = new TextView(getContext());
        String title = "" + question.title;
        titleView.setText(title);
        titleView.setTextColor(getResources().getColor(R.color.text_color_lv2));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        titleView.setPadding(padding, 0, padding, 0);
        titleView.setBackgroundColor(0xffffffff);

        container.addView(titleView, 0, titleLP);

        if (question.showDivider) {
            View divider = new View(getContext());
            divider.setBackgroundColor(getResources().getColor(R.color.text_color_lv1));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, 1);

            // A 1px full-width line placed directly below the title.
            container.addView(divider, container.getChildCount(), lp);
        }

        subtitleView = new TextView(getContext());
        String subtitle = "(" + question.subtitle + ")";
        subtitleView.setText(subtitle);
        subtitleView.setTextColor(getResources().getColor(R.color.text_color_lv4));
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        subtitleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        subtitleView.setPadding(padding, 0, padding, 0);

        container.addView(subtitleView, container.getChildCount(), titleLP);


        contentView = new QuestionLatexView(getContext());
        contentView.setQuestionType(question.questionType);
        contentView.setTextColor(getResources().getColor(R.color.text_color_content));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        contentView.setPadding(padding, 0, padding, 0);
        contentView.setPadding(padding, 0, padding, 0);
        contentView.setText(question.content, TextView.BufferType.SPANNABLE);

        LinearLayout.LayoutParams contentLP = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        container.addView(contentView, container.getChildCount(), contentLP);

        FrameLayout.LayoutParams rootLP = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        addView(container,rootLP);

    }

    /**
     * Delegates to the body view, which only exists after setQuestion.
     */
    public void setOnSpanClickListener(OnSpanClickListener listener) {
        contentView.setOnSpanClickListener(listener);
    }

    public void setOnURLImageClickListener(OnURLImageClickListener listener) {
        contentView.setOnURLImageClickListener(listener);
    }

    /**
     * Finds the choice whose label equals the user's answer and passes its content on; for
     * userAnswer "B" and labels A, B, C it passes B's content, and with no answer or no matching
     * label it passes null.
     */
    private void renderChoice(int position, ArrayList<QuestionItem> questions, boolean editable) {
        QuestionItem item = questions.get(position);
        String answer = null;
        if (item != null && item.userAnswer != null) {
            ArrayList<Choice> choices = item.choices;
            for (int i = 0; i < choices.size(); i++) {
                Choice choice = choices.get(i);
                if (item.userAnswer.equals(choice.label)) {
                    answer = choice.content;
                    break;
                }
            }
        }

        contentView.updateClickState(highlightDisabled ? position : -1, answer, questions, editable);

    }

    /**
     * Does nothing until setQuestion has created the body view.
     */
    public void showQuestion(int position, ArrayList<QuestionItem> questions, boolean editable) {
        if (contentView != null) {
            renderChoice(position, questions, editable);
            Point point = contentView.getBlankLocation(position);
            // Scrolls when the blank's y lies below this view's bottom or above 250px; with blank
            // y 1500, scrollY 200, height 1000 and line height 40 the target is 1500 + 200 - 1000
            // - 40 = 660.
            if (point.y > this.getBottom() || point.y < 250) {
                this.smoothScrollTo(0, point.y + this.getScrollY() - this.getHeight() - contentView.getLineHeight());
            }
        }
    }

    public void setHighlightDisabled(boolean highlightDisabled) {
        this.highlightDisabled = highlightDisabled;
    }

    public boolean isHighlightDisabled() {
        return highlightDisabled;
    }
}
