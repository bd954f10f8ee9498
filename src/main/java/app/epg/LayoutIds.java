/*
 * Holds a flat table of int ids, one public static final field per name, with no methods and no
 * instance state, so callers simply read the fields. Names run in ASCII order and the values rise
 * strictly with them, from 2131623936 at the first field to 2131624437 at the last, which makes
 * every value distinct. Every field except epg_activity is a compile-time constant, so its value
 * is copied into each class that reads it when that class is compiled. Keep both orders when
 * adding a name, and recompile the readers after changing any constant value, or they keep the old
 * number.
 */
package app.epg;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance would carry nothing because every field is static.
 */
public final class LayoutIds {
    /**
     * Lowest value in the table. Each of the next 29 fields adds exactly one, ending at 2131623965
     * for activity_change_pin_code.
     */
    public static final int abc_action_bar_title_item = 2131623936;

    public static final int abc_action_bar_up_container = 2131623937;

    public static final int abc_action_menu_item_layout = 2131623938;

    public static final int abc_action_menu_layout = 2131623939;

    public static final int abc_action_mode_bar = 2131623940;

    public static final int abc_action_mode_close_item_material = 2131623941;

    public static final int abc_activity_chooser_view = 2131623942;

    public static final int abc_activity_chooser_view_list_item = 2131623943;

    public static final int abc_alert_dialog_button_bar_material = 2131623944;

    public static final int abc_alert_dialog_material = 2131623945;

    public static final int abc_alert_dialog_title_material = 2131623946;

    public static final int abc_cascading_menu_item_layout = 2131623947;

    public static final int abc_dialog_title_material = 2131623948;

    public static final int abc_expanded_menu_layout = 2131623949;

    public static final int abc_list_menu_item_checkbox = 2131623950;

    public static final int abc_list_menu_item_icon = 2131623951;

    public static final int abc_list_menu_item_layout = 2131623952;

    public static final int abc_list_menu_item_radio = 2131623953;

    public static final int abc_popup_menu_header_item_layout = 2131623954;

    public static final int abc_popup_menu_item_layout = 2131623955;

    /**
     * As a constant variable, this field can label a switch case or serve as an annotation element
     * value, because 2131623956 is known without running any code.
     */
    public static final int abc_screen_content_include = 2131623956;

    public static final int abc_screen_simple = 2131623957;

    public static final int abc_screen_simple_overlay_action_mode = 2131623958;

    public static final int abc_screen_toolbar = 2131623959;

    public static final int abc_search_dropdown_item_icons_2line = 2131623960;

    public static final int abc_search_view = 2131623961;

    public static final int abc_select_dialog_material = 2131623962;

    public static final int abc_tooltip = 2131623963;

    public static final int action_button = 2131623964;

    public static final int activity_change_pin_code = 2131623965;

    /**
     * Rises by two, from 2131623965 to 2131623967, not by one. The values are ordered but not
     * contiguous, so computing a neighbour's id as this value plus or minus one can give a number
     * that no field here holds.
     */
    public static final int auth_method_picker_layout = 2131623967;

    public static final int avenue_activity = 2131623968;

    public static final int blocked_channel_activity_tv = 2131623969;

    public static final int browser_actions_context_menu_page = 2131623970;

    public static final int browser_actions_context_menu_row = 2131623971;

    public static final int card_activity = 2131623972;

    public static final int card_button = 2131623973;

    public static final int card_buttons_bar = 2131623974;

    public static final int card_buttons_bar_no_labels = 2131623975;

    public static final int card_default_episode_tile = 2131623976;

    public static final int card_default_episode_tile_scene_collapsed = 2131623977;

    public static final int card_default_episode_tile_scene_expanded = 2131623978;

    /**
     * Sorts before card_fragment_tv because the digit 2 (0x32) is below the underscore (0x5F) in
     * ASCII, so its value 2131623979 is one lower than 2131623980.
     */
    public static final int card_fragment2 = 2131623979;

    public static final int card_fragment_tv = 2131623980;

