/*
 * Holds a flat table of named int constants with no behaviour of its own, so every use is a plain
 * static field read by other code. Apart from one field, each constant is declared with a literal
 * and is therefore a Java compile-time constant that callers embed at their own compile time. In
 * the order shown, names run alphabetically and values rise, but the numbering skips many integers
 * between groups. The one exception, cast_receiver_app_id, gets its value in the static
 * initializer at the end of the class. That makes it a runtime read that runs class initialization
 * rather than an inlined literal.
 */
package app.res2;

/**
 * Declared final so it cannot be subclassed, and it has only static members, so nothing here
 * depends on an instance. Because the literal-initialized fields are constant variables, javac
 * copies their numbers straight into any class that references them. If a value here is edited,
 * the referencing classes keep the old number until they are recompiled too. All values lie
 * between 2132082688 and 2132083811, so they are positive and well below Integer.MAX_VALUE
 * (2147483647).
 */
public final class StringRes {
    /**
     * First and lowest value in the table; the next twenty-six abc_ fields follow it one apart,
     * ending at 2132082714 on abc_toolbar_collapse_description.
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
     * The sequence jumps here from 2132082714 to 2132082718, so 2132082715 through 2132082717
     * belong to no field. A value therefore cannot be found by counting positions from the first
     * field: this is the 28th field, yet it is not 2132082688 + 27.
     */
    public static final int androidx_startup = 2132082718;

    public static final int appbar_scrolling_view_behavior = 2132082719;

    /**
     * Another jump, from 2132082719 to 2132082725, leaving the five values 2132082720 to
     * 2132082724 unused in this class.
     */
    public static final int bottom_sheet_behavior = 2132082725;

    public static final int bottomsheet_action_collapse = 2132082726;

    public static final int bottomsheet_action_expand = 2132082727;

    public static final int bottomsheet_action_expand_halfway = 2132082728;

    public static final int bottomsheet_drag_handle_clicked = 2132082729;

    public static final int bottomsheet_drag_handle_content_description = 2132082730;

    /**
     * Starts an unbroken run: the cast_ fields occupy 2132082731 to 2132082779 one apart,
     * including cast_receiver_app_id, whose value is set in the static block rather than on its
     * declaration.
     */
    public static final int cast_ad_label = 2132082731;

    public static final int cast_casting_to_device = 2132082732;

    public static final int cast_closed_captions = 2132082733;

    public static final int cast_closed_captions_unavailable = 2132082734;

    public static final int cast_connecting_to_device = 2132082735;

    public static final int cast_disconnect = 2132082736;

    public static final int cast_dynamic_group_name_format = 2132082737;

    public static final int cast_expanded_controller_ad_image_description = 2132082738;

    public static final int cast_expanded_controller_ad_in_progress = 2132082739;

    public static final int cast_expanded_controller_background_image = 2132082740;

    public static final int cast_expanded_controller_live_head_description = 2132082741;

    public static final int cast_expanded_controller_live_stream_indicator = 2132082742;

    public static final int cast_expanded_controller_loading = 2132082743;

    public static final int cast_expanded_controller_skip_ad_label = 2132082744;

    public static final int cast_expanded_controller_skip_ad_text = 2132082745;

    public static final int cast_forward = 2132082746;

    public static final int cast_forward_10 = 2132082747;

    public static final int cast_forward_30 = 2132082748;

    public static final int cast_intro_overlay_button_text = 2132082749;

    public static final int cast_invalid_stream_duration_text = 2132082750;

    public static final int cast_invalid_stream_position_text = 2132082751;

    public static final int cast_live_label = 2132082752;

    public static final int cast_mute = 2132082753;

    public static final int cast_notification_connected_message = 2132082754;

    public static final int cast_notification_connecting_message = 2132082755;

    public static final int cast_notification_default_channel_name = 2132082756;

    public static final int cast_notification_disconnect = 2132082757;

    public static final int cast_pause = 2132082758;

