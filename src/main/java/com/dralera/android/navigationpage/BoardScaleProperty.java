/*
 * Adapts BoardView's boardScale getter and setter to the nineoldandroids Property interface,
 * boxing the float, so boardScaleAnimator can drive the boards' rise and fade; each set
 * invalidates the view.
 */
package com.dralera.android.navigationpage;

import com.nineoldandroids.util.Property;

class BoardScaleProperty extends Property<BoardView, Float> {
    final BoardView owner;

    BoardScaleProperty(BoardView boardView, Class type, String name) {
        super(type, name);
        this.owner = boardView;
    }

    @Override
    public Float get(BoardView boardView) {
        return Float.valueOf(boardView.getBoardScale());
    }

    @Override
    public void set(BoardView boardView, Float value) {
        boardView.setBoardScale(value.floatValue());
    }
}