    public static final int card_fullscreen_activity = 2131623981;

    public static final int card_fullscreen_fragment = 2131623982;

    public static final int card_header_row_view = 2131623983;

    public static final int card_header_view = 2131623984;

    public static final int card_info_episode_tile = 2131623985;

    public static final int card_info_episode_tile_scene = 2131623986;

    public static final int card_main_buttons_bar = 2131623987;

    public static final int card_series_detail_view_content = 2131623988;

    public static final int card_series_info = 2131623989;

    public static final int card_series_section = 2131623990;

    public static final int card_single_detail_view_content = 2131623991;

    public static final int card_single_info = 2131623992;

    public static final int card_single_section = 2131623993;

    public static final int card_tile_row_view = 2131623994;

    public static final int card_vod_episode_tile = 2131623995;

    public static final int card_vod_episode_tile_scene_collapsed = 2131623996;

    public static final int card_vod_episode_tile_scene_expanded = 2131623997;

    public static final int cast_expanded_controller_activity = 2131623998;

    public static final int cast_expanded_controller_activity_custom = 2131623999;

    public static final int cast_help_text = 2131624000;

    public static final int cast_intro_overlay = 2131624001;

    public static final int cast_mini_controller = 2131624002;

    public static final int cast_mini_controller_custom = 2131624003;

    public static final int cast_tracks_chooser_dialog_layout = 2131624004;

    public static final int cast_tracks_chooser_dialog_row_layout = 2131624005;

    public static final int channel_epg = 2131624006;

    public static final int channel_epg_item = 2131624007;

    public static final int channel_list_channel_logo = 2131624008;

    public static final int channel_list_filter_popup = 2131624009;

    public static final int channel_list_filter_popup_item = 2131624010;

    public static final int channel_list_tab_content = 2131624011;

    public static final int channel_list_tile = 2131624012;

    public static final int channel_logo = 2131624013;

    public static final int channel_logo_channel_list = 2131624014;

    public static final int channel_logo_epg = 2131624015;

    public static final int channel_number_view = 2131624016;

    public static final int com_facebook_activity_layout = 2131624017;

    public static final int com_facebook_device_auth_dialog_fragment = 2131624018;

    public static final int com_facebook_login_fragment = 2131624019;

    public static final int com_facebook_smart_device_dialog_fragment = 2131624020;

    public static final int com_facebook_tooltip_bubble = 2131624021;

    public static final int custom_dialog = 2131624022;

    /**
     * Another step of two, up from custom_dialog at 2131624022. It sorts after custom_dialog
     * because the underscore (0x5F) is below the letter h (0x68).
     */
    public static final int customhub_fragment = 2131624024;

    public static final int design_bottom_navigation_item = 2131624025;

    public static final int design_bottom_sheet_dialog = 2131624026;

    public static final int design_layout_snackbar = 2131624027;

    public static final int design_layout_snackbar_include = 2131624028;

    public static final int design_layout_tab_icon = 2131624029;

    public static final int design_layout_tab_text = 2131624030;

    public static final int design_menu_item_action_area = 2131624031;

    public static final int design_navigation_item = 2131624032;

    public static final int design_navigation_item_header = 2131624033;

    public static final int design_navigation_item_separator = 2131624034;

    public static final int design_navigation_item_subheader = 2131624035;

    public static final int design_navigation_menu = 2131624036;

    public static final int design_navigation_menu_item = 2131624037;

    public static final int design_text_input_end_icon = 2131624038;

    public static final int design_text_input_start_icon = 2131624039;

    public static final int device_item = 2131624040;

    public static final int dialog_media_route_custom_controller = 2131624041;

    public static final int discover_fragment = 2131624042;

    /**
     * Directly below epg_activity's 2131624044, with epg_date_selector directly above at
     * 2131624045. The value set in the static block therefore keeps this run unbroken, even though
     * the field gets it later than its neighbours.
     */
    public static final int empty_avenue = 2131624043;

