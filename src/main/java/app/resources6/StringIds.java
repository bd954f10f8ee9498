/*
 * Holds 202 public int constants, each naming one string by the id value it is set to, read by
 * callers as plain static fields with no methods in between. As in LayoutIds, each field is static
 * final with a literal value, so the compiler inlines it into referencing classes and a change
 * here needs those classes recompiled. Names are in alphabetical order and values strictly
 * increase from 2132082688 to 2132083807, with gaps between runs; every value is positive and
 * stays below Integer.MAX_VALUE, 2147483647, by more than fifteen million.
 */
package app.resources6;

/** Use StringIds to access generated resource IDs for strings */
public final class StringIds {

  /**
   * Smallest value here, 458272 above the largest value in LayoutIds, 2131624416, so the two
   * classes' value ranges do not overlap and a switch can mix case labels from both without a
   * duplicate.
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
   * Skips 2132082715 after the run of 27 values that ends just above; code that walks ids by
   * adding one would land on a number no constant in this class holds.
   */
  public static final int accessibility_main_logo = 2132082716;

  public static final int accessibility_top_logo = 2132082717;

  public static final int androidx_startup = 2132082718;

  public static final int appbar_scrolling_view_behavior = 2132082719;

  public static final int apple_client_id = 2132082720;

  public static final int apple_redirect_uri = 2132082721;

  /**
   * A gap of four after 2132082721; the six values from here climb by one to 2132082730.
   */
  public static final int bottom_sheet_behavior = 2132082725;

  public static final int bottomsheet_action_collapse = 2132082726;

  public static final int bottomsheet_action_expand = 2132082727;

  public static final int bottomsheet_action_expand_halfway = 2132082728;

  public static final int bottomsheet_drag_handle_clicked = 2132082729;

  public static final int bottomsheet_drag_handle_content_description = 2132082730;

  /**
   * Jumps by 50 from 2132082730, then runs three in a row to 2132082782.
   */
  public static final int character_counter_content_description = 2132082780;

  public static final int character_counter_overflowed_content_description = 2132082781;

  public static final int character_counter_pattern = 2132082782;

  /**
   * Skips 2132082783, and the next constant skips 2132082785, so two single gaps sit between these
   * three neighbours.
   */
  public static final int clear_text_end_icon_content_description = 2132082784;

  /**
   * Starts a run of 41 values climbing by one from 2132082786 to 2132082826.
   */
  public static final int com_facebook_device_auth_instructions = 2132082786;

  public static final int com_facebook_image_download_unknown_error = 2132082787;

  public static final int com_facebook_internet_permission_error_message = 2132082788;

  public static final int com_facebook_internet_permission_error_title = 2132082789;

  public static final int com_facebook_like_button_liked = 2132082790;

  public static final int com_facebook_like_button_not_liked = 2132082791;

  public static final int com_facebook_loading = 2132082792;

  public static final int com_facebook_loginview_cancel_action = 2132082793;

  public static final int com_facebook_loginview_log_in_button = 2132082794;

  public static final int com_facebook_loginview_log_in_button_continue = 2132082795;

  public static final int com_facebook_loginview_log_in_button_long = 2132082796;

  public static final int com_facebook_loginview_log_out_action = 2132082797;

  public static final int com_facebook_loginview_log_out_button = 2132082798;

  public static final int com_facebook_loginview_logged_in_as = 2132082799;

  public static final int com_facebook_loginview_logged_in_using_facebook = 2132082800;

  public static final int com_facebook_send_button_text = 2132082801;

  public static final int com_facebook_share_button_text = 2132082802;

  public static final int com_facebook_smart_device_instructions = 2132082803;

  public static final int com_facebook_smart_device_instructions_or = 2132082804;

  public static final int com_facebook_smart_login_confirmation_cancel = 2132082805;

  public static final int com_facebook_smart_login_confirmation_continue_as = 2132082806;

  public static final int com_facebook_smart_login_confirmation_title = 2132082807;

  public static final int com_facebook_tooltip_default = 2132082808;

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
   * A gap of 13 on each side of this value: 2132082826 above, 2132082839 here, 2132082852 on the
   * next constant.
   */
  public static final int copy_toast_msg = 2132082839;

  public static final int error_a11y_label = 2132082852;

  public static final int error_icon_content_description = 2132082853;

  /**
   * Jumps by 55 from 2132082853, then nine values climb by one to 2132082916.
   */
  public static final int exposed_dropdown_menu_content_description = 2132082908;

  public static final int fab_transformation_scrim_behavior = 2132082909;

  public static final int fab_transformation_sheet_behavior = 2132082910;

  public static final int facebook_application_id = 2132082911;

  public static final int facebook_client_token = 2132082912;

  public static final int facebook_login_protocol_scheme = 2132082913;

  public static final int fallback_menu_item_copy_link = 2132082914;

  public static final int fallback_menu_item_open_in_browser = 2132082915;

  public static final int fallback_menu_item_share_link = 2132082916;

  /**
   * Five above 2132082916 and three below the next value, 2132082924, which begins a run of three.
   */
  public static final int google_client_id = 2132082921;

  public static final int hide_bottom_view_on_scroll_behavior = 2132082924;

  public static final int icon_content_description = 2132082925;

  public static final int item_view_role_description = 2132082926;

  /**
   * A gap of 41 from 2132082926; from here 31 values run by one to 2132082997, across the m3_ and
   * material_ names, so a new name prefix does not start a new run.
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
   * Has the same name as a LayoutIds field but a different value, 2132082978 against 2131624228,
   * so passing the other class's constant still compiles yet yields a different id; only the class
   * prefix tells them apart.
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
   * Jumps by 27 from 2132082997 and opens the longest run in the class, 56 values climbing by one
   * to 2132083079.
   */
  public static final int mtrl_badge_numberless_content_description = 2132083024;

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
   * Six above 2132083079; five values run from here to 2132083089.
   */
  public static final int password_toggle_content_description = 2132083085;

  public static final int path_password_eye = 2132083086;

  public static final int path_password_eye_mask_strike_through = 2132083087;

  public static final int path_password_eye_mask_visible = 2132083088;

  public static final int path_password_strike_through = 2132083089;

  /**
   * Four above 2132083089 and five below the next value, 2132083098, leaving two isolated
   * constants between runs.
   */
  public static final int privacy_policy = 2132083093;

  public static final int s_app_name = 2132083098;

  /**
   * Jumps by 699 from 2132083098, the widest gap in either class.
   */
  public static final int search_menu_title = 2132083797;

  /**
   * Skips 2132083798, then five values run by one to 2132083803.
   */
  public static final int sign_in_with_apple = 2132083799;

  public static final int sign_in_with_email = 2132083800;

  public static final int sign_in_with_facebook = 2132083801;

  public static final int sign_in_with_google = 2132083802;

  public static final int status_bar_notification_info_overflow = 2132083803;

  /**
   * Skips 2132083804 and 2132083805 after the run above.
   */
  public static final int terms_of_service = 2132083806;

  /**
   * Largest value in the class, 2132083807, one above the value before it, closing a final run of
   * two.
   */
  public static final int tos_and_pp = 2132083807;
}
