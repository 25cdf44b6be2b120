/*
 * Holds int constants named after integer entries. The two viewfinder fields are set in the static
 * block, so callers read them at run time instead of getting an inlined copy.
 */
package unnamed;

public final class ResourceIntegers {
	
	public static final int abc_config_activityDefaultDur = 2131427330;
	public static final int abc_config_activityShortDur = 2131427331;
	public static final int abc_max_action_buttons = 2131427328;
	public static final int cancel_button_image_alpha = 2131427332;
	public static final int design_snackbar_text_max_lines = 2131427329;
	public static final int status_bar_notification_info_maxnum = 2131427336;
	public static final int viewfinder_border_length;
	public static final int viewfinder_border_width;

	static {
		// Each of these blank finals must be assigned exactly once here, or compilation fails.
		viewfinder_border_length = 2131427337;
		viewfinder_border_width = 2131427338;
	}
}
