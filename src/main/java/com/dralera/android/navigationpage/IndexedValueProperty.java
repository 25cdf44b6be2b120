/*
 * Animatable float property for the scale of one bubble in a BubbleView. The bubble is chosen by
 * the index held in the base class, so one animator per index can drive each bubble separately.
 */
package com.dralera.android.navigationpage;

class IndexedValueProperty extends IndexedProperty {
	final BubbleView view2;
	IndexedValueProperty(BubbleView view, Class<Float> type, String name, int index) {
		super(view, type, name, index);
		this.view2 = view;
		
	}
	@Override
    public Float get(BubbleView view) {
        return (getValue(view));

    }
    
	@Override
    public void set(BubbleView view, Float value) {
		setValue(view, value);

    }
	
	public void setValue(BubbleView view, Float value) {
        // Unboxing with floatValue throws if the animator passes a null value.
        view.setBubbleScale(getIndex(), value.floatValue());
    }
	@Override
	public Float getValue(BubbleView view) {
        return view.getBubbleScale(getIndex());

    }
	
};
