/*
 * A table of named int constants, each a fixed id that other code passes where a numeric id is
 * needed instead of a literal. Values rise in declaration order and the names are in alphabetical
 * order. Runs of adjacent numbers are broken by gaps, so no entry's id can be worked out from a
 * neighbour's. Every field is a static final int set from a literal, so the compiler copies the
 * number into each class that reads it, and changing a value here means recompiling all of those
 * classes.
 */
package app.res;

/**
 * The class is final and holds only static constants, so it has no state and nothing can extend
 * it; being compile-time constants, the fields can also serve as case labels in a switch.
 */
public final class StringIds {
	/**
	 * The abc_ entries from here through abc_toolbar_collapse_description form one unbroken run:
	 * 2132082714 minus 2132082688 is 26, giving 27 ids for the 27 fields.
	 */
	public static final int abc_action_bar_home_description = 2132082688;
	public static final int abc_action_bar_up_description = 2132082689;
	public static final int abc_action_menu_overflow_description = 2132082690;
	public static final int abc_action_mode_done = 2132082691;
	public static final int abc_activity_chooser_view_see_all = 2132082692;
	public static final int abc_activitychooserview_choose_application = 2132082693;
	public static final int abc_capital_off = 2132082694;
	public static final int abc_capital_on = 2132082695;
	public static final int abc_menu_alt_shortcut_label = 2132082696;
	public static final int abc_menu_ctrl_shortcut_label = 2132082697;
	public static final int abc_menu_delete_shortcut_label = 2132082698;
	public static final int abc_menu_enter_shortcut_label = 2132082699;
	public static final int abc_menu_function_shortcut_label = 2132082700;
	public static final int abc_menu_meta_shortcut_label = 2132082701;
	public static final int abc_menu_shift_shortcut_label = 2132082702;
	public static final int abc_menu_space_shortcut_label = 2132082703;
	public static final int abc_menu_sym_shortcut_label = 2132082704;
	public static final int abc_prepend_shortcut_label = 2132082705;
	public static final int abc_search_hint = 2132082706;
	public static final int abc_searchview_description_clear = 2132082707;
	public static final int abc_searchview_description_query = 2132082708;
	public static final int abc_searchview_description_search = 2132082709;
	public static final int abc_searchview_description_submit = 2132082710;
	public static final int abc_searchview_description_voice = 2132082711;
	public static final int abc_shareactionprovider_share_with = 2132082712;
	public static final int abc_shareactionprovider_share_with_application = 2132082713;
	public static final int abc_toolbar_collapse_description = 2132082714;
	/**
	 * The run breaks here: the previous id is 2132082714 and this one is 2132082718, so the three
	 * numbers in between belong to no field in this class.
	 */
	public static final int androidx_startup = 2132082718;
	public static final int appbar_scrolling_view_behavior = 2132082719;
	/**
	 * There is a gap of six after appbar_scrolling_view_behavior (2132082719 to 2132082725); the
	 * bottomsheet_ entries that follow are consecutive up to 2132082730.
	 */
	public static final int bottom_sheet_behavior = 2132082725;
	public static final int bottomsheet_action_collapse = 2132082726;
	public static final int bottomsheet_action_expand = 2132082727;
	public static final int bottomsheet_action_expand_halfway = 2132082728;
	public static final int bottomsheet_drag_handle_clicked = 2132082729;
	public static final int bottomsheet_drag_handle_content_description = 2132082730;
	/**
	 * The step from 2132082730 to 2132082780 leaves 49 unused numbers between the two fields, so a
	 * new entry's value cannot be found by taking the next free number.
	 */
	public static final int character_counter_content_description = 2132082780;
	public static final int character_counter_overflowed_content_description = 2132082781;
	public static final int character_counter_pattern = 2132082782;
	public static final int clear_text_end_icon_content_description = 2132082784;
	/**
	 * The common_ block runs without a gap from 2132082809 to 2132082826: fifteen
	 * common_google_play_services_ ids, then common_open_on_phone and the two sign-in button
	 * entries.
	 */
	public static final int common_google_play_services_enable_button = 2132082809;
	public static final int common_google_play_services_enable_text = 2132082810;
	public static final int common_google_play_services_enable_title = 2132082811;
	public static final int common_google_play_services_install_button = 2132082812;
	public static final int common_google_play_services_install_text = 2132082813;
	public static final int common_google_play_services_install_title = 2132082814;
	public static final int common_google_play_services_notification_channel_name = 2132082815;
	public static final int common_google_play_services_notification_ticker = 2132082816;
	public static final int common_google_play_services_unknown_issue = 2132082817;
	public static final int common_google_play_services_unsupported_text = 2132082818;
	public static final int common_google_play_services_update_button = 2132082819;
	public static final int common_google_play_services_update_text = 2132082820;
	public static final int common_google_play_services_update_title = 2132082821;
	public static final int common_google_play_services_updating_text = 2132082822;
	public static final int common_google_play_services_wear_update_text = 2132082823;
	public static final int common_open_on_phone = 2132082824;
	public static final int common_signin_button_text = 2132082825;
	public static final int common_signin_button_text_long = 2132082826;
	/**
	 * error_a11y_label and error_icon_content_description are adjacent (2132082852 and
	 * 2132082853), but the next field comes 55 numbers later, at 2132082908.
	 */
	public static final int error_a11y_label = 2132082852;
	public static final int error_icon_content_description = 2132082853;
	public static final int exposed_dropdown_menu_content_description = 2132082908;
	public static final int fab_transformation_scrim_behavior = 2132082909;
	public static final int fab_transformation_sheet_behavior = 2132082910;
	/**
	 * fcm_fallback_notification_channel_label stands alone: 2132082917 follows 2132082910 and is
	 * followed by 2132082924.
	 */
	public static final int fcm_fallback_notification_channel_label = 2132082917;
	public static final int hide_bottom_view_on_scroll_behavior = 2132082924;
	public static final int icon_content_description = 2132082925;
	public static final int item_view_role_description = 2132082926;
	/**
	 * The m3_sys_motion_easing_ run takes eleven consecutive ids, 2132082967 to 2132082977, and
	 * the material_ entries carry on directly from 2132082978.
	 */
	public static final int m3_sys_motion_easing_emphasized = 2132082967;
	public static final int m3_sys_motion_easing_emphasized_accelerate = 2132082968;
	public static final int m3_sys_motion_easing_emphasized_decelerate = 2132082969;
	public static final int m3_sys_motion_easing_emphasized_path_data = 2132082970;
	public static final int m3_sys_motion_easing_legacy = 2132082971;
	public static final int m3_sys_motion_easing_legacy_accelerate = 2132082972;
	public static final int m3_sys_motion_easing_legacy_decelerate = 2132082973;
	public static final int m3_sys_motion_easing_linear = 2132082974;
	public static final int m3_sys_motion_easing_standard = 2132082975;
	public static final int m3_sys_motion_easing_standard_accelerate = 2132082976;
	public static final int m3_sys_motion_easing_standard_decelerate = 2132082977;
	/**
	 * All twenty material_ fields, from clock through timepicker, run without a gap from
	 * 2132082978 to 2132082997.
	 */
	public static final int material_clock_display_divider = 2132082978;
	public static final int material_clock_toggle_content_description = 2132082979;
	public static final int material_hour_selection = 2132082980;
	public static final int material_hour_suffix = 2132082981;
	public static final int material_minute_selection = 2132082982;
	public static final int material_minute_suffix = 2132082983;
	public static final int material_motion_easing_accelerated = 2132082984;
	public static final int material_motion_easing_decelerated = 2132082985;
	public static final int material_motion_easing_emphasized = 2132082986;
	public static final int material_motion_easing_linear = 2132082987;
	public static final int material_motion_easing_standard = 2132082988;
	public static final int material_slider_range_end = 2132082989;
	public static final int material_slider_range_start = 2132082990;
	public static final int material_timepicker_am = 2132082991;
	public static final int material_timepicker_clock_mode_description = 2132082992;
	public static final int material_timepicker_hour = 2132082993;
	public static final int material_timepicker_minute = 2132082994;
	public static final int material_timepicker_pm = 2132082995;
	public static final int material_timepicker_select_time = 2132082996;
	public static final int material_timepicker_text_input_mode_description = 2132082997;
	/**
	 * The mtrl_ fields form the longest unbroken run in the class: 56 ids from 2132083024 through
	 * 2132083079, covering the badge, checkbox, chip, picker, switch and timepicker entries.
	 */
	public static final int mtrl_badge_numberless_content_description = 2132083024;
	/**
	 * Several mtrl_checkbox_ and mtrl_switch_ names end in path or group_name; they are plain ids
	 * like the rest, and this class holds only the numbers, not what those entries contain.
	 */
	public static final int mtrl_checkbox_button_icon_path_checked = 2132083025;
	public static final int mtrl_checkbox_button_icon_path_group_name = 2132083026;
	public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132083027;
	public static final int mtrl_checkbox_button_icon_path_name = 2132083028;
	public static final int mtrl_checkbox_button_path_checked = 2132083029;
	public static final int mtrl_checkbox_button_path_group_name = 2132083030;
	public static final int mtrl_checkbox_button_path_name = 2132083031;
	public static final int mtrl_checkbox_button_path_unchecked = 2132083032;
	public static final int mtrl_checkbox_state_description_checked = 2132083033;
	public static final int mtrl_checkbox_state_description_indeterminate = 2132083034;
	public static final int mtrl_checkbox_state_description_unchecked = 2132083035;
	public static final int mtrl_chip_close_icon_content_description = 2132083036;
	public static final int mtrl_exceed_max_badge_number_content_description = 2132083037;
	public static final int mtrl_exceed_max_badge_number_suffix = 2132083038;
	public static final int mtrl_picker_a11y_next_month = 2132083039;
	public static final int mtrl_picker_a11y_prev_month = 2132083040;
	public static final int mtrl_picker_announce_current_selection = 2132083041;
	public static final int mtrl_picker_cancel = 2132083042;
	public static final int mtrl_picker_confirm = 2132083043;
	public static final int mtrl_picker_date_header_selected = 2132083044;
	public static final int mtrl_picker_date_header_title = 2132083045;
	public static final int mtrl_picker_date_header_unselected = 2132083046;
	public static final int mtrl_picker_day_of_week_column_header = 2132083047;
	public static final int mtrl_picker_invalid_format = 2132083048;
	public static final int mtrl_picker_invalid_format_example = 2132083049;
	public static final int mtrl_picker_invalid_format_use = 2132083050;
	public static final int mtrl_picker_invalid_range = 2132083051;
	public static final int mtrl_picker_navigate_to_year_description = 2132083052;
	public static final int mtrl_picker_out_of_range = 2132083053;
	public static final int mtrl_picker_range_header_only_end_selected = 2132083054;
	public static final int mtrl_picker_range_header_only_start_selected = 2132083055;
	public static final int mtrl_picker_range_header_selected = 2132083056;
	public static final int mtrl_picker_range_header_title = 2132083057;
	public static final int mtrl_picker_range_header_unselected = 2132083058;
	public static final int mtrl_picker_save = 2132083059;
	public static final int mtrl_picker_text_input_date_hint = 2132083060;
	public static final int mtrl_picker_text_input_date_range_end_hint = 2132083061;
	public static final int mtrl_picker_text_input_date_range_start_hint = 2132083062;
	public static final int mtrl_picker_text_input_day_abbr = 2132083063;
	public static final int mtrl_picker_text_input_month_abbr = 2132083064;
	public static final int mtrl_picker_text_input_year_abbr = 2132083065;
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132083066;
	public static final int mtrl_picker_toggle_to_day_selection = 2132083067;
	public static final int mtrl_picker_toggle_to_text_input_mode = 2132083068;
	public static final int mtrl_picker_toggle_to_year_selection = 2132083069;
	public static final int mtrl_switch_thumb_group_name = 2132083070;
	public static final int mtrl_switch_thumb_path_checked = 2132083071;
	public static final int mtrl_switch_thumb_path_morphing = 2132083072;
	public static final int mtrl_switch_thumb_path_name = 2132083073;
	public static final int mtrl_switch_thumb_path_pressed = 2132083074;
	public static final int mtrl_switch_thumb_path_unchecked = 2132083075;
	public static final int mtrl_switch_track_decoration_path = 2132083076;
	public static final int mtrl_switch_track_path = 2132083077;
	public static final int mtrl_timepicker_cancel = 2132083078;
	public static final int mtrl_timepicker_confirm = 2132083079;
	/**
	 * After mtrl_timepicker_confirm at 2132083079 the table skips five numbers; the password and
	 * path_password_ ids then run from 2132083085 to 2132083089.
	 */
	public static final int password_toggle_content_description = 2132083085;
	public static final int path_password_eye = 2132083086;
	public static final int path_password_eye_mask_strike_through = 2132083087;
	public static final int path_password_eye_mask_visible = 2132083088;
	public static final int path_password_strike_through = 2132083089;
	/**
	 * s_app_name at 2132083098 is followed by search_menu_title at 2132083797, a difference of 699
	 * and the largest gap in the class.
	 */
	public static final int s_app_name = 2132083098;
	public static final int search_menu_title = 2132083797;
	public static final int status_bar_notification_info_overflow = 2132083803;
	/**
	 * website_host, at 2132083814, is the highest value; every constant is positive and below
	 * Integer.MAX_VALUE (2147483647), so all of them fit in an int.
	 */
	public static final int website_host = 2132083814;
}
