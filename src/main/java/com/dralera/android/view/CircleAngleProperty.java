/*
 * Adapts CircularProgressView's current-angle getter and setter to a nineoldandroids Property, so
 * animators can drive the angle. Both get and set cast their target to CircularProgressView, and
 * set also casts the animated value to Integer, so any other types throw ClassCastException.
 */
package com.dralera.android.view;

import com.nineoldandroids.util.Property;

class CircleAngleProperty extends Property {
  final CircularProgressView view;

  CircleAngleProperty(CircularProgressView circularProgressView, Class type, String name) {
    super(type, name);
    view = circularProgressView;
  }

  @Override
  public Object get(Object object) {
      return getAngle((CircularProgressView)object);
  }

  @Override
  public void set(Object object, Object value) {
      setAngle((CircularProgressView)object, (Integer)value);
  }

  public void setAngle(CircularProgressView object, Integer value) {
      object.setCurrentAngle(value);
  }
  
  public Integer getAngle(CircularProgressView object) {
      return object.getCurrentAngle();
  }


}
