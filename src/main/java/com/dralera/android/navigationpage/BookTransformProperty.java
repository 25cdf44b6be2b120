/*
 * Adapts BubbleView's bookTransform getter and setter to the nineoldandroids Property interface,
 * boxing the float, so bookTransformAnimator can drive the book's rise and fade; each set
 * invalidates the view.
 */
package com.dralera.android.navigationpage;

import com.nineoldandroids.util.Property;

class BookTransformProperty extends Property<BubbleView, Float> {
    final BubbleView owner;

    BookTransformProperty(BubbleView bubbleView, Class type, String name) {
        super(type, name);
        this.owner = bubbleView;
    }

    @Override
    public Float get(BubbleView bubbleView) {
        return Float.valueOf(bubbleView.getBookTransform());
    }

    @Override
    public void set(BubbleView bubbleView, Float value) {
        bubbleView.setBookTransform(value.floatValue());
    }
}
