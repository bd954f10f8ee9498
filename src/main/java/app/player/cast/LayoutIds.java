/*
 * Holds integer ids for layout resources as public static final int fields, grouped by name
 * prefix, with values that strictly increase in declaration order. Most fields are compile-time
 * constants, which javac copies into every class that reads them, so a changed value here reaches
 * those classes only after they are recompiled. Two fields,
 * cast_expanded_controller_activity_custom and cast_mini_controller_custom, are instead blank
 * finals assigned in the static initializer, so reading them goes through this class at run time
 * and triggers its initialization. There are no methods and no instance state; every member is a
 * static value.
 */
package app.player.cast;

/**
 * Layout resource ids.
 */
public final class LayoutIds {
    /**
     * The abc_ fields form an unbroken run from 2131623936 to 2131623963, one value per field. A
     * field inserted inside this run without renumbering the others would clash with a neighbour's
     * value.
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
    /**
     * Counting the two values assigned in the static block, the cast_ group runs without gaps from
     * 2131623998 to 2131624005. For example, 2131623999 sits between this field and cast_help_text
     * at 2131624000.
     */
    public static final int cast_expanded_controller_activity = 2131623998;
    /**
     * This field has no initializer, so it is not a constant expression. Unlike its neighbours, it
     * cannot be used as a switch case label and is not inlined into other classes. Java requires
     * the static block to assign it exactly once; dropping that assignment is a compile error.
     */
    public static final int cast_expanded_controller_activity_custom;
    public static final int cast_help_text = 2131624000;
    public static final int cast_intro_overlay = 2131624001;
    public static final int cast_mini_controller = 2131624002;
    /**
     * This is another blank final, so the same limits apply. Its value, 2131624003, fills the slot
     * between cast_mini_controller at 2131624002 and cast_tracks_chooser_dialog_layout at
     * 2131624004.
     */
    public static final int cast_mini_controller_custom;
    public static final int cast_tracks_chooser_dialog_layout = 2131624004;
    public static final int cast_tracks_chooser_dialog_row_layout = 2131624005;
    /**
     * This field stands alone between the cast_ and design_ groups. At 2131624022 it is 17 above
     * cast_tracks_chooser_dialog_row_layout, which shows that values are ordered across groups but
     * not contiguous.
     */
    public static final int custom_dialog = 2131624022;
    /**
     * The design_ fields are contiguous from 2131624025 to 2131624039, fifteen fields in all.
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
    /**
     * These three single entries keep the ascending order but with wide steps: 2131624041, then
     * 2131624062, then 2131624118.
     */
    public static final int dialog_media_route_custom_controller = 2131624041;
    public static final int expand_button = 2131624062;
    public static final int image_frame = 2131624118;
    /**
     * The lb_ block has one break: lb_action_2_lines is 2131624145 and the next field,
     * lb_background_window, is 2131624147. From there the values climb by one per field up to
     * lb_video_surface at 2131624204.
     */
    public static final int lb_action_1_line = 2131624144;
    public static final int lb_action_2_lines = 2131624145;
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
    /**
     * This is the highest lb_ value. The next field, m3_alert_dialog, jumps 18 higher to
     * 2131624222.
     */
    public static final int lb_video_surface = 2131624204;
    /**
     * The m3_ and material_ fields share one contiguous run, 2131624222 through 2131624239. The
     * prefix change at material_chip_input_combo neither restarts nor skips the numbering.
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
     * The mr_ and mtrl_ fields likewise form a single run of 45 values, from 2131624249 to
     * 2131624293.
     */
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
    /**
     * Fifteen notification fields run from 2131624295 to 2131624309. Each custom and narrow
     * variant of the big media template has its own id, one above the variant before it.
     */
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
     * The three player_controls example layouts step by two: 2131624336, 2131624338 and
     * 2131624340. The popup fields that follow return to single steps, starting at 2131624342.
     */
    public static final int player_controls_bottom_bar_example = 2131624336;
    public static final int player_controls_fullscreen_example = 2131624338;
    public static final int player_controls_integrated_example = 2131624340;
    public static final int player_track_popup = 2131624342;
    public static final int player_track_popup_header = 2131624343;
    public static final int player_track_popup_item = 2131624344;
    /**
     * The preference fields count up by one from 2131624346 to 2131624357. They then skip one
     * value to 2131624359 at preference_widget_seekbar and continue by one to 2131624362.
     */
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
    public static final int preference_widget_seekbar = 2131624359;
    public static final int preference_widget_seekbar_material = 2131624360;
    public static final int preference_widget_switch = 2131624361;
    public static final int preference_widget_switch_compat = 2131624362;
    /**
     * This field sits 16 above preference_widget_switch_compat, one of the wider gaps near the end
     * of the list.
     */
    public static final int remote_control = 2131624378;
    /**
     * The four select_dialog_ fields are consecutive, from 2131624403 to 2131624406.
     */
    public static final int select_dialog_item_material = 2131624403;
    public static final int select_dialog_multichoice_material = 2131624404;
    public static final int select_dialog_singlechoice = 2131624405;
    public static final int select_dialog_singlechoice_material = 2131624406;
    /**
     * This value, 2131624416, is 10 above the last select_dialog_ field, so it also breaks the
     * one-step pattern.
     */
    public static final int support_simple_spinner_dropdown_item = 2131624416;
    /**
     * This is the last and largest value in the class. Any field added after it needs a larger
     * value to keep the ascending order.
     */
    public static final int video_surface_fragment = 2131624437;

    static {
        // The static block runs once, when the class is first initialized, after the constant
        // fields already hold their values. Each blank final must be assigned here exactly once or
        // compilation fails.
        cast_expanded_controller_activity_custom = 2131623999;
        cast_mini_controller_custom = 2131624003;
    }
}
