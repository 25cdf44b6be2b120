/*
 * The four edges of a rectangle, in left, top, right, bottom order.
 */
package com.dralera.android.view;

public enum Side {
    LEFT, TOP, RIGHT, BOTTOM
}
