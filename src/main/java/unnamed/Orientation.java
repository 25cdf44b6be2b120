/*
 * Axis along which EdgeRoundedDrawable rounds the two ends of its shape.
 */
package unnamed;

public enum Orientation {Horizon, Vertical}
