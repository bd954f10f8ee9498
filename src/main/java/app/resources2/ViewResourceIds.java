/*
 * Gives each view resource name a fixed int identifier that other code reads as a static field,
 * with no methods or logic of its own. Most fields are compile-time constants set where they are
 * declared; ten are blank finals given their values in the static initializer at the end of the
 * class. Read in declaration order, the values rise strictly from 2131623936 to 2131624437, so no
 * two fields share a value. Some numbers in that range belong to no field, so neighbouring names
 * are not always one apart, and code must not find one identifier by stepping from another.
 */
package app.resources2;

/**
 * Holds only static fields, so callers read them through the class name and never need an
 * instance. Each field whose declaration has a literal initializer is a constant variable, so the
 * compiler copies its number into every class that reads it. Changing one of those numbers here
 * has no effect on a caller until that caller is recompiled as well.
 */
public final class ViewResourceIds {

    /**
     * Smallest value in the class. The 28 fields from here through abc_tooltip have no break
     * between them: 2131623963 minus 2131623936 is 27, so their 28 values are consecutive and
     * follow the 28 names in order.
     */
    public final static int abc_action_bar_title_item = 2131623936;

    public final static int abc_action_bar_up_container = 2131623937;

    public final static int abc_action_menu_item_layout = 2131623938;

    public final static int abc_action_menu_layout = 2131623939;

    public final static int abc_action_mode_bar = 2131623940;

    public final static int abc_action_mode_close_item_material = 2131623941;

    public final static int abc_activity_chooser_view = 2131623942;

    public final static int abc_activity_chooser_view_list_item = 2131623943;

    public final static int abc_alert_dialog_button_bar_material = 2131623944;

    public final static int abc_alert_dialog_material = 2131623945;

    public final static int abc_alert_dialog_title_material = 2131623946;

    public final static int abc_cascading_menu_item_layout = 2131623947;

    public final static int abc_dialog_title_material = 2131623948;

    public final static int abc_expanded_menu_layout = 2131623949;

    public final static int abc_list_menu_item_checkbox = 2131623950;

    public final static int abc_list_menu_item_icon = 2131623951;

    public final static int abc_list_menu_item_layout = 2131623952;

    public final static int abc_list_menu_item_radio = 2131623953;

    public final static int abc_popup_menu_header_item_layout = 2131623954;

    public final static int abc_popup_menu_item_layout = 2131623955;

    public final static int abc_screen_content_include = 2131623956;

    public final static int abc_screen_simple = 2131623957;

    public final static int abc_screen_simple_overlay_action_mode = 2131623958;

    public final static int abc_screen_toolbar = 2131623959;

    public final static int abc_search_dropdown_item_icons_2line = 2131623960;

    public final static int abc_search_view = 2131623961;

    public final static int abc_select_dialog_material = 2131623962;

    public final static int abc_tooltip = 2131623963;

    /**
     * One past abc_tooltip (2131623963 plus 1), so the unbroken run that began with the first
     * field carries on up to activity_change_pin_code.
     */
    public final static int action_button = 2131623964;

    public final static int activity_change_pin_code = 2131623965;

    /**
     * Two past activity_change_pin_code: 2131623966 belongs to no field here. Code that moved from
     * one identifier to the next by adding one would land on a number that no name in this class
     * carries.
     */
    public final static int auth_method_picker_layout = 2131623967;

    public final static int avenue_activity = 2131623968;

    public final static int blocked_channel_activity_tv = 2131623969;

    public final static int browser_actions_context_menu_page = 2131623970;

    public final static int browser_actions_context_menu_row = 2131623971;

    public final static int card_activity = 2131623972;

    public final static int card_button = 2131623973;

    public final static int card_buttons_bar = 2131623974;

    public final static int card_buttons_bar_no_labels = 2131623975;

    public final static int card_default_episode_tile = 2131623976;

    public final static int card_default_episode_tile_scene_collapsed = 2131623977;

    public final static int card_default_episode_tile_scene_expanded = 2131623978;

    public final static int card_fragment2 = 2131623979;

    public final static int card_fragment_tv = 2131623980;

