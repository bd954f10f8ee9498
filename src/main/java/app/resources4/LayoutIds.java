/*
 * Maps layout names to fixed int values, one public static final int per name, in a final class
 * whose members are all static. Most fields get their value in their own declaration. The rest are
 * declared blank and are filled in by the static initializer at the end, so only the first kind
 * are compile-time constants. Taken together in declaration order, the values of both kinds rise
 * strictly from 2131623936 to 2131624437, so no two names share a value. The class offers no
 * lookup from a value back to its name.
 */
package app.resources4;

/**
 * There is no declared constructor, so the class has the default public no-argument constructor.
 * An instance would carry no state, because every member is static. Every field is final, so once
 * class initialization has finished, none of these numbers can change for the life of the program.
 */
public final class LayoutIds {
  /**
   * This is the lowest value. Neighbouring declarations step up by one, so within a run with no
   * jump a field's value follows from its position. For example, abc_tooltip is the 28th field, so
   * it holds 2131623936 + 27 = 2131623963, and action_button after it holds 2131623964. The
   * sequence counts initialized and blank fields together, so a new name must take a number
   * neither kind already uses, or two layouts would compare equal.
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
  public static final int abc_screen_content_include = 2131623956;
  public static final int abc_screen_simple = 2131623957;
  public static final int abc_screen_simple_overlay_action_mode = 2131623958;
  public static final int abc_screen_toolbar = 2131623959;
  public static final int abc_search_dropdown_item_icons_2line = 2131623960;
  public static final int abc_search_view = 2131623961;
  public static final int abc_select_dialog_material = 2131623962;
  public static final int abc_tooltip = 2131623963;
  public static final int action_button = 2131623964;
  /**
   * This is the first blank final. It has no value here and gets 2131623965 in the static
   * initializer, the number between action_button and auth_method_picker_layout. It is not a
   * constant variable, so other classes read it at run time instead of having the number copied in
   * when they are compiled. For the same reason it cannot serve as a switch case label or an
   * annotation value. Every field declared this way must be assigned exactly once in the static
   * block, or the class does not compile.
   */
  public static final int activity_change_pin_code;
  /**
   * The value skips 2131623966, and no field in this class holds that number. Counting positions
   * from the first field therefore stops giving the right value from here on. Each later jump
   * shifts the count again.
   */
  public static final int auth_method_picker_layout = 2131623967;
  public static final int avenue_activity;
  public static final int blocked_channel_activity_tv;
  public static final int browser_actions_context_menu_page = 2131623970;
  public static final int browser_actions_context_menu_row = 2131623971;
  public static final int card_activity;
  public static final int card_button;
  public static final int card_buttons_bar;
  /**
   * This initialized field sits among blank ones. card_buttons_bar before it gets 2131623974 in
   * the static block, and card_default_episode_tile after it gets 2131623976. Because the two
   * kinds interleave like this, the full sequence can only be seen by reading the declarations and
   * the static block side by side.
   */
  public static final int card_buttons_bar_no_labels = 2131623975;
  public static final int card_default_episode_tile;
  public static final int card_default_episode_tile_scene_collapsed;
  public static final int card_default_episode_tile_scene_expanded;
  public static final int card_fragment2;
  public static final int card_fragment_tv;
  public static final int card_fullscreen_activity = 2131623981;
  public static final int card_fullscreen_fragment;
  public static final int card_header_row_view;
  public static final int card_header_view;
  public static final int card_info_episode_tile;
  public static final int card_info_episode_tile_scene = 2131623986;
  public static final int card_main_buttons_bar = 2131623987;
  public static final int card_series_detail_view_content = 2131623988;
  public static final int card_series_info;
  public static final int card_series_section;
  public static final int card_single_detail_view_content = 2131623991;
  public static final int card_single_info;
  public static final int card_single_section;
  public static final int card_tile_row_view;
  public static final int card_vod_episode_tile;
  public static final int card_vod_episode_tile_scene_collapsed;
  public static final int card_vod_episode_tile_scene_expanded;
  public static final int cast_expanded_controller_activity = 2131623998;
  public static final int cast_expanded_controller_activity_custom = 2131623999;
  public static final int cast_help_text = 2131624000;
  public static final int cast_intro_overlay = 2131624001;
  public static final int cast_mini_controller = 2131624002;
  public static final int cast_mini_controller_custom = 2131624003;
  public static final int cast_tracks_chooser_dialog_layout = 2131624004;
  public static final int cast_tracks_chooser_dialog_row_layout = 2131624005;
  public static final int channel_epg;
  public static final int channel_epg_item;
  public static final int channel_list_channel_logo;
  public static final int channel_list_filter_popup;
  public static final int channel_list_filter_popup_item;
  public static final int channel_list_tab_content = 2131624011;
  public static final int channel_list_tile;
  public static final int channel_logo;
  public static final int channel_logo_channel_list = 2131624014;
  public static final int channel_logo_epg = 2131624015;
  public static final int channel_number_view;
  public static final int com_facebook_activity_layout = 2131624017;
  public static final int com_facebook_device_auth_dialog_fragment = 2131624018;
  public static final int com_facebook_login_fragment = 2131624019;
  public static final int com_facebook_smart_device_dialog_fragment = 2131624020;
  public static final int com_facebook_tooltip_bubble = 2131624021;
  public static final int custom_dialog = 2131624022;
  public static final int customhub_fragment;
  /**
   * The value skips 2131624023. custom_dialog holds 2131624022, and customhub_fragment, set in the
   * static block, holds 2131624024.
   */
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
  public static final int device_item;
  public static final int dialog_media_route_custom_controller = 2131624041;
  public static final int discover_fragment;
  public static final int empty_avenue;
  public static final int epg_date_selector;
  public static final int epg_fragment;
  public static final int excluded_languages_activity;
  public static final int excluded_languages_item;
  /**
   * excluded_languages_item gets 2131624048 in the static block, and this field then jumps to
   * 2131624062, so no field holds 2131624049 through 2131624061. Just before that, empty_avenue
   * gets 2131624043 and epg_date_selector gets 2131624045, which leaves 2131624044 unheld as well.
   */
  public static final int expand_button = 2131624062;
  public static final int favorite_channel_item;
  public static final int favorites_channels_activity;
  public static final int favourite_channel_activity_tv;
  public static final int favourite_channels_fragment;
  public static final int filtering_item;
  public static final int filtering_list_fragment;
  public static final int fragment_delete_device;
  /**
   * This is a gap of 34 numbers. fragment_delete_device gets 2131624069 in the static block and
   * this field holds 2131624104, so 2131624070 through 2131624103 belong to no field here.
   * fragment_reset_password and fragment_sign_in then continue at 2131624105 and 2131624106.
   */
  public static final int fragment_rename_device = 2131624104;
  public static final int fragment_reset_password;
  public static final int fragment_sign_in;
  public static final int fullwidth_details_overview = 2131624107;
  public static final int header_overview_item_default;
  public static final int header_overview_item_vod;
  public static final int hidden_channel_activity_tv;
  public static final int home_avenues_fragment;
  public static final int home_more_activity = 2131624112;
  public static final int html_text_viewer_activity;
  public static final int hubs_activity;
  public static final int idp_button_apple = 2131624115;
  public static final int idp_button_facebook = 2131624116;
  public static final int idp_button_google = 2131624117;
  public static final int image_frame = 2131624118;
  /**
   * After image_frame at 2131624118 the value jumps to 2131624133, leaving 2131624119 through
   * 2131624132 unheld. item_navigation_view_switch follows at 2131624134.
   */
  public static final int item_navigation_view_header = 2131624133;
  public static final int item_navigation_view_switch = 2131624134;
  /**
   * The value jumps from 2131624134 to 2131624144, leaving nine numbers unheld. The two blank
   * finals after this field take 2131624145 and 2131624146 from the static block, and
   * lb_background_window resumes inline at 2131624147.
   */
  public static final int lb_action_1_line = 2131624144;
  public static final int lb_action_2_lines;
  public static final int lb_action_line;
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
  /**
   * This is the only blank final in the run of lb_ fields. It gets 2131624189 in the static block,
   * between lb_playback_transport_controls at 2131624188 and lb_row_container at 2131624190. Its
   * number is not copied into other classes when they are compiled. So changing it means
   * rebuilding only this class, while changing an initialized neighbour also means rebuilding
   * every class that reads that neighbour.
   */
  public static final int lb_playback_transport_controls_row;
  public static final int lb_row_container = 2131624190;
  public static final int lb_row_header = 2131624191;
  public static final int lb_row_media_item = 2131624192;
  public static final int lb_row_media_item_action = 2131624193;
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
  public static final int login_activity;
  public static final int login_web_view_fragment;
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
   * This field is set to 2131624243, so after material_timepicker_textinput_display at 2131624239
   * the numbers 2131624240 to 2131624242 are unheld. The six blank fields from here through
   * more_info_program_view_vod take 2131624243 to 2131624248 in order. mr_cast_dialog then
   * continues inline at 2131624249.
   */
  public static final int more_activity2;
  public static final int more_info_card_fragment;
  public static final int more_info_fragment;
  public static final int more_info_player_fragment;
  public static final int more_info_program_view;
  public static final int more_info_program_view_vod;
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
  public static final int new_pin_code_activity;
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
  /**
   * The nine npvr_ fields are all blank finals. The static block numbers them 2131624310 to
   * 2131624318 with no gap, continuing directly from notification_template_part_time at
   * 2131624309.
   */
  public static final int npvr_activity;
  public static final int npvr_fragment_details;
  public static final int npvr_fragment_main;
  public static final int npvr_item_data_episode_view;
  public static final int npvr_item_data_series_view;
  public static final int npvr_item_data_single_view;
  public static final int npvr_item_empty_details_view;
  public static final int npvr_item_empty_main_view;
  public static final int npvr_item_header_view;
  /**
   * onboarding_fragment gets 2131624321 in the static block, leaving 2131624319 and 2131624320
   * unheld. pin_code_dialog_fragment then gets 2131624330, so 2131624322 to 2131624329 are unheld
   * too.
   */
  public static final int onboarding_fragment;
  public static final int pin_code_dialog_fragment;
  public static final int pin_code_fragment;
  /**
   * pin_code_fragment gets 2131624331, so this value skips 2131624332 and 2131624333.
   */
  public static final int player_channel_list = 2131624334;
  /**
   * The player_controls_ names alternate between the two kinds. The blank bottom_bar and
   * fullscreen fields get 2131624335 and 2131624337 in the static block, while their _example
   * partners hold 2131624336 and 2131624338 inline. From player_controls_integrated onward, both
   * partners are initialized inline.
   */
  public static final int player_controls_bottom_bar;
  public static final int player_controls_bottom_bar_example = 2131624336;
  public static final int player_controls_fullscreen;
  public static final int player_controls_fullscreen_example = 2131624338;
  public static final int player_controls_integrated = 2131624339;
  public static final int player_controls_integrated_example = 2131624340;
  public static final int player_fullscreen;
  public static final int player_track_popup = 2131624342;
  public static final int player_track_popup_header = 2131624343;
  public static final int player_track_popup_item = 2131624344;
  public static final int player_tv_fullscreen;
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
   * The value jumps from program_actions_popup_item at 2131624364 to 2131624373, so 2131624365 to
   * 2131624372 are unheld. From here through section_tile_small the numbers run without a gap,
   * whichever kind each field is.
   */
  public static final int provider_button_email = 2131624373;
  public static final int rating_fragment = 2131624374;
  public static final int rating_view_closed;
  public static final int rating_view_opened;
  public static final int reminder_popup = 2131624377;
  public static final int remote_control = 2131624378;
  public static final int restriction_by_age_activity;
  public static final int search_discover_fragment = 2131624380;
  public static final int search_fragment;
  public static final int search_widget;
  /**
   * section and section2 are blank finals set to 2131624383 and 2131624384 in the static block.
   * section_failure then holds 2131624385 inline, and the section_tile_ fields after it mix both
   * kinds up to 2131624402.
   */
  public static final int section;
  public static final int section2;
  public static final int section_failure = 2131624385;
  public static final int section_header;
  public static final int section_tile;
  public static final int section_tile_alt;
  public static final int section_tile_alt_deeplink = 2131624389;
  public static final int section_tile_big;
  public static final int section_tile_channel;
  public static final int section_tile_channel_grid;
  public static final int section_tile_channels_group;
  public static final int section_tile_deeplink;
  public static final int section_tile_deeplink_grid;
  public static final int section_tile_extra_status = 2131624396;
  public static final int section_tile_landscape;
  public static final int section_tile_medium;
  public static final int section_tile_portrait;
  public static final int section_tile_portrait_big;
  public static final int section_tile_portrait_grid;
  public static final int section_tile_small;
  public static final int select_dialog_item_material = 2131624403;
  public static final int select_dialog_multichoice_material = 2131624404;
  public static final int select_dialog_singlechoice = 2131624405;
  public static final int select_dialog_singlechoice_material = 2131624406;
  public static final int settings_activity;
  public static final int settings_avenue;
  public static final int settings_webview;
  public static final int short_code_fragment;
  /**
   * short_code_fragment gets 2131624410 in the static block, and this field jumps to 2131624416,
   * so 2131624411 to 2131624415 are unheld. The nineteen tile fields after it are all blank
   * finals, numbered 2131624417 to 2131624435.
   */
  public static final int support_simple_spinner_dropdown_item = 2131624416;
  public static final int tile;
  public static final int tile_alt;
  public static final int tile_big;
  public static final int tile_channel;
  public static final int tile_channel_grid;
  public static final int tile_channels_group;
  public static final int tile_channels_group_fill;
  public static final int tile_deeplink;
  public static final int tile_deeplink_3_1;
  public static final int tile_deeplink_5_1;
  public static final int tile_deeplink_grid;
  public static final int tile_landscape;
  public static final int tile_landscape_grid;
  public static final int tile_medium;
  public static final int tile_more_info_activity;
  public static final int tile_portrait;
  public static final int tile_portrait_big;
  public static final int tile_portrait_grid;
  public static final int tile_small;
  public static final int toolbar_logo_view;
  /**
   * This is the highest value and the last declaration. toolbar_logo_view just above it gets
   * 2131624436 from the static block. The range from 2131623936 to 2131624437 covers 502 numbers
   * but only 401 fields, so 101 numbers are unheld across the gaps.
   */
  public static final int video_surface_fragment = 2131624437;

