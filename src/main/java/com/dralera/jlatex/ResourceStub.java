/*
 * Declares an empty final class with no fields or methods.
 */
package com.dralera.jlatex;

public final class ResourceStub {
}
