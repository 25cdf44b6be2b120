package com.dralera.android.entity;

/**
 * Three course kinds, each holding an integer code of 1, 2 or 3.
 */
public enum CourseKind {
    TONGBU(1), ZONGHE(2), MODULE(3);
    private int value;

    CourseKind(int value) {
        this.value = value;
    }
}
