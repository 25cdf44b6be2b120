/*
 * Holds int constants named after dimension entries; the class has no methods and no instance
 * state. Every field except head_size has a constant initializer, so javac copies its value into
 * referencing classes and they never touch this class for it. head_size is assigned in the static
 * block, so reading it triggers initialization of this class and yields the value set there.
 */
package unnamed;

/**
 * Final, so it cannot be subclassed. The implicit public constructor still exists, but an instance
 * carries no state.
 */
public final class ResourceDimens {
	
	/**
	 * Fields are ordered alphabetically by name, not by value: this one is 2131296288 while the
	 * next is 2131296266. Use the name to find an entry; its position in the list tells you
	 * nothing about its value.
	 */
	public static final int abc_action_bar_content_inset_material = 2131296288;
	public static final int abc_action_bar_default_height_material = 2131296266;
	public static final int abc_action_bar_default_padding_end_material = 2131296289;
	public static final int abc_action_bar_default_padding_start_material = 2131296290;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131296374;
	public static final int abc_action_bar_overflow_padding_end_material = 2131296375;
	public static final int abc_action_bar_overflow_padding_start_material = 2131296376;
	public static final int abc_action_bar_progress_bar_size = 2131296267;
	public static final int abc_action_bar_stacked_max_height = 2131296377;
	public static final int abc_action_bar_stacked_tab_max_width = 2131296378;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296379;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131296380;
	public static final int abc_action_button_min_height_material = 2131296381;
	public static final int abc_action_button_min_width_material = 2131296382;
	public static final int abc_action_button_min_width_overflow_material = 2131296383;
	/**
	 * This is the smallest value in the class, yet it sits in the middle because it is placed by
	 * name.
	 */
	public static final int abc_alert_dialog_button_bar_height = 2131296256;
	public static final int abc_button_inset_horizontal_material = 2131296384;
	public static final int abc_button_inset_vertical_material = 2131296385;
	public static final int abc_button_padding_horizontal_material = 2131296386;
	public static final int abc_button_padding_vertical_material = 2131296387;
	public static final int abc_config_prefDialogWidth = 2131296270;
	public static final int abc_control_corner_material = 2131296388;
	public static final int abc_control_inset_material = 2131296389;
	public static final int abc_control_padding_material = 2131296390;
	public static final int abc_dialog_fixed_height_major = 2131296271;
	public static final int abc_dialog_fixed_height_minor = 2131296272;
	public static final int abc_dialog_fixed_width_major = 2131296273;
	public static final int abc_dialog_fixed_width_minor = 2131296274;
	public static final int abc_dialog_list_padding_vertical_material = 2131296391;
	public static final int abc_dialog_min_width_major = 2131296275;
	public static final int abc_dialog_min_width_minor = 2131296276;
	public static final int abc_dialog_padding_material = 2131296392;
	public static final int abc_dialog_padding_top_material = 2131296393;
	public static final int abc_disabled_alpha_material_dark = 2131296394;
	public static final int abc_disabled_alpha_material_light = 2131296395;
	public static final int abc_dropdownitem_icon_width = 2131296396;
	public static final int abc_dropdownitem_text_padding_left = 2131296397;
	public static final int abc_dropdownitem_text_padding_right = 2131296398;
	public static final int abc_edit_text_inset_bottom_material = 2131296399;
	public static final int abc_edit_text_inset_horizontal_material = 2131296400;
	public static final int abc_edit_text_inset_top_material = 2131296401;
	public static final int abc_floating_window_z = 2131296402;
	public static final int abc_list_item_padding_horizontal_material = 2131296403;
	public static final int abc_panel_menu_list_width = 2131296404;
	public static final int abc_search_view_preferred_width = 2131296405;
	public static final int abc_search_view_text_min_width = 2131296277;
	public static final int abc_seekbar_track_background_height_material = 2131296406;
	public static final int abc_seekbar_track_progress_height_material = 2131296407;
	public static final int abc_select_dialog_padding_start_material = 2131296408;
	public static final int abc_switch_padding = 2131296371;
	public static final int abc_text_size_body_1_material = 2131296409;
	public static final int abc_text_size_body_2_material = 2131296410;
	public static final int abc_text_size_button_material = 2131296411;
	public static final int abc_text_size_caption_material = 2131296412;
	public static final int abc_text_size_display_1_material = 2131296413;
	public static final int abc_text_size_display_2_material = 2131296414;
	public static final int abc_text_size_display_3_material = 2131296415;
	public static final int abc_text_size_display_4_material = 2131296416;
	public static final int abc_text_size_headline_material = 2131296417;
	public static final int abc_text_size_large_material = 2131296418;
	public static final int abc_text_size_medium_material = 2131296419;
	public static final int abc_text_size_menu_material = 2131296420;
	public static final int abc_text_size_small_material = 2131296421;
	public static final int abc_text_size_subhead_material = 2131296422;
	public static final int abc_text_size_subtitle_material_toolbar = 2131296268;
	public static final int abc_text_size_title_material = 2131296423;
	public static final int abc_text_size_title_material_toolbar = 2131296269;
	/**
	 * The buttontoast_, cardtoast_ and toast_ entries are not grouped together; each sits at its
	 * own alphabetical position among the rest.
	 */
	public static final int buttontoast_hover = 2131296428;
	public static final int buttontoast_x_padding = 2131296372;
	public static final int cardtoast_margin = 2131296429;
	public static final int design_appbar_elevation = 2131296434;
	public static final int design_fab_border_width = 2131296435;
	public static final int design_fab_content_size = 2131296436;
	public static final int design_fab_elevation = 2131296437;
	public static final int design_fab_size_mini = 2131296438;
	public static final int design_fab_size_normal = 2131296439;
	public static final int design_fab_translation_z_pressed = 2131296440;
	public static final int design_navigation_elevation = 2131296441;
	public static final int design_navigation_icon_padding = 2131296442;
	public static final int design_navigation_icon_size = 2131296443;
	public static final int design_navigation_max_width = 2131296444;
	public static final int design_navigation_padding_bottom = 2131296445;
	public static final int design_navigation_padding_top_default = 2131296373;
	public static final int design_navigation_separator_vertical_padding = 2131296446;
	public static final int design_snackbar_action_inline_max_width = 2131296291;
	public static final int design_snackbar_background_corner_radius = 2131296292;
	public static final int design_snackbar_elevation = 2131296447;
	public static final int design_snackbar_extra_spacing_horizontal = 2131296293;
	public static final int design_snackbar_max_width = 2131296294;
	public static final int design_snackbar_min_width = 2131296295;
	public static final int design_snackbar_padding_horizontal = 2131296448;
	public static final int design_snackbar_padding_vertical = 2131296449;
	/**
	 * The _2lines variant follows padding_vertical because the shorter name is its prefix and
	 * sorts first.
	 */
	public static final int design_snackbar_padding_vertical_2lines = 2131296296;
	public static final int design_snackbar_text_size = 2131296450;
	public static final int design_tab_max_width = 2131296451;
	public static final int design_tab_scrollable_min_width = 2131296297;
	public static final int design_tab_text_size = 2131296452;
	public static final int design_tab_text_size_2line = 2131296453;
	public static final int disabled_alpha_material_dark = 2131296455;
	public static final int disabled_alpha_material_light = 2131296456;
	/**
	 * Having no initializer, this is not a constant variable. It cannot appear in a switch case
	 * label or an annotation value, and each read goes through this class at run time rather than
	 * using a copy made when the caller was compiled.
	 */
	public static final int head_size;
	public static final int highlight_alpha_material_colored = 2131296464;
	public static final int highlight_alpha_material_dark = 2131296465;
	public static final int highlight_alpha_material_light = 2131296466;
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296474;
	public static final int notification_large_icon_height = 2131296481;
	public static final int notification_large_icon_width = 2131296482;
	public static final int notification_subtext_size = 2131296483;
	/**
	 * An inline constant again. Changing its value only reaches other classes once they are
	 * recompiled, because they hold a copied number.
	 */
	public static final int toast_hover = 2131296510;

	static {
		// As a blank static final, head_size must be assigned exactly once here. Dropping this
		// assignment, or adding a second one, stops compilation.
		head_size = 2131296263;
	}
}