    /**
     * Blank final, so it must be assigned exactly once, and the static block does that. Giving it
     * an initializer here as well, or deleting that block, is a compile error. It is not a
     * constant expression, so unlike its neighbours it cannot be a switch case label or an
     * annotation element value, and readers fetch it from this class at run time.
     */
    public static final int epg_activity;

    public static final int epg_date_selector = 2131624045;

    public static final int epg_fragment = 2131624046;

    public static final int excluded_languages_activity = 2131624047;

    public static final int excluded_languages_item = 2131624048;

    /**
     * Jumps by 14, from excluded_languages_item at 2131624048 to 2131624062. The gap between
     * neighbours varies across the table, so only order, not spacing, can be relied on.
     */
    public static final int expand_button = 2131624062;

    /**
     * At 2131624063 this sorts before favorites_channels_activity (2131624064) because the
     * underscore is below s. Both sort before favourite_channel_activity_tv (2131624065) because i
     * is below u.
     */
    public static final int favorite_channel_item = 2131624063;

    public static final int favorites_channels_activity = 2131624064;

    public static final int favourite_channel_activity_tv = 2131624065;

    public static final int favourite_channels_fragment = 2131624066;

    public static final int filtering_item = 2131624067;

    public static final int filtering_list_fragment = 2131624068;

    public static final int fragment_delete_device = 2131624069;

    /**
     * Jumps by 35, from fragment_delete_device at 2131624069 to 2131624104, which is the widest
     * step in the table.
     */
    public static final int fragment_rename_device = 2131624104;

    public static final int fragment_reset_password = 2131624105;

    public static final int fragment_sign_in = 2131624106;

    public static final int fullwidth_details_overview = 2131624107;

    public static final int header_overview_item_default = 2131624108;

    public static final int header_overview_item_vod = 2131624109;

    public static final int hidden_channel_activity_tv = 2131624110;

    public static final int home_avenues_fragment = 2131624111;

    public static final int home_more_activity = 2131624112;

    public static final int html_text_viewer_activity = 2131624113;

    public static final int hubs_activity = 2131624114;

    public static final int idp_button_apple = 2131624115;

    public static final int idp_button_facebook = 2131624116;

    public static final int idp_button_google = 2131624117;

    public static final int image_frame = 2131624118;

    /**
     * Jumps by 15, from image_frame at 2131624118 to 2131624133.
     */
    public static final int item_navigation_view_header = 2131624133;

    public static final int item_navigation_view_switch = 2131624134;

    /**
     * Jumps by 10, from 2131624134. Digits sort before letters, so lb_action_1_line,
     * lb_action_2_lines and lb_action_line take 2131624144, 2131624145 and 2131624146 in that
     * order.
     */
    public static final int lb_action_1_line = 2131624144;

    public static final int lb_action_2_lines = 2131624145;

    public static final int lb_action_line = 2131624146;

    public static final int lb_background_window = 2131624147;

    public static final int lb_browse_fragment = 2131624148;

    public static final int lb_browse_title = 2131624149;

    public static final int lb_control_bar = 2131624150;

    public static final int lb_control_button_primary = 2131624151;

    public static final int lb_control_button_secondary = 2131624152;

    public static final int lb_details_description = 2131624153;

    public static final int lb_details_fragment = 2131624154;

    public static final int lb_details_overview = 2131624155;

    public static final int lb_divider = 2131624156;

    public static final int lb_error_fragment = 2131624157;

    public static final int lb_fullwidth_details_overview = 2131624158;

    public static final int lb_fullwidth_details_overview_logo = 2131624159;

    public static final int lb_guidance = 2131624160;

    public static final int lb_guidedactions = 2131624161;

    public static final int lb_guidedactions_datepicker_item = 2131624162;

    public static final int lb_guidedactions_item = 2131624163;

    public static final int lb_guidedbuttonactions = 2131624164;

    public static final int lb_guidedstep_background = 2131624165;

    public static final int lb_guidedstep_fragment = 2131624166;

    public static final int lb_header = 2131624167;

    public static final int lb_headers_fragment = 2131624168;

    public static final int lb_image_card_view = 2131624169;