    public final static int card_fullscreen_activity = 2131623981;

    public final static int card_fullscreen_fragment = 2131623982;

    public final static int card_header_row_view = 2131623983;

    public final static int card_header_view = 2131623984;

    public final static int card_info_episode_tile = 2131623985;

    public final static int card_info_episode_tile_scene = 2131623986;

    public final static int card_main_buttons_bar = 2131623987;

    public final static int card_series_detail_view_content = 2131623988;

    public final static int card_series_info = 2131623989;

    public final static int card_series_section = 2131623990;

    public final static int card_single_detail_view_content = 2131623991;

    public final static int card_single_info = 2131623992;

    public final static int card_single_section = 2131623993;

    public final static int card_tile_row_view = 2131623994;

    public final static int card_vod_episode_tile = 2131623995;

    public final static int card_vod_episode_tile_scene_collapsed = 2131623996;

    public final static int card_vod_episode_tile_scene_expanded = 2131623997;

    public final static int cast_expanded_controller_activity = 2131623998;

    public final static int cast_expanded_controller_activity_custom = 2131623999;

    public final static int cast_help_text = 2131624000;

    public final static int cast_intro_overlay = 2131624001;

    public final static int cast_mini_controller = 2131624002;

    public final static int cast_mini_controller_custom = 2131624003;

    public final static int cast_tracks_chooser_dialog_layout = 2131624004;

    public final static int cast_tracks_chooser_dialog_row_layout = 2131624005;

    public final static int channel_epg = 2131624006;

    public final static int channel_epg_item = 2131624007;

    public final static int channel_list_channel_logo = 2131624008;

    public final static int channel_list_filter_popup = 2131624009;

    public final static int channel_list_filter_popup_item = 2131624010;

    public final static int channel_list_tab_content = 2131624011;

    public final static int channel_list_tile = 2131624012;

    public final static int channel_logo = 2131624013;

    public final static int channel_logo_channel_list = 2131624014;

    public final static int channel_logo_epg = 2131624015;

    public final static int channel_number_view = 2131624016;

    public final static int com_facebook_activity_layout = 2131624017;

    public final static int com_facebook_device_auth_dialog_fragment = 2131624018;

    public final static int com_facebook_login_fragment = 2131624019;

    public final static int com_facebook_smart_device_dialog_fragment = 2131624020;

    public final static int com_facebook_tooltip_bubble = 2131624021;

    public final static int custom_dialog = 2131624022;

    /**
     * 2131624023, the value between custom_dialog at 2131624022 and this one, is not used, another
     * single skipped number in the sequence.
     */
    public final static int customhub_fragment = 2131624024;

    public final static int design_bottom_navigation_item = 2131624025;

    public final static int design_bottom_sheet_dialog = 2131624026;

    public final static int design_layout_snackbar = 2131624027;

    public final static int design_layout_snackbar_include = 2131624028;

    public final static int design_layout_tab_icon = 2131624029;

    public final static int design_layout_tab_text = 2131624030;

    public final static int design_menu_item_action_area = 2131624031;

    public final static int design_navigation_item = 2131624032;

    public final static int design_navigation_item_header = 2131624033;

    public final static int design_navigation_item_separator = 2131624034;

    public final static int design_navigation_item_subheader = 2131624035;

    public final static int design_navigation_menu = 2131624036;

    public final static int design_navigation_menu_item = 2131624037;

    public final static int design_text_input_end_icon = 2131624038;

    public final static int design_text_input_start_icon = 2131624039;

    public final static int device_item = 2131624040;

    public final static int dialog_media_route_custom_controller = 2131624041;

    public final static int discover_fragment = 2131624042;

    public final static int empty_avenue = 2131624043;

    /**
     * Skips 2131624044, the value after empty_avenue, so epg_date_selector sits two above its
     * predecessor rather than one.
     */
    public final static int epg_date_selector = 2131624045;

    public final static int epg_fragment = 2131624046;

    public final static int excluded_languages_activity = 2131624047;

    public final static int excluded_languages_item = 2131624048;

