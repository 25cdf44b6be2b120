/*
 * Holds int constants named after string entries. Both sd fields are assigned at class
 * initialization, not inlined.
 */
package unnamed;

public final class ResourceStrings {
	
	public static final int device_not_supported_bluetooth = 2131492867;
	public static final int device_not_supported_sd;
	public static final int device_support_dual_sim = 2131492869;
	public static final int device_supported_sd;

	static {
		device_not_supported_sd = 2131492868;
		device_supported_sd = 2131492870;
	}
}
