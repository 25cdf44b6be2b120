/*
 * Holds eleven int constants that identify integer resources, covering 2131427328 to 2131427338,
 * all above the largest dimension id 2131296522, so a dimension id and an integer id here never
 * share a number.
 */
package com.telvivia.tifenapp;

public final class R$integer {
	public static final int abc_config_activityDefaultDur = 2131427330;
	public static final int abc_config_activityShortDur = 2131427331;
	public static final int abc_max_action_buttons = 2131427328;
	public static final int cancel_button_image_alpha = 2131427332;
	public static final int default_type = 2131427333;
	public static final int design_snackbar_text_max_lines = 2131427329;
	public static final int ga_dispatchPeriod = 2131427334;
	public static final int ga_sessionTimeout = 2131427335;
	public static final int status_bar_notification_info_maxnum = 2131427336;
	public static final int viewfinder_border_length = 2131427337;
	public static final int viewfinder_border_width = 2131427338;

	/**
	 * As in R$dimen, the constructor makes an empty instance; only the static fields carry values.
	 */
	public R$integer() {
	}
}