    /**
     * Largest jump so far: excluded_languages_item is 2131624048 and this is 2131624062, which
     * leaves 13 numbers, 2131624049 through 2131624061, that no field in this class uses.
     */
    public final static int expand_button = 2131624062;

    public final static int favorite_channel_item = 2131624063;

    public final static int favorites_channels_activity = 2131624064;

    public final static int favourite_channel_activity_tv = 2131624065;

    public final static int favourite_channels_fragment = 2131624066;

    public final static int filtering_item = 2131624067;

    public final static int filtering_list_fragment = 2131624068;

    public final static int fragment_delete_device = 2131624069;

    /**
     * Follows fragment_delete_device at 2131624069 after 34 unused values, 2131624070 through
     * 2131624103, the widest break in the class. Anything that sorts or indexes by these numbers
     * must not assume they fill a dense range.
     */
    public final static int fragment_rename_device = 2131624104;

    public final static int fragment_reset_password = 2131624105;

    public final static int fragment_sign_in = 2131624106;

    public final static int fullwidth_details_overview = 2131624107;

    public final static int header_overview_item_default = 2131624108;

    public final static int header_overview_item_vod = 2131624109;

    public final static int hidden_channel_activity_tv = 2131624110;

    public final static int home_avenues_fragment = 2131624111;

    public final static int home_more_activity = 2131624112;

    public final static int html_text_viewer_activity = 2131624113;

    public final static int hubs_activity = 2131624114;

    public final static int idp_button_apple = 2131624115;

    public final static int idp_button_facebook = 2131624116;

    public final static int idp_button_google = 2131624117;

    public final static int image_frame = 2131624118;

    /**
     * After image_frame at 2131624118, fourteen values, 2131624119 through 2131624132, go unused
     * before this field.
     */
    public final static int item_navigation_view_header = 2131624133;

    public final static int item_navigation_view_switch = 2131624134;

    /**
     * Nine values, 2131624135 through 2131624143, are skipped after item_navigation_view_switch.
     * From here the 61 fields through lb_video_surface run one by one: 2131624204 minus 2131624144
     * is 60, giving 61 consecutive values.
     */
    public final static int lb_action_1_line = 2131624144;

    public final static int lb_action_2_lines = 2131624145;

    public final static int lb_action_line = 2131624146;

    public final static int lb_background_window = 2131624147;

    public final static int lb_browse_fragment = 2131624148;

    public final static int lb_browse_title = 2131624149;

    public final static int lb_control_bar = 2131624150;

    public final static int lb_control_button_primary = 2131624151;

    public final static int lb_control_button_secondary = 2131624152;

    public final static int lb_details_description = 2131624153;

    public final static int lb_details_fragment = 2131624154;

    public final static int lb_details_overview = 2131624155;

    public final static int lb_divider = 2131624156;

    public final static int lb_error_fragment = 2131624157;

    public final static int lb_fullwidth_details_overview = 2131624158;

    public final static int lb_fullwidth_details_overview_logo = 2131624159;

    public final static int lb_guidance = 2131624160;

    public final static int lb_guidedactions = 2131624161;

    public final static int lb_guidedactions_datepicker_item = 2131624162;

    public final static int lb_guidedactions_item = 2131624163;

    public final static int lb_guidedbuttonactions = 2131624164;

    public final static int lb_guidedstep_background = 2131624165;

    public final static int lb_guidedstep_fragment = 2131624166;

    public final static int lb_header = 2131624167;

    public final static int lb_headers_fragment = 2131624168;

    public final static int lb_image_card_view = 2131624169;

    public final static int lb_image_card_view_themed_badge_left = 2131624170;

    public final static int lb_image_card_view_themed_badge_right = 2131624171;

    public final static int lb_image_card_view_themed_content = 2131624172;

    public final static int lb_image_card_view_themed_title = 2131624173;

    public final static int lb_list_row = 2131624174;

    public final static int lb_list_row_hovercard = 2131624175;

    public final static int lb_media_item_number_view_flipper = 2131624176;

    public final static int lb_media_list_header = 2131624177;

    public final static int lb_onboarding_fragment = 2131624178;

