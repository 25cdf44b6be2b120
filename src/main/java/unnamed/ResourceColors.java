/*
 * Holds int constants named after color entries; the class has no methods and no instance state.
 * Most fields are compile-time constants, which javac copies into every class that references
 * them. The three viewfinder fields are blank finals set in the static block, so reading them
 * loads and initializes this class at run time and returns the value assigned there.
 */
package unnamed;

/**
 * Final, so it cannot be subclassed. No constructor is declared, so the implicit public one still
 * allows instances, but they hold nothing.
 */
public final class ResourceColors {
	
	/**
	 * Fields are ordered alphabetically by name, while the values jump around (this one is
	 * 2131558581 but abc_input_method_navigation_guard below is 2131558400). Position in the list
	 * therefore says nothing about the value, so look entries up by name.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 2131558581;
	public static final int abc_background_cache_hint_selector_material_light = 2131558582;
	public static final int abc_color_highlight_material = 2131558583;
	public static final int abc_input_method_navigation_guard = 2131558400;
	public static final int abc_primary_text_disable_only_material_dark = 2131558584;
	public static final int abc_primary_text_disable_only_material_light = 2131558585;
	public static final int abc_primary_text_material_dark = 2131558586;
	public static final int abc_primary_text_material_light = 2131558587;
	public static final int abc_search_url_text = 2131558588;
	public static final int abc_search_url_text_normal = 2131558401;
	public static final int abc_search_url_text_pressed = 2131558402;
	public static final int abc_search_url_text_selected = 2131558403;
	public static final int abc_secondary_text_material_dark = 2131558589;
	public static final int abc_secondary_text_material_light = 2131558590;
	public static final int accent_material_dark = 2131558404;
	public static final int accent_material_light = 2131558405;
	public static final int background_floating_material_dark = 2131558409;
	public static final int background_floating_material_light = 2131558410;
	public static final int background_material_dark = 2131558411;
	public static final int background_material_light = 2131558412;
	public static final int black = 2131558414;
	public static final int bright_foreground_disabled_material_dark = 2131558417;
	public static final int bright_foreground_disabled_material_light = 2131558418;
	public static final int bright_foreground_inverse_material_dark = 2131558419;
	public static final int bright_foreground_inverse_material_light = 2131558420;
	public static final int bright_foreground_material_dark = 2131558421;
	public static final int bright_foreground_material_light = 2131558422;
	public static final int button_material_dark = 2131558424;
	public static final int button_material_light = 2131558425;
	public static final int dark_gray = 2131558427;
	public static final int design_fab_shadow_end_color = 2131558434;
	public static final int design_fab_shadow_mid_color = 2131558435;
	public static final int design_fab_shadow_start_color = 2131558436;
	public static final int design_fab_stroke_end_inner_color = 2131558437;
	public static final int design_fab_stroke_end_outer_color = 2131558438;
	public static final int design_fab_stroke_top_inner_color = 2131558439;
	public static final int design_fab_stroke_top_outer_color = 2131558440;
	public static final int design_snackbar_background_color = 2131558441;
	public static final int design_textinput_error_color = 2131558442;
	public static final int dim_foreground_disabled_material_dark = 2131558451;
	public static final int dim_foreground_disabled_material_light = 2131558452;
	public static final int dim_foreground_material_dark = 2131558453;
	public static final int dim_foreground_material_light = 2131558454;
	public static final int foreground_material_dark = 2131558456;
	public static final int foreground_material_light = 2131558457;
	public static final int highlighted_text_material_dark = 2131558468;
	public static final int highlighted_text_material_light = 2131558469;
	public static final int hint_foreground_material_dark = 2131558470;
	public static final int hint_foreground_material_light = 2131558471;
	public static final int light_gray = 2131558477;
	/**
	 * The names sort as strings, so material_grey_50 falls after material_grey_300 instead of
	 * coming first.
	 */
	public static final int material_blue_grey_800 = 2131558483;
	public static final int material_blue_grey_900 = 2131558484;
	public static final int material_blue_grey_950 = 2131558485;
	public static final int material_deep_teal_200 = 2131558486;
	public static final int material_deep_teal_500 = 2131558487;
	public static final int material_grey_100 = 2131558488;
	public static final int material_grey_300 = 2131558489;
	public static final int material_grey_50 = 2131558490;
	public static final int material_grey_600 = 2131558491;
	public static final int material_grey_800 = 2131558492;
	public static final int material_grey_850 = 2131558493;
	public static final int material_grey_900 = 2131558494;
	public static final int primary_dark_material_dark = 2131558514;
	public static final int primary_dark_material_light = 2131558515;
	public static final int primary_material_dark = 2131558516;
	public static final int primary_material_light = 2131558517;
	public static final int primary_text_default_material_dark = 2131558518;
	public static final int primary_text_default_material_light = 2131558519;
	public static final int primary_text_disabled_material_dark = 2131558520;
	public static final int primary_text_disabled_material_light = 2131558521;
	public static final int ripple_material_dark = 2131558529;
	public static final int ripple_material_light = 2131558530;
	public static final int secondary_text_default_material_dark = 2131558531;
	public static final int secondary_text_default_material_light = 2131558532;
	public static final int secondary_text_disabled_material_dark = 2131558533;
	public static final int secondary_text_disabled_material_light = 2131558534;
	public static final int switch_thumb_disabled_material_dark = 2131558545;
	public static final int switch_thumb_disabled_material_light = 2131558546;
	public static final int switch_thumb_material_dark = 2131558595;
	public static final int switch_thumb_material_light = 2131558596;
	public static final int switch_thumb_normal_material_dark = 2131558547;
	public static final int switch_thumb_normal_material_light = 2131558548;
	/**
	 * Having no initializer, these three are not constant variables. They cannot serve as switch
	 * case labels or annotation values, and callers read them at run time instead of holding a
	 * copy fixed when they were compiled.
	 */
	public static final int viewfinder_border;
	public static final int viewfinder_laser;
	public static final int viewfinder_mask;
	/**
	 * An inline constant again, like most fields. Other classes see a change to this value only
	 * after they are recompiled, because javac copied the old number into them.
	 */
	public static final int white = 2131558578;

	static {
		// Java requires each blank static final to be assigned exactly once in a static
		// initializer. Removing or repeating any of these three assignments is a compile error.
		viewfinder_border = 2131558575;
		viewfinder_laser = 2131558576;
		viewfinder_mask = 2131558577;
	}
}
