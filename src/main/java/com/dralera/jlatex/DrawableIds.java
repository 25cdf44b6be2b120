/*
 * Republishes drawable resource ids from the app's generated R.drawable class as constants in this
 * package, one field per drawable under the same name. Code in this package can reference these
 * fields instead of importing the app's R class. Each value is whatever the resource build
 * assigned to that drawable, so nothing here chooses a number. Every initializer reads an
 * R.drawable field by name, so removing or renaming a drawable in the resources breaks compilation
 * of this class until the matching field is changed here too.
 */
package com.dralera.jlatex;

import com.telvivia.apptifen2016.R;

/**
 * Declared final with only static int fields and no methods, so it is used through its fields, for
 * example DrawableIds.dollar, and cannot be subclassed.
 */
public final class DrawableIds {
    /**
     * From here to unknown_image the entries are kept in alphabetical order of resource name,
     * which tells where a new id belongs.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;
    public static final int abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;
    public static final int abc_btn_borderless_material = R.drawable.abc_btn_borderless_material;
    public static final int abc_btn_check_material = R.drawable.abc_btn_check_material;
    /**
     * The _000 and _015 ids differ only in their numeric suffix, as do the radio pair below and
     * the switch pair ending in 00001 and 00012; each suffix names a distinct drawable, so both
     * ids of a pair must exist in the resources.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = R.drawable.abc_btn_check_to_on_mtrl_000;
    public static final int abc_btn_check_to_on_mtrl_015 = R.drawable.abc_btn_check_to_on_mtrl_015;
    public static final int abc_btn_colored_material = R.drawable.abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape = R.drawable.abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material = R.drawable.abc_btn_radio_material;
    public static final int abc_btn_radio_to_on_mtrl_000 = R.drawable.abc_btn_radio_to_on_mtrl_000;
    public static final int abc_btn_radio_to_on_mtrl_015 = R.drawable.abc_btn_radio_to_on_mtrl_015;
    public static final int abc_btn_rating_star_off_mtrl_alpha = R.drawable.abc_btn_rating_star_off_mtrl_alpha;
    public static final int abc_btn_rating_star_on_mtrl_alpha = R.drawable.abc_btn_rating_star_on_mtrl_alpha;
    public static final int abc_btn_switch_to_on_mtrl_00001 = R.drawable.abc_btn_switch_to_on_mtrl_00001;
    public static final int abc_btn_switch_to_on_mtrl_00012 = R.drawable.abc_btn_switch_to_on_mtrl_00012;
    /**
     * Three cab background ids follow: internal_bg and two top variants that differ by their
     * material versus mtrl_alpha suffix, and those suffixes name separate resources.
     */
    public static final int abc_cab_background_internal_bg = R.drawable.abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material = R.drawable.abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha = R.drawable.abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = R.drawable.abc_control_background_material;
    public static final int abc_dialog_material_background_dark = R.drawable.abc_dialog_material_background_dark;
    public static final int abc_dialog_material_background_light = R.drawable.abc_dialog_material_background_light;
    public static final int abc_edit_text_material = R.drawable.abc_edit_text_material;
    /**
     * The entries sharing the abc_ic_ prefix end in either mtrl_am_alpha or mtrl_alpha, and the
     * exact suffix must match the resource name for the R reference to compile.
     */
    public static final int abc_ic_ab_back_mtrl_am_alpha = R.drawable.abc_ic_ab_back_mtrl_am_alpha;
    public static final int abc_ic_clear_mtrl_alpha = R.drawable.abc_ic_clear_mtrl_alpha;
    public static final int abc_ic_commit_search_api_mtrl_alpha = R.drawable.abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_mtrl_alpha = R.drawable.abc_ic_go_search_api_mtrl_alpha;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha = R.drawable.abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha = R.drawable.abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha = R.drawable.abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_mtrl_alpha = R.drawable.abc_ic_search_api_mtrl_alpha;
    public static final int abc_ic_voice_search_api_mtrl_alpha = R.drawable.abc_ic_voice_search_api_mtrl_alpha;
    /**
     * From here the holo-suffixed ids mostly come in _dark and _light pairs, while
     * abc_list_focused_holo and abc_list_longpressed_holo have a single form.
     */
    public static final int abc_item_background_holo_dark = R.drawable.abc_item_background_holo_dark;
    public static final int abc_item_background_holo_light = R.drawable.abc_item_background_holo_light;
    public static final int abc_list_divider_mtrl_alpha = R.drawable.abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = R.drawable.abc_list_focused_holo;
    public static final int abc_list_longpressed_holo = R.drawable.abc_list_longpressed_holo;
    public static final int abc_list_pressed_holo_dark = R.drawable.abc_list_pressed_holo_dark;
    public static final int abc_list_pressed_holo_light = R.drawable.abc_list_pressed_holo_light;
    public static final int abc_list_selector_background_transition_holo_dark = R.drawable.abc_list_selector_background_transition_holo_dark;
    public static final int abc_list_selector_background_transition_holo_light = R.drawable.abc_list_selector_background_transition_holo_light;
    public static final int abc_list_selector_disabled_holo_dark = R.drawable.abc_list_selector_disabled_holo_dark;
    public static final int abc_list_selector_disabled_holo_light = R.drawable.abc_list_selector_disabled_holo_light;
    public static final int abc_list_selector_holo_dark = R.drawable.abc_list_selector_holo_dark;
    public static final int abc_list_selector_holo_light = R.drawable.abc_list_selector_holo_light;
    /**
     * The two mult-suffixed ids, for the hardkey panel and the popup background, sit here because
     * of the alphabetical order.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = R.drawable.abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult = R.drawable.abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_full_material = R.drawable.abc_ratingbar_full_material;
    /**
     * The scrubber control pair ending in _000 and _005 follows the same numeric-suffix pattern as
     * the button pairs above.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = R.drawable.abc_scrubber_control_off_mtrl_alpha;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
    public static final int abc_scrubber_primary_mtrl_alpha = R.drawable.abc_scrubber_primary_mtrl_alpha;
    public static final int abc_scrubber_track_mtrl_alpha = R.drawable.abc_scrubber_track_mtrl_alpha;
    /**
     * The seekbar thumb and track ids are separate from the scrubber primary and track ids above,
     * each mapping to its own R.drawable field.
     */
    public static final int abc_seekbar_thumb_material = R.drawable.abc_seekbar_thumb_material;
    public static final int abc_seekbar_track_material = R.drawable.abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha = R.drawable.abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material = R.drawable.abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material = R.drawable.abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha = R.drawable.abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material = R.drawable.abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = R.drawable.abc_tab_indicator_mtrl_alpha;
    /**
     * The text cursor and textfield ids close the abc_ group; the search textfield has activated,
     * default and material forms.
     */
    public static final int abc_text_cursor_material = R.drawable.abc_text_cursor_material;
    public static final int abc_textfield_activated_mtrl_alpha = R.drawable.abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha = R.drawable.abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha = R.drawable.abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha = R.drawable.abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material = R.drawable.abc_textfield_search_material;
    /**
     * The unprefixed drawables start with above_shadow; below_shadow comes later at its
     * alphabetical place rather than beside it.
     */
    public static final int above_shadow = R.drawable.above_shadow;
    /**
     * Eight kitkat backgrounds follow, one per color: black, blue, gray, green, orange, purple,
     * red and white.
     */
    public static final int background_kitkat_black = R.drawable.background_kitkat_black;
    public static final int background_kitkat_blue = R.drawable.background_kitkat_blue;
    public static final int background_kitkat_gray = R.drawable.background_kitkat_gray;
    public static final int background_kitkat_green = R.drawable.background_kitkat_green;
    public static final int background_kitkat_orange = R.drawable.background_kitkat_orange;
    public static final int background_kitkat_purple = R.drawable.background_kitkat_purple;
    public static final int background_kitkat_red = R.drawable.background_kitkat_red;
    public static final int background_kitkat_white = R.drawable.background_kitkat_white;
    /**
     * The standard backgrounds repeat the same eight colors in the same order, so each kitkat
     * color field has a standard counterpart.
     */
    public static final int background_standard_black = R.drawable.background_standard_black;
    public static final int background_standard_blue = R.drawable.background_standard_blue;
    public static final int background_standard_gray = R.drawable.background_standard_gray;
    public static final int background_standard_green = R.drawable.background_standard_green;
    public static final int background_standard_orange = R.drawable.background_standard_orange;
    public static final int background_standard_purple = R.drawable.background_standard_purple;
    public static final int background_standard_red = R.drawable.background_standard_red;
    public static final int background_standard_white = R.drawable.background_standard_white;
    public static final int below_shadow = R.drawable.below_shadow;
    /**
     * The design_ pair holds the fab and snackbar background ids.
     */
    public static final int design_fab_background = R.drawable.design_fab_background;
    public static final int design_snackbar_background = R.drawable.design_snackbar_background;
    /**
     * dialog_shelf_bg and dialog_title_bg are two separate drawables that sit together by name.
     */
    public static final int dialog_shelf_bg = R.drawable.dialog_shelf_bg;
    public static final int dialog_title_bg = R.drawable.dialog_title_bg;
    /**
     * download_default and duihao are single ids with no paired variant.
     */
    public static final int download_default = R.drawable.download_default;
    public static final int duihao = R.drawable.duihao;
    /**
     * home_item_nor and home_item_pressed sit beside home_item_selector; all three are distinct
     * resources, each with its own id.
     */
    public static final int home_item_nor = R.drawable.home_item_nor;
    public static final int home_item_pressed = R.drawable.home_item_pressed;
    public static final int home_item_selector = R.drawable.home_item_selector;
    /**
     * ic_re_edit sorts before the icon_ group because an underscore comes before the letter o.
     */
    public static final int ic_re_edit = R.drawable.ic_re_edit;
    /**
     * Eight icon_dark_ ids follow, for edit, exit, info, redo, refresh, save, share and undo.
     */
    public static final int icon_dark_edit = R.drawable.icon_dark_edit;
    public static final int icon_dark_exit = R.drawable.icon_dark_exit;
    public static final int icon_dark_info = R.drawable.icon_dark_info;
    public static final int icon_dark_redo = R.drawable.icon_dark_redo;
    public static final int icon_dark_refresh = R.drawable.icon_dark_refresh;
    public static final int icon_dark_save = R.drawable.icon_dark_save;
    public static final int icon_dark_share = R.drawable.icon_dark_share;
    public static final int icon_dark_undo = R.drawable.icon_dark_undo;
    /**
     * The icon_light_ group mirrors the dark set name for name, giving sixteen icon ids in two
     * matching groups of eight.
     */
    public static final int icon_light_edit = R.drawable.icon_light_edit;
    public static final int icon_light_exit = R.drawable.icon_light_exit;
    public static final int icon_light_info = R.drawable.icon_light_info;
    public static final int icon_light_redo = R.drawable.icon_light_redo;
    public static final int icon_light_refresh = R.drawable.icon_light_refresh;
    public static final int icon_light_save = R.drawable.icon_light_save;
    public static final int icon_light_share = R.drawable.icon_light_share;
    public static final int icon_light_undo = R.drawable.icon_light_undo;
    /**
     * indicator_corner_bg and notification_template_icon_bg are standalone ids.
     */
    public static final int indicator_corner_bg = R.drawable.indicator_corner_bg;
    public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;
    /**
     * selected_cursor is a separate resource from abc_text_cursor_material above.
     */
    public static final int selected_cursor = R.drawable.selected_cursor;
    /**
     * Three undo-button selectors follow: kitkat square, kitkat and plain.
     */
    public static final int selector_kitkat_square_undobutton = R.drawable.selector_kitkat_square_undobutton;
    public static final int selector_kitkat_undobutton = R.drawable.selector_kitkat_undobutton;
    public static final int selector_undobutton = R.drawable.selector_undobutton;
    /**
     * These six shape ids pair a focused and a selected form for each of the kitkat square, kitkat
     * and plain undobar names.
     */
    public static final int shape_kitkat_square_undobarfocused = R.drawable.shape_kitkat_square_undobarfocused;
    public static final int shape_kitkat_square_undobarselected = R.drawable.shape_kitkat_square_undobarselected;
    public static final int shape_kitkat_undobarfocused = R.drawable.shape_kitkat_undobarfocused;
    public static final int shape_kitkat_undobarselected = R.drawable.shape_kitkat_undobarselected;
    public static final int shape_undobarfocused = R.drawable.shape_undobarfocused;
    public static final int shape_undobarselected = R.drawable.shape_undobarselected;
    /**
     * The supertoast ids come in blue and red only.
     */
    public static final int supertoast_blue = R.drawable.supertoast_blue;
    public static final int supertoast_red = R.drawable.supertoast_red;
    /**
     * unknown_image is the last entry of the alphabetical list.
     */
    public static final int unknown_image = R.drawable.unknown_image;

    /**
     * dollar is placed after the sorted list, outside the alphabetical order.
     */
    public static final int dollar = R.drawable.dollar;

    /**
     * image_load is likewise appended after the sorted list; field order has no effect on the
     * values.
     */
    public static final int image_load = R.drawable.image_load;

}