    public final static int lb_picker = 2131624179;

    public final static int lb_picker_column = 2131624180;

    public final static int lb_picker_item = 2131624181;

    public final static int lb_picker_separator = 2131624182;

    public final static int lb_pinpicker_item = 2131624183;

    public final static int lb_playback_controls = 2131624184;

    public final static int lb_playback_controls_row = 2131624185;

    public final static int lb_playback_fragment = 2131624186;

    public final static int lb_playback_now_playing_bars = 2131624187;

    public final static int lb_playback_transport_controls = 2131624188;

    public final static int lb_playback_transport_controls_row = 2131624189;

    public final static int lb_row_container = 2131624190;

    public final static int lb_row_header = 2131624191;

    public final static int lb_row_media_item = 2131624192;

    public final static int lb_row_media_item_action = 2131624193;

    public final static int lb_rows_fragment = 2131624194;

    public final static int lb_search_bar = 2131624195;

    public final static int lb_search_fragment = 2131624196;

    public final static int lb_search_orb = 2131624197;

    public final static int lb_section_header = 2131624198;

    public final static int lb_shadow = 2131624199;

    public final static int lb_speech_orb = 2131624200;

    public final static int lb_title_view = 2131624201;

    public final static int lb_vertical_grid = 2131624202;

    public final static int lb_vertical_grid_fragment = 2131624203;

    public final static int lb_video_surface = 2131624204;

    public final static int leanback_button = 2131624205;

    public final static int leanback_edit_preference_fragment = 2131624206;

    public final static int leanback_list_preference_fragment = 2131624207;

    public final static int leanback_list_preference_item_multi = 2131624208;

    public final static int leanback_list_preference_item_single = 2131624209;

    public final static int leanback_preference = 2131624210;

    public final static int leanback_preference_category = 2131624211;

    public final static int leanback_preference_fragment = 2131624212;

    public final static int leanback_preference_information = 2131624213;

    public final static int leanback_preference_widget_checkbox = 2131624214;

    public final static int leanback_preference_widget_seekbar = 2131624215;

    public final static int leanback_preference_widget_switch = 2131624216;

    public final static int leanback_preferences_list = 2131624217;

    public final static int leanback_settings_fragment = 2131624218;

    public final static int lock_channel_layout = 2131624219;

    public final static int login_activity = 2131624220;

    public final static int login_web_view_fragment = 2131624221;

    public final static int m3_alert_dialog = 2131624222;

    public final static int m3_alert_dialog_actions = 2131624223;

    public final static int m3_alert_dialog_title = 2131624224;

    public final static int m3_auto_complete_simple_item = 2131624225;

    public final static int material_chip_input_combo = 2131624226;

    public final static int material_clock_display = 2131624227;

    public final static int material_clock_display_divider = 2131624228;

    public final static int material_clock_period_toggle = 2131624229;

    public final static int material_clock_period_toggle_land = 2131624230;

    public final static int material_clockface_textview = 2131624231;

    public final static int material_clockface_view = 2131624232;

    public final static int material_radial_view_group = 2131624233;

    public final static int material_textinput_timepicker = 2131624234;

    public final static int material_time_chip = 2131624235;

    public final static int material_time_input = 2131624236;

    public final static int material_timepicker = 2131624237;

    public final static int material_timepicker_dialog = 2131624238;

    public final static int material_timepicker_textinput_display = 2131624239;

    /**
     * Three values, 2131624240 through 2131624242, separate this field from
     * material_timepicker_textinput_display at 2131624239.
     */
    public final static int more_activity2 = 2131624243;

    public final static int more_info_card_fragment = 2131624244;

    public final static int more_info_fragment = 2131624245;

    public final static int more_info_player_fragment = 2131624246;

    public final static int more_info_program_view = 2131624247;

    public final static int more_info_program_view_vod = 2131624248;

    public final static int mr_cast_dialog = 2131624249;

    public final static int mr_cast_group_item = 2131624250;

    public final static int mr_cast_group_volume_item = 2131624251;

    public final static int mr_cast_header_item = 2131624252;

    public final static int mr_cast_media_metadata = 2131624253;