    public static final int lb_image_card_view_themed_badge_left = 2131624170;

    public static final int lb_image_card_view_themed_badge_right = 2131624171;

    public static final int lb_image_card_view_themed_content = 2131624172;

    public static final int lb_image_card_view_themed_title = 2131624173;

    public static final int lb_list_row = 2131624174;

    public static final int lb_list_row_hovercard = 2131624175;

    public static final int lb_media_item_number_view_flipper = 2131624176;

    public static final int lb_media_list_header = 2131624177;

    public static final int lb_onboarding_fragment = 2131624178;

    public static final int lb_picker = 2131624179;

    public static final int lb_picker_column = 2131624180;

    public static final int lb_picker_item = 2131624181;

    public static final int lb_picker_separator = 2131624182;

    public static final int lb_pinpicker_item = 2131624183;

    public static final int lb_playback_controls = 2131624184;

    public static final int lb_playback_controls_row = 2131624185;

    public static final int lb_playback_fragment = 2131624186;

    public static final int lb_playback_now_playing_bars = 2131624187;

    public static final int lb_playback_transport_controls = 2131624188;

    public static final int lb_playback_transport_controls_row = 2131624189;

    public static final int lb_row_container = 2131624190;

    public static final int lb_row_header = 2131624191;

    public static final int lb_row_media_item = 2131624192;

    public static final int lb_row_media_item_action = 2131624193;

    /**
     * Follows lb_row_media_item_action (2131624193) at 2131624194 because row_ beats rows on
     * underscore versus s. Names that share a long prefix are easy to place out of order when
     * adding entries.
     */
    public static final int lb_rows_fragment = 2131624194;

    public static final int lb_search_bar = 2131624195;

    public static final int lb_search_fragment = 2131624196;

    public static final int lb_search_orb = 2131624197;

    public static final int lb_section_header = 2131624198;

    public static final int lb_shadow = 2131624199;

    public static final int lb_speech_orb = 2131624200;

    public static final int lb_title_view = 2131624201;

    public static final int lb_vertical_grid = 2131624202;

    public static final int lb_vertical_grid_fragment = 2131624203;

    public static final int lb_video_surface = 2131624204;

    /**
     * Every leanback_ name comes after every lb_ name because b is below e at the second letter.
     * That is why this value, 2131624205, follows lb_video_surface's 2131624204.
     */
    public static final int leanback_button = 2131624205;

    public static final int leanback_edit_preference_fragment = 2131624206;

    public static final int leanback_list_preference_fragment = 2131624207;

    public static final int leanback_list_preference_item_multi = 2131624208;

    public static final int leanback_list_preference_item_single = 2131624209;

    public static final int leanback_preference = 2131624210;

    public static final int leanback_preference_category = 2131624211;

    public static final int leanback_preference_fragment = 2131624212;

    public static final int leanback_preference_information = 2131624213;

    public static final int leanback_preference_widget_checkbox = 2131624214;

    public static final int leanback_preference_widget_seekbar = 2131624215;

    public static final int leanback_preference_widget_switch = 2131624216;

    public static final int leanback_preferences_list = 2131624217;

    public static final int leanback_settings_fragment = 2131624218;

    public static final int lock_channel_layout = 2131624219;

    public static final int login_activity = 2131624220;

    public static final int login_web_view_fragment = 2131624221;

    /**
     * Sorts before the material_ names because the digit 3 is below the letter a, which puts
     * 2131624222 to 2131624225 ahead of material_chip_input_combo at 2131624226.
     */
    public static final int m3_alert_dialog = 2131624222;

    public static final int m3_alert_dialog_actions = 2131624223;

    public static final int m3_alert_dialog_title = 2131624224;

    public static final int m3_auto_complete_simple_item = 2131624225;

    public static final int material_chip_input_combo = 2131624226;

    public static final int material_clock_display = 2131624227;

    public static final int material_clock_display_divider = 2131624228;

    public static final int material_clock_period_toggle = 2131624229;

    public static final int material_clock_period_toggle_land = 2131624230;

