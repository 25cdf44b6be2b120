/*
 * Adapts BoardView's contentBounce getter and setter to the nineoldandroids Property interface,
 * boxing the float, so contentBounceAnimator can drive the emc2 tilt and chalk drop; each set
 * invalidates the view.
 */
package com.dralera.android.navigationpage;

import com.nineoldandroids.util.Property;

class ContentBounceProperty extends Property<BoardView, Float> {
    final BoardView owner;

    ContentBounceProperty(BoardView boardView, Class type, String name) {
        super(type, name);
        this.owner = boardView;
    }

    @Override
    public Float get(BoardView boardView) {
        return Float.valueOf(boardView.getContentBounce());
    }

    @Override
    public void set(BoardView boardView, Float value) {
        boardView.setContentBounce(value.floatValue());
    }
}