    public final static int mr_cast_route_item = 2131624254;

    public final static int mr_chooser_dialog = 2131624255;

    public final static int mr_chooser_list_item = 2131624256;

    public final static int mr_controller_material_dialog_b = 2131624257;

    public final static int mr_controller_volume_item = 2131624258;

    public final static int mr_picker_dialog = 2131624259;

    public final static int mr_picker_header_item = 2131624260;

    public final static int mr_picker_route_item = 2131624261;

    public final static int mr_playback_control = 2131624262;

    public final static int mr_volume_control = 2131624263;

    /**
     * Starts a run of 30 consecutive values ending at mtrl_picker_text_input_date_range:
     * 2131624293 minus 2131624264 is 29, so the 30 fields in between take 30 values with no gap.
     */
    public final static int mtrl_alert_dialog = 2131624264;

    public final static int mtrl_alert_dialog_actions = 2131624265;

    public final static int mtrl_alert_dialog_title = 2131624266;

    public final static int mtrl_alert_select_dialog_item = 2131624267;

    public final static int mtrl_alert_select_dialog_multichoice = 2131624268;

    public final static int mtrl_alert_select_dialog_singlechoice = 2131624269;

    public final static int mtrl_auto_complete_simple_item = 2131624270;

    public final static int mtrl_calendar_day = 2131624271;

    public final static int mtrl_calendar_day_of_week = 2131624272;

    public final static int mtrl_calendar_days_of_week = 2131624273;

    public final static int mtrl_calendar_horizontal = 2131624274;

    public final static int mtrl_calendar_month = 2131624275;

    public final static int mtrl_calendar_month_labeled = 2131624276;

    public final static int mtrl_calendar_month_navigation = 2131624277;

    public final static int mtrl_calendar_months = 2131624278;

    public final static int mtrl_calendar_vertical = 2131624279;

    public final static int mtrl_calendar_year = 2131624280;

    public final static int mtrl_layout_snackbar = 2131624281;

    public final static int mtrl_layout_snackbar_include = 2131624282;

    public final static int mtrl_navigation_rail_item = 2131624283;

    public final static int mtrl_picker_actions = 2131624284;

    public final static int mtrl_picker_dialog = 2131624285;

    public final static int mtrl_picker_fullscreen = 2131624286;

    public final static int mtrl_picker_header_dialog = 2131624287;

    public final static int mtrl_picker_header_fullscreen = 2131624288;

    public final static int mtrl_picker_header_selection_text = 2131624289;

    public final static int mtrl_picker_header_title_text = 2131624290;

    public final static int mtrl_picker_header_toggle = 2131624291;

    public final static int mtrl_picker_text_input_date = 2131624292;

    public final static int mtrl_picker_text_input_date_range = 2131624293;

    public final static int new_pin_code_activity = 2131624294;

    public final static int notification_action = 2131624295;

    public final static int notification_action_tombstone = 2131624296;

    public final static int notification_media_action = 2131624297;

    public final static int notification_media_cancel_action = 2131624298;

    public final static int notification_template_big_media = 2131624299;

    public final static int notification_template_big_media_custom = 2131624300;

    public final static int notification_template_big_media_narrow = 2131624301;

    public final static int notification_template_big_media_narrow_custom = 2131624302;

    public final static int notification_template_custom_big = 2131624303;

    public final static int notification_template_icon_group = 2131624304;

    public final static int notification_template_lines_media = 2131624305;

    public final static int notification_template_media = 2131624306;

    public final static int notification_template_media_custom = 2131624307;

    public final static int notification_template_part_chronometer = 2131624308;

    public final static int notification_template_part_time = 2131624309;

    public final static int npvr_activity = 2131624310;

    public final static int npvr_fragment_details = 2131624311;

    public final static int npvr_fragment_main = 2131624312;

    public final static int npvr_item_data_episode_view = 2131624313;

    public final static int npvr_item_data_series_view = 2131624314;

    public final static int npvr_item_data_single_view = 2131624315;

    public final static int npvr_item_empty_details_view = 2131624316;

    public final static int npvr_item_empty_main_view = 2131624317;

