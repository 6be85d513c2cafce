package com.garnero.videocontroller;

/**
 * These ids must equal the build's generated drawable ids. After resources change, a stale id
 * loads a different drawable or none. Entries are in ascending id order, and any id between two
 * listed entries is not declared here.
 */
public final class DrawableRes {
    // aapt resource value: 0x7F080006
    public static final int _xpopup_round3_bg = 0x7F080006;
    // aapt resource value: 0x7F080007
    public static final int _xpopup_round3_dark_bg = 0x7F080007;
    // aapt resource value: 0x7F080008
    public static final int _xpopup_shadow = 0x7F080008;
    // aapt resource value: 0x7F080009
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7F080009;
    // aapt resource value: 0x7F08000A
    public static final int abc_action_bar_item_background_material = 0x7F08000A;
    // aapt resource value: 0x7F08000B
    public static final int abc_btn_borderless_material = 0x7F08000B;
    // aapt resource value: 0x7F08000C
    public static final int abc_btn_check_material = 0x7F08000C;
    // aapt resource value: 0x7F08000D
    public static final int abc_btn_check_material_anim = 0x7F08000D;
    // aapt resource value: 0x7F08000E
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7F08000E;
    // aapt resource value: 0x7F08000F
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7F08000F;
    // aapt resource value: 0x7F080010
    public static final int abc_btn_colored_material = 0x7F080010;
    // aapt resource value: 0x7F080011
    public static final int abc_btn_default_mtrl_shape = 0x7F080011;
    // aapt resource value: 0x7F080012
    public static final int abc_btn_radio_material = 0x7F080012;
    // aapt resource value: 0x7F080013
    public static final int abc_btn_radio_material_anim = 0x7F080013;
    // aapt resource value: 0x7F080014
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F080014;
    // aapt resource value: 0x7F080015
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F080015;
    // aapt resource value: 0x7F080016
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F080016;
    // aapt resource value: 0x7F080017
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F080017;
    // aapt resource value: 0x7F080018
    public static final int abc_cab_background_internal_bg = 0x7F080018;
    // aapt resource value: 0x7F080019
    public static final int abc_cab_background_top_material = 0x7F080019;
    // aapt resource value: 0x7F08001A
    public static final int abc_cab_background_top_mtrl_alpha = 0x7F08001A;
    // aapt resource value: 0x7F08001B
    public static final int abc_control_background_material = 0x7F08001B;
    // aapt resource value: 0x7F08001C
    public static final int abc_dialog_material_background = 0x7F08001C;
    // aapt resource value: 0x7F08001D
    public static final int abc_edit_text_material = 0x7F08001D;
    // aapt resource value: 0x7F08001E
    public static final int abc_ic_ab_back_material = 0x7F08001E;
    // aapt resource value: 0x7F08001F
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F08001F;
    // aapt resource value: 0x7F080020
    public static final int abc_ic_clear_material = 0x7F080020;
    // aapt resource value: 0x7F080021
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F080021;
    // aapt resource value: 0x7F080022
    public static final int abc_ic_go_search_api_material = 0x7F080022;
    // aapt resource value: 0x7F080023
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F080023;
    // aapt resource value: 0x7F080024
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F080024;
    // aapt resource value: 0x7F080025
    public static final int abc_ic_menu_overflow_material = 0x7F080025;
    // aapt resource value: 0x7F080026
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F080026;
    // aapt resource value: 0x7F080027
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F080027;
    // aapt resource value: 0x7F080028
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7F080028;
    // aapt resource value: 0x7F080029
    public static final int abc_ic_search_api_material = 0x7F080029;
    // aapt resource value: 0x7F08002A
    public static final int abc_ic_star_black_16dp = 0x7F08002A;
    // aapt resource value: 0x7F08002B
    public static final int abc_ic_star_black_36dp = 0x7F08002B;
    // aapt resource value: 0x7F08002C
    public static final int abc_ic_star_black_48dp = 0x7F08002C;
    // aapt resource value: 0x7F08002D
    public static final int abc_ic_star_half_black_16dp = 0x7F08002D;
    // aapt resource value: 0x7F08002E
    public static final int abc_ic_star_half_black_36dp = 0x7F08002E;
    // aapt resource value: 0x7F08002F
    public static final int abc_ic_star_half_black_48dp = 0x7F08002F;
    // aapt resource value: 0x7F080030
    public static final int abc_ic_voice_search_api_material = 0x7F080030;
    // aapt resource value: 0x7F080031
    public static final int abc_item_background_holo_dark = 0x7F080031;
    // aapt resource value: 0x7F080032
    public static final int abc_item_background_holo_light = 0x7F080032;
    // aapt resource value: 0x7F080033
    public static final int abc_list_divider_material = 0x7F080033;
    // aapt resource value: 0x7F080034
    public static final int abc_list_divider_mtrl_alpha = 0x7F080034;
    // aapt resource value: 0x7F080035
    public static final int abc_list_focused_holo = 0x7F080035;
    // aapt resource value: 0x7F080036
    public static final int abc_list_longpressed_holo = 0x7F080036;
    // aapt resource value: 0x7F080037
    public static final int abc_list_pressed_holo_dark = 0x7F080037;
    // aapt resource value: 0x7F080038
    public static final int abc_list_pressed_holo_light = 0x7F080038;
    // aapt resource value: 0x7F080039
    public static final int abc_list_selector_background_transition_holo_dark = 0x7F080039;
    // aapt resource value: 0x7F08003A
    public static final int abc_list_selector_background_transition_holo_light = 0x7F08003A;
    // aapt resource value: 0x7F08003B
    public static final int abc_list_selector_disabled_holo_dark = 0x7F08003B;
    // aapt resource value: 0x7F08003C
    public static final int abc_list_selector_disabled_holo_light = 0x7F08003C;
    // aapt resource value: 0x7F08003D
    public static final int abc_list_selector_holo_dark = 0x7F08003D;
    // aapt resource value: 0x7F08003E
    public static final int abc_list_selector_holo_light = 0x7F08003E;
    // aapt resource value: 0x7F08003F
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F08003F;
    // aapt resource value: 0x7F080040
    public static final int abc_popup_background_mtrl_mult = 0x7F080040;
    // aapt resource value: 0x7F080041
    public static final int abc_ratingbar_indicator_material = 0x7F080041;
    // aapt resource value: 0x7F080042
    public static final int abc_ratingbar_material = 0x7F080042;
    // aapt resource value: 0x7F080043
    public static final int abc_ratingbar_small_material = 0x7F080043;
    // aapt resource value: 0x7F080044
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F080044;
    // aapt resource value: 0x7F080045
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F080045;
    // aapt resource value: 0x7F080046
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F080046;
    // aapt resource value: 0x7F080047
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7F080047;
    // aapt resource value: 0x7F080048
    public static final int abc_scrubber_track_mtrl_alpha = 0x7F080048;
    // aapt resource value: 0x7F080049
    public static final int abc_seekbar_thumb_material = 0x7F080049;
    // aapt resource value: 0x7F08004A
    public static final int abc_seekbar_tick_mark_material = 0x7F08004A;
    // aapt resource value: 0x7F08004B
    public static final int abc_seekbar_track_material = 0x7F08004B;
    // aapt resource value: 0x7F08004C
    public static final int abc_spinner_mtrl_am_alpha = 0x7F08004C;
    // aapt resource value: 0x7F08004D
    public static final int abc_spinner_textfield_background_material = 0x7F08004D;
    // aapt resource value: 0x7F08004E
    public static final int abc_switch_thumb_material = 0x7F08004E;
    // aapt resource value: 0x7F08004F
    public static final int abc_switch_track_mtrl_alpha = 0x7F08004F;
    // aapt resource value: 0x7F080050
    public static final int abc_tab_indicator_material = 0x7F080050;
    // aapt resource value: 0x7F080051
    public static final int abc_tab_indicator_mtrl_alpha = 0x7F080051;
    // aapt resource value: 0x7F080052
    public static final int abc_text_cursor_material = 0x7F080052;
    // aapt resource value: 0x7F080053
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7F080053;
    // aapt resource value: 0x7F080054
    public static final int abc_text_select_handle_left_mtrl_light = 0x7F080054;
    // aapt resource value: 0x7F080055
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7F080055;
    // aapt resource value: 0x7F080056
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7F080056;
    // aapt resource value: 0x7F080057
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7F080057;
    // aapt resource value: 0x7F080058
    public static final int abc_text_select_handle_right_mtrl_light = 0x7F080058;
    // aapt resource value: 0x7F080059
    public static final int abc_textfield_activated_mtrl_alpha = 0x7F080059;
    // aapt resource value: 0x7F08005A
    public static final int abc_textfield_default_mtrl_alpha = 0x7F08005A;
    // aapt resource value: 0x7F08005B
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F08005B;
    // aapt resource value: 0x7F08005C
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7F08005C;
    // aapt resource value: 0x7F08005D
    public static final int abc_textfield_search_material = 0x7F08005D;
    // aapt resource value: 0x7F08005E
    public static final int abc_vector_test = 0x7F08005E;
    // aapt resource value: 0x7F080060
    public static final int avd_hide_password = 0x7F080060;
    // aapt resource value: 0x7F080061
    public static final int avd_show_password = 0x7F080061;
    // aapt resource value: 0x7F080062
    public static final int btn_checkbox_checked_mtrl = 0x7F080062;
    // aapt resource value: 0x7F080063
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F080063;
    // aapt resource value: 0x7F080064
    public static final int btn_checkbox_unchecked_mtrl = 0x7F080064;
    // aapt resource value: 0x7F080065
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F080065;
    // aapt resource value: 0x7F080066
    public static final int btn_radio_off_mtrl = 0x7F080066;
    // aapt resource value: 0x7F080067
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7F080067;
    // aapt resource value: 0x7F080068
    public static final int btn_radio_on_mtrl = 0x7F080068;
    // aapt resource value: 0x7F080069
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7F080069;
    // aapt resource value: 0x7F08006A
    public static final int design_bottom_navigation_item_background = 0x7F08006A;
    // aapt resource value: 0x7F08006B
    public static final int design_fab_background = 0x7F08006B;
    // aapt resource value: 0x7F08006C
    public static final int design_ic_visibility = 0x7F08006C;
    // aapt resource value: 0x7F08006D
    public static final int design_ic_visibility_off = 0x7F08006D;
    // aapt resource value: 0x7F08006E
    public static final int design_password_eye = 0x7F08006E;
    // aapt resource value: 0x7F08006F
    public static final int design_snackbar_background = 0x7F08006F;
    // aapt resource value: 0x7F080085
    public static final int ic_action_arrow_back = 0x7F080085;
    // aapt resource value: 0x7F080086
    public static final int ic_action_autorenew = 0x7F080086;
    // aapt resource value: 0x7F080087
    public static final int ic_action_battery = 0x7F080087;
    // aapt resource value: 0x7F080088
    public static final int ic_action_battery_10 = 0x7F080088;
    // aapt resource value: 0x7F080089
    public static final int ic_action_battery_20 = 0x7F080089;
    // aapt resource value: 0x7F08008A
    public static final int ic_action_battery_30 = 0x7F08008A;
    // aapt resource value: 0x7F08008B
    public static final int ic_action_battery_40 = 0x7F08008B;
    // aapt resource value: 0x7F08008C
    public static final int ic_action_battery_50 = 0x7F08008C;
    // aapt resource value: 0x7F08008D
    public static final int ic_action_battery_60 = 0x7F08008D;
    // aapt resource value: 0x7F08008E
    public static final int ic_action_battery_70 = 0x7F08008E;
    // aapt resource value: 0x7F08008F
    public static final int ic_action_battery_80 = 0x7F08008F;
    // aapt resource value: 0x7F080090
    public static final int ic_action_battery_90 = 0x7F080090;
    // aapt resource value: 0x7F080091
    public static final int ic_action_brightness = 0x7F080091;
    // aapt resource value: 0x7F080092
    public static final int ic_action_close = 0x7F080092;
    // aapt resource value: 0x7F080093
    public static final int ic_action_fast_forward = 0x7F080093;
    // aapt resource value: 0x7F080094
    public static final int ic_action_fast_rewind = 0x7F080094;
    // aapt resource value: 0x7F080095
    public static final int ic_action_fullscreen = 0x7F080095;
    // aapt resource value: 0x7F080096
    public static final int ic_action_fullscreen_exit = 0x7F080096;
    // aapt resource value: 0x7F080097
    public static final int ic_action_lock_close = 0x7F080097;
    // aapt resource value: 0x7F080098
    public static final int ic_action_lock_open = 0x7F080098;
    // aapt resource value: 0x7F080099
    public static final int ic_action_pause = 0x7F080099;
    // aapt resource value: 0x7F08009A
    public static final int ic_action_play_arrow = 0x7F08009A;
    // aapt resource value: 0x7F08009B
    public static final int ic_action_replay = 0x7F08009B;
    // aapt resource value: 0x7F08009C
    public static final int ic_action_tiny_window = 0x7F08009C;
    // aapt resource value: 0x7F08009D
    public static final int ic_action_volume_off = 0x7F08009D;
    // aapt resource value: 0x7F08009E
    public static final int ic_action_volume_up = 0x7F08009E;
    // aapt resource value: 0x7F08009F
    public static final int ic_calendar_black_24dp = 0x7F08009F;
    // aapt resource value: 0x7F0800A0
    public static final int ic_clear_black_24dp = 0x7F0800A0;
    // aapt resource value: 0x7F0800A1
    public static final int ic_edit_black_24dp = 0x7F0800A1;
    // aapt resource value: 0x7F0800A3
    public static final int ic_keyboard_arrow_left_black_24dp = 0x7F0800A3;
    // aapt resource value: 0x7F0800A4
    public static final int ic_keyboard_arrow_right_black_24dp = 0x7F0800A4;
    // aapt resource value: 0x7F0800A6
    public static final int ic_menu_arrow_down_black_24dp = 0x7F0800A6;
    // aapt resource value: 0x7F0800A7
    public static final int ic_menu_arrow_up_black_24dp = 0x7F0800A7;
    // aapt resource value: 0x7F0800A9
    public static final int ic_mtrl_checked_circle = 0x7F0800A9;
    // aapt resource value: 0x7F0800AA
    public static final int ic_mtrl_chip_checked_black = 0x7F0800AA;
    // aapt resource value: 0x7F0800AB
    public static final int ic_mtrl_chip_checked_circle = 0x7F0800AB;
    // aapt resource value: 0x7F0800AC
    public static final int ic_mtrl_chip_close_circle = 0x7F0800AC;
    // aapt resource value: 0x7F0800AF
    public static final int mtrl_dialog_background = 0x7F0800AF;
    // aapt resource value: 0x7F0800B0
    public static final int mtrl_dropdown_arrow = 0x7F0800B0;
    // aapt resource value: 0x7F0800B1
    public static final int mtrl_ic_arrow_drop_down = 0x7F0800B1;
    // aapt resource value: 0x7F0800B2
    public static final int mtrl_ic_arrow_drop_up = 0x7F0800B2;
    // aapt resource value: 0x7F0800B3
    public static final int mtrl_ic_cancel = 0x7F0800B3;
    // aapt resource value: 0x7F0800B4
    public static final int mtrl_ic_error = 0x7F0800B4;
    // aapt resource value: 0x7F0800B5
    public static final int mtrl_popupmenu_background = 0x7F0800B5;
    // aapt resource value: 0x7F0800B6
    public static final int mtrl_popupmenu_background_dark = 0x7F0800B6;
    // aapt resource value: 0x7F0800B7
    public static final int mtrl_tabs_default_indicator = 0x7F0800B7;
    // aapt resource value: 0x7F0800B8
    public static final int navigation_empty_icon = 0x7F0800B8;
    // aapt resource value: 0x7F0800BB
    public static final int notification_action_background = 0x7F0800BB;
    // aapt resource value: 0x7F0800BC
    public static final int notification_bg = 0x7F0800BC;
    // aapt resource value: 0x7F0800BD
    public static final int notification_bg_low = 0x7F0800BD;
    // aapt resource value: 0x7F0800BE
    public static final int notification_bg_low_normal = 0x7F0800BE;
    // aapt resource value: 0x7F0800BF
    public static final int notification_bg_low_pressed = 0x7F0800BF;
    // aapt resource value: 0x7F0800C0
    public static final int notification_bg_normal = 0x7F0800C0;
    // aapt resource value: 0x7F0800C1
    public static final int notification_bg_normal_pressed = 0x7F0800C1;
    // aapt resource value: 0x7F0800C2
    public static final int notification_icon_background = 0x7F0800C2;
    // aapt resource value: 0x7F0800C3
    public static final int notification_template_icon_bg = 0x7F0800C3;
    // aapt resource value: 0x7F0800C4
    public static final int notification_template_icon_low_bg = 0x7F0800C4;
    // aapt resource value: 0x7F0800C5
    public static final int notification_tile_bg = 0x7F0800C5;
    // aapt resource value: 0x7F0800C6
    public static final int notify_panel_notification_icon_bg = 0x7F0800C6;
    // aapt resource value: 0x7F0800C7
    public static final int player_battery_level = 0x7F0800C7;
    // aapt resource value: 0x7F0800C8
    public static final int player_layer_progress_bar = 0x7F0800C8;
    // aapt resource value: 0x7F0800C9
    public static final int player_progress_loading = 0x7F0800C9;
    // aapt resource value: 0x7F0800CA
    public static final int player_seekbar_thumb = 0x7F0800CA;
    // aapt resource value: 0x7F0800CB
    public static final int player_seekbar_thumb_normal = 0x7F0800CB;
    // aapt resource value: 0x7F0800CC
    public static final int player_seekbar_thumb_pressed = 0x7F0800CC;
    // aapt resource value: 0x7F0800CD
    public static final int player_selector_full_screen_button = 0x7F0800CD;
    // aapt resource value: 0x7F0800CE
    public static final int player_selector_lock_button = 0x7F0800CE;
    // aapt resource value: 0x7F0800CF
    public static final int player_selector_play_button = 0x7F0800CF;
    // aapt resource value: 0x7F0800D0
    public static final int player_shape_back_bg = 0x7F0800D0;
    // aapt resource value: 0x7F0800D1
    public static final int player_shape_play_bg = 0x7F0800D1;
    // aapt resource value: 0x7F0800D2
    public static final int player_shape_standard_controller_top_bg = 0x7F0800D2;
    // aapt resource value: 0x7F0800D3
    public static final int player_shape_stardard_controller_bottom_bg = 0x7F0800D3;
    // aapt resource value: 0x7F0800D4
    public static final int player_shape_status_view_btn = 0x7F0800D4;
    // aapt resource value: 0x7F0800D6
    public static final int shape_toast = 0x7F0800D6;
    // aapt resource value: 0x7F0800D7
    public static final int test_custom_background = 0x7F0800D7;
    // aapt resource value: 0x7F0800D9
    public static final int tooltip_frame_dark = 0x7F0800D9;
    // aapt resource value: 0x7F0800DA
    public static final int tooltip_frame_light = 0x7F0800DA;
};
