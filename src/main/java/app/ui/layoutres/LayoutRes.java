/*
 * Names a fixed int id for each layout the program refers to, as a table of static final constants
 * with no behavior. Values rise in declaration order but are not contiguous, and two entries are
 * assigned in a static initializer instead of inline.
 */
package app.ui.layoutres;

/**
 * All fields are static and final, so their values cannot change once the class is initialized.
 */
public final class LayoutRes {
    /**
     * Each constant with an inline literal is a compile-time constant, so Java copies the number
     * into every class that reads it; changing a value here does not reach already compiled
     * callers until they are rebuilt.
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
    /**
     * Numbering jumps from here to custom_dialog: 2131624022 minus 2131623963 is 59, so the ids in
     * between are not named in this class and a neighbor cannot be found by adding one.
     */
    public static final int abc_tooltip = 2131623963;
    public static final int custom_dialog = 2131624022;
    /**
     * These run consecutively from 2131624049 to 2131624059, and the two blank finals below
     * continue the run at 2131624060 and 2131624061 before expand_button at 2131624062.
     */
    public static final int exo_list_divider = 2131624049;
    public static final int exo_player_control_view = 2131624050;
    public static final int exo_player_view = 2131624051;
    public static final int exo_styled_player_control_ffwd_button = 2131624052;
    public static final int exo_styled_player_control_rewind_button = 2131624053;
    public static final int exo_styled_player_control_view = 2131624054;
    public static final int exo_styled_player_view = 2131624055;
    public static final int exo_styled_settings_list = 2131624056;
    public static final int exo_styled_settings_list_item = 2131624057;
    public static final int exo_styled_sub_settings_list_item = 2131624058;
    public static final int exo_track_selection_dialog = 2131624059;
    /**
     * Declared without an initializer, so the static block sets the value; such a field is not a
     * constant expression, cannot label a switch case, and is read at run time rather than inlined
     * into callers.
     */
    public static final int exoplayer_debug;
    public static final int exoplayer_subtitles;
    public static final int expand_button = 2131624062;
    /**
     * Another gap: image_frame sits 56 above expand_button (2131624118 minus 2131624062).
     */
    public static final int image_frame = 2131624118;
    /**
     * The lb_ run starts 26 above image_frame (2131624144 minus 2131624118).
     */
    public static final int lb_action_1_line = 2131624144;
    public static final int lb_action_2_lines = 2131624145;
    /**
     * lb_action_2_lines is 2131624145 and this is 2131624147, so 2131624146 has no name here.
     */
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
    public static final int lb_video_surface = 2131624204;
    /**
     * These ids form an unbroken run of 15, from 2131624295 to 2131624309.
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
     * These three step by two (2131624336, 2131624338, 2131624340), leaving the odd values between
     * them unnamed.
     */
    public static final int player_controls_bottom_bar_example = 2131624336;
    public static final int player_controls_fullscreen_example = 2131624338;
    public static final int player_controls_integrated_example = 2131624340;
    public static final int player_track_popup = 2131624342;
    public static final int player_track_popup_header = 2131624343;
    public static final int player_track_popup_item = 2131624344;
    /**
     * Preference ids are consecutive except for 2131624358, which is skipped between the checkbox
     * and seekbar widgets.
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
    public static final int select_dialog_item_material = 2131624403;
    public static final int select_dialog_multichoice_material = 2131624404;
    public static final int select_dialog_singlechoice = 2131624405;
    public static final int select_dialog_singlechoice_material = 2131624406;
    /**
     * Sits 10 above select_dialog_singlechoice_material (2131624416 minus 2131624406).
     */
    public static final int support_simple_spinner_dropdown_item = 2131624416;
    /**
     * Highest value in the table, 21 above the previous entry, ending the ascending order.
     */
    public static final int video_surface_fragment = 2131624437;

    static {
        // Runs once, when the class is first initialized and before any read of these two fields
        // returns; the values keep the ascending sequence between exo_track_selection_dialog and
        // expand_button.
        exoplayer_debug = 2131624060;
        exoplayer_subtitles = 2131624061;
    }
}