    public static final int cast_play = 2132082759;

    /**
     * Blank final with no initializer here, so the Java definite-assignment rules require exactly
     * one assignment before class initialization finishes. The static block at the end of the
     * class supplies it. Because the initializer is not a constant expression, this field is not a
     * constant variable. Callers read it at run time, which triggers class initialization if that
     * has not happened yet, and it cannot appear as a case label in a switch statement. Removing
     * the static assignment would make the class fail to compile.
     */
    public static final int cast_receiver_app_id;

    /**
     * Follows directly on the value given to cast_receiver_app_id (2132082760), so the cast_ run
     * stays contiguous even though that field's number is written elsewhere.
     */
    public static final int cast_receiver_dev = 2132082761;

    public static final int cast_receiver_exoplayer_drm = 2132082762;

    public static final int cast_receiver_prod = 2132082763;

    public static final int cast_rewind = 2132082764;

    public static final int cast_rewind_10 = 2132082765;

    public static final int cast_rewind_30 = 2132082766;

    public static final int cast_seek_bar = 2132082767;

    public static final int cast_skip_next = 2132082768;

    public static final int cast_skip_prev = 2132082769;

    public static final int cast_stop = 2132082770;

    public static final int cast_stop_live_stream = 2132082771;

    public static final int cast_tracks_chooser_dialog_audio = 2132082772;

    public static final int cast_tracks_chooser_dialog_cancel = 2132082773;

    public static final int cast_tracks_chooser_dialog_closed_captions = 2132082774;

    public static final int cast_tracks_chooser_dialog_default_track_name = 2132082775;

    public static final int cast_tracks_chooser_dialog_none = 2132082776;

    public static final int cast_tracks_chooser_dialog_ok = 2132082777;

    public static final int cast_tracks_chooser_dialog_subtitles = 2132082778;

    public static final int cast_unmute = 2132082779;

    /**
     * The three character_counter_ fields continue straight on from the cast_ run at 2132082780 to
     * 2132082782, with no gap between the two groups.
     */
    public static final int character_counter_content_description = 2132082780;

    public static final int character_counter_overflowed_content_description = 2132082781;

    public static final int character_counter_pattern = 2132082782;

    /**
     * One value, 2132082783, is skipped before this field.
     */
    public static final int clear_text_end_icon_content_description = 2132082784;

    /**
     * A gap of twenty-four values, 2132082785 to 2132082808, comes before the common_ group, which
     * then runs without breaks to 2132082826.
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
     * Skips 2132082827; the nine content_desc_ fields then run from 2132082828 to 2132082836.
     */
    public static final int content_desc_down_button = 2132082828;

    public static final int content_desc_enter_button = 2132082829;

    public static final int content_desc_left_button = 2132082830;

    public static final int content_desc_next_button = 2132082831;

    public static final int content_desc_play_pause_button = 2132082832;

    public static final int content_desc_power_button = 2132082833;

    public static final int content_desc_previous_button = 2132082834;

    public static final int content_desc_right_button = 2132082835;

    public static final int content_desc_up_button = 2132082836;

    /**
     * Skips 2132082837, so copy sits two above content_desc_up_button rather than one.
     */
    public static final int copy = 2132082838;

    /**
     * Thirteen values, 2132082839 to 2132082851, are unused between copy and this field.
     */
    public static final int error_a11y_label = 2132082852;

    public static final int error_icon_content_description = 2132082853;

    /**
     * The largest gap in the early part of the table: 2132082854 through 2132082906, fifty-three
     * values, carry no field here.
     */
    public static final int expand_button_title = 2132082907;

    public static final int exposed_dropdown_menu_content_description = 2132082908;

    public static final int fab_transformation_scrim_behavior = 2132082909;

    public static final int fab_transformation_sheet_behavior = 2132082910;

