/*
 * Lets an ObjectAnimator read and write a ScaleCircleView's scale through getScale and setScale.
 * get and set act on the object the animator passes, not on the view field, and set unboxes the
 * value as a Float.
 */
package com.dralera.android.navigationpage;

import com.nineoldandroids.util.Property;

/**
 * Implement for scale animation.
 *
 */
class ScaleProperty extends Property {
    final ScaleCircleView view;

    ScaleProperty(ScaleCircleView view, Class type, String name) {
        super(type, name);
        this.view = view;
    }

    @Override
    public Object get(Object object) {
        return readScale((ScaleCircleView) object);
    }

    @Override
    public void set(Object object, Object value) {
        writeScale((ScaleCircleView) object, (Float) value);
    }

    public void writeScale(ScaleCircleView object, Float value) {
        object.setScale(value);
    }

    public Float readScale(ScaleCircleView object) {
        return object.getScale();
    }
}
