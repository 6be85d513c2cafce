/*
 * Holds fixed integer ids for views as public static final int fields, for other code to read
 * wherever a view id is expected. Almost all fields are literal-initialized compile-time constants
 * that the compiler copies into calling classes. Twelve popup-related fields are instead blank
 * finals assigned in the static block at the end, so callers read those from this class at run
 * time and cannot use them as switch case labels.
 */
package popup.resources;

/**
 * 控件id常量类
 */
public final class ViewIds {
    /**
     * This stands alone but behaves like the big group below: it is a literal constant inlined
     * into callers at compile time.
     */
    public final static int xpopup_divider = 2131296696;

    /**
     * The entries follow no numeric order. For example, topPanel is 2131296663 while the next one,
     * action_bar_spinner, is 2131296322, so find a value by searching for its name or number, not
     * by position. Names such as design_menu_item_action_area also appear in LayoutIds with a
     * different value, and each must be qualified by its class. The declaration ends at
     * wrap_content's semicolon, so appending a field means changing that semicolon to a comma.
     * Changing a literal has no effect on a caller that was compiled before the change.
     */
    public final static int topPanel = 2131296663,
            action_bar_spinner = 2131296322,
            home = 2131296441,
            edit_query = 2131296413,
            select_dialog_listview = 2131296580,
            expand_activities_button = 2131296422,
            image = 2131296446,
            default_activity_button = 2131296400,
            drawerContentContainer = 2131296409,
            list_item = 2131296467,
            radio = 2131296544,
            buttonPanel = 2131296365,
            scrollIndicatorUp = 2131296566,
            contentPanel = 2131296390,
            content = 2131296389,
            titleDividerNoCustom = 2131296658,
            textSpacerNoTitle = 2131296623,
            scrollIndicatorDown = 2131296565,
            parentPanel = 2131296533,
            title_template = 2131296660,
            scrollView = 2131296567,
            tv_text = 2131296677,
            customPanel = 2131296395,
            text = 2131296619,
            message = 2131296480,
            checkbox = 2131296375,
            alertTitle = 2131296346,
            textSpacerNoButtons = 2131296622,
            action_bar = 2131296318,
            action_bar_container = 2131296320,
            action_bar_title = 2131296324,
            action_bar_subtitle = 2131296323,
            action_context_bar = 2131296326,
            progress_circular = 2131296542,
            progress_horizontal = 2131296543,
            action_mode_bar_stub = 2131296335,
            right_icon = 2131296547,
            action_bar_activity_content = 2131296319,
            action_menu_presenter = 2131296333,
            expanded_menu = 2131296423,
            action_mode_bar = 2131296334,
            action_mode_close_button = 2131296336,
            info = 2131296450,
            notification_background = 2131296523,
            notification_main_column_container = 2131296525,
            right_side = 2131296548,
            chronometer = 2131296382,
            line1 = 2131296463,
            text2 = 2131296620,
            line3 = 2131296464,
            media_actions = 2131296479,
            action_container = 2131296325,
            action_divider = 2131296328,
            action_image = 2131296330,
            action_text = 2131296341,
            time = 2131296655,
            icon_group = 2131296444,
            action0 = 2131296316,
            notification_main_column = 2131296524,
            action_bar_root = 2131296321,
            coordinator = 2131296392,
            screen = 2131296563,
            drawerLayout = 2131296410,
            textinput_error = 2131296648,
            textinput_counter = 2131296647,
            container = 2131296388,
            search_badge = 2131296569,
            search_bar = 2131296570,
            search_button = 2131296571,
            search_edit_frame = 2131296573,
            search_close_btn = 2131296572,
            search_go_btn = 2131296574,
            search_voice_btn = 2131296578,
            submit_area = 2131296606,
            search_mag_icon = 2131296575,
            search_plate = 2131296576,
            shortcut = 2131296582,
            attachPopupContainer = 2131296352,
            center = 2131296369,
            right = 2131296546,
            navigation_header_container = 2131296510,
            up = 2131296688,
            action_menu_divider = 2131296332,
            actions = 2131296342,
            activity_chooser_view_content = 2131296343,
            add = 2131296345,
            async = 2131296351,
            auto = 2131296353,
            blocking = 2131296357,
            bottom = 2131296358,
            cancel_action = 2131296366,
            check_view = 2131296374,
            custom = 2131296394,
            decor_content_parent = 2131296399,
            design_bottom_sheet = 2131296401,
            design_menu_item_action_area = 2131296402,
            design_menu_item_action_area_stub = 2131296403,
            design_menu_item_text = 2131296404,
            design_navigation_view = 2131296405,
            end = 2131296416,
            end_padder = 2131296417,
            fill = 2131296426,
            filled = 2131296429,
            fixed = 2131296431,
            forever = 2131296432,
            ghost_view = 2131296435,
            group_divider = 2131296438,
            icon = 2131296443,
            italic = 2131296451,
            item_touch_helper_previous_elevation = 2131296453,
            iv_image = 2131296456,
            labeled = 2131296460,
            largeLabel = 2131296461,
            left = 2131296462,
            listMode = 2131296466,
            masked = 2131296478,
            mini = 2131296482,
            mtrl_child_content_container = 2131296498,
            mtrl_internal_children_alpha_tag = 2131296499,
            multiply = 2131296509,
            none = 2131296521,
            normal = 2131296522,
            outline = 2131296530,
            parallax = 2131296532,
            parent_matrix = 2131296534,
            pin = 2131296539,
            recyclerView = 2131296545,
            save_non_transition_alpha = 2131296555,
            scrollable = 2131296568,
            search_src_text = 2131296577,
            selected = 2131296581,
            smallLabel = 2131296588,
            snackbar_action = 2131296590,
            snackbar_text = 2131296591,
            spacer = 2131296594,
            split_action_bar = 2131296596,
            src_atop = 2131296597,
            src_in = 2131296598,
            src_over = 2131296599,
            start = 2131296600,
            status_bar_latest_event_content = 2131296602,
            stretch = 2131296604,
            submenuarrow = 2131296605,
            tabMode = 2131296607,
            tag_transition_group = 2131296614,
            tag_unhandled_key_event_manager = 2131296615,
            tag_unhandled_key_listeners = 2131296616,
            textinput_helper_text = 2131296649,
            title = 2131296657,
            top = 2131296662,
            touch_outside = 2131296665,
            transition_current_scene = 2131296666,
            transition_layout_save = 2131296667,
            transition_position = 2131296668,
            transition_scene_layoutid_cache = 2131296669,
            transition_transform = 2131296670,
            uniform = 2131296686,
            unlabeled = 2131296687,
            view_offset_helper = 2131296691,
            visible = 2131296693,
            wrap_content = 2131296695;