    public static final int material_clockface_textview = 2131624231;

    public static final int material_clockface_view = 2131624232;

    public static final int material_radial_view_group = 2131624233;

    public static final int material_textinput_timepicker = 2131624234;

    public static final int material_time_chip = 2131624235;

    public static final int material_time_input = 2131624236;

    public static final int material_timepicker = 2131624237;

    public static final int material_timepicker_dialog = 2131624238;

    public static final int material_timepicker_textinput_display = 2131624239;

    /**
     * Jumps by 4, from material_timepicker_textinput_display at 2131624239 to 2131624243.
     */
    public static final int more_activity2 = 2131624243;

    public static final int more_info_card_fragment = 2131624244;

    public static final int more_info_fragment = 2131624245;

    public static final int more_info_player_fragment = 2131624246;

    public static final int more_info_program_view = 2131624247;

    public static final int more_info_program_view_vod = 2131624248;

    public static final int mr_cast_dialog = 2131624249;

    public static final int mr_cast_group_item = 2131624250;

    public static final int mr_cast_group_volume_item = 2131624251;

    public static final int mr_cast_header_item = 2131624252;

    public static final int mr_cast_media_metadata = 2131624253;

    public static final int mr_cast_route_item = 2131624254;

    public static final int mr_chooser_dialog = 2131624255;

    public static final int mr_chooser_list_item = 2131624256;

    public static final int mr_controller_material_dialog_b = 2131624257;

    public static final int mr_controller_volume_item = 2131624258;

    public static final int mr_picker_dialog = 2131624259;

    public static final int mr_picker_header_item = 2131624260;

    public static final int mr_picker_route_item = 2131624261;

    public static final int mr_playback_control = 2131624262;

    public static final int mr_volume_control = 2131624263;

    public static final int mtrl_alert_dialog = 2131624264;

    public static final int mtrl_alert_dialog_actions = 2131624265;

    public static final int mtrl_alert_dialog_title = 2131624266;

    public static final int mtrl_alert_select_dialog_item = 2131624267;

    public static final int mtrl_alert_select_dialog_multichoice = 2131624268;

    public static final int mtrl_alert_select_dialog_singlechoice = 2131624269;

    public static final int mtrl_auto_complete_simple_item = 2131624270;

    public static final int mtrl_calendar_day = 2131624271;

    public static final int mtrl_calendar_day_of_week = 2131624272;

    /**
     * Comes after mtrl_calendar_day_of_week (2131624272) at 2131624273 because day_ beats days on
     * underscore versus s.
     */
    public static final int mtrl_calendar_days_of_week = 2131624273;

    public static final int mtrl_calendar_horizontal = 2131624274;

    public static final int mtrl_calendar_month = 2131624275;

    public static final int mtrl_calendar_month_labeled = 2131624276;

    public static final int mtrl_calendar_month_navigation = 2131624277;

    public static final int mtrl_calendar_months = 2131624278;

    public static final int mtrl_calendar_vertical = 2131624279;

    public static final int mtrl_calendar_year = 2131624280;

    public static final int mtrl_layout_snackbar = 2131624281;

    public static final int mtrl_layout_snackbar_include = 2131624282;

    public static final int mtrl_navigation_rail_item = 2131624283;

    public static final int mtrl_picker_actions = 2131624284;

    public static final int mtrl_picker_dialog = 2131624285;

    public static final int mtrl_picker_fullscreen = 2131624286;

    public static final int mtrl_picker_header_dialog = 2131624287;

    public static final int mtrl_picker_header_fullscreen = 2131624288;

    public static final int mtrl_picker_header_selection_text = 2131624289;

    public static final int mtrl_picker_header_title_text = 2131624290;

    public static final int mtrl_picker_header_toggle = 2131624291;

    public static final int mtrl_picker_text_input_date = 2131624292;

    public static final int mtrl_picker_text_input_date_range = 2131624293;

    public static final int new_pin_code_activity = 2131624294;

    public static final int notification_action = 2131624295;

