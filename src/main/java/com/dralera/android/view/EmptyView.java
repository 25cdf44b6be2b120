/*
 * Placeholder for an empty screen: a transparent RelativeLayout that fills its parent with
 * vertical margins and centres a single TextView with an image above the message. setText and
 * setImage replace the default message and image set during construction.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvivia.apptifen2016.R;

public class EmptyView extends RelativeLayout {

    private TextView textView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Half of the action bar height becomes the gap between the image and the text.
        int iconSize = (int) getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
        int verticalMargin = (int) getResources().getDimension(R.dimen.normal_margin);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.setMargins(0, verticalMargin, 0, verticalMargin);
        setPadding(0, 0, 0, 0);
        setLayoutParams(lp);
        setBackgroundColor(Color.TRANSPARENT);
        textView = new TextView(getContext());
        LayoutParams tp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(tp);
        textView.setBackgroundColor(Color.TRANSPARENT);
        textView.setText("额,还什么都木有呢");
        textView.setTextSize(15f);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(getResources().getColor(R.color.text_color_lv3));
        textView.setCompoundDrawablePadding(iconSize / 2);
        // setImage is called only after textView exists, because before that it would do nothing.
        setImage(R.drawable.empty_bg);
        tp.addRule(CENTER_IN_PARENT);
        addView(textView, tp);
    }


    public void setText(String text) {
        textView.setText(text);
    }

    public void setImage(int resId) {
        Drawable empty = getResources().getDrawable(resId);
        if (null != textView && null != empty) {
            // setCompoundDrawables draws a drawable within its own bounds, so the bounds are set
            // to the intrinsic size first; without them the image would not appear.
            empty.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());
            textView.setCompoundDrawables(null, empty, null, null);
        }
    }

}
