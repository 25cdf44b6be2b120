/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dralera.android.view;

class NullMarker {
};