    public static final int notification_action_tombstone = 2131624296;

    public static final int notification_media_action = 2131624297;

    public static final int notification_media_cancel_action = 2131624298;

    public static final int notification_template_big_media = 2131624299;

    public static final int notification_template_big_media_custom = 2131624300;

    public static final int notification_template_big_media_narrow = 2131624301;

    public static final int notification_template_big_media_narrow_custom = 2131624302;

    public static final int notification_template_custom_big = 2131624303;

    public static final int notification_template_icon_group = 2131624304;

    public static final int notification_template_lines_media = 2131624305;

    public static final int notification_template_media = 2131624306;

    public static final int notification_template_media_custom = 2131624307;

    public static final int notification_template_part_chronometer = 2131624308;

    public static final int notification_template_part_time = 2131624309;

    public static final int npvr_activity = 2131624310;

    public static final int npvr_fragment_details = 2131624311;

    public static final int npvr_fragment_main = 2131624312;

    public static final int npvr_item_data_episode_view = 2131624313;

    public static final int npvr_item_data_series_view = 2131624314;

    public static final int npvr_item_data_single_view = 2131624315;

    public static final int npvr_item_empty_details_view = 2131624316;

    public static final int npvr_item_empty_main_view = 2131624317;

    public static final int npvr_item_header_view = 2131624318;

    /**
     * Jumps by 3, from npvr_item_header_view at 2131624318 to 2131624321.
     */
    public static final int onboarding_fragment = 2131624321;

    /**
     * Jumps by 9, from 2131624321 to 2131624330.
     */
    public static final int pin_code_dialog_fragment = 2131624330;

    public static final int pin_code_fragment = 2131624331;

    /**
     * Jumps by 3, from pin_code_fragment at 2131624331 to 2131624334.
     */
    public static final int player_channel_list = 2131624334;

    public static final int player_controls_bottom_bar = 2131624335;

    public static final int player_controls_bottom_bar_example = 2131624336;

    public static final int player_controls_fullscreen = 2131624337;

    public static final int player_controls_fullscreen_example = 2131624338;

    public static final int player_controls_integrated = 2131624339;

    public static final int player_controls_integrated_example = 2131624340;

    public static final int player_fullscreen = 2131624341;

    public static final int player_track_popup = 2131624342;

    public static final int player_track_popup_header = 2131624343;

    public static final int player_track_popup_item = 2131624344;

    public static final int player_tv_fullscreen = 2131624345;

    public static final int preference = 2131624346;

    public static final int preference_category = 2131624347;

    public static final int preference_category_material = 2131624348;

    public static final int preference_dialog_edittext = 2131624349;

    public static final int preference_dropdown = 2131624350;

    public static final int preference_dropdown_material = 2131624351;

    public static final int preference_information = 2131624352;

    public static final int preference_information_material = 2131624353;

    public static final int preference_list_fragment = 2131624354;

    public static final int preference_material = 2131624355;

    public static final int preference_recyclerview = 2131624356;

    public static final int preference_widget_checkbox = 2131624357;

    public static final int preference_widget_chevron = 2131624358;

    public static final int preference_widget_seekbar = 2131624359;

    public static final int preference_widget_seekbar_material = 2131624360;

    public static final int preference_widget_switch = 2131624361;

    public static final int preference_widget_switch_compat = 2131624362;

    public static final int program_actions_popup = 2131624363;

    public static final int program_actions_popup_item = 2131624364;

    /**
     * Follows program_actions_popup_item (2131624364) at 2131624365 because program_ beats
     * programg on underscore versus g.
     */
    public static final int programguide_fragment = 2131624365;

    public static final int programguide_item_channel = 2131624366;

    public static final int programguide_item_filter = 2131624367;

    public static final int programguide_item_program = 2131624368;

    public static final int programguide_item_program_container = 2131624369;

    public static final int programguide_item_row = 2131624370;

    public static final int programguide_item_time = 2131624371;

    public static final int programguide_item_time_indicator = 2131624372;

    public static final int provider_button_email = 2131624373;