    /**
     * Thirteen values, 2132082911 to 2132082923, are skipped after
     * fab_transformation_sheet_behavior.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2132082924;

    public static final int icon_content_description = 2132082925;

    public static final int item_view_role_description = 2132082926;

    /**
     * Skips 2132082927; the lb_ group then starts at 2132082928.
     */
    public static final int lb_control_display_fast_forward_multiplier = 2132082928;

    public static final int lb_control_display_rewind_multiplier = 2132082929;

    public static final int lb_guidedaction_continue_title = 2132082930;

    public static final int lb_guidedaction_finish_title = 2132082931;

    public static final int lb_media_player_error = 2132082932;

    public static final int lb_navigation_menu_contentDescription = 2132082933;

    public static final int lb_onboarding_accessibility_next = 2132082934;

    public static final int lb_onboarding_get_started = 2132082935;

    public static final int lb_playback_controls_closed_captioning_disable = 2132082936;

    public static final int lb_playback_controls_closed_captioning_enable = 2132082937;

    public static final int lb_playback_controls_fast_forward = 2132082938;

    public static final int lb_playback_controls_fast_forward_multiplier = 2132082939;

    public static final int lb_playback_controls_hidden = 2132082940;

    public static final int lb_playback_controls_high_quality_disable = 2132082941;

    public static final int lb_playback_controls_high_quality_enable = 2132082942;

    public static final int lb_playback_controls_more_actions = 2132082943;

    /**
     * The lb_playback_controls_ run breaks once here: 2132082944, between more_actions
     * (2132082943) and pause (2132082945), has no field.
     */
    public static final int lb_playback_controls_pause = 2132082945;

    public static final int lb_playback_controls_picture_in_picture = 2132082946;

    public static final int lb_playback_controls_play = 2132082947;

    public static final int lb_playback_controls_repeat_all = 2132082948;

    public static final int lb_playback_controls_repeat_none = 2132082949;

    public static final int lb_playback_controls_repeat_one = 2132082950;

    public static final int lb_playback_controls_rewind = 2132082951;

    public static final int lb_playback_controls_rewind_multiplier = 2132082952;

    public static final int lb_playback_controls_shown = 2132082953;

    public static final int lb_playback_controls_shuffle_disable = 2132082954;

    public static final int lb_playback_controls_shuffle_enable = 2132082955;

    public static final int lb_playback_controls_skip_next = 2132082956;

    public static final int lb_playback_controls_skip_previous = 2132082957;

    public static final int lb_playback_controls_thumb_down = 2132082958;

    public static final int lb_playback_controls_thumb_down_outline = 2132082959;

    public static final int lb_playback_controls_thumb_up = 2132082960;

    public static final int lb_playback_controls_thumb_up_outline = 2132082961;

    public static final int lb_playback_time_separator = 2132082962;

    public static final int lb_search_bar_hint = 2132082963;

    public static final int lb_search_bar_hint_speech = 2132082964;

    public static final int lb_search_bar_hint_with_title = 2132082965;

    public static final int lb_search_bar_hint_with_title_speech = 2132082966;

    /**
     * The m3_, material_, media_route_, mr_ and mtrl_ groups that start here continue one apart
     * with no gap from 2132082967 up to 2132083079 on mtrl_timepicker_confirm.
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

    public static final int media_route_menu_title = 2132082998;

    public static final int mr_button_content_description = 2132082999;

    public static final int mr_cast_button_connected = 2132083000;

    public static final int mr_cast_button_connecting = 2132083001;

    public static final int mr_cast_button_disconnected = 2132083002;

    public static final int mr_cast_dialog_title_view_placeholder = 2132083003;

    public static final int mr_chooser_searching = 2132083004;

    public static final int mr_chooser_title = 2132083005;

    public static final int mr_controller_album_art = 2132083006;

    public static final int mr_controller_casting_screen = 2132083007;

    public static final int mr_controller_close_description = 2132083008;

    public static final int mr_controller_collapse_group = 2132083009;

    public static final int mr_controller_disconnect = 2132083010;

    public static final int mr_controller_expand_group = 2132083011;

    public static final int mr_controller_no_info_available = 2132083012;

    public static final int mr_controller_no_media_selected = 2132083013;

    public static final int mr_controller_pause = 2132083014;

    public static final int mr_controller_play = 2132083015;

    public static final int mr_controller_stop = 2132083016;

    public static final int mr_controller_stop_casting = 2132083017;

    public static final int mr_controller_volume_slider = 2132083018;

    public static final int mr_dialog_default_group_name = 2132083019;

    public static final int mr_dialog_groupable_header = 2132083020;

    public static final int mr_dialog_transferable_header = 2132083021;

    public static final int mr_system_route_name = 2132083022;

    public static final int mr_user_route_category_name = 2132083023;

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
     * Three values, 2132083080 to 2132083082, are skipped after mtrl_timepicker_confirm.
     */
    public static final int not_set = 2132083083;