    public final static int npvr_item_header_view = 2131624318;

    /**
     * Blank final with no initializer. Java requires it to be assigned exactly once in a static
     * initializer, which happens in the block at the end of the class, and the compiler rejects
     * the class if that assignment is dropped or repeated. Because it is not a constant
     * expression, it cannot be used as a switch case label or as an annotation element, so callers
     * must compare against it with an if test instead.
     */
    public final static int offer_details_activity;

    /**
     * Set in the static block to 2131624320. That is one above offer_details_activity (2131624319)
     * and one below onboarding_fragment (2131624321), so the ascending order by declaration holds
     * even though the value is not written here.
     */
    public final static int offer_view;

    public final static int onboarding_fragment = 2131624321;

    public final static int pay_container = 2131624322;

    public final static int pay_failure_view = 2131624323;

    public final static int pay_option_view = 2131624324;

    public final static int pay_step_billing_view = 2131624325;

    public final static int pay_step_confirm_and_pay_view = 2131624326;

    /**
     * Gets 2131624327 in the static block, filling the one value between
     * pay_step_confirm_and_pay_view (2131624326) and pay_step_spinner_view (2131624328).
     */
    public final static int pay_step_select_option_view;

    public final static int pay_step_spinner_view = 2131624328;

    public final static int pay_step_success_view = 2131624329;

    public final static int pin_code_dialog_fragment = 2131624330;

    public final static int pin_code_fragment = 2131624331;

    /**
     * This field and plan_view receive 2131624332 and 2131624333 in the static block. Those are
     * the two values between pin_code_fragment (2131624331) and player_channel_list (2131624334),
     * so that stretch has no gap.
     */
    public final static int plan_separator;

    public final static int plan_view;

    public final static int player_channel_list = 2131624334;

    public final static int player_controls_bottom_bar = 2131624335;

    public final static int player_controls_bottom_bar_example = 2131624336;

    public final static int player_controls_fullscreen = 2131624337;

    public final static int player_controls_fullscreen_example = 2131624338;

    public final static int player_controls_integrated = 2131624339;

    public final static int player_controls_integrated_example = 2131624340;

    public final static int player_fullscreen = 2131624341;

    public final static int player_track_popup = 2131624342;

    public final static int player_track_popup_header = 2131624343;

    public final static int player_track_popup_item = 2131624344;

    public final static int player_tv_fullscreen = 2131624345;

    public final static int preference = 2131624346;

    public final static int preference_category = 2131624347;

    public final static int preference_category_material = 2131624348;

    public final static int preference_dialog_edittext = 2131624349;

    public final static int preference_dropdown = 2131624350;

    public final static int preference_dropdown_material = 2131624351;

    public final static int preference_information = 2131624352;

    public final static int preference_information_material = 2131624353;

    public final static int preference_list_fragment = 2131624354;

    public final static int preference_material = 2131624355;

    public final static int preference_recyclerview = 2131624356;

    public final static int preference_widget_checkbox = 2131624357;

    public final static int preference_widget_chevron = 2131624358;

    public final static int preference_widget_seekbar = 2131624359;

    public final static int preference_widget_seekbar_material = 2131624360;

    public final static int preference_widget_switch = 2131624361;

    public final static int preference_widget_switch_compat = 2131624362;

    public final static int program_actions_popup = 2131624363;

    public final static int program_actions_popup_item = 2131624364;

    /**
     * Eight values, 2131624365 through 2131624372, are skipped after program_actions_popup_item at
     * 2131624364. This is the last break in the sequence; every value from here to the end of the
     * class is used.
     */
    public final static int provider_button_email = 2131624373;

    public final static int rating_fragment = 2131624374;

    public final static int rating_view_closed = 2131624375;

    public final static int rating_view_opened = 2131624376;

    public final static int reminder_popup = 2131624377;

    public final static int remote_control = 2131624378;

    public final static int restriction_by_age_activity = 2131624379;

    public final static int search_discover_fragment = 2131624380;

    public final static int search_fragment = 2131624381;

    public final static int search_widget = 2131624382;

