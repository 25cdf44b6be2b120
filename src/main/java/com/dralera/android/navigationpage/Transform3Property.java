/*
 * Adapts InnerPagesView's transform3 getter and setter to the nineoldandroids Property interface,
 * boxing the float, so transform3Animator can raise page 3; each set invalidates the view.
 */
package com.dralera.android.navigationpage;

import com.nineoldandroids.util.Property;

class Transform3Property extends Property<InnerPagesView, Float> {
    final InnerPagesView owner;

    Transform3Property(InnerPagesView innerPagesView, Class type, String name) {
        super(type, name);
        this.owner = innerPagesView;
    }

    @Override
    public Float get(InnerPagesView innerPagesView) {
        return Float.valueOf(innerPagesView.getTransform3());
    }

    @Override
    public void set(InnerPagesView innerPagesView, Float value) {
        innerPagesView.setTransform3(value.floatValue());
    }
}
