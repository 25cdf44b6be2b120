/*
 * Animatable float property that forwards reads and writes to a BubbleView's pen-transform value
 * through getPenTransform and setPenTransform, letting an animator drive it. get and set act on
 * the BubbleView the caller passes in.
 */
package com.dralera.android.navigationpage;

import com.nineoldandroids.util.Property;

class PenTransformProperty extends Property<BubbleView, Float> {
	final BubbleView view;
	/**
	 * The type and name go to the base Property.
	 */
	PenTransformProperty(BubbleView view, Class<Float> type, String name) {
		super(type, name);
		this.view = view;
	}
	
   @Override  
    public Float get(BubbleView object) {  
        return getPenTransform((BubbleView)object);
    }
    @Override  
    public void set(BubbleView object, Float value) {  
        setPenTransform((BubbleView)object, value);
    }
    public void setPenTransform(BubbleView object, Float value) {  
        ((BubbleView)object).setPenTransform(value);
    }
    
    public Float getPenTransform(BubbleView object) {  
        return ((BubbleView)object).getPenTransform();
    }

};
