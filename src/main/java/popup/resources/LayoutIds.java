/*
 * Holds fixed integer ids for layouts as public static final int fields, for other code to read
 * wherever a layout id is expected. The seven _xpopup_ fields declared first have no initializer
 * and are set in the static block, so callers read them from this class at run time. All the other
 * fields carry literal initializers, which makes them compile-time constants copied into each
 * caller when it compiles.
 */
package popup.resources;

/**
 * 布局id常量类
 */
public final class LayoutIds {
    /**
     * Seven blank finals. Each must be assigned exactly once in the static block, so adding a name
     * here without an assignment there, or the reverse, fails to compile.
     */
    public final static int _xpopup_attach_popup_view, _xpopup_bottom_popup_view, _xpopup_center_impl_confirm, _xpopup_center_impl_loading, _xpopup_center_popup_view, _xpopup_drawer_popup_view, _xpopup_image_viewer_popup_view;



    /**
     * These are literal-initialized constants, and callers compile their values in. A changed
     * value reaches only the classes recompiled against this one.
     */
    public final static int _xpopup_adapter_text = 2131492864,
            _xpopup_attach_impl_list = 2131492865,
            _xpopup_center_impl_list = 2131492869,
            _xpopup_divider = 2131492872,
            _xpopup_part_shadow_popup_view = 2131492875,
            abc_action_bar_title_item = 2131492876,
            abc_action_bar_up_container = 2131492877,
            abc_action_menu_item_layout = 2131492878,
            abc_action_menu_layout = 2131492879,
            abc_action_mode_bar = 2131492880,
            abc_action_mode_close_item_material = 2131492881,
            abc_activity_chooser_view = 2131492882,
            abc_activity_chooser_view_list_item = 2131492883,
            abc_alert_dialog_button_bar_material = 2131492884,
            abc_alert_dialog_material = 2131492885,
            abc_alert_dialog_title_material = 2131492886,
            abc_cascading_menu_item_layout = 2131492887,
            abc_dialog_title_material = 2131492888,
            abc_expanded_menu_layout = 2131492889,
            abc_list_menu_item_checkbox = 2131492890,
            abc_list_menu_item_icon = 2131492891,
            abc_list_menu_item_layout = 2131492892,
            abc_list_menu_item_radio = 2131492893,
            abc_popup_menu_header_item_layout = 2131492894,
            abc_popup_menu_item_layout = 2131492895,
            abc_screen_content_include = 2131492896,
            abc_screen_simple = 2131492897,
            abc_screen_simple_overlay_action_mode = 2131492898,
            abc_screen_toolbar = 2131492899,
            abc_search_dropdown_item_icons_2line = 2131492900,
            abc_search_view = 2131492901,
            abc_select_dialog_material = 2131492902,
            abc_tooltip = 2131492903;


    /**
     * Some names here also exist in ViewIds, for example design_menu_item_action_area, which is
     * 2131492920 here and 2131296402 there. Code must qualify such a name with its class, and a
     * static import of both fields would be ambiguous.
     */
    public final static int design_bottom_navigation_item = 2131492914,
            design_bottom_sheet_dialog = 2131492915,
            design_layout_snackbar = 2131492916,
            design_layout_snackbar_include = 2131492917,
            design_layout_tab_icon = 2131492918,
            design_layout_tab_text = 2131492919,
            design_menu_item_action_area = 2131492920,
            design_navigation_item = 2131492921,
            design_navigation_item_header = 2131492922,
            design_navigation_item_separator = 2131492923,
            design_navigation_item_subheader = 2131492924,
            design_navigation_menu = 2131492925,
            design_navigation_menu_item = 2131492926;


    /**
     * A plain constant group; the field order inside it does not matter.
     */
    public final static int notification_action = 2131492981,
            notification_action_tombstone = 2131492982,
            notification_media_action = 2131492983,
            notification_media_cancel_action = 2131492984,
            notification_template_big_media = 2131492985,
            notification_template_big_media_custom = 2131492986,
            notification_template_big_media_narrow = 2131492987,
            notification_template_big_media_narrow_custom = 2131492988,
            notification_template_custom_big = 2131492989,
            notification_template_icon_group = 2131492990,
            notification_template_lines_media = 2131492991,
            notification_template_media = 2131492992,
            notification_template_media_custom = 2131492993,
            notification_template_part_chronometer = 2131492994,
            notification_template_part_time = 2131492995;


    /**
     * The semicolon after the last entry closes the declaration, so appending a field means
     * changing it to a comma.
     */
    public final static int select_dialog_item_material = 2131492999,
            select_dialog_multichoice_material = 2131493000,
            select_dialog_singlechoice_material = 2131493001,
            support_simple_spinner_dropdown_item = 2131493003;


    static {
        // Runs once during class initialization. The seven assignments read nothing from each
        // other, so their order is free; they are listed alphabetically, with values that rise as
        // they go.
        _xpopup_attach_popup_view = 2131492866;
        _xpopup_bottom_popup_view = 2131492867;
        _xpopup_center_impl_confirm = 2131492868;
        _xpopup_center_impl_loading = 2131492870;
        _xpopup_center_popup_view = 2131492871;
        _xpopup_drawer_popup_view = 2131492873;
        _xpopup_image_viewer_popup_view = 2131492874;
    }
}