    public static final int orb_search_action = 2132083084;

    public static final int password_toggle_content_description = 2132083085;

    public static final int path_password_eye = 2132083086;

    public static final int path_password_eye_mask_strike_through = 2132083087;

    public static final int path_password_eye_mask_visible = 2132083088;

    public static final int path_password_strike_through = 2132083089;

    public static final int player_default_audio_language = 2132083090;

    public static final int player_default_subtitles_language = 2132083091;

    public static final int preference_copied = 2132083092;

    /**
     * 2132083093 and 2132083094 are unused between preference_copied and this field.
     */
    public static final int rc_button_back = 2132083095;

    public static final int rc_button_menu = 2132083096;

    /**
     * Skips 2132083097. The s_ fields from here on are spread far apart rather than packed.
     */
    public static final int s_app_name = 2132083098;

    /**
     * Fifty-four values, 2132083099 to 2132083152, lie between s_app_name and this field with no
     * declaration here.
     */
    public static final int s_common_ok = 2132083153;

    /**
     * Eighty values, 2132083154 to 2132083233, are skipped before the s_language_ fields.
     */
    public static final int s_language_none = 2132083234;

    public static final int s_language_qaa = 2132083235;

    /**
     * The s_language_ fields are not contiguous: 2132083236 is skipped before this one, 2132083238
     * before s_language_qahi, and 2132083240 and 2132083241 before s_language_und.
     */
    public static final int s_language_qad = 2132083237;

    public static final int s_language_qahi = 2132083239;

    public static final int s_language_und = 2132083242;

    /**
     * The widest jump in the table: 2132083243 through 2132083534, 292 values, come between
     * s_language_und and this field. The three s_player_tracks_ fields then run one apart up to
     * 2132083537.
     */
    public static final int s_player_tracks_audio_title = 2132083535;

    public static final int s_player_tracks_set_as_default = 2132083536;

    public static final int s_player_tracks_subtitles_title = 2132083537;

    /**
     * Another wide jump, of 259 values (2132083538 to 2132083796), precedes this field.
     */
    public static final int search_menu_title = 2132083797;

    /**
     * Five values, 2132083798 to 2132083802, are skipped; status_bar_notification_info_overflow
     * and summary_collapsed_preference_list then sit one apart.
     */
    public static final int status_bar_notification_info_overflow = 2132083803;

    public static final int summary_collapsed_preference_list = 2132083804;

    /**
     * Five values, 2132083805 to 2132083809, are skipped before the last two fields. These two end
     * the table at 2132083810 and 2132083811, the highest values here.
     */
    public static final int v7_preference_off = 2132083810;

    public static final int v7_preference_on = 2132083811;

    static {
        // Runs once, when the class is initialized, and is the single assignment that the blank
        // final cast_receiver_app_id requires. The value 2132082760 fits exactly between cast_play
        // (2132082759) and cast_receiver_dev (2132082761). Code that reads this field always sees
        // it set, because static field access waits for initialization to complete. A second
        // assignment anywhere would be rejected by the compiler.
        cast_receiver_app_id = 2132082760;
    }
}