    /**
     * Twelve blank finals, declared in a different order from their assignments below. Java allows
     * this, because it only checks that each field is definitely assigned once by the end of the
     * static block. Dropping one assignment, or assigning one twice, fails to compile.
     */
    public final static int bottomPopupContainer, tv_confirm, tv_cancel, centerPopupContainer, et_input, photoViewContainer, tv_title, tv_content, tv_pager_indicator, pager, tv_save, placeholderView;


    static {
        // Runs once when the class is first initialized, so any outside read of these twelve
        // fields sees the assigned values. Assignments are kept in alphabetical order of name, and
        // the values rise with it.
        bottomPopupContainer = 2131296359;
        centerPopupContainer = 2131296370;
        et_input = 2131296420;
        pager = 2131296531;
        photoViewContainer = 2131296538;
        placeholderView = 2131296540;
        // tv_cancel is assigned before tv_confirm because of the alphabetical order. Swapping the
        // two lines changes nothing, since neither assignment reads another field.
        tv_cancel = 2131296671;
        tv_confirm = 2131296672;
        tv_content = 2131296673;
        tv_pager_indicator = 2131296674;
        tv_save = 2131296676;
        // This is the last of the twelve assignments. A new blank final added to the declaration
        // above needs its own line in this block, or the class will not compile.
        tv_title = 2131296678;
    }
}
