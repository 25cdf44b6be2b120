/*
 * Exposes ShortIndicatorView's indicator offset as an animatable nineoldandroids Property, boxing
 * it as Integer on read and unboxing it on write. Get and set act on the view passed in, not on
 * the stored indicator.
 */
package com.dralera.android.view;

import com.nineoldandroids.util.Property;

class IndicatorOffsetProperty extends Property {
    final ShortIndicatorView indicator;

    IndicatorOffsetProperty(ShortIndicatorView view, Class aClass, String name) {
        super(aClass, name);
        indicator = view;
    }

    @Override
    public Object get(Object shortIndicatorView) {
        return readOffset((ShortIndicatorView) shortIndicatorView);
    }

    @Override
    public void set(Object shortIndicatorView, Object o) {
        // The cast requires the animator to supply Integer values; any other type throws
        // ClassCastException.
        writeOffset((ShortIndicatorView) shortIndicatorView, (Integer) o);
    }

    public void writeOffset(ShortIndicatorView view, Integer offset) {
        view.setIndicatorOffset(offset.intValue());
    }

    public Integer readOffset(ShortIndicatorView view) {
        return Integer.valueOf(view.getIndicatorOffset());
    }
}
