/*
 * Holds fixed integer ids for drawable images as public static final int fields, grouped by name
 * prefix, for other code to read wherever a drawable id is expected. Nothing here computes or
 * checks a value; each literal simply stays bound to its name. Most fields have literal
 * initializers, which makes them compile-time constants that the compiler copies into every class
 * reading them. _xpopup_shadow is the one exception: it is assigned in the static block at the
 * end, so readers fetch it from this class at run time.
 */
package popup.resources;

/**
 * 图片id常量类
 */
public final class DrawableIds {
    /**
     * A blank final: the compiler requires the static block below to assign it exactly once.
     * Because it is not a constant variable, it cannot be used as a switch case label or an
     * annotation value, and reading it from another class initializes this class instead of using
     * a copied value.
     */
    public final static int _xpopup_shadow;
    /**
     * Both names share one declaration, and its modifiers apply to each. Their literal
     * initializers make them compile-time constants, unlike _xpopup_shadow just above.
     */
    public final static int _xpopup_round3_bg = 2131230726, _xpopup_round3_dark_bg = 2131230727;


    /**
     * Each literal in this group is inlined into the calling classes when they compile. If a value
     * here changes, any caller compiled earlier keeps the old number until it is rebuilt.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2131230729,
            abc_action_bar_item_background_material = 2131230730,
            abc_btn_borderless_material = 2131230731,
            abc_btn_check_material = 2131230732,
            abc_btn_check_to_on_mtrl_000 = 2131230734,
            abc_btn_check_to_on_mtrl_015 = 2131230735,
            abc_btn_colored_material = 2131230736,
            abc_btn_default_mtrl_shape = 2131230737,
            abc_btn_radio_material = 2131230738,
            abc_btn_radio_to_on_mtrl_000 = 2131230740,
            abc_btn_radio_to_on_mtrl_015 = 2131230741,
            abc_btn_switch_to_on_mtrl_00001 = 2131230742,
            abc_btn_switch_to_on_mtrl_00012 = 2131230743,
            abc_cab_background_internal_bg = 2131230744,
            abc_cab_background_top_material = 2131230745,
            abc_cab_background_top_mtrl_alpha = 2131230746,
            abc_control_background_material = 2131230747,
            abc_dialog_material_background = 2131230748,
            abc_edit_text_material = 2131230749,
            abc_ic_ab_back_material = 2131230750,
            abc_ic_arrow_drop_right_black_24dp = 2131230751,
            abc_ic_clear_material = 2131230752,
            abc_ic_commit_search_api_mtrl_alpha = 2131230753,
            abc_ic_go_search_api_material = 2131230754,
            abc_ic_menu_copy_mtrl_am_alpha = 2131230755,
            abc_ic_menu_cut_mtrl_alpha = 2131230756,
            abc_ic_menu_overflow_material = 2131230757,
            abc_ic_menu_paste_mtrl_am_alpha = 2131230758,
            abc_ic_menu_selectall_mtrl_alpha = 2131230759,
            abc_ic_menu_share_mtrl_alpha = 2131230760,
            abc_ic_search_api_material = 2131230761,
            abc_ic_star_black_16dp = 2131230762,
            abc_ic_star_black_36dp = 2131230763,
            abc_ic_star_black_48dp = 2131230764,
            abc_ic_star_half_black_16dp = 2131230765,
            abc_ic_star_half_black_36dp = 2131230766,
            abc_ic_star_half_black_48dp = 2131230767,
            abc_ic_voice_search_api_material = 2131230768,
            abc_item_background_holo_dark = 2131230769,
            abc_item_background_holo_light = 2131230770,
            abc_list_divider_material = 2131230771,
            abc_list_divider_mtrl_alpha = 2131230772,
            abc_list_focused_holo = 2131230773,
            abc_list_longpressed_holo = 2131230774,
            abc_list_pressed_holo_dark = 2131230775,
            abc_list_pressed_holo_light = 2131230776,
            abc_list_selector_background_transition_holo_dark = 2131230777,
            abc_list_selector_background_transition_holo_light = 2131230778,
            abc_list_selector_disabled_holo_dark = 2131230779,
            abc_list_selector_disabled_holo_light = 2131230780,
            abc_list_selector_holo_dark = 2131230781,
            abc_list_selector_holo_light = 2131230782,
            abc_menu_hardkey_panel_mtrl_mult = 2131230783,
            abc_popup_background_mtrl_mult = 2131230784,
            abc_ratingbar_indicator_material = 2131230785,
            abc_ratingbar_material = 2131230786,
            abc_ratingbar_small_material = 2131230787,
            abc_scrubber_control_off_mtrl_alpha = 2131230788,
            abc_scrubber_control_to_pressed_mtrl_000 = 2131230789,
            abc_scrubber_control_to_pressed_mtrl_005 = 2131230790,
            abc_scrubber_primary_mtrl_alpha = 2131230791,
            abc_scrubber_track_mtrl_alpha = 2131230792,
            abc_seekbar_thumb_material = 2131230793,
            abc_seekbar_tick_mark_material = 2131230794,
            abc_seekbar_track_material = 2131230795,
            abc_spinner_mtrl_am_alpha = 2131230796,
            abc_spinner_textfield_background_material = 2131230797,
            abc_switch_thumb_material = 2131230798,
            abc_switch_track_mtrl_alpha = 2131230799,
            abc_tab_indicator_material = 2131230800,
            abc_tab_indicator_mtrl_alpha = 2131230801,
            abc_text_cursor_material = 2131230802,
            abc_text_select_handle_left_mtrl_dark = 2131230803,
            abc_text_select_handle_left_mtrl_light = 2131230804,
            abc_text_select_handle_middle_mtrl_dark = 2131230805,
            abc_text_select_handle_middle_mtrl_light = 2131230806,
            abc_text_select_handle_right_mtrl_dark = 2131230807,
            abc_text_select_handle_right_mtrl_light = 2131230808,
            abc_textfield_activated_mtrl_alpha = 2131230809,
            abc_textfield_default_mtrl_alpha = 2131230810,
            abc_textfield_search_activated_mtrl_alpha = 2131230811,
            abc_textfield_search_default_mtrl_alpha = 2131230812,
            abc_textfield_search_material = 2131230813,
            abc_vector_test = 2131230814;


    /**
     * Splitting the fields into separate declarations only arranges the source. Field order and
     * grouping have no effect at run time; only the literal attached to each name matters.
     */
    public final static int avd_hide_password = 2131230816, avd_show_password = 2131230817;