    public static final int rating_fragment = 2131624374;

    public static final int rating_view_closed = 2131624375;

    public static final int rating_view_opened = 2131624376;

    public static final int reminder_popup = 2131624377;

    public static final int remote_control = 2131624378;

    public static final int restriction_by_age_activity = 2131624379;

    public static final int search_discover_fragment = 2131624380;

    public static final int search_fragment = 2131624381;

    public static final int search_widget = 2131624382;

    public static final int section = 2131624383;

    /**
     * Sits between section (2131624383) and section_failure (2131624385) at 2131624384, because
     * the digit 2 is below the underscore.
     */
    public static final int section2 = 2131624384;

    public static final int section_failure = 2131624385;

    public static final int section_header = 2131624386;

    public static final int section_tile = 2131624387;

    public static final int section_tile_alt = 2131624388;

    public static final int section_tile_alt_deeplink = 2131624389;

    public static final int section_tile_big = 2131624390;

    public static final int section_tile_channel = 2131624391;

    public static final int section_tile_channel_grid = 2131624392;

    public static final int section_tile_channels_group = 2131624393;

    public static final int section_tile_deeplink = 2131624394;

    public static final int section_tile_deeplink_grid = 2131624395;

    public static final int section_tile_extra_status = 2131624396;

    public static final int section_tile_landscape = 2131624397;

    public static final int section_tile_medium = 2131624398;

    public static final int section_tile_portrait = 2131624399;

    public static final int section_tile_portrait_big = 2131624400;

    public static final int section_tile_portrait_grid = 2131624401;

    public static final int section_tile_small = 2131624402;

    public static final int select_dialog_item_material = 2131624403;

    public static final int select_dialog_multichoice_material = 2131624404;

    public static final int select_dialog_singlechoice = 2131624405;

    public static final int select_dialog_singlechoice_material = 2131624406;

    public static final int settings_activity = 2131624407;

    public static final int settings_avenue = 2131624408;

    public static final int settings_webview = 2131624409;

    public static final int short_code_fragment = 2131624410;

    /**
     * Jumps by 6, from short_code_fragment at 2131624410 to 2131624416. From here to the last
     * field the 22 values run without a gap, 21 steps of one up to 2131624437.
     */
    public static final int support_simple_spinner_dropdown_item = 2131624416;

    public static final int tile = 2131624417;

    public static final int tile_alt = 2131624418;

    public static final int tile_big = 2131624419;

    public static final int tile_channel = 2131624420;

    public static final int tile_channel_grid = 2131624421;

    public static final int tile_channels_group = 2131624422;

    public static final int tile_channels_group_fill = 2131624423;

    public static final int tile_deeplink = 2131624424;

    /**
     * tile_deeplink_3_1 (2131624425) and tile_deeplink_5_1 (2131624426) both come before
     * tile_deeplink_grid (2131624427) because digits sort below letters.
     */
    public static final int tile_deeplink_3_1 = 2131624425;

    public static final int tile_deeplink_5_1 = 2131624426;

    public static final int tile_deeplink_grid = 2131624427;

    public static final int tile_landscape = 2131624428;

    public static final int tile_landscape_grid = 2131624429;

    public static final int tile_medium = 2131624430;

    public static final int tile_more_info_activity = 2131624431;

    public static final int tile_portrait = 2131624432;

    public static final int tile_portrait_big = 2131624433;

    public static final int tile_portrait_grid = 2131624434;

    public static final int tile_small = 2131624435;

    public static final int toolbar_logo_view = 2131624436;

    /**
     * Highest value in the table. Any name sorting after this one would need a value above
     * 2131624437 to keep the ascending order.
     */
    public static final int video_surface_fragment = 2131624437;

    // Assigned at class initialization, so it is not a compile-time constant.
    static {
        // Runs once, during class initialization, which the first read of epg_activity from
        // another class triggers. Reads of the constant fields are inlined at compile time and do
        // not trigger it. This is the only code that runs when the class is initialized.
        epg_activity = 2131624044;
    }
}
