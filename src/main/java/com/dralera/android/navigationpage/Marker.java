/*
 * Empty interface with no members.
 */
package com.dralera.android.navigationpage;

interface Marker {
}
