/*
 * Holds one public static final int per named dimension, each an identifier that Android resource
 * lookups take in place of the measurement itself, so callers read a field such as
 * R$dimen.normal_margin and pass its number on rather than using it as a size. The class has no
 * methods and no mutable state, and every field is fixed when the class loads. Each field is a
 * primitive with a literal initializer, which makes it a compile-time constant that Java copies
 * into any class naming it, so a changed value here reaches only callers that are compiled again.
 */
package com.telvivia.tifenapp;

/**
 * Declared final with only static members, so nothing can subclass it and every use goes through
 * the class name; the dollar sign is a legal identifier character in Java, so R$dimen is spelled
 * in full wherever it is referenced.
 */
public final class R$dimen {
	/**
	 * The fields run in name order, not value order: this first one holds 2131296288 while the
	 * next holds 2131296266, a step of minus 22, so no code may assume that a field's neighbour by
	 * name has the next number or that a run of names matches a range of ids.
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
	 * At 2131296256 this is the lowest value in the class, and the highest is 2131296522, so every
	 * dimension id here lies in the closed range 2131296256 to 2131296522.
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
	/**
	 * Two fields can differ only by a prefix and still hold separate identifiers: this one is
	 * 2131296394, while disabled_alpha_material_dark further down is 2131296455, so swapping one
	 * name for the other in calling code selects a different entry even though the names look
	 * alike.
	 */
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
	public static final int account_switch_margin = 2131296257;
	/**
	 * Field names mix camel-case and underscore spelling, as actionBarSize beside
	 * actionbar_homeicon_padding_left; Java treats them as unrelated names, and this one holds
	 * 2131296424 while the lower-case actionbar fields hold 2131296298 onward.
	 */
	public static final int actionBarSize = 2131296424;
	public static final int actionbar_homeicon_padding_left = 2131296298;
	public static final int actionbar_homeicon_padding_right = 2131296299;
	public static final int actionbar_hometext_text_size = 2131296300;
	public static final int actionbar_hometitle_text_size = 2131296301;
	public static final int activity_horizontal_margin = 2131296302;
	public static final int activity_vertical_margin = 2131296303;
	public static final int answerlist_item_zan_padding = 2131296425;
	public static final int answerlist_paddingleft = 2131296426;
	public static final int bar_length = 2131296304;
	public static final int bar_pointer_halo_radius = 2131296305;
	public static final int bar_pointer_radius = 2131296306;
	public static final int bar_thickness = 2131296307;
	public static final int bigText = 2131296427;
	public static final int bind_item_padding_bottom = 2131296365;
	public static final int bind_item_padding_left = 2131296366;
	public static final int bind_item_padding_right = 2131296367;
	public static final int bind_item_padding_top = 2131296368;
	public static final int buttontoast_hover = 2131296428;
	public static final int buttontoast_x_padding = 2131296372;
	public static final int cancale_margin_bottom = 2131296258;
	public static final int cardtoast_margin = 2131296429;
	public static final int choice_icon_size = 2131296259;
	public static final int choosesubject_amout_text_padding_right = 2131296308;
	public static final int choosesubject_amout_text_size = 2131296309;
	public static final int choosesubject_item_height = 2131296310;
	public static final int choosesubject_item_padding = 2131296430;
	public static final int color_center_halo_radius = 2131296311;
	public static final int color_center_radius = 2131296312;
	public static final int color_pointer_halo_radius = 2131296313;
	public static final int color_pointer_radius = 2131296314;
	public static final int color_wheel_radius = 2131296315;
	public static final int color_wheel_thickness = 2131296316;
	public static final int commentinfo_paddingtop = 2131296431;
	public static final int community_module_margen = 2131296432;
	public static final int cpb_stroke_width = 2131296433;
	public static final int daily_margin_right = 2131296260;
	public static final int design_appbar_elevation = 2131296434;
	public static final int design_fab_border_width = 2131296435;
	public static final int design_fab_content_size = 2131296436;
	public static final int design_fab_elevation = 2131296437;
	/**
	 * design_fab_size_mini is 2131296438 and fab_size_mini is 2131296461, and the two normal sizes
	 * likewise differ (2131296439 and 2131296462), so none of these names is an alias of another
	 * and each must be chosen by its exact spelling.
	 */
	public static final int design_fab_size_mini = 2131296438;
	public static final int design_fab_size_normal = 2131296439;
	public static final int design_fab_translation_z_pressed = 2131296440;
	public static final int design_navigation_elevation = 2131296441;
	public static final int design_navigation_icon_padding = 2131296442;
	public static final int design_navigation_icon_size = 2131296443;
	public static final int design_navigation_max_width = 2131296444;
	public static final int design_navigation_padding_bottom = 2131296445;
	/**
	 * design_navigation_padding_top_default is 2131296373, far below its design_navigation
	 * neighbours at 2131296441 to 2131296446, another case where a number cannot be inferred from
	 * the name and must be read from the field.
	 */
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
	public static final int design_snackbar_padding_vertical_2lines = 2131296296;
	public static final int design_snackbar_text_size = 2131296450;
	public static final int design_tab_max_width = 2131296451;
	public static final int design_tab_scrollable_min_width = 2131296297;
	public static final int design_tab_text_size = 2131296452;
	public static final int design_tab_text_size_2line = 2131296453;
	public static final int dialog_bg_radius = 2131296454;
	public static final int dialog_button_bg_radius = 2131296317;
	public static final int dialog_button_height = 2131296318;
	public static final int dialog_button_text_size = 2131296319;
	public static final int dialog_header_divider_height = 2131296320;
	public static final int dialog_item_height = 2131296321;
	public static final int dialog_left_padding = 2131296322;
	public static final int dialog_list_divider_height = 2131296323;
	public static final int dialog_list_item_height = 2131296324;
	public static final int dialog_list_item_text_size = 2131296325;
	public static final int dialog_message_height = 2131296326;
	public static final int dialog_message_text_size = 2131296327;
	public static final int dialog_pickuperror_checkbox_left_padding = 2131296328;
	public static final int dialog_pickuperror_comment_height = 2131296329;
	public static final int dialog_pickuperror_text_size = 2131296330;
	public static final int dialog_title_height = 2131296331;
	public static final int dialog_title_text_size = 2131296332;
	public static final int disabled_alpha_material_dark = 2131296455;
	public static final int disabled_alpha_material_light = 2131296456;
	public static final int divider_height = 2131296457;
	public static final int drag_container_height = 2131296261;
	public static final int drag_header_height = 2131296262;
	public static final int fab_elevation_lollipop = 2131296458;
	public static final int fab_scroll_threshold = 2131296459;
	public static final int fab_shadow_size = 2131296460;
	public static final int fab_size_mini = 2131296461;
	public static final int fab_size_normal = 2131296462;
	/**
	 * The field values bear no arithmetic relation to their names: 2131296369 here is not half of
	 * normal_margin's 2131296345, so code must look each id up rather than derive one from
	 * another.
	 */
	public static final int half_normal_margin = 2131296369;
	public static final int head_corner_size = 2131296463;
	public static final int head_size = 2131296263;
	public static final int highlight_alpha_material_colored = 2131296464;
	public static final int highlight_alpha_material_dark = 2131296465;
	public static final int highlight_alpha_material_light = 2131296466;
	/**
	 * homeItemheigt keeps its spelling as written; it is a separate field from
	 * home_item_height_size on the next line, 2131296467 against 2131296333, and Java resolves
	 * fields only by exact name.
	 */
	public static final int homeItemheigt = 2131296467;
	public static final int home_item_height_size = 2131296333;
	public static final int home_title_text_size = 2131296334;
	public static final int image_big_thumbnail_size = 2131296278;
	public static final int image_thumbnail_size = 2131296335;
	public static final int itemBigHeaderSize = 2131296468;
	public static final int itemBigSize = 2131296469;
	public static final int itemDivider = 2131296470;
	public static final int itemInSideSpacing = 2131296471;
	public static final int itemSize = 2131296472;
	public static final int itemTextSize = 2131296473;
	public static final int item_kemu_menu_height = 2131296336;
	public static final int item_menu_diveder = 2131296337;
	public static final int item_menu_footer_height = 2131296370;
	public static final int item_menu_height = 2131296338;
	public static final int item_menu_left_padding = 2131296339;
	public static final int item_menu_padding = 2131296340;
	public static final int item_menu_right_padding = 2131296341;
	public static final int item_padding = 2131296342;
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296474;
	public static final int leftMargin = 2131296475;
	public static final int lineSpacingExtra = 2131296476;
	public static final int line_margin_bottom = 2131296264;
	public static final int line_margin_left = 2131296265;
	public static final int list_padding = 2131296343;
	public static final int login_button_margin = 2131296279;
	public static final int login_icon_margin_left = 2131296344;
	public static final int login_input_margin = 2131296280;
	public static final int login_normal_margin = 2131296281;
	public static final int next_question = 2131296282;
	public static final int next_text_size = 2131296283;
	public static final int normalText = 2131296477;
	public static final int normal_item_half_height = 2131296478;
	public static final int normal_item_height = 2131296479;
	public static final int normal_margin = 2131296345;
	public static final int normal_margin_double = 2131296346;
	public static final int normal_padding = 2131296347;
	public static final int normal_padding_double = 2131296480;
	public static final int notification_large_icon_height = 2131296481;
	public static final int notification_large_icon_width = 2131296482;
	public static final int notification_subtext_size = 2131296483;
	public static final int personcenter_header_height = 2131296484;
	public static final int popupwindow_title_size = 2131296348;
	public static final int profile_item_padding_bottom = 2131296349;
	public static final int profile_item_padding_left = 2131296350;
	public static final int profile_item_padding_right = 2131296351;
	public static final int profile_item_padding_top = 2131296352;
	public static final int profile_item_textsize = 2131296485;
	public static final int profile_padding_left = 2131296353;
	public static final int qcontent_paddingtop = 2131296486;
	public static final int qtime_paddingbottom = 2131296487;
	public static final int qtime_paddingtop = 2131296488;
	public static final int quicklook_padding = 2131296489;
	public static final int quicklook_paddingtop = 2131296490;
	public static final int reading_tag_text_size = 2131296491;
	public static final int reading_text_size = 2131296492;
	public static final int rightMargin = 2131296493;
	public static final int right_menu_item_icon_margin = 2131296284;
	public static final int setting_item_padding_bottom = 2131296354;
	public static final int setting_item_padding_left = 2131296355;
	public static final int setting_item_padding_right = 2131296356;
	public static final int setting_item_padding_top = 2131296357;
	public static final int setting_toggle_height = 2131296358;
	public static final int shadow_width = 2131296359;
	/**
	 * si_default_radius_max is 2131296494 and si_default_radius_min is 2131296495, so the max id
	 * is the smaller number; the order of the ids says nothing about the order of the sizes they
	 * refer to.
	 */
	public static final int si_default_radius_max = 2131296494;
	public static final int si_default_radius_min = 2131296495;
	public static final int si_default_text_size = 2131296496;
	public static final int sketch_bottom_btn_height = 2131296360;
	public static final int slidingmenu_offset = 2131296361;
	public static final int smallText = 2131296497;
	public static final int statusSize = 2131296498;
	public static final int storey_padding = 2131296362;
	/**
	 * Despite the digits in its name, textSize12 holds 2131296499, not twelve; like every field
	 * here its value is an id to be resolved, and using the int directly as a size would give a
	 * number in the billions.
	 */
	public static final int textSize12 = 2131296499;
	public static final int textSize14 = 2131296500;
	public static final int textSize16 = 2131296501;
	public static final int textSize_content = 2131296502;
	public static final int textSize_item_normal = 2131296503;
	public static final int textSize_mark = 2131296504;
	public static final int textSize_scratch_big = 2131296505;
	public static final int textSize_scratch_small = 2131296506;
	public static final int textSize_username = 2131296507;
	public static final int textradius = 2131296508;
	public static final int time_year_mouth_height_size = 2131296363;
	public static final int time_year_mouth_width_size = 2131296364;
	public static final int titleText = 2131296509;
	public static final int toast_hover = 2131296510;
	/**
	 * toggleHeight (2131296511) and setting_toggle_height (2131296358) are distinct ids, and this
	 * class provides no fallback from one to the other.
	 */
	public static final int toggleHeight = 2131296511;
	public static final int toggleWidth = 2131296512;
	public static final int tree_height = 2131296513;
	public static final int tree_item_half_height = 2131296514;
	public static final int tree_item_height = 2131296515;
	public static final int umeng_fb_item_content_size = 2131296516;
	public static final int umeng_fb_item_height = 2131296517;
	public static final int umeng_fb_item_line_height = 2131296518;
	public static final int umeng_fb_item_time_size = 2131296519;
	public static final int umeng_fb_normal_size = 2131296520;
	public static final int umeng_fb_record_btn_text_size = 2131296521;
	/**
	 * This field carries 2131296522, the largest value in the class, which still leaves 16187125
	 * below Integer.MAX_VALUE of 2147483647, so every value fits a positive int and the difference
	 * between any two of these ids is at most 266.
	 */
	public static final int umeng_fb_spinner_padding_left = 2131296522;
	public static final int use_third_login_icon_margin = 2131296285;
	public static final int use_third_login_margin = 2131296286;
	/**
	 * Being constant expressions, these fields can serve as case labels in a switch on an int;
	 * labels in one switch must be distinct, so such a switch compiles only if the chosen fields
	 * hold different numbers.
	 */
	public static final int use_third_login_max_padding = 2131296287;

	/**
	 * The public no-argument constructor creates an object with no instance fields, so an instance
	 * adds nothing and all access goes through the static fields.
	 */
	public R$dimen() {
	}
}
