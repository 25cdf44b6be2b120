/*
 * Unchecked exception whose only state is the detail message passed to its constructor.
 */
package com.dralera.android.course;

public class CourseTreeException extends RuntimeException {

    public CourseTreeException(String detailMessage) {
        super(detailMessage);
    }

}
