/*
 * Adapts InnerPagesView's transform1 getter and setter to the nineoldandroids Property interface,
 * boxing the float, so transform1Animator can raise page 1; each set invalidates the view.
 */
package com.dralera.android.navigationpage;

import com.nineoldandroids.util.Property;

class Transform1Property extends Property<InnerPagesView, Float> {
    final InnerPagesView owner;

    Transform1Property(InnerPagesView innerPagesView, Class type, String name) {
        super(type, name);
        this.owner = innerPagesView;
    }

    @Override
    public Float get(InnerPagesView innerPagesView) {
        return Float.valueOf(innerPagesView.getTransform1());
    }

    @Override
    public void set(InnerPagesView innerPagesView, Float value) {
        innerPagesView.setTransform1(value.floatValue());
    }
}
