/*
 * Declares a fixed table of named int identifiers and nothing else: 1062 public static final int
 * fields whose values climb from 2132082688 to 2132083814 in the order they are declared, so no
 * two fields share a value. Callers read the fields directly; there are no methods and no mutable
 * state. 1041 fields get their value in the declaration and are therefore compile-time constants.
 * The other 21 are declared blank and assigned in the static initializer at the end, so those are
 * read at run time, and only after the class has been initialized.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed, so every lookup names it directly, and since only
 * static members are declared nothing depends on an instance. The 1127 numbers from the lowest
 * value to the highest cover all 1062 fields plus 65 numbers that no field holds: 1127 - 1062 =
 * 65. The largest unused run is the 53 numbers from 2132082854 to 2132082906.
 */
public final class StringResources {
    /**
     * This field and the 26 below form an unbroken run from 2132082688 to 2132082714, one number
     * per field: 2132082714 - 2132082688 + 1 = 27, matching the 27 declarations. As a constant
     * variable it can serve as a case label in a switch over an int id. A class compiled against
     * it carries the number itself rather than a reference to this field, so that class keeps the
     * old number until it is recompiled if this value changes.
     */
    public static final int abc_action_bar_home_description = 2132082688;
    public static final int abc_action_bar_up_description = 2132082689;
    public static final int abc_action_menu_overflow_description = 2132082690;
    public static final int abc_action_mode_done = 2132082691;
    public static final int abc_activity_chooser_view_see_all = 2132082692;
    public static final int abc_activitychooserview_choose_application = 2132082693;
    /**
     * These two neighbouring names differ by exactly one (2132082694 and 2132082695). Nothing in
     * the class links ids by meaning, so code that must tell them apart compares the full value;
     * it cannot test a bit or a range.
     */
    public static final int abc_capital_off = 2132082694;
    public static final int abc_capital_on = 2132082695;
    /**
     * The nine fields starting here, plus abc_prepend_shortcut_label, run from 2132082696 to
     * 2132082705 with no gap. Their numeric order therefore matches their order in the file; that
     * holds for every field in the class, not just this block.
     */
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
    /**
     * The six fields from here to abc_searchview_description_voice hold 2132082706 to 2132082711.
     * Each is its own id, so a value-based check that matches one of them never matches another.
     */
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
     * The run continues straight on from the block above: 2132082714 + 1 = 2132082715. The
     * ascending order does not restart when the name prefix changes. Like every name here ending
     * in _url, this field stores only an int; the class holds no address or text.
     */
    public static final int about_us_url = 2132082715;
    public static final int accessibility_main_logo = 2132082716;
    public static final int accessibility_top_logo = 2132082717;
    public static final int androidx_startup = 2132082718;
    public static final int appbar_scrolling_view_behavior = 2132082719;
    /**
     * Both fields are plain ints, 2132082720 and 2132082721, whatever their names suggest. A
     * caller passing one of them passes only that number.
     */
    public static final int apple_client_id = 2132082720;
    public static final int apple_redirect_uri = 2132082721;
    /**
     * Declared blank; the static initializer assigns it 2132082723. A blank static final must be
     * assigned exactly once before initialization ends, so deleting that assignment fails to
     * compile, and so does adding an initializer here while the assignment remains. Its value lies
     * between apple_redirect_uri (2132082721) and the next field (2132082724), which leaves
     * 2132082722 held by no field.
     */
    public static final int base_language_iso639_1;
    /**
     * Unlike its neighbour above, this is a constant variable, so a switch can name it as a case
     * label. base_language_iso639_1 cannot be a case label, because case labels must be constant
     * expressions and a blank final assigned in a static block is not one.
     */
    public static final int base_language_iso639_3 = 2132082724;
    /**
     * The six fields from here to bottomsheet_drag_handle_content_description take 2132082725 to
     * 2132082730, with no gap after the blank field above.
     */
    public static final int bottom_sheet_behavior = 2132082725;
    public static final int bottomsheet_action_collapse = 2132082726;
    public static final int bottomsheet_action_expand = 2132082727;
    public static final int bottomsheet_action_expand_halfway = 2132082728;
    public static final int bottomsheet_drag_handle_clicked = 2132082729;
    public static final int bottomsheet_drag_handle_content_description = 2132082730;
    /**
     * This field and the 48 below cover 2132082731 to 2132082779 without a gap: 49 declarations
     * and 49 numbers. cast_forward, cast_forward_10 and cast_forward_30 are three separate ids
     * (2132082746, 2132082747, 2132082748); a numeric suffix in a name has no arithmetic link to
     * the value.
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
     * These four names hold 2132082760 to 2132082763. Since all four are constant variables, code
     * that picks among them by id can use a plain switch with four distinct case labels.
     */
    public static final int cast_receiver_app_id = 2132082760;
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
     * The three fields starting here take 2132082780 to 2132082782. The "overflowed" name sits one
     * above its plain counterpart only because of where it is declared.
     */
    public static final int character_counter_content_description = 2132082780;
    public static final int character_counter_overflowed_content_description = 2132082781;
    public static final int character_counter_pattern = 2132082782;
    /**
     * This is one of three *_stream_priorities names in the class; the others are
     * tvlauncher_stream_priorities (2132083808) and videoplayer_stream_priorities (2132083813).
     * Each has its own id, so choosing among them by id means comparing against three distinct
     * numbers, which lie far apart in the table.
     */
    public static final int chromecast_stream_priorities = 2132082783;
    /**
     * This is the last value before a one-number gap. The next field takes 2132082786, so
     * 2132082785 belongs to no field in this class.
     */
    public static final int clear_text_end_icon_content_description = 2132082784;
    /**
     * This field and the 22 below run from 2132082786 to 2132082808: 23 numbers, 23 declarations.
     * Because of the gap just above, the block does not begin at the previous value plus one.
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
    /**
     * The 15 fields starting here hold 2132082809 to 2132082823, each step exactly one. The
     * _button, _text and _title variants of one name are separate ids, so they cannot be derived
     * from each other by a fixed offset valid across the block.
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
    /**
     * These three names take 2132082824 to 2132082826. common_signin_button_text and
     * common_signin_button_text_long are distinct ids, one apart.
     */
    public static final int common_open_on_phone = 2132082824;
    public static final int common_signin_button_text = 2132082825;
    public static final int common_signin_button_text_long = 2132082826;
    /**
     * This is an int id like the rest (2132082827); the class stores no mail address.
     */
    public static final int config_feedback_email = 2132082827;
    /**
     * The nine fields from here to content_desc_up_button hold 2132082828 to 2132082836. The
     * directional names (down, left, right, up) are not numbered in any spatial order; only
     * declaration order sets their values.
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
     * The run goes on without a break through cookies_policy_url (2132082837), copy (2132082838)
     * and the following names up to day_format.
     */
    public static final int cookies_policy_url = 2132082837;
    public static final int copy = 2132082838;
    public static final int copy_toast_msg = 2132082839;
    public static final int customer_account_url = 2132082840;
    public static final int customer_service_url = 2132082841;
    public static final int data_policy_url = 2132082842;
    public static final int datetime_zero_filled_dots = 2132082843;
    /**
     * day_format (2132082844) is followed by default_login at 2132082847, so 2132082845 and
     * 2132082846 are unused. One more unused number, 2132082849, sits between default_password and
     * delete_account_url.
     */
    public static final int day_format = 2132082844;
    /**
     * Whatever the names suggest, both this field and the next are plain ints (2132082847 and
     * 2132082848). The class contains no credential or other text; it only maps these names to
     * numbers.
     */
    public static final int default_login = 2132082847;
    public static final int default_password = 2132082848;
    public static final int delete_account_url = 2132082850;
    /**
     * epg_day_format (2132082851) and day_format (2132082844) are different ids seven apart, so
     * code that accepts one does not accept the other unless it lists both.
     */
    public static final int epg_day_format = 2132082851;
    public static final int error_a11y_label = 2132082852;
    /**
     * This field, at 2132082853, is followed by the largest gap in the class: the next field
     * starts at 2132082907, which leaves 53 numbers (2132082854 to 2132082906) held by no field.
     */
    public static final int error_icon_content_description = 2132082853;
    /**
     * The run resumes here at 2132082907 and continues unbroken to facebook_login_protocol_scheme
     * at 2132082913.
     */
    public static final int expand_button_title = 2132082907;
    public static final int exposed_dropdown_menu_content_description = 2132082908;
    public static final int fab_transformation_scrim_behavior = 2132082909;
    public static final int fab_transformation_sheet_behavior = 2132082910;
    /**
     * These three names take 2132082911 to 2132082913. Like every field in the table they are
     * ints, so anything passed on through them is only the number.
     */
    public static final int facebook_application_id = 2132082911;
    public static final int facebook_client_token = 2132082912;
    public static final int facebook_login_protocol_scheme = 2132082913;
    /**
     * The three fallback_menu_item_ fields hold 2132082914 to 2132082916. After them four numbers,
     * 2132082917 to 2132082920, are unused before google_client_id.
     */
    public static final int fallback_menu_item_copy_link = 2132082914;
    public static final int fallback_menu_item_open_in_browser = 2132082915;
    public static final int fallback_menu_item_share_link = 2132082916;
    /**
     * This field takes 2132082921. The next field jumps to 2132082924, leaving 2132082922 and
     * 2132082923 unused.
     */
    public static final int google_client_id = 2132082921;
    public static final int hide_bottom_view_on_scroll_behavior = 2132082924;
    public static final int icon_content_description = 2132082925;
    public static final int item_view_role_description = 2132082926;
    /**
     * Declared blank and assigned 2132082927 in the static initializer, which lands between
     * item_view_role_description (2132082926) and the next field (2132082928). Reading it from
     * another class triggers initialization of this class first, while reading a constant
     * neighbour does not, because the compiler substitutes constants directly.
     */
    public static final int join_separator;
    /**
     * This field and the 38 below span 2132082928 to 2132082966: 966 - 928 + 1 = 39 ids for 39
     * declarations. The "lb_" prefix groups the names but plays no part in the numbering.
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
    /**
     * This id (2132082939) differs from lb_control_display_fast_forward_multiplier (2132082928),
     * even though the names overlap. The same split holds for the two rewind multipliers
     * (2132082952 against 2132082929), so a lookup by one never yields the other.
     */
    public static final int lb_playback_controls_fast_forward_multiplier = 2132082939;
    public static final int lb_playback_controls_hidden = 2132082940;
    public static final int lb_playback_controls_high_quality_disable = 2132082941;
    public static final int lb_playback_controls_high_quality_enable = 2132082942;
    public static final int lb_playback_controls_more_actions = 2132082943;
    public static final int lb_playback_controls_more_info_actions = 2132082944;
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
    /**
     * Three separator names exist in the class with unrelated ids: lb_playback_time_separator
     * (2132082962), join_separator (2132082927, assigned at run time) and names_separator
     * (2132083080). Only two of the three can be case labels.
     */
    public static final int lb_playback_time_separator = 2132082962;
    public static final int lb_search_bar_hint = 2132082963;
    public static final int lb_search_bar_hint_speech = 2132082964;
    public static final int lb_search_bar_hint_with_title = 2132082965;
    public static final int lb_search_bar_hint_with_title_speech = 2132082966;
    /**
     * The eleven fields from here hold 2132082967 to 2132082977. The similarly named
     * material_motion_easing_ fields further down (2132082984 to 2132082988) are separate ids, so
     * grouping by name prefix and grouping by number range give different sets.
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
     * The twenty fields starting here, through material_timepicker_text_input_mode_description,
     * occupy 2132082978 to 2132082997 with no gap.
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
    /**
     * material_slider_range_end (2132082989) has a smaller id than material_slider_range_start
     * (2132082990). Numeric order follows declaration order only, so comparing ids says nothing
     * about what a name describes.
     */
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
     * media_route_menu_title takes 2132082998. The 25 mr_ fields that follow run from 2132082999
     * to 2132083023, the point where the values first pass 2132083000.
     */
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
    /**
     * This field and the 55 below cover 2132083024 to 2132083079: 56 ids for 56 declarations, with
     * no unused number inside.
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
    /**
     * The 31 mtrl_picker_ fields from here hold 2132083039 to 2132083069. The four toggle_to_
     * names at the end are consecutive (2132083066 to 2132083069) but otherwise unrelated.
     */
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
    /**
     * The eight switch-related names from here hold 2132083070 to 2132083077, and the two
     * mtrl_timepicker_ fields after them take 2132083078 and 2132083079.
     */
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
     * This separator id, 2132083080, sits well above the other two separator names (2132082927 and
     * 2132082962); the shared word in their names creates no numeric link.
     */
    public static final int names_separator = 2132083080;
    public static final int nav_app_bar_navigate_up_description = 2132083081;
    public static final int nav_app_bar_open_drawer_description = 2132083082;
    public static final int not_set = 2132083083;
    public static final int orb_search_action = 2132083084;
    public static final int password_toggle_content_description = 2132083085;
    /**
     * The four path_password_ names take 2132083086 to 2132083089 in declaration order, so the
     * mask variants fall between the two plain ones only because of where they are listed.
     */
    public static final int path_password_eye = 2132083086;
    public static final int path_password_eye_mask_strike_through = 2132083087;
    public static final int path_password_eye_mask_visible = 2132083088;
    public static final int path_password_strike_through = 2132083089;
    /**
     * The audio and subtitle default-language names take 2132083090 and 2132083091. They are
     * constants, so both can appear together as case labels.
     */
    public static final int player_default_audio_language = 2132083090;
    public static final int player_default_subtitles_language = 2132083091;
    public static final int preference_copied = 2132083092;
    /**
     * privacy_policy takes 2132083093. The next field, rc_button_back, takes 2132083095, so
     * 2132083094 is unused. That is the last gap in the class.
     */
    public static final int privacy_policy = 2132083093;
    public static final int rc_button_back = 2132083095;
    public static final int rc_button_menu = 2132083096;
    /**
     * From here to s_with_actors the values run without any gap: 2132083097 to 2132083796 is 700
     * numbers for 700 declarations, counting the blank fields assigned in the static block.
     */
    public static final int s_add_to_wishlist = 2132083097;
    /**
     * This field and the next two are blank and get 2132083098, 2132083099 and 2132083100 from the
     * static initializer. Those values fill exactly the space between s_add_to_wishlist
     * (2132083097) and s_app_need_restart_popup_message (2132083101), which keeps the ascending
     * order unbroken.
     */
    public static final int s_app_name;
    public static final int s_app_need_login_popup_message;
    public static final int s_app_need_login_popup_title;
    /**
     * The restart popup pair (2132083101, 2132083102) are constants, unlike the login popup pair
     * just above. Of the two popups, only this one's ids can be used as case labels.
     */
    public static final int s_app_need_restart_popup_message = 2132083101;
    public static final int s_app_need_restart_popup_title = 2132083102;
    public static final int s_app_onboarding_action_discover = 2132083103;
    public static final int s_app_onboarding_action_signin = 2132083104;
    public static final int s_app_onboarding_action_start = 2132083105;
    public static final int s_app_onboarding_message = 2132083106;
    public static final int s_app_optional_update_message_message = 2132083107;
    public static final int s_app_update_download_failed = 2132083108;
    public static final int s_app_update_downloading = 2132083109;
    public static final int s_app_update_install_failed = 2132083110;
    public static final int s_app_update_installing = 2132083111;
    public static final int s_app_update_message_button_dismiss = 2132083112;
    public static final int s_app_update_message_button_update_now = 2132083113;
    public static final int s_app_update_message_message = 2132083114;
    public static final int s_app_update_message_title = 2132083115;
    public static final int s_applications_apps = 2132083116;
    public static final int s_applications_games = 2132083117;
    public static final int s_applications_title = 2132083118;
    public static final int s_bookmark_resume_popup_main_text = 2132083119;
    public static final int s_bookmark_resume_popup_title = 2132083120;
    public static final int s_card_available_in = 2132083121;
    public static final int s_card_expire_in = 2132083122;
    public static final int s_card_single_section_title = 2132083123;
    public static final int s_cast_label = 2132083124;
    public static final int s_channels_filter_all = 2132083125;
    public static final int s_channels_filter_favourite = 2132083126;
    public static final int s_channels_filtering_languages_message = 2132083127;
    public static final int s_channels_filtering_languages_title = 2132083128;
    public static final int s_channels_invalid_channel_number = 2132083129;
    public static final int s_chromecast_casting_label = 2132083130;
    public static final int s_chromecast_connecting_label = 2132083131;
    public static final int s_chromecast_introductory_message = 2132083132;
    public static final int s_chromecast_loading_message = 2132083133;
    public static final int s_chromecast_no_devices_found_message = 2132083134;
    public static final int s_chromecast_no_devices_found_title = 2132083135;
    /**
     * The 29 s_common_ fields from here hold 2132083136 to 2132083164. s_common_yes is one above
     * s_common_yes's alphabetical predecessor, not paired numerically with s_common_no
     * (2132083151).
     */
    public static final int s_common_add = 2132083136;
    public static final int s_common_all = 2132083137;
    public static final int s_common_apply = 2132083138;
    public static final int s_common_cancel = 2132083139;
    public static final int s_common_check = 2132083140;
    public static final int s_common_close = 2132083141;
    public static final int s_common_colon = 2132083142;
    public static final int s_common_confirm = 2132083143;
    public static final int s_common_continue = 2132083144;
    public static final int s_common_default = 2132083145;
    public static final int s_common_delete = 2132083146;
    public static final int s_common_help = 2132083147;
    public static final int s_common_later = 2132083148;
    public static final int s_common_live = 2132083149;
    public static final int s_common_next = 2132083150;
    public static final int s_common_no = 2132083151;
    public static final int s_common_notifications = 2132083152;
    public static final int s_common_ok = 2132083153;
    public static final int s_common_please_wait = 2132083154;
    public static final int s_common_save = 2132083155;
    public static final int s_common_select_all = 2132083156;
    public static final int s_common_subscribe = 2132083157;
    public static final int s_common_tv_guide = 2132083158;
    public static final int s_common_unknown_programme = 2132083159;
    public static final int s_common_unselect_all = 2132083160;
    public static final int s_common_update = 2132083161;
    public static final int s_common_validate = 2132083162;
    public static final int s_common_watch = 2132083163;
    public static final int s_common_yes = 2132083164;
    /**
     * The nineteen s_datetime_ fields from here take 2132083165 to 2132083183. The unit names
     * (days, hours, minutes, and so on) follow name order, not size order, so their ids cannot
     * rank the units.
     */
    public static final int s_datetime_a_moment = 2132083165;
    public static final int s_datetime_about_a_minute = 2132083166;
    public static final int s_datetime_days_short = 2132083167;
    public static final int s_datetime_hours_short = 2132083168;
    public static final int s_datetime_in = 2132083169;
    public static final int s_datetime_just_started = 2132083170;
    public static final int s_datetime_less_than_1minute = 2132083171;
    public static final int s_datetime_milliseconds_short = 2132083172;
    public static final int s_datetime_minutes_short = 2132083173;
    public static final int s_datetime_months_short = 2132083174;
    public static final int s_datetime_more_than_1year = 2132083175;
    public static final int s_datetime_more_than_3months = 2132083176;
    public static final int s_datetime_remaining = 2132083177;
    public static final int s_datetime_seconds_short = 2132083178;
    public static final int s_datetime_since = 2132083179;
    public static final int s_datetime_today = 2132083180;
    public static final int s_datetime_tomorrow = 2132083181;
    public static final int s_datetime_years_short = 2132083182;
    public static final int s_datetime_yesterday = 2132083183;
    /**
     * This makes three day-format names in the class, each with its own id: day_format
     * (2132082844), epg_day_format (2132082851) and this one (2132083184).
     */
    public static final int s_day_time_format = 2132083184;
    public static final int s_deeplink_unavailable_chromecast_message = 2132083185;
    public static final int s_deeplink_unavailable_local_message = 2132083186;
    public static final int s_deeplink_unavailable_evvera_message = 2132083187;
    public static final int s_directed_by = 2132083188;
    /**
     * s_epg_live (2132083189) is distinct from s_common_live (2132083149) and cast_live_label
     * (2132082752), so code handling one of these ids does not handle the others unless it lists
     * them.
     */
    public static final int s_epg_live = 2132083189;
    public static final int s_epg_next = 2132083190;
    public static final int s_epg_prime_time = 2132083191;
    public static final int s_error_and_retry_generic = 2132083192;
    /**
     * Declared blank and assigned 2132083193 at run time, while its neighbour
     * s_error_and_retry_generic (2132083192) is a constant. A switch can list the neighbour but
     * must test this field with an if.
     */
    public static final int s_error_generic;
    public static final int s_favourite_channels_no_fav_message_subtitle = 2132083194;
    public static final int s_favourite_channels_no_fav_message_title = 2132083195;
    /**
     * Only the message half of this popup pair is blank (assigned 2132083196); the title
     * (2132083197) is a constant. Reading the message triggers class initialization, reading the
     * title does not, and both yield their numbers either way.
     */
    public static final int s_geolocation_error_popup_message;
    public static final int s_geolocation_error_popup_title = 2132083197;
    public static final int s_hub_custom = 2132083198;
    public static final int s_hub_discover = 2132083199;
    public static final int s_hub_home = 2132083200;
    public static final int s_hub_personal = 2132083201;
    public static final int s_hub_search = 2132083202;
    /**
     * The 30 s_ias_ fields from here hold 2132083203 to 2132083232. The monthly and yearly
     * variants of each name are adjacent ids (for example 2132083214 and 2132083215), a result of
     * declaration order only.
     */
    public static final int s_ias_error_popup_connection_lost = 2132083203;
    public static final int s_ias_error_popup_google_play = 2132083204;
    public static final int s_ias_error_popup_message = 2132083205;
    public static final int s_ias_error_popup_no_available_subscription = 2132083206;
    public static final int s_ias_manage_subscription_button = 2132083207;
    public static final int s_ias_manage_subscription_popup_androidtv = 2132083208;
    public static final int s_ias_offer_details_label = 2132083209;
    public static final int s_ias_offer_details_title = 2132083210;
    public static final int s_ias_offer_subscribed = 2132083211;
    public static final int s_ias_offer_subscribed_monthly = 2132083212;
    public static final int s_ias_offer_subscribed_yearly = 2132083213;
    public static final int s_ias_plan_duration_monthly = 2132083214;
    public static final int s_ias_plan_duration_yearly = 2132083215;
    public static final int s_ias_price_monthly = 2132083216;
    public static final int s_ias_price_yearly = 2132083217;
    public static final int s_ias_rights_update_monitoring_message = 2132083218;
    public static final int s_ias_subscribe_button = 2132083219;
    public static final int s_ias_subscription_details_duration_monthly = 2132083220;
    public static final int s_ias_subscription_details_duration_yearly = 2132083221;
    public static final int s_ias_subscription_details_manage_apple = 2132083222;
    public static final int s_ias_subscription_details_manage_google = 2132083223;
    public static final int s_ias_subscription_details_manage_other = 2132083224;
    public static final int s_ias_subscription_details_status_active = 2132083225;
    public static final int s_ias_subscription_details_status_future = 2132083226;
    public static final int s_ias_subscription_details_status_in_trial = 2132083227;
    public static final int s_ias_subscription_details_status_non_renewing = 2132083228;
    public static final int s_ias_subscription_details_status_paused = 2132083229;
    public static final int s_ias_subscription_details_status_paused_in = 2132083230;
    public static final int s_ias_subscription_details_status_paused_until = 2132083231;
    public static final int s_ias_subscription_details_title = 2132083232;
    /**
     * The ten s_language_ fields take 2132083233 to 2132083242. The _short variants sit directly
     * after their long forms (2132083237 and 2132083238, 2132083239 and 2132083240).
     */
    public static final int s_language_fra_alt = 2132083233;
    public static final int s_language_none = 2132083234;
    public static final int s_language_qaa = 2132083235;
    public static final int s_language_qaa_with_subtitles = 2132083236;
    public static final int s_language_qad = 2132083237;
    public static final int s_language_qad_short = 2132083238;
    public static final int s_language_qahi = 2132083239;
    public static final int s_language_qahi_short = 2132083240;
    public static final int s_language_qtz = 2132083241;
    public static final int s_language_und = 2132083242;
    public static final int s_live_tv = 2132083243;
    public static final int s_local_authentication_error_message = 2132083244;
    public static final int s_local_authentication_fallback_action = 2132083245;
    public static final int s_local_authentication_fallback_popup_message = 2132083246;
    public static final int s_local_authentication_fallback_popup_title = 2132083247;
    public static final int s_local_authentication_reason = 2132083248;
    public static final int s_local_authentication_success = 2132083249;
    /**
     * The fifteen s_location_type_ fields run from 2132083250 to 2132083264. Each is a constant,
     * so all fifteen can appear as distinct case labels in one switch.
     */
    public static final int s_location_type_app = 2132083250;
    public static final int s_location_type_catchup = 2132083251;
    public static final int s_location_type_est = 2132083252;
    public static final int s_location_type_future = 2132083253;
    public static final int s_location_type_live = 2132083254;
    public static final int s_location_type_past = 2132083255;
    public static final int s_location_type_preview = 2132083256;
    public static final int s_location_type_recording_failed = 2132083257;
    public static final int s_location_type_recording_full = 2132083258;
    public static final int s_location_type_recording_now = 2132083259;
    public static final int s_location_type_recording_part = 2132083260;
    public static final int s_location_type_scheduled_recording = 2132083261;
    public static final int s_location_type_svod = 2132083262;
    public static final int s_location_type_tvod = 2132083263;
    public static final int s_location_type_vod = 2132083264;
    public static final int s_logged_in = 2132083265;
    public static final int s_logout = 2132083266;
    public static final int s_max_simultaneous_playback_count_reached_error_message = 2132083267;
    /**
     * This field starts the largest single-prefix block: the s_mesh_ names run from here to
     * s_mesh_wps_required_error_message, 2132083268 to 2132083438, which is 171 ids for 171
     * declarations. The first 25 of them carry the access_control part.
     */
    public static final int s_mesh_access_control_access_mode_restricted = 2132083268;
    public static final int s_mesh_access_control_access_mode_scheduled = 2132083269;
    public static final int s_mesh_access_control_access_mode_unrestricted = 2132083270;
    public static final int s_mesh_access_control_allow_access = 2132083271;
    public static final int s_mesh_access_control_allow_access_hint = 2132083272;
    public static final int s_mesh_access_control_no_blocked_devices = 2132083273;
    public static final int s_mesh_access_control_not_restricted = 2132083274;
    public static final int s_mesh_access_control_restricted_devices = 2132083275;
    public static final int s_mesh_access_control_restrictions = 2132083276;
    public static final int s_mesh_access_control_restrictions_day_by_day = 2132083277;
    public static final int s_mesh_access_control_restrictions_every_day = 2132083278;
    public static final int s_mesh_access_control_restrictions_none = 2132083279;
    public static final int s_mesh_access_control_restrictions_weekdays_weekend = 2132083280;
    public static final int s_mesh_access_control_schedule = 2132083281;
    public static final int s_mesh_access_control_schedule_mode_change_warning = 2132083282;
    public static final int s_mesh_access_control_schedule_weekdays = 2132083283;
    public static final int s_mesh_access_control_schedule_weekend = 2132083284;
    public static final int s_mesh_access_control_scheduled_devices = 2132083285;
    public static final int s_mesh_access_control_scheduled_mode_hint = 2132083286;
    /**
     * s_mesh_access_control_time_range_end (2132083287) is numbered below
     * s_mesh_access_control_time_range_start (2132083289), with the info field between them. The
     * ids carry no start-before-end order.
     */
    public static final int s_mesh_access_control_time_range_end = 2132083287;
    public static final int s_mesh_access_control_time_range_info = 2132083288;
    public static final int s_mesh_access_control_time_range_start = 2132083289;
    public static final int s_mesh_access_control_time_ranges_hint = 2132083290;
    public static final int s_mesh_access_control_too_many_retry = 2132083291;
    public static final int s_mesh_access_control_unrestricted_mode_hint = 2132083292;
    public static final int s_mesh_backend_api_version = 2132083293;
    public static final int s_mesh_change_device_name = 2132083294;
    public static final int s_mesh_change_device_name_hint = 2132083295;
    public static final int s_mesh_change_email_address = 2132083296;
    public static final int s_mesh_change_password = 2132083297;
    public static final int s_mesh_configuration_change_success_message = 2132083298;
    public static final int s_mesh_configuration_guest_network = 2132083299;
    public static final int s_mesh_configuration_single_configuration = 2132083300;
    public static final int s_mesh_configuration_single_configuration_message = 2132083301;
    public static final int s_mesh_confirmation_code = 2132083302;
    public static final int s_mesh_confirmation_code_message = 2132083303;
    public static final int s_mesh_connected_devices = 2132083304;
    /**
     * The sixteen s_mesh_connection_status_ fields take 2132083305 to 2132083320. The good, bad
     * and disconnected variants are not grouped by device, extender or root in the numbering,
     * since declaration order alone sets it.
     */
    public static final int s_mesh_connection_status_average_details_extender_too_close = 2132083305;
    public static final int s_mesh_connection_status_average_message_extender_too_close = 2132083306;
    public static final int s_mesh_connection_status_bad_details_device_too_far = 2132083307;
    public static final int s_mesh_connection_status_bad_details_extender_too_far = 2132083308;
    public static final int s_mesh_connection_status_bad_message_device = 2132083309;
    public static final int s_mesh_connection_status_bad_message_extender = 2132083310;
    public static final int s_mesh_connection_status_bad_message_root = 2132083311;
    public static final int s_mesh_connection_status_details_title = 2132083312;
    public static final int s_mesh_connection_status_disconnected_blocked_message_device = 2132083313;
    public static final int s_mesh_connection_status_disconnected_details = 2132083314;
    public static final int s_mesh_connection_status_disconnected_details_extender = 2132083315;
    public static final int s_mesh_connection_status_disconnected_message_device = 2132083316;
    public static final int s_mesh_connection_status_disconnected_message_extender = 2132083317;
    public static final int s_mesh_connection_status_good_message_device = 2132083318;
    public static final int s_mesh_connection_status_good_message_extender = 2132083319;
    public static final int s_mesh_connection_status_good_message_root = 2132083320;
    public static final int s_mesh_dashboard_access_control = 2132083321;
    public static final int s_mesh_dashboard_access_control_devices = 2132083322;
    public static final int s_mesh_dashboard_all_devices = 2132083323;
    public static final int s_mesh_dashboard_controller_id = 2132083324;
    public static final int s_mesh_dashboard_controller_status = 2132083325;
    public static final int s_mesh_dashboard_controller_wan_ip = 2132083326;
    public static final int s_mesh_dashboard_logged_out_message = 2132083327;
    public static final int s_mesh_dashboard_logout = 2132083328;
    public static final int s_mesh_dashboard_order_button_label = 2132083329;
    public static final int s_mesh_dashboard_section_nodes = 2132083330;
    public static final int s_mesh_dashboard_title = 2132083331;
    public static final int s_mesh_device_access_control = 2132083332;
    public static final int s_mesh_device_access_control_toggle_message_blocked = 2132083333;
    public static final int s_mesh_device_access_control_toggle_message_unblocked = 2132083334;
    public static final int s_mesh_device_access_control_toggle_name = 2132083335;
    public static final int s_mesh_device_name = 2132083336;
    public static final int s_mesh_down_link = 2132083337;
    public static final int s_mesh_downup_link_value = 2132083338;
    public static final int s_mesh_email_address = 2132083339;
    public static final int s_mesh_email_already_set_error_message = 2132083340;
    public static final int s_mesh_email_change_current = 2132083341;
    public static final int s_mesh_email_change_message = 2132083342;
    public static final int s_mesh_email_change_success_message = 2132083343;
    public static final int s_mesh_empty_field_error = 2132083344;
    public static final int s_mesh_error = 2132083345;
    public static final int s_mesh_fill_in_all_fields_error_message = 2132083346;
    public static final int s_mesh_firmware_version = 2132083347;
    public static final int s_mesh_first_login_new_password_message = 2132083348;
    public static final int s_mesh_gateway = 2132083349;
    public static final int s_mesh_generic_error_message = 2132083350;
    public static final int s_mesh_get_code_button = 2132083351;
    public static final int s_mesh_has_code_button = 2132083352;
    public static final int s_mesh_help_faq_title = 2132083353;
    public static final int s_mesh_help_leds_title = 2132083354;
    public static final int s_mesh_help_new_pod_title = 2132083355;
    public static final int s_mesh_help_positionning_title = 2132083356;
    public static final int s_mesh_help_static_setup_title = 2132083357;
    public static final int s_mesh_help_watch_onboarding_title = 2132083358;
    public static final int s_mesh_inappropriate_password_error_message = 2132083359;
    public static final int s_mesh_information_not_available = 2132083360;
    public static final int s_mesh_invalid_confirmation_code_error_message = 2132083361;
    public static final int s_mesh_invalid_credentials_password_error_message = 2132083362;
    public static final int s_mesh_invalid_credentials_username_error_message = 2132083363;
    public static final int s_mesh_invalid_email_error_message = 2132083364;
    public static final int s_mesh_invalid_password_message = 2132083365;
    public static final int s_mesh_invalid_username_error_message = 2132083366;
    public static final int s_mesh_ip_address = 2132083367;
    public static final int s_mesh_last_seen_date = 2132083368;
    public static final int s_mesh_link_type = 2132083369;
    /**
     * The twelve s_mesh_link_type_ variants hold 2132083370 to 2132083381. The wifi band suffixes
     * in the names are not reflected in the values.
     */
    public static final int s_mesh_link_type_cpl_fft = 2132083370;
    public static final int s_mesh_link_type_cpl_wavelet = 2132083371;
    public static final int s_mesh_link_type_ethernet_fast = 2132083372;
    public static final int s_mesh_link_type_ethernet_gigabit = 2132083373;
    public static final int s_mesh_link_type_wifi_2_4_b = 2132083374;
    public static final int s_mesh_link_type_wifi_2_4_g = 2132083375;
    public static final int s_mesh_link_type_wifi_2_4_n = 2132083376;
    public static final int s_mesh_link_type_wifi_5_a = 2132083377;
    public static final int s_mesh_link_type_wifi_5_ac = 2132083378;
    public static final int s_mesh_link_type_wifi_5_n = 2132083379;
    public static final int s_mesh_link_type_wifi_60_ad = 2132083380;
    public static final int s_mesh_link_type_wifi_af = 2132083381;
    public static final int s_mesh_login_credentials_hint = 2132083382;
    public static final int s_mesh_login_email_hint = 2132083383;
    public static final int s_mesh_login_forgotten_password_title = 2132083384;
    public static final int s_mesh_login_password_message = 2132083385;
    public static final int s_mesh_login_title = 2132083386;
    public static final int s_mesh_login_username_message = 2132083387;
    public static final int s_mesh_logout_popup_message = 2132083388;
    public static final int s_mesh_logout_popup_title = 2132083389;
    public static final int s_mesh_mac_address = 2132083390;
    public static final int s_mesh_network_connected_message = 2132083391;
    public static final int s_mesh_network_not_connected_message = 2132083392;
    public static final int s_mesh_network_topology = 2132083393;
    public static final int s_mesh_network_topology_details_button = 2132083394;
    public static final int s_mesh_network_topology_internet_node = 2132083395;
    public static final int s_mesh_networks_configuration = 2132083396;
    public static final int s_mesh_new_email = 2132083397;
    public static final int s_mesh_new_password = 2132083398;
    public static final int s_mesh_new_password_confirmation = 2132083399;
    public static final int s_mesh_no_data = 2132083400;
    public static final int s_mesh_no_verified_email_error_message = 2132083401;
    public static final int s_mesh_not_same_password_error_message = 2132083402;
    public static final int s_mesh_password_account = 2132083403;
    public static final int s_mesh_password_change_button = 2132083404;
    public static final int s_mesh_password_change_invalid_password_message = 2132083405;
    public static final int s_mesh_password_change_success_message = 2132083406;
    public static final int s_mesh_password_check_ongoing_message = 2132083407;
    public static final int s_mesh_password_wifi = 2132083408;
    public static final int s_mesh_pod_default_places = 2132083409;
    public static final int s_mesh_pod_extender = 2132083410;
    public static final int s_mesh_pod_not_installed_error_message = 2132083411;
    public static final int s_mesh_pod_root = 2132083412;
    public static final int s_mesh_reset_password_button = 2132083413;
    public static final int s_mesh_reset_password_message = 2132083414;
    public static final int s_mesh_rssi = 2132083415;
    public static final int s_mesh_rssi_value = 2132083416;
    public static final int s_mesh_same_password_twice_message = 2132083417;
    public static final int s_mesh_schedule_warning_message = 2132083418;
    public static final int s_mesh_schedule_warning_title = 2132083419;
    public static final int s_mesh_sdk_version = 2132083420;
    public static final int s_mesh_share_wifi = 2132083421;
    public static final int s_mesh_share_wifi_message = 2132083422;
    public static final int s_mesh_share_wifi_password = 2132083423;
    public static final int s_mesh_ssid = 2132083424;
    public static final int s_mesh_station_rename_message = 2132083425;
    public static final int s_mesh_store_title = 2132083426;
    public static final int s_mesh_up_link = 2132083427;
    public static final int s_mesh_user_disabled_error_message = 2132083428;
    public static final int s_mesh_username = 2132083429;
    public static final int s_mesh_vendor = 2132083430;
    public static final int s_mesh_wifi = 2132083431;
    /**
     * The three band names and the guest name take 2132083432 to 2132083435. s_mesh_wifi_2_4_5GHz
     * falls between the 2.4 and 5 names only because of where it is declared.
     */
    public static final int s_mesh_wifi_2_4GHz = 2132083432;
    public static final int s_mesh_wifi_2_4_5GHz = 2132083433;
    public static final int s_mesh_wifi_5GHz = 2132083434;
    public static final int s_mesh_wifi_guest = 2132083435;
    public static final int s_mesh_wifi_password_constraints_message = 2132083436;
    public static final int s_mesh_wifi_password_inappropriate_error_message = 2132083437;
    public static final int s_mesh_wps_required_error_message = 2132083438;
    public static final int s_moreinfo_label = 2132083439;
    /**
     * These s_evvera_ names come after s_moreinfo_label (2132083439) and take 2132083440 to
     * 2132083442. s_deeplink_unavailable_evvera_message likewise follows the _local_ variant. A
     * name's alphabetical position cannot be used to predict its id.
     */
    public static final int s_evvera_cast_error_channel_unavailable = 2132083440;
    public static final int s_evvera_cast_error_program_unavailable = 2132083441;
    public static final int s_evvera_cast_feedback_message = 2132083442;
    public static final int s_network_connectivity_offline = 2132083443;
    public static final int s_network_connectivity_online = 2132083444;
    public static final int s_not_connected_popup_message = 2132083445;
    public static final int s_not_connected_popup_title = 2132083446;
    public static final int s_notification_reminder_description = 2132083447;
    public static final int s_notification_reminder_title = 2132083448;
    /**
     * The 44 s_npvr_ fields from here hold 2132083449 to 2132083492 with no gap.
     */
    public static final int s_npvr_action_schedule_text = 2132083449;
    public static final int s_npvr_action_stoptimer_series_text = 2132083450;
    public static final int s_npvr_action_stoptimer_text = 2132083451;
    public static final int s_npvr_cancel_scheduled_recordings_button_label = 2132083452;
    public static final int s_npvr_cancel_scheduled_recordings_popup_message = 2132083453;
    public static final int s_npvr_cancel_scheduled_recordings_popup_title = 2132083454;
    public static final int s_npvr_creating_recording = 2132083455;
    public static final int s_npvr_delete_recordings_button_label = 2132083456;
    public static final int s_npvr_delete_recordings_popup_message = 2132083457;
    public static final int s_npvr_delete_recordings_popup_title = 2132083458;
    public static final int s_npvr_delete_selected_recordings_popup_message = 2132083459;
    public static final int s_npvr_delete_selected_recordings_popup_title = 2132083460;
    public static final int s_npvr_management_delete_button_label = 2132083461;
    public static final int s_npvr_management_delete_button_label_zero_space = 2132083462;
    public static final int s_npvr_management_delete_ongoing_popup_title = 2132083463;
    public static final int s_npvr_management_edit_title = 2132083464;
    public static final int s_npvr_management_empty_list_text = 2132083465;
    public static final int s_npvr_management_empty_list_title = 2132083466;
    public static final int s_npvr_management_message_tv = 2132083467;
    public static final int s_npvr_management_title = 2132083468;
    public static final int s_npvr_no_recordings = 2132083469;
    public static final int s_npvr_no_scheduled_recordings = 2132083470;
    public static final int s_npvr_outcome_error_popup_message = 2132083471;
    /**
     * For the current values, each _warning_ id equals the _fatal_ id with the same middle part
     * plus 7; for concurrency, 2132083472 + 7 = 2132083479. The class does not enforce this, so
     * the offset holds only while the two seven-field blocks keep their length and order.
     */
    public static final int s_npvr_outcome_fatal_concurrency_label = 2132083472;
    public static final int s_npvr_outcome_fatal_history_overflow_label = 2132083473;
    public static final int s_npvr_outcome_fatal_out_of_quota_label = 2132083474;
    public static final int s_npvr_outcome_fatal_outdated_episode_label = 2132083475;
    public static final int s_npvr_outcome_fatal_rebroadcast_label = 2132083476;
    public static final int s_npvr_outcome_fatal_server_error_label = 2132083477;
    public static final int s_npvr_outcome_fatal_unknown_label = 2132083478;
    public static final int s_npvr_outcome_warning_concurrency_label = 2132083479;
    public static final int s_npvr_outcome_warning_history_overflow_label = 2132083480;
    public static final int s_npvr_outcome_warning_out_of_quota_label = 2132083481;
    public static final int s_npvr_outcome_warning_outdated_episode_label = 2132083482;
    public static final int s_npvr_outcome_warning_rebroadcast_label = 2132083483;
    public static final int s_npvr_outcome_warning_server_error_label = 2132083484;
    public static final int s_npvr_outcome_warning_unknown_label = 2132083485;
    /**
     * The five quota names take 2132083486 to 2132083490. s_npvr_quota_free_space2 (2132083489) is
     * simply the next id after s_npvr_quota_free_space; the trailing digit has no numeric meaning.
     */
    public static final int s_npvr_quota_current = 2132083486;
    public static final int s_npvr_quota_expected = 2132083487;
    public static final int s_npvr_quota_free_space = 2132083488;
    public static final int s_npvr_quota_free_space2 = 2132083489;
    public static final int s_npvr_quota_unlimited = 2132083490;
    public static final int s_npvr_recordings_section_title = 2132083491;
    public static final int s_npvr_scheduled_recordings_section_title = 2132083492;
    public static final int s_parental_control_adult_channels_disabled = 2132083493;
    public static final int s_parental_control_adult_channels_enabled = 2132083494;
    public static final int s_parental_control_blocked_channels_title_zero = 2132083495;
    public static final int s_parental_control_hidden_channels_title_zero = 2132083496;
    public static final int s_parental_control_pin_code_setup_message = 2132083497;
    public static final int s_parental_control_pin_code_validation_message = 2132083498;
    public static final int s_parental_control_show_adult_channels = 2132083499;
    public static final int s_parental_control_validate_pin_code_summary = 2132083500;
    public static final int s_parental_control_validate_pin_code_title = 2132083501;
    public static final int s_parental_rating_all_audiences = 2132083502;
    public static final int s_pay_label = 2132083503;
    public static final int s_pay_label_long = 2132083504;
    /**
     * The eighteen s_pin_code_ fields from here run from 2132083505 to 2132083522, each one above
     * the last.
     */
    public static final int s_pin_code_billing_blocked_description = 2132083505;
    public static final int s_pin_code_billing_blocked_title = 2132083506;
    public static final int s_pin_code_channel_blocked_description = 2132083507;
    public static final int s_pin_code_channel_blocked_title = 2132083508;
    public static final int s_pin_code_confirmation_description = 2132083509;
    public static final int s_pin_code_confirmation_error = 2132083510;
    public static final int s_pin_code_confirmation_title = 2132083511;
    public static final int s_pin_code_default_blocked_description = 2132083512;
    public static final int s_pin_code_default_blocked_title = 2132083513;
    public static final int s_pin_code_description_1 = 2132083514;
    public static final int s_pin_code_description_2 = 2132083515;
    public static final int s_pin_code_error_invalid = 2132083516;
    public static final int s_pin_code_error_not_the_same = 2132083517;
    public static final int s_pin_code_program_blocked_description = 2132083518;
    public static final int s_pin_code_program_blocked_title = 2132083519;
    public static final int s_pin_code_title = 2132083520;
    public static final int s_pin_code_validate_description = 2132083521;
    public static final int s_pin_code_validate_title = 2132083522;
    public static final int s_playback_control_brightness_label = 2132083523;
    public static final int s_playback_control_volume_label = 2132083524;
    public static final int s_playback_program_infos_title = 2132083525;
    public static final int s_playback_unavailable_chromecast_message = 2132083526;
    public static final int s_playback_unavailable_local_message = 2132083527;
    public static final int s_playback_unavailable_local_title = 2132083528;
    public static final int s_player_channel_list_title = 2132083529;
    public static final int s_player_error_popup_msg = 2132083530;
    public static final int s_player_error_popup_title = 2132083531;
    public static final int s_player_error_security_generic = 2132083532;
    public static final int s_player_error_security_recording_forbidden = 2132083533;
    public static final int s_player_settings_title = 2132083534;
    public static final int s_player_tracks_audio_title = 2132083535;
    public static final int s_player_tracks_set_as_default = 2132083536;
    public static final int s_player_tracks_subtitles_title = 2132083537;
    public static final int s_popup_generic_error_main_text = 2132083538;
    /**
     * Blank, assigned 2132083539 at run time, while the main-text field just above (2132083538) is
     * a constant. This is another popup pair where only one half can be a case label.
     */
    public static final int s_popup_generic_error_title;
    public static final int s_presented_by = 2132083540;
    public static final int s_program_action_no_reminder = 2132083541;
    public static final int s_program_action_record = 2132083542;
    public static final int s_program_action_reminder = 2132083543;
    public static final int s_programguide_button_jump_to_evening = 2132083544;
    public static final int s_programguide_button_jump_to_live = 2132083545;
    public static final int s_programguide_content_description_channel_logo = 2132083546;
    public static final int s_programguide_content_description_dropdown_icon = 2132083547;
    public static final int s_programguide_content_description_large_thumbnail = 2132083548;
    public static final int s_programguide_day_selector_title = 2132083549;
    public static final int s_programguide_day_time_selector_title = 2132083550;
    public static final int s_programguide_day_today = 2132083551;
    public static final int s_programguide_day_tomorrow = 2132083552;
    public static final int s_programguide_day_yesterday = 2132083553;
    public static final int s_programguide_error_fetching_content = 2132083554;
    public static final int s_programguide_part_of_day_afternoon = 2132083555;
    public static final int s_programguide_part_of_day_evening = 2132083556;
    public static final int s_programguide_part_of_day_morning = 2132083557;
    public static final int s_programguide_title_no_program = 2132083558;
    /**
     * The 29 s_purchase_ fields from here span 2132083559 to 2132083587. Twelve of them are blank
     * and get their values in the static block, so this block holds the most run-time ids in the
     * class.
     */
    public static final int s_purchase_checking_price = 2132083559;
    public static final int s_purchase_content_already_purchased_message = 2132083560;
    public static final int s_purchase_enter_promocode = 2132083561;
    /**
     * Blank (assigned 2132083562), while the matching title below (2132083563) is a constant.
     */
    public static final int s_purchase_error_after_payment_popup_message;
    public static final int s_purchase_error_after_payment_popup_title = 2132083563;
    /**
     * This field and the four below are all blank, assigned 2132083564 to 2132083568 in the static
     * block. A switch cannot name any of them, so a value check over this group needs if
     * comparisons.
     */
    public static final int s_purchase_error_during_payment_popup_message;
    public static final int s_purchase_error_payment_timeout_popup_message;
    public static final int s_purchase_error_popup_connection_lost;
    public static final int s_purchase_error_popup_google_play;
    public static final int s_purchase_error_popup_message;
    /**
     * This title is a constant (2132083569), though the message fields around it are blank.
     * Reading it does not trigger class initialization.
     */
    public static final int s_purchase_error_popup_title = 2132083569;
    public static final int s_purchase_free = 2132083570;
    /**
     * Blank, assigned 2132083571, between two constants: s_purchase_free (2132083570) and
     * s_purchase_invalid_promocode (2132083572).
     */
    public static final int s_purchase_get_for_free;
    public static final int s_purchase_invalid_promocode = 2132083572;
    public static final int s_purchase_payment_error_popup_message = 2132083573;
    public static final int s_purchase_payment_error_popup_title = 2132083574;
    public static final int s_purchase_payments_cannot_make_payments = 2132083575;
    /**
     * Blank (2132083576), and so is s_purchase_title (2132083578) two below.
     * s_purchase_soon_available between them (2132083577) is a constant.
     */
    public static final int s_purchase_proceed_to_payment;
    public static final int s_purchase_soon_available = 2132083577;
    public static final int s_purchase_title;
    public static final int s_purchase_tunnel_buy = 2132083579;
    public static final int s_purchase_tunnel_coupon_apply_button = 2132083580;
    /**
     * Blank, assigned 2132083581, between the constant coupon apply button (2132083580) and
     * payment coupon (2132083582).
     */
    public static final int s_purchase_tunnel_options;
    public static final int s_purchase_tunnel_payment_coupon = 2132083582;
    public static final int s_purchase_tunnel_payment_validation_button = 2132083583;
    public static final int s_purchase_tunnel_payment_validation_title = 2132083584;
    public static final int s_purchase_tunnel_rent = 2132083585;
    /**
     * Both this field and the next are blank, taking 2132083586 and 2132083587 at run time. Those
     * are the last two values of the s_purchase_ block.
     */
    public static final int s_purchase_tunnel_success_text;
    public static final int s_purchase_tunnel_success_title;
    /**
     * The run continues at 2132083588. The 26 s_record_ fields that follow take 2132083589 to
     * 2132083614.
     */
    public static final int s_rate_label = 2132083588;
    public static final int s_record_cancel_label = 2132083589;
    public static final int s_record_cancel_series_success_message = 2132083590;
    public static final int s_record_cancel_single_success_message = 2132083591;
    public static final int s_record_catchup_success_message = 2132083592;
    public static final int s_record_delete_confirmation_message = 2132083593;
    public static final int s_record_delete_confirmation_title = 2132083594;
    public static final int s_record_delete_label = 2132083595;
    public static final int s_record_delete_single_success_message = 2132083596;
    public static final int s_record_exceeded_concurrency_error_message = 2132083597;
    public static final int s_record_issues_manage_message = 2132083598;
    public static final int s_record_label = 2132083599;
    public static final int s_record_out_of_quota_error_message = 2132083600;
    public static final int s_record_series_episode_not_allowed_error_message = 2132083601;
    public static final int s_record_series_label = 2132083602;
    public static final int s_record_series_label_long = 2132083603;
    public static final int s_record_series_stop_confirmation_message = 2132083604;
    public static final int s_record_series_stop_label = 2132083605;
    public static final int s_record_series_stop_label2 = 2132083606;
    public static final int s_record_series_stop_label_long = 2132083607;
    public static final int s_record_series_success_message = 2132083608;
    public static final int s_record_series_success_with_issues_message = 2132083609;
    public static final int s_record_single_label = 2132083610;
    public static final int s_record_single_start_label = 2132083611;
    public static final int s_record_single_stop_label = 2132083612;
    public static final int s_record_single_success_message = 2132083613;
    public static final int s_record_single_success_with_issues_message = 2132083614;
    /**
     * The three reminder names take 2132083615 to 2132083617, then s_remove_from_wishlist
     * continues at 2132083618.
     */
    public static final int s_reminder_button_open_card = 2132083615;
    public static final int s_reminder_button_watch_now = 2132083616;
    public static final int s_reminder_label = 2132083617;
    public static final int s_remove_from_wishlist = 2132083618;
    public static final int s_restart_label = 2132083619;
    public static final int s_resume_label = 2132083620;
    public static final int s_retry = 2132083621;
    public static final int s_search = 2132083622;
    public static final int s_search_hint = 2132083623;
    public static final int s_search_hints = 2132083624;
    public static final int s_search_no_results = 2132083625;
    public static final int s_section_more = 2132083626;
    /**
     * s_settings itself (2132083627) and the 85 s_settings_ fields after it hold 2132083627 to
     * 2132083712: 86 ids, no gap.
     */
    public static final int s_settings = 2132083627;
    public static final int s_settings_about_rateApp_title = 2132083628;
    public static final int s_settings_about_title = 2132083629;
    public static final int s_settings_about_us_title = 2132083630;
    public static final int s_settings_channels_filtering_title = 2132083631;
    public static final int s_settings_cookies_policy_title = 2132083632;
    public static final int s_settings_delete_personal_data_confirmation_main_text = 2132083633;
    public static final int s_settings_delete_personal_data_confirmation_title = 2132083634;
    public static final int s_settings_delete_personal_data_title = 2132083635;
    public static final int s_settings_delete_viewing_history_confirmation_main_text = 2132083636;
    public static final int s_settings_delete_viewing_history_confirmation_title = 2132083637;
    public static final int s_settings_delete_viewing_history_title = 2132083638;
    public static final int s_settings_delete_wishlist_confirmation_main_text = 2132083639;
    public static final int s_settings_delete_wishlist_confirmation_title = 2132083640;
    public static final int s_settings_delete_wishlist_title = 2132083641;
    public static final int s_settings_excluded_languages_summary_zero = 2132083642;
    public static final int s_settings_favourite_channel_toggle_summary = 2132083643;
    public static final int s_settings_favourite_channel_toggle_title = 2132083644;
    public static final int s_settings_favourite_channels_summary_zero = 2132083645;
    public static final int s_settings_favourite_channels_title = 2132083646;
    public static final int s_settings_feedback_email_body = 2132083647;
    public static final int s_settings_feedback_email_subject = 2132083648;
    public static final int s_settings_feedback_title = 2132083649;
    public static final int s_settings_general_title = 2132083650;
    public static final int s_settings_green_streaming_message = 2132083651;
    public static final int s_settings_green_streaming_summary = 2132083652;
    public static final int s_settings_green_streaming_title = 2132083653;
    public static final int s_settings_help_title = 2132083654;
    public static final int s_settings_legal_notices_message = 2132083655;
    public static final int s_settings_legal_notices_title = 2132083656;
    public static final int s_settings_logout_confirmation_main_text = 2132083657;
    public static final int s_settings_mesh_dashboard_summary = 2132083658;
    public static final int s_settings_mesh_dashboard_title = 2132083659;
    public static final int s_settings_mesh_discover_summary = 2132083660;
    public static final int s_settings_mesh_discover_title = 2132083661;
    public static final int s_settings_mesh_help_summary = 2132083662;
    public static final int s_settings_mesh_help_title = 2132083663;
    public static final int s_settings_mesh_speedTest_title = 2132083664;
    public static final int s_settings_notifications_none = 2132083665;
    public static final int s_settings_notifications_title = 2132083666;
    public static final int s_settings_parental_block_channel_summary_zero = 2132083667;
    public static final int s_settings_parental_block_channel_title = 2132083668;
    public static final int s_settings_parental_control_title = 2132083669;
    public static final int s_settings_parental_edit_pin_code_title = 2132083670;
    public static final int s_settings_parental_hide_channel_summary_zero = 2132083671;
    public static final int s_settings_parental_hide_channel_title = 2132083672;
    public static final int s_settings_parental_restriction_by_age_description = 2132083673;
    /**
     * _summary_1 and _summary_2 are adjacent ids (2132083674 and 2132083675); the digit in the
     * name is not an offset.
     */
    public static final int s_settings_parental_restriction_by_age_summary_1 = 2132083674;
    public static final int s_settings_parental_restriction_by_age_summary_2 = 2132083675;
    public static final int s_settings_parental_restriction_by_age_title = 2132083676;
    public static final int s_settings_parental_transactions_security_description = 2132083677;
    public static final int s_settings_parental_transactions_security_title = 2132083678;
    public static final int s_settings_personal_data_title = 2132083679;
    public static final int s_settings_preferences_audio_video_title = 2132083680;
    public static final int s_settings_preferences_content_activity_title = 2132083681;
    public static final int s_settings_preferences_summary = 2132083682;
    public static final int s_settings_preferences_system_title = 2132083683;
    public static final int s_settings_preferences_title = 2132083684;
    public static final int s_settings_preferences_tv_channels_title = 2132083685;
    /**
     * The twelve s_settings_status_ fields take 2132083686 to 2132083697 in declaration order.
     */
    public static final int s_settings_status_application_id = 2132083686;
    public static final int s_settings_status_build_date = 2132083687;
    public static final int s_settings_status_connected_box = 2132083688;
    public static final int s_settings_status_connected_box_no = 2132083689;
    public static final int s_settings_status_connection_label = 2132083690;
    public static final int s_settings_status_connection_mobile = 2132083691;
    public static final int s_settings_status_connection_none = 2132083692;
    public static final int s_settings_status_connection_unknown = 2132083693;
    public static final int s_settings_status_connection_wifi = 2132083694;
    public static final int s_settings_status_software_version_title = 2132083695;
    public static final int s_settings_status_title = 2132083696;
    public static final int s_settings_status_version_unknown = 2132083697;
    public static final int s_settings_support_title = 2132083698;
    public static final int s_settings_system_settings_summary = 2132083699;
    public static final int s_settings_system_settings_title = 2132083700;
    public static final int s_settings_terms_and_conditions_title = 2132083701;
    public static final int s_settings_user_account_access_title = 2132083702;
    public static final int s_settings_user_account_delete_confirmation_message = 2132083703;
    public static final int s_settings_user_account_delete_message = 2132083704;
    public static final int s_settings_user_account_delete_title = 2132083705;
    public static final int s_settings_user_account_login = 2132083706;
    public static final int s_settings_user_account_logout_title = 2132083707;
    public static final int s_settings_user_account_name = 2132083708;
    public static final int s_settings_user_account_signin_title = 2132083709;
    public static final int s_settings_user_account_stb_pairing_title = 2132083710;
    public static final int s_settings_user_account_subscriptions = 2132083711;
    public static final int s_settings_user_account_unregistered = 2132083712;
    public static final int s_share_action_subject = 2132083713;
    public static final int s_share_action_text = 2132083714;
    public static final int s_share_label = 2132083715;
    public static final int s_share_program_text = 2132083716;
    public static final int s_share_series_text = 2132083717;
    /**
     * s_signin (2132083718) and the twenty s_signin_ fields after it run to 2132083738.
     */
    public static final int s_signin = 2132083718;
    public static final int s_signin_device_name = 2132083719;
    public static final int s_signin_device_name_conflict_error_message = 2132083720;
    public static final int s_signin_device_rename = 2132083721;
    public static final int s_signin_devices_management_last_connection = 2132083722;
    public static final int s_signin_devices_management_message = 2132083723;
    public static final int s_signin_devices_management_title = 2132083724;
    public static final int s_signin_devices_management_unregister_message = 2132083725;
    public static final int s_signin_empty_fields_error_message = 2132083726;
    public static final int s_signin_forgot_password = 2132083727;
    public static final int s_signin_identifier = 2132083728;
    public static final int s_signin_invalid_credentials_error_message = 2132083729;
    public static final int s_signin_other_methods_message = 2132083730;
    public static final int s_signin_password = 2132083731;
    public static final int s_signin_require_field_error = 2132083732;
    public static final int s_signin_short_code_expiration_message = 2132083733;
    public static final int s_signin_short_code_expired_message = 2132083734;
    public static final int s_signin_short_code_get_new_one = 2132083735;
    public static final int s_signin_short_code_instructions_message = 2132083736;
    public static final int s_signin_short_code_signin_title = 2132083737;
    public static final int s_signin_short_code_title = 2132083738;
    public static final int s_sort_by_date = 2132083739;
    public static final int s_sort_by_season = 2132083740;
    /**
     * The five s_sso_ labels (2132083741 to 2132083745) and the four sign_in_with_ names near the
     * end (2132083799 to 2132083802) are separate id sets, so matching one set never matches the
     * other.
     */
    public static final int s_sso_apple_button_label = 2132083741;
    public static final int s_sso_email_button_label = 2132083742;
    public static final int s_sso_facebook_button_label = 2132083743;
    public static final int s_sso_footer_label = 2132083744;
    public static final int s_sso_google_button_label = 2132083745;
    /**
     * The two time-format names take 2132083746 and 2132083747; s_day_time_format (2132083184) is
     * unrelated to them.
     */
    public static final int s_starttime_duration_format = 2132083746;
    public static final int s_starttime_endtime_format = 2132083747;
    public static final int s_step_label = 2132083748;
    public static final int s_subscription_needed_popup_button_ok = 2132083749;
    public static final int s_subscription_needed_popup_button_subscribed = 2132083750;
    /**
     * Blank, assigned 2132083751, which lands between the constant button field (2132083750) and
     * the constant title (2132083752). This is the last of the 21 run-time ids.
     */
    public static final int s_subscription_needed_popup_message;
    public static final int s_subscription_needed_popup_title = 2132083752;
    public static final int s_subscriptions_paywall_title = 2132083753;
    public static final int s_trailer_label = 2132083754;
    public static final int s_trailer_label_long = 2132083755;
    public static final int s_unwish_label_long = 2132083756;
    /**
     * The sixteen s_upnp_ fields from here hold 2132083757 to 2132083772.
     */
    public static final int s_upnp_actions = 2132083757;
    public static final int s_upnp_actions_disconnect = 2132083758;
    public static final int s_upnp_actions_fetch = 2132083759;
    public static final int s_upnp_actions_remote_control = 2132083760;
    public static final int s_upnp_casting_to = 2132083761;
    public static final int s_upnp_connect_device = 2132083762;
    public static final int s_upnp_device_selection_title = 2132083763;
    public static final int s_upnp_fetch_error_not_fetchable = 2132083764;
    public static final int s_upnp_flick_error_can_not_play = 2132083765;
    public static final int s_upnp_flick_error_can_not_zap = 2132083766;
    public static final int s_upnp_flick_error_device_not_found = 2132083767;
    public static final int s_upnp_flick_error_no_selected_device = 2132083768;
    public static final int s_upnp_flick_error_title = 2132083769;
    public static final int s_upnp_no_device_found = 2132083770;
    public static final int s_upnp_no_wifi_network = 2132083771;
    public static final int s_upnp_search_in_progress = 2132083772;
    public static final int s_use_touchid_faceid = 2132083773;
    public static final int s_use_touchid_faceid_popup_title = 2132083774;
    /**
     * The seventeen s_vod_ fields take 2132083775 to 2132083791.
     */
    public static final int s_vod_est_license_validity = 2132083775;
    public static final int s_vod_est_playback_limitation = 2132083776;
    public static final int s_vod_license_validity = 2132083777;
    public static final int s_vod_license_validity_est = 2132083778;
    public static final int s_vod_license_validity_tvod = 2132083779;
    public static final int s_vod_ongoing_rent_info = 2132083780;
    public static final int s_vod_ongoing_rent_info_long = 2132083781;
    public static final int s_vod_purchased_info = 2132083782;
    public static final int s_vod_soon_available_est = 2132083783;
    public static final int s_vod_soon_available_svod = 2132083784;
    public static final int s_vod_soon_available_tvod = 2132083785;
    public static final int s_vod_tvod_playback_limitation = 2132083786;
    public static final int s_vod_type_est = 2132083787;
    public static final int s_vod_type_svod = 2132083788;
    public static final int s_vod_type_tvod = 2132083789;
    public static final int s_vod_unavailable_est = 2132083790;
    public static final int s_vod_unavailable_tvod = 2132083791;
    /**
     * s_watch_now (2132083792) and s_common_watch (2132083163) are different ids despite the
     * shared word.
     */
    public static final int s_watch_now = 2132083792;
    public static final int s_wish_label = 2132083793;
    public static final int s_wish_label_long = 2132083794;
    public static final int s_wishlist = 2132083795;
    /**
     * At 2132083796, this field closes the unbroken 700-number run that began at
     * s_add_to_wishlist.
     */
    public static final int s_with_actors = 2132083796;
    /**
     * The last eighteen fields, from here to website_host, run from 2132083797 to 2132083814
     * without a gap.
     */
    public static final int search_menu_title = 2132083797;
    /**
     * Like its neighbours, this is only an int (2132083798); no text is stored in the class.
     */
    public static final int sentry_dsn = 2132083798;
    public static final int sign_in_with_apple = 2132083799;
    public static final int sign_in_with_email = 2132083800;
    public static final int sign_in_with_facebook = 2132083801;
    public static final int sign_in_with_google = 2132083802;
    public static final int status_bar_notification_info_overflow = 2132083803;
    public static final int summary_collapsed_preference_list = 2132083804;
    public static final int terms_and_conditions_url = 2132083805;
    public static final int terms_of_service = 2132083806;
    public static final int tos_and_pp = 2132083807;
    /**
     * This is the second of the three *_stream_priorities ids (2132083808);
     * videoplayer_stream_priorities follows at 2132083813.
     */
    public static final int tvlauncher_stream_priorities = 2132083808;
    public static final int user_agent_placeholder = 2132083809;
    public static final int v7_preference_off = 2132083810;
    public static final int v7_preference_on = 2132083811;
    public static final int video_player = 2132083812;
    public static final int videoplayer_stream_priorities = 2132083813;
    /**
     * At 2132083814 this is the highest value in the class, which leaves 2147483647 - 2132083814 =
     * 15399833 below Integer.MAX_VALUE. Adding two ids overflows int: 2132083814 + 2132083814
     * wraps to -30799668. A difference of two ids is at most 1126, so subtracting them for an
     * ordering stays in range.
     */
    public static final int website_host = 2132083814;

