/*
 * Holds int constants named after drawable entries; the class has no methods and no instance
 * state. Fields with an initializer are compile-time constants that javac copies into the classes
 * using them. The three fields set in the static block (download_default, supertoast_blue,
 * supertoast_red) are read from this class at run time, which initializes it on first access.
 */
package unnamed;

/**
 * Final, so it cannot be subclassed. The implicit public constructor remains, but instances hold
 * nothing.
 */
public final class ResourceDrawables {
	
	/**
	 * Entries are ordered alphabetically by name and values mostly rise along with them, but not
	 * always (notification_template_icon_bg and the selector_ entries break the pattern). Rely on
	 * names, not positions or neighbouring values.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2130837506;
	public static final int abc_action_bar_item_background_material = 2130837507;
	public static final int abc_btn_borderless_material = 2130837508;
	public static final int abc_btn_check_material = 2130837509;
	/**
	 * The zero-padded suffixes _000 and _015 make string order match numeric order for each frame
	 * pair.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2130837510;
	public static final int abc_btn_check_to_on_mtrl_015 = 2130837511;
	public static final int abc_btn_colored_material = 2130837512;
	public static final int abc_btn_default_mtrl_shape = 2130837513;
	public static final int abc_btn_radio_material = 2130837514;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2130837515;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2130837516;
	public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837517;
	public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837518;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837519;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837520;
	public static final int abc_cab_background_internal_bg = 2130837521;
	public static final int abc_cab_background_top_material = 2130837522;
	public static final int abc_cab_background_top_mtrl_alpha = 2130837523;
	public static final int abc_control_background_material = 2130837524;
	public static final int abc_dialog_material_background_dark = 2130837525;
	public static final int abc_dialog_material_background_light = 2130837526;
	public static final int abc_edit_text_material = 2130837527;
	public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837528;
	public static final int abc_ic_clear_mtrl_alpha = 2130837529;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837530;
	public static final int abc_ic_go_search_api_mtrl_alpha = 2130837531;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837532;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2130837533;
	public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837534;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837535;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837536;
	public static final int abc_ic_menu_share_mtrl_alpha = 2130837537;
	public static final int abc_ic_search_api_mtrl_alpha = 2130837538;
	public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837539;
	public static final int abc_item_background_holo_dark = 2130837540;
	public static final int abc_item_background_holo_light = 2130837541;
	public static final int abc_list_divider_mtrl_alpha = 2130837542;
	public static final int abc_list_focused_holo = 2130837543;
	public static final int abc_list_longpressed_holo = 2130837544;
	public static final int abc_list_pressed_holo_dark = 2130837545;
	public static final int abc_list_pressed_holo_light = 2130837546;
	public static final int abc_list_selector_background_transition_holo_dark = 2130837547;
	public static final int abc_list_selector_background_transition_holo_light = 2130837548;
	public static final int abc_list_selector_disabled_holo_dark = 2130837549;
	public static final int abc_list_selector_disabled_holo_light = 2130837550;
	public static final int abc_list_selector_holo_dark = 2130837551;
	public static final int abc_list_selector_holo_light = 2130837552;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837553;
	public static final int abc_popup_background_mtrl_mult = 2130837554;
	public static final int abc_ratingbar_full_material = 2130837555;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2130837556;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837557;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837558;
	public static final int abc_scrubber_primary_mtrl_alpha = 2130837559;
	public static final int abc_scrubber_track_mtrl_alpha = 2130837560;
	public static final int abc_seekbar_thumb_material = 2130837561;
	public static final int abc_seekbar_track_material = 2130837562;
	public static final int abc_spinner_mtrl_am_alpha = 2130837563;
	public static final int abc_spinner_textfield_background_material = 2130837564;
	public static final int abc_switch_thumb_material = 2130837565;
	public static final int abc_switch_track_mtrl_alpha = 2130837566;
	public static final int abc_tab_indicator_material = 2130837567;
	public static final int abc_tab_indicator_mtrl_alpha = 2130837568;
	public static final int abc_text_cursor_material = 2130837569;
	public static final int abc_textfield_activated_mtrl_alpha = 2130837570;
	public static final int abc_textfield_default_mtrl_alpha = 2130837571;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2130837572;
	public static final int abc_textfield_search_default_mtrl_alpha = 2130837573;
	public static final int abc_textfield_search_material = 2130837574;
	/**
	 * The kitkat and standard background sets below each list the same eight color names, black
	 * through white, in alphabetical order.
	 */
	public static final int background_kitkat_black = 2130837601;
	public static final int background_kitkat_blue = 2130837602;
	public static final int background_kitkat_gray = 2130837603;
	public static final int background_kitkat_green = 2130837604;
	public static final int background_kitkat_orange = 2130837605;
	public static final int background_kitkat_purple = 2130837606;
	public static final int background_kitkat_red = 2130837607;
	public static final int background_kitkat_white = 2130837608;
	public static final int background_standard_black = 2130837609;
	public static final int background_standard_blue = 2130837610;
	public static final int background_standard_gray = 2130837611;
	public static final int background_standard_green = 2130837612;
	public static final int background_standard_orange = 2130837613;
	public static final int background_standard_purple = 2130837614;
	public static final int background_standard_red = 2130837615;
	public static final int background_standard_white = 2130837616;
	public static final int design_fab_background = 2130837701;
	public static final int design_snackbar_background = 2130837702;
	/**
	 * This blank final is assigned in the static block, so it is not a constant variable. It
	 * cannot be a switch case label, and callers read its value from this class at run time.
	 */
	public static final int download_default;
	/**
	 * The icon_dark_ and icon_light_ sets each hold the same eight names, edit through undo.
	 */
	public static final int icon_dark_edit = 2130837810;
	public static final int icon_dark_exit = 2130837811;
	public static final int icon_dark_info = 2130837812;
	public static final int icon_dark_redo = 2130837813;
	public static final int icon_dark_refresh = 2130837814;
	public static final int icon_dark_save = 2130837815;
	public static final int icon_dark_share = 2130837816;
	public static final int icon_dark_undo = 2130837817;
	public static final int icon_light_edit = 2130837818;
	public static final int icon_light_exit = 2130837819;
	public static final int icon_light_info = 2130837820;
	public static final int icon_light_redo = 2130837821;
	public static final int icon_light_refresh = 2130837822;
	public static final int icon_light_save = 2130837823;
	public static final int icon_light_share = 2130837824;
	public static final int icon_light_undo = 2130837825;
	/**
	 * At 2130838173, this is the largest value in the class. It sits between icon_light_undo and
	 * the selector_ entries only because of its name.
	 */
	public static final int notification_template_icon_bg = 2130838173;
	public static final int selector_kitkat_square_undobutton = 2130837946;
	public static final int selector_kitkat_undobutton = 2130837947;
	public static final int selector_undobutton = 2130837948;
	public static final int shape_kitkat_square_undobarfocused = 2130837952;
	public static final int shape_kitkat_square_undobarselected = 2130837953;
	public static final int shape_kitkat_undobarfocused = 2130837954;
	public static final int shape_kitkat_undobarselected = 2130837955;
	public static final int shape_undobarfocused = 2130837956;
	public static final int shape_undobarselected = 2130837957;
	/**
	 * These two are also blank finals, so they share the run-time read and switch-label limits of
	 * download_default.
	 */
	public static final int supertoast_blue;
	public static final int supertoast_red;

	static {
		// Each blank static final must be assigned exactly once before initialization ends.
		// Removing or repeating any of these three lines is a compile error.
		download_default = 2130837717;
		supertoast_blue = 2130838026;
		supertoast_red = 2130838027;
	}
}
