/*
 * Base animatable Property over a BubbleView that carries an index. get delegates to getValue,
 * which here returns null, so subclasses override getValue to supply the real value.
 */
package com.dralera.android.navigationpage;

import com.nineoldandroids.util.Property;

class IndexedProperty extends Property<BubbleView, Float> {
	final BubbleView view;
	private final int index;
    public IndexedProperty(BubbleView view, Class<Float> type, String name, int index) {
		super(type, name);
		this.view = view;
		this.index = index;
	}
	@Override
    public Float get(BubbleView view) {
        return (getValue(view));

    }
	public Float getValue(BubbleView view) {
        return null;

    }
	public int getIndex() {
		return index;
	}
}
