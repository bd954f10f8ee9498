/*
 * Holds named int constants, one per string entry, so callers can pass a symbolic id wherever a
 * string id is expected. Every value shares the high half 0x7f15, and the values strictly increase
 * down the listing, with gaps of varying size between groups of names. The fields are public
 * static final compile-time constants, so Java copies each value into every class that reads it. A
 * changed value reaches those callers only when they are recompiled. A name here can also appear
 * in LayoutIds with a different value, so the class a constant is read from matters.
 */
package app.route;

/**
 * The class holds only static constants and no instance state. Because it is final, no subclass
 * can hide an entry with its own field of the same name.
 */
public final class StringIds {
    /**
     * This is the lowest value, with a low half of zero. The 27 abc_ names that follow fill 0x0000
     * through 0x001a as consecutive values.
     */
    public static final int abc_action_bar_home_description = 0x7f150000;
    public static final int abc_action_bar_up_description = 0x7f150001;
    public static final int abc_action_menu_overflow_description = 0x7f150002;
    public static final int abc_action_mode_done = 0x7f150003;
    public static final int abc_activity_chooser_view_see_all = 0x7f150004;
    public static final int abc_activitychooserview_choose_application = 0x7f150005;
    public static final int abc_capital_off = 0x7f150006;
    public static final int abc_capital_on = 0x7f150007;
    public static final int abc_menu_alt_shortcut_label = 0x7f150008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f150009;
    public static final int abc_menu_delete_shortcut_label = 0x7f15000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f15000b;
    public static final int abc_menu_function_shortcut_label = 0x7f15000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f15000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f15000e;
    public static final int abc_menu_space_shortcut_label = 0x7f15000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f150010;
    public static final int abc_prepend_shortcut_label = 0x7f150011;
    public static final int abc_search_hint = 0x7f150012;
    public static final int abc_searchview_description_clear = 0x7f150013;
    public static final int abc_searchview_description_query = 0x7f150014;
    public static final int abc_searchview_description_search = 0x7f150015;
    public static final int abc_searchview_description_submit = 0x7f150016;
    public static final int abc_searchview_description_voice = 0x7f150017;
    public static final int abc_shareactionprovider_share_with = 0x7f150018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f150019;
    public static final int abc_toolbar_collapse_description = 0x7f15001a;
    /**
     * Three values, 0x001b to 0x001d, are skipped before this entry, so it is not
     * abc_toolbar_collapse_description plus one.
     */
    public static final int androidx_startup = 0x7f15001e;
    public static final int appbar_scrolling_view_behavior = 0x7f15001f;
    /**
     * A gap of five unused values, 0x0020 to 0x0024, comes before this entry. This entry and the
     * five bottomsheet_ names after it form the consecutive run 0x0025 to 0x002a.
     */
    public static final int bottom_sheet_behavior = 0x7f150025;
    public static final int bottomsheet_action_collapse = 0x7f150026;
    public static final int bottomsheet_action_expand = 0x7f150027;
    public static final int bottomsheet_action_expand_halfway = 0x7f150028;
    public static final int bottomsheet_drag_handle_clicked = 0x7f150029;
    public static final int bottomsheet_drag_handle_content_description = 0x7f15002a;
    /**
     * The jump from 0x002a to 0x005c leaves 49 values unused. The three character_counter_ entries
     * then sit at 0x005c to 0x005e.
     */
    public static final int character_counter_content_description = 0x7f15005c;
    public static final int character_counter_overflowed_content_description = 0x7f15005d;
    public static final int character_counter_pattern = 0x7f15005e;
    /**
     * 0x005f is skipped, so this entry is two above character_counter_pattern rather than one.
     */
    public static final int clear_text_end_icon_content_description = 0x7f150060;
    /**
     * The nine content_desc_ entries take the consecutive values 0x008c through 0x0094 in listing
     * order. Code that maps a button to its id must name each constant; computing an offset from
     * the first one would be wrong.
     */
    public static final int content_desc_down_button = 0x7f15008c;
    public static final int content_desc_enter_button = 0x7f15008d;
    public static final int content_desc_left_button = 0x7f15008e;
    public static final int content_desc_next_button = 0x7f15008f;
    public static final int content_desc_play_pause_button = 0x7f150090;
    public static final int content_desc_power_button = 0x7f150091;
    public static final int content_desc_previous_button = 0x7f150092;
    public static final int content_desc_right_button = 0x7f150093;
    public static final int content_desc_up_button = 0x7f150094;
    /**
     * The two error_ entries sit at 0x00a4 and 0x00a5, after fifteen unused values starting at
     * 0x0095.
     */
    public static final int error_a11y_label = 0x7f1500a4;
    public static final int error_icon_content_description = 0x7f1500a5;
    /**
     * A gap of 54 values, 0x00a6 to 0x00db, comes first. This entry and the two fab_ entries then
     * take 0x00dc to 0x00de.
     */
    public static final int exposed_dropdown_menu_content_description = 0x7f1500dc;
    public static final int fab_transformation_scrim_behavior = 0x7f1500dd;
    public static final int fab_transformation_sheet_behavior = 0x7f1500de;
    /**
     * Thirteen values, 0x00df to 0x00eb, are unused before this entry. It starts the three-value
     * run 0x00ec to 0x00ee.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1500ec;
    public static final int icon_content_description = 0x7f1500ed;
    public static final int item_view_role_description = 0x7f1500ee;
    /**
     * The eleven m3_sys_motion_easing_ entries, 0x0117 to 0x0121, run straight into the material_
     * entries that start at 0x0122. There is no gap between the two prefixes, so together they
     * form 31 consecutive values ending at 0x0135.
     */
    public static final int m3_sys_motion_easing_emphasized = 0x7f150117;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f150118;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f150119;
    public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f15011a;
    public static final int m3_sys_motion_easing_legacy = 0x7f15011b;
    public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f15011c;
    public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f15011d;
    public static final int m3_sys_motion_easing_linear = 0x7f15011e;
    public static final int m3_sys_motion_easing_standard = 0x7f15011f;
    public static final int m3_sys_motion_easing_standard_accelerate = 0x7f150120;
    public static final int m3_sys_motion_easing_standard_decelerate = 0x7f150121;
    /**
     * LayoutIds declares a constant with this same name at 0x7f0e0124, and the two values are
     * unrelated. A file that statically imports all members of both classes must qualify this name
     * wherever it uses it, or the reference is ambiguous and will not compile.
     */
    public static final int material_clock_display_divider = 0x7f150122;
    public static final int material_clock_toggle_content_description = 0x7f150123;
    public static final int material_hour_selection = 0x7f150124;
    public static final int material_hour_suffix = 0x7f150125;
    public static final int material_minute_selection = 0x7f150126;
    public static final int material_minute_suffix = 0x7f150127;
    public static final int material_motion_easing_accelerated = 0x7f150128;
    public static final int material_motion_easing_decelerated = 0x7f150129;
    public static final int material_motion_easing_emphasized = 0x7f15012a;
    public static final int material_motion_easing_linear = 0x7f15012b;
    public static final int material_motion_easing_standard = 0x7f15012c;
    public static final int material_slider_range_end = 0x7f15012d;
    public static final int material_slider_range_start = 0x7f15012e;
    public static final int material_timepicker_am = 0x7f15012f;
    public static final int material_timepicker_clock_mode_description = 0x7f150130;
    public static final int material_timepicker_hour = 0x7f150131;
    public static final int material_timepicker_minute = 0x7f150132;
    public static final int material_timepicker_pm = 0x7f150133;
    public static final int material_timepicker_select_time = 0x7f150134;
    public static final int material_timepicker_text_input_mode_description = 0x7f150135;
    /**
     * 0x0136 is skipped here. From this entry, the mr_ names and then the mtrl_ names form one
     * unbroken run to 0x0187. That run of 81 values is the longest in this class.
     */
    public static final int mr_button_content_description = 0x7f150137;
    public static final int mr_cast_button_connected = 0x7f150138;
    public static final int mr_cast_button_connecting = 0x7f150139;
    public static final int mr_cast_button_disconnected = 0x7f15013a;
    public static final int mr_cast_dialog_title_view_placeholder = 0x7f15013b;
    public static final int mr_chooser_searching = 0x7f15013c;
    public static final int mr_chooser_title = 0x7f15013d;
    public static final int mr_controller_album_art = 0x7f15013e;
    public static final int mr_controller_casting_screen = 0x7f15013f;
    public static final int mr_controller_close_description = 0x7f150140;
    public static final int mr_controller_collapse_group = 0x7f150141;
    public static final int mr_controller_disconnect = 0x7f150142;
    public static final int mr_controller_expand_group = 0x7f150143;
    public static final int mr_controller_no_info_available = 0x7f150144;
    public static final int mr_controller_no_media_selected = 0x7f150145;
    public static final int mr_controller_pause = 0x7f150146;
    public static final int mr_controller_play = 0x7f150147;
    public static final int mr_controller_stop = 0x7f150148;
    public static final int mr_controller_stop_casting = 0x7f150149;
    public static final int mr_controller_volume_slider = 0x7f15014a;
    public static final int mr_dialog_default_group_name = 0x7f15014b;
    public static final int mr_dialog_groupable_header = 0x7f15014c;
    public static final int mr_dialog_transferable_header = 0x7f15014d;
    public static final int mr_system_route_name = 0x7f15014e;
    public static final int mr_user_route_category_name = 0x7f15014f;
    /**
     * The mtrl_ constants fill exactly 0x0150 to 0x0187. A check of the form value >=
     * mtrl_badge_numberless_content_description && value <= mtrl_timepicker_confirm therefore
     * matches the 56 mtrl_ entries and no other value.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f150150;
    public static final int mtrl_checkbox_button_icon_path_checked = 0x7f150151;
    public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f150152;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f150153;
    public static final int mtrl_checkbox_button_icon_path_name = 0x7f150154;
    public static final int mtrl_checkbox_button_path_checked = 0x7f150155;
    public static final int mtrl_checkbox_button_path_group_name = 0x7f150156;
    public static final int mtrl_checkbox_button_path_name = 0x7f150157;
    public static final int mtrl_checkbox_button_path_unchecked = 0x7f150158;
    public static final int mtrl_checkbox_state_description_checked = 0x7f150159;
    public static final int mtrl_checkbox_state_description_indeterminate = 0x7f15015a;
    public static final int mtrl_checkbox_state_description_unchecked = 0x7f15015b;
    public static final int mtrl_chip_close_icon_content_description = 0x7f15015c;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f15015d;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f15015e;
    public static final int mtrl_picker_a11y_next_month = 0x7f15015f;
    public static final int mtrl_picker_a11y_prev_month = 0x7f150160;
    public static final int mtrl_picker_announce_current_selection = 0x7f150161;
    public static final int mtrl_picker_cancel = 0x7f150162;
    public static final int mtrl_picker_confirm = 0x7f150163;
    public static final int mtrl_picker_date_header_selected = 0x7f150164;
    public static final int mtrl_picker_date_header_title = 0x7f150165;
    public static final int mtrl_picker_date_header_unselected = 0x7f150166;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f150167;
    public static final int mtrl_picker_invalid_format = 0x7f150168;
    public static final int mtrl_picker_invalid_format_example = 0x7f150169;
    public static final int mtrl_picker_invalid_format_use = 0x7f15016a;
    public static final int mtrl_picker_invalid_range = 0x7f15016b;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f15016c;
    public static final int mtrl_picker_out_of_range = 0x7f15016d;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f15016e;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f15016f;
    public static final int mtrl_picker_range_header_selected = 0x7f150170;
    public static final int mtrl_picker_range_header_title = 0x7f150171;
    public static final int mtrl_picker_range_header_unselected = 0x7f150172;
    public static final int mtrl_picker_save = 0x7f150173;
    public static final int mtrl_picker_text_input_date_hint = 0x7f150174;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f150175;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f150176;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f150177;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f150178;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f150179;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f15017a;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f15017b;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f15017c;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f15017d;
    public static final int mtrl_switch_thumb_group_name = 0x7f15017e;
    public static final int mtrl_switch_thumb_path_checked = 0x7f15017f;
    public static final int mtrl_switch_thumb_path_morphing = 0x7f150180;
    public static final int mtrl_switch_thumb_path_name = 0x7f150181;
    public static final int mtrl_switch_thumb_path_pressed = 0x7f150182;
    public static final int mtrl_switch_thumb_path_unchecked = 0x7f150183;
    public static final int mtrl_switch_track_decoration_path = 0x7f150184;
    public static final int mtrl_switch_track_path = 0x7f150185;
    public static final int mtrl_timepicker_cancel = 0x7f150186;
    public static final int mtrl_timepicker_confirm = 0x7f150187;
    /**
     * Five unused values, 0x0188 to 0x018c, come before the password_ and path_ entries, which sit
     * at 0x018d to 0x0191.
     */
    public static final int password_toggle_content_description = 0x7f15018d;
    public static final int path_password_eye = 0x7f15018e;
    public static final int path_password_eye_mask_strike_through = 0x7f15018f;
    public static final int path_password_eye_mask_visible = 0x7f150190;
    public static final int path_password_strike_through = 0x7f150191;
    /**
     * The rc_ entries at 0x0197 and 0x0198 follow five unused values, 0x0192 to 0x0196.
     */
    public static final int rc_button_back = 0x7f150197;
    public static final int rc_button_menu = 0x7f150198;
    /**
     * 0x0199 is skipped before this entry, which is the last value below the large gap that
     * follows.
     */
    public static final int s_app_name = 0x7f15019a;
    /**
     * This is the largest jump in the class, from 0x019a to 0x0455, leaving 698 values with no
     * constant.
     */
    public static final int search_menu_title = 0x7f150455;
    /**
     * This is the highest value, five unused places after search_menu_title. Its leading 0x7f
     * keeps it and every other constant here positive as a signed int, so ordinary comparisons
     * order them as listed.
     */
    public static final int status_bar_notification_info_overflow = 0x7f15045b;
}
