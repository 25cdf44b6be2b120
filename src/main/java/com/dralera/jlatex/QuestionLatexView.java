/*
 * Lets a caller restyle blanks after a click: each BlankSpan in the last rendered spannable gets a
 * drawable state chosen from its matching QuestionItem, and the spannable is shown again without
 * parsing.
 */
package com.dralera.jlatex;

import android.content.Context;
import android.text.Spannable;
import android.util.Log;

import com.dralera.jlatex.question.QuestionItem;

import java.util.ArrayList;

import unnamed.BlankDrawable;
import unnamed.BlankSpan;

/**带有可点击选项状态的LatexView
 *
 */
public class QuestionLatexView extends LatexView {
    public QuestionLatexView(Context context) {
        super(context);
    }

    /**更新点击状态
     *
     * @param position 点击组件的位置
     * @param content 被点击组件要显示的文本，为null时保留原文本
     * @param questionItems 与各个组件一一对应的选项
     * @param van 为true时使用另一组状态样式
     */
    public void updateClickState(final int position, String content, ArrayList<QuestionItem> questionItems,
                                 boolean van) {

        // Does nothing if no text has been rendered yet or questionItems is null.
        applyClickState(getSpannable(), position, content, questionItems, van);
    }

    private void applyClickState(Spannable spannable, int position, String content,
                                 ArrayList<QuestionItem> questionItems, boolean van) {
        Log.i("updateClickState", "  position->" + position + "  content->" + content);
        if (spannable != null && questionItems != null) {
            BlankSpan[] clickableSpans = spannable.getSpans(0, spannable.length(),  BlankSpan.class);

            for (int i = 0; i < clickableSpans.length; i++) {
                boolean shouldClick = i == position;
                // questionItems is read in blank order and must hold at least as many items as
                // there are blanks.
                final QuestionItem questionItem = questionItems.get(i);
                BlankDrawable choiceDrawable = clickableSpans[i].getBlankDrawable();

                String text = choiceDrawable.getText();
                int mode;
                if (questionItem.isAnswer()) {
                    // Marked takes precedence over checked: clicked, van false, checked and not
                    // marked gives 7; not clicked, van true and marked gives 9.
                    mode = shouldClick ? (van ? (questionItem.isMarked() ? 16 : questionItem.isChecked() ? 20 : 18) :
                            (questionItem.isMarked() ? 3 : (questionItem.isChecked() ? 7 : 5))) : (van ? (questionItem.isMarked() ? 9 : (questionItem.isChecked() ? 19 : 17)) : (questionItem.isMarked() ? 4 : (questionItem.isChecked() ? 8 : 6)));
                } else {
                    mode = shouldClick ? 2 : 1;
                }
                // Only the clicked blank takes new text; other blanks, and the clicked one when
                // content is null, keep their current text.
                choiceDrawable.setState(mode, shouldClick ? content == null ? text : content : text);
            }
            // The Spannable overload shows the changed spans again without parsing.
            setText(spannable);
        }
    }

}
