/*
 * Adapts InnerPagesView's transform2 getter and setter to the nineoldandroids Property interface,
 * boxing the float, so transform2Animator can raise page 2; each set invalidates the view.
 */
package com.dralera.android.navigationpage;

import com.nineoldandroids.util.Property;

class Transform2Property extends Property<InnerPagesView, Float> {
    final InnerPagesView owner;

    Transform2Property(InnerPagesView innerPagesView, Class type, String name) {
        super(type, name);
        this.owner = innerPagesView;
    }

    @Override
    public Float get(InnerPagesView innerPagesView) {
        return Float.valueOf(innerPagesView.getTransform2());
    }

    @Override
    public void set(InnerPagesView innerPagesView, Float value) {
        innerPagesView.setTransform2(value.floatValue());
    }
}
