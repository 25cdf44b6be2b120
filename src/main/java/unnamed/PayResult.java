/*
 * Three outcomes PaySdk.parseResult reports for a finished payment activity.
 */
package unnamed;

public enum  PayResult {
    RESULT_OK,RESULT_CANCELLED,RESULT_FAIL
}