    // Assigned here rather than inline, so these ids are not compile-time constants.
    static {
        // All 21 blank fields are assigned here, in declaration order, each with a literal, so
        // initialization of the class cannot throw. The first read of any of these fields from
        // another class runs this block first, while reads of the constant fields never do.
        base_language_iso639_1 = 2132082723;
        // 2132082927 keeps ascending order between item_view_role_description (2132082926) and the
        // first lb_ field (2132082928).
        join_separator = 2132082927;
        // These three assignments give 2132083098 to 2132083100, the numbers between
        // s_add_to_wishlist and s_app_need_restart_popup_message.
        s_app_name = 2132083098;
        s_app_need_login_popup_message = 2132083099;
        s_app_need_login_popup_title = 2132083100;
        // 2132083193 sits one above s_error_and_retry_generic (2132083192) and one below
        // s_favourite_channels_no_fav_message_subtitle (2132083194).
        s_error_generic = 2132083193;
        s_geolocation_error_popup_message = 2132083196;
        s_popup_generic_error_title = 2132083539;
        // The twelve s_purchase_ assignments start here, at values from 2132083562 to 2132083587.
        // The constant purchase fields fill the numbers in between, so together they cover 29
        // numbers with no duplicate.
        s_purchase_error_after_payment_popup_message = 2132083562;
        s_purchase_error_during_payment_popup_message = 2132083564;
        s_purchase_error_payment_timeout_popup_message = 2132083565;
        s_purchase_error_popup_connection_lost = 2132083566;
        s_purchase_error_popup_google_play = 2132083567;
        s_purchase_error_popup_message = 2132083568;
        s_purchase_get_for_free = 2132083571;
        s_purchase_proceed_to_payment = 2132083576;
        s_purchase_title = 2132083578;
        s_purchase_tunnel_options = 2132083581;
        s_purchase_tunnel_success_text = 2132083586;
        s_purchase_tunnel_success_title = 2132083587;
        // This is the 21st assignment, matching the 21 blank declarations. A blank field declared
        // without a line here fails to compile, and so does assigning one of these fields twice.
        s_subscription_needed_popup_message = 2132083751;
    }
}