  static {
    // This block runs once, when the class is initialized, after the field initializers above. It
    // assigns every blank final, in the same order as their declarations. A read of a blank final
    // from another class first makes the runtime initialize this class, so that read gets the
    // assigned number. A read of an initialized field uses the number copied in at compile time
    // and does not initialize this class at all.
    activity_change_pin_code = 2131623965;
    avenue_activity = 2131623968;
    blocked_channel_activity_tv = 2131623969;
    card_activity = 2131623972;
    card_button = 2131623973;
    card_buttons_bar = 2131623974;
    card_default_episode_tile = 2131623976;
    card_default_episode_tile_scene_collapsed = 2131623977;
    card_default_episode_tile_scene_expanded = 2131623978;
    card_fragment2 = 2131623979;
    card_fragment_tv = 2131623980;
    card_fullscreen_fragment = 2131623982;
    card_header_row_view = 2131623983;
    card_header_view = 2131623984;
    card_info_episode_tile = 2131623985;
    card_series_info = 2131623989;
    card_series_section = 2131623990;
    card_single_info = 2131623992;
    card_single_section = 2131623993;
    card_tile_row_view = 2131623994;
    card_vod_episode_tile = 2131623995;
    card_vod_episode_tile_scene_collapsed = 2131623996;
    card_vod_episode_tile_scene_expanded = 2131623997;
    channel_epg = 2131624006;
    channel_epg_item = 2131624007;
    channel_list_channel_logo = 2131624008;
    channel_list_filter_popup = 2131624009;
    channel_list_filter_popup_item = 2131624010;
    channel_list_tile = 2131624012;
    channel_logo = 2131624013;
    channel_number_view = 2131624016;
    customhub_fragment = 2131624024;
    device_item = 2131624040;
    discover_fragment = 2131624042;
    empty_avenue = 2131624043;
    epg_date_selector = 2131624045;
    epg_fragment = 2131624046;
    excluded_languages_activity = 2131624047;
    excluded_languages_item = 2131624048;
    favorite_channel_item = 2131624063;
    favorites_channels_activity = 2131624064;
    favourite_channel_activity_tv = 2131624065;
    favourite_channels_fragment = 2131624066;
    filtering_item = 2131624067;
    filtering_list_fragment = 2131624068;
    fragment_delete_device = 2131624069;
    fragment_reset_password = 2131624105;
    fragment_sign_in = 2131624106;
    header_overview_item_default = 2131624108;
    header_overview_item_vod = 2131624109;
    hidden_channel_activity_tv = 2131624110;
    home_avenues_fragment = 2131624111;
    html_text_viewer_activity = 2131624113;
    hubs_activity = 2131624114;
    lb_action_2_lines = 2131624145;
    lb_action_line = 2131624146;
    lb_playback_transport_controls_row = 2131624189;
    // login_activity and login_web_view_fragment take 2131624220 and 2131624221. That places them
    // between lock_channel_layout at 2131624219 and m3_alert_dialog at 2131624222, with no gap on
    // either side.
    login_activity = 2131624220;
    login_web_view_fragment = 2131624221;
    more_activity2 = 2131624243;
    more_info_card_fragment = 2131624244;
    more_info_fragment = 2131624245;
    more_info_player_fragment = 2131624246;
    more_info_program_view = 2131624247;
    more_info_program_view_vod = 2131624248;
    new_pin_code_activity = 2131624294;
    npvr_activity = 2131624310;
    npvr_fragment_details = 2131624311;
    npvr_fragment_main = 2131624312;
    npvr_item_data_episode_view = 2131624313;
    npvr_item_data_series_view = 2131624314;
    npvr_item_data_single_view = 2131624315;
    npvr_item_empty_details_view = 2131624316;
    npvr_item_empty_main_view = 2131624317;
    npvr_item_header_view = 2131624318;
    onboarding_fragment = 2131624321;
    pin_code_dialog_fragment = 2131624330;
    pin_code_fragment = 2131624331;
    player_controls_bottom_bar = 2131624335;
    player_controls_fullscreen = 2131624337;
    player_fullscreen = 2131624341;
    player_tv_fullscreen = 2131624345;
    rating_view_closed = 2131624375;
    rating_view_opened = 2131624376;
    restriction_by_age_activity = 2131624379;
    search_fragment = 2131624381;
    search_widget = 2131624382;
    section = 2131624383;
    section2 = 2131624384;
    section_header = 2131624386;
    section_tile = 2131624387;
    section_tile_alt = 2131624388;
    section_tile_big = 2131624390;
    section_tile_channel = 2131624391;
    section_tile_channel_grid = 2131624392;
    section_tile_channels_group = 2131624393;
    section_tile_deeplink = 2131624394;
    section_tile_deeplink_grid = 2131624395;
    section_tile_landscape = 2131624397;
    section_tile_medium = 2131624398;
    section_tile_portrait = 2131624399;
    section_tile_portrait_big = 2131624400;
    section_tile_portrait_grid = 2131624401;
    section_tile_small = 2131624402;
    settings_activity = 2131624407;
    settings_avenue = 2131624408;
    settings_webview = 2131624409;
    short_code_fragment = 2131624410;
    // tile through toolbar_logo_view take 2131624417 to 2131624436 with no gap. Together they fill
    // exactly the space between support_simple_spinner_dropdown_item at 2131624416 and
    // video_surface_fragment at 2131624437.
    tile = 2131624417;
    tile_alt = 2131624418;
    tile_big = 2131624419;
    tile_channel = 2131624420;
    tile_channel_grid = 2131624421;
    tile_channels_group = 2131624422;
    tile_channels_group_fill = 2131624423;
    tile_deeplink = 2131624424;
    tile_deeplink_3_1 = 2131624425;
    tile_deeplink_5_1 = 2131624426;
    tile_deeplink_grid = 2131624427;
    tile_landscape = 2131624428;
    tile_landscape_grid = 2131624429;
    tile_medium = 2131624430;
    tile_more_info_activity = 2131624431;
    tile_portrait = 2131624432;
    tile_portrait_big = 2131624433;
    tile_portrait_grid = 2131624434;
    tile_small = 2131624435;
    toolbar_logo_view = 2131624436;
  }
}
