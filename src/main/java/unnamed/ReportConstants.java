/*
 * Holds one public, non-final static string naming a report device key.
 */
package unnamed;

public class ReportConstants {
    public static String reportDeviceKey = "report_device_key";
}
