package com.dralera.android.view;

import com.nineoldandroids.util.Property;

/**
 * Animatable int offset of a TitleIndicatorView, the twin of IndicatorOffsetProperty. get and set
 * act on the view passed in, not on the stored indicator.
 */
class TitleIndicatorOffsetProperty extends Property<TitleIndicatorView, Integer> {
    final TitleIndicatorView indicator;

    TitleIndicatorOffsetProperty(TitleIndicatorView view, Class<Integer> aClass, String name) {
        super(aClass, name);
        indicator = view;
    }

    @Override
    public Integer get(TitleIndicatorView view) {
        return Integer.valueOf(view.getIndicatorOffset());
    }

    @Override
    public void set(TitleIndicatorView view, Integer offset) {
        view.setIndicatorOffset(offset.intValue());
    }
}