    public final static int section = 2131624383;

    public final static int section2 = 2131624384;

    public final static int section_failure = 2131624385;

    public final static int section_header = 2131624386;

    public final static int section_tile = 2131624387;

    public final static int section_tile_alt = 2131624388;

    public final static int section_tile_alt_deeplink = 2131624389;

    public final static int section_tile_big = 2131624390;

    public final static int section_tile_channel = 2131624391;

    public final static int section_tile_channel_grid = 2131624392;

    public final static int section_tile_channels_group = 2131624393;

    public final static int section_tile_deeplink = 2131624394;

    public final static int section_tile_deeplink_grid = 2131624395;

    public final static int section_tile_extra_status = 2131624396;

    public final static int section_tile_landscape = 2131624397;

    public final static int section_tile_medium = 2131624398;

    public final static int section_tile_portrait = 2131624399;

    public final static int section_tile_portrait_big = 2131624400;

    public final static int section_tile_portrait_grid = 2131624401;

    public final static int section_tile_small = 2131624402;

    public final static int select_dialog_item_material = 2131624403;

    public final static int select_dialog_multichoice_material = 2131624404;

    public final static int select_dialog_singlechoice = 2131624405;

    public final static int select_dialog_singlechoice_material = 2131624406;

    public final static int settings_activity = 2131624407;

    public final static int settings_avenue = 2131624408;

    public final static int settings_webview = 2131624409;

    public final static int short_code_fragment = 2131624410;

    /**
     * First of five blank finals that the static block sets to 2131624411 through 2131624415, one
     * apart in declaration order. They fill the space between short_code_fragment (2131624410) and
     * support_simple_spinner_dropdown_item (2131624416). When another class reads one of these
     * blank finals, this class is initialized first; a constant field is copied into the reading
     * class instead, so reading it triggers nothing.
     */
    public final static int subscription_activity;

    public final static int subscription_bottom_sheet;

    public final static int subscription_details_activity;

    public final static int subscription_list_1;

    public final static int subscription_list_2;

    public final static int support_simple_spinner_dropdown_item = 2131624416;

    public final static int tile = 2131624417;

    public final static int tile_alt = 2131624418;

    public final static int tile_big = 2131624419;

    public final static int tile_channel = 2131624420;

    public final static int tile_channel_grid = 2131624421;

    public final static int tile_channels_group = 2131624422;

    public final static int tile_channels_group_fill = 2131624423;

    public final static int tile_deeplink = 2131624424;

    public final static int tile_deeplink_3_1 = 2131624425;

    public final static int tile_deeplink_5_1 = 2131624426;

    public final static int tile_deeplink_grid = 2131624427;

    public final static int tile_landscape = 2131624428;

    public final static int tile_landscape_grid = 2131624429;

    public final static int tile_medium = 2131624430;

    public final static int tile_more_info_activity = 2131624431;

    public final static int tile_portrait = 2131624432;

    public final static int tile_portrait_big = 2131624433;

    public final static int tile_portrait_grid = 2131624434;

    public final static int tile_small = 2131624435;

    public final static int toolbar_logo_view = 2131624436;

    /**
     * Largest value, 2131624437. The range from 2131623936 up to here holds 502 numbers. Of these,
     * 84 fall in the nine skipped stretches, and the other 418 match the 418 fields of the class
     * one to one.
     */
    public final static int video_surface_fragment = 2131624437;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // Each line gives one blank final its single value. No assignment here reads another
        // field, so their order among themselves does not matter. The constant fields above
        // already hold their values before this block runs, so nothing here depends on when they
        // are set.
        offer_details_activity = 2131624319;
        offer_view = 2131624320;
        pay_step_select_option_view = 2131624327;
        plan_separator = 2131624332;
        plan_view = 2131624333;
        // The five subscription fields take consecutive values in the order they are declared
        // above, so sorting these names by declaration or by number gives the same order.
        subscription_activity = 2131624411;
        subscription_bottom_sheet = 2131624412;
        subscription_details_activity = 2131624413;
        subscription_list_1 = 2131624414;
        subscription_list_2 = 2131624415;
    }
}