    /**
     * A name may be declared only once in this class. Adding one that already exists in another
     * group is a compile error, so check all groups before adding.
     */
    public final static int design_bottom_navigation_item_background = 2131230826,
            design_fab_background = 2131230827,
            design_ic_visibility = 2131230828,
            design_ic_visibility_off = 2131230829,
            design_password_eye = 2131230830,
            design_snackbar_background = 2131230831;


    /**
     * These three are ordinary literal constants, like the groups around them. Moving a field
     * between groups is harmless as long as its literal moves with it.
     */
    public final static int ic_mtrl_chip_checked_black = 2131230890,
            ic_mtrl_chip_checked_circle = 2131230891,
            ic_mtrl_chip_close_circle = 2131230892;


    /**
     * This group mixes several name prefixes in one declaration. Its last entry ends with the
     * semicolon that closes the whole declaration, so appending a field means changing that
     * semicolon to a comma.
     */
    public final static int mtrl_tabs_default_indicator = 2131230903,
            navigation_empty_icon = 2131230904,
            notification_action_background = 2131230907,
            notification_bg = 2131230908,
            notification_bg_low = 2131230909,
            notification_bg_low_normal = 2131230910,
            notification_bg_low_pressed = 2131230911,
            notification_bg_normal = 2131230912,
            notification_bg_normal_pressed = 2131230913,
            notification_icon_background = 2131230914,
            notification_template_icon_bg = 2131230915,
            notification_template_icon_low_bg = 2131230916,
            notification_tile_bg = 2131230917,
            notify_panel_notification_icon_bg = 2131230918,
            tooltip_frame_dark = 2131230937,
            tooltip_frame_light = 2131230938;


    static {
        // Runs once during class initialization and is the only assignment to _xpopup_shadow.
        // Deleting it, or adding a second assignment, breaks the definite-assignment rule for
        // blank finals and fails to compile.
        _xpopup_shadow = 2131230728;
    }
}
