/*
 * Animatable float property that forwards reads and writes to a BubbleView's pen-draw value
 * through getPenDraw and setPenDraw, so an animator can drive it. get and set act on the
 * BubbleView the caller passes in.
 */
package com.dralera.android.navigationpage;

import com.nineoldandroids.util.Property;

class PenDrawProperty extends Property<BubbleView, Float> {
	final BubbleView view;
	/**
	 * The type and name go to the base Property.
	 */
	PenDrawProperty(BubbleView view, Class<Float> type, String name) {
		super(type, name);
		this.view = view;
	}
	
   @Override  
    public Float get(BubbleView object) {  
        return getPenDraw((BubbleView)object);
    }
    @Override  
    public void set(BubbleView object, Float value) {  
        setPenDraw((BubbleView)object, value);
    }
    public void setPenDraw(BubbleView object, Float value) {  
        ((BubbleView)object).setPenDraw(value);
    }
    
    public Float getPenDraw(BubbleView object) {  
        return ((BubbleView)object).getPenDraw();
    }

};
