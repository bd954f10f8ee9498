/*
 * Holds named int identifiers as public static final fields of one class, which other code reads
 * by plain static field access. Some fields get their value in the declaration, which makes them
 * compile-time constants that javac copies into every class that reads them. The rest are blank
 * finals that the static initializer at the bottom assigns once. Readers fetch those at run time,
 * and the first such read initializes the class. There are no methods and nothing changes after
 * initialization, so the order of reads never matters.
 */
package app.resources7;

/**
 * Values rise in declaration order across all fields, whether set inline or in the static block,
 * from abc_action_bar_title_item at 2131623936 to support_simple_spinner_dropdown_item at
 * 2131624416, and no two fields share a value. Nothing in the code checks either property, so both
 * hold only as long as edits keep them.
 */
public final class LayoutIds {
  /**
   * Set with a constant expression, so this is a constant variable: a class compiled against it
   * holds 2131623936 itself and sees a new number only after it is recompiled. Fields like this
   * can serve as switch case labels and annotation values.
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
   * This ends the inline run that starts at 2131623936 and rises by one per field, so abc_tooltip,
   * the twenty-eighth field, is 2131623936 + 27 = 2131623963.
   */
  public static final int abc_tooltip = 2131623963;

  /**
   * This is a blank final that the static initializer sets to 2131623966. It is not a constant
   * expression, so it cannot be a switch case label. A read from another class fetches the field
   * at run time and initializes LayoutIds first if needed.
   */
  public static final int activity_mesh_dash_board;

  /**
   * Inline constants resume here; 2131623970 keeps the ascending order after
   * activity_mesh_dash_board's 2131623966.
   */
  public static final int browser_actions_context_menu_page = 2131623970;

  public static final int browser_actions_context_menu_row = 2131623971;

  public static final int custom_dialog = 2131624022;

  /**
   * This blank final gets 2131624023 in the static block, one above custom_dialog. A blank static
   * final must be assigned exactly once in a static initializer, so removing that assignment stops
   * the class from compiling.
   */
  public static final int custom_time_picker_dialog;

  /**
   * The design_ run is consecutive from 2131624025 here to 2131624039 at
   * design_text_input_start_icon, fifteen fields in all.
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
   * Every fragment_mesh_ field from here through fragment_mesh_wifi_qr_code is a blank final. The
   * static block gives these thirty-three fields 2131624070 to 2131624102, in declaration order.
   */
  public static final int fragment_mesh_access_control;

  public static final int fragment_mesh_access_control_blocked_nodes;

  public static final int fragment_mesh_add_extender;

  public static final int fragment_mesh_buy_pods;

  public static final int fragment_mesh_change_email;

  public static final int fragment_mesh_change_email_verification_code;

  public static final int fragment_mesh_change_password;

  public static final int fragment_mesh_dash_board;

  public static final int fragment_mesh_dash_board_all_nodes;

  public static final int fragment_mesh_dash_board_node_details;

  public static final int fragment_mesh_dash_board_topology;

  public static final int fragment_mesh_edit_schedules;

  public static final int fragment_mesh_forgotten_password_step_login;

  public static final int fragment_mesh_forgotten_password_step_password;

  public static final int fragment_mesh_forgotten_password_step_verification_code;

  public static final int fragment_mesh_help_main;

  public static final int fragment_mesh_help_page;

  public static final int fragment_mesh_leds_help;

  public static final int fragment_mesh_login_step_credentials;

  public static final int fragment_mesh_login_step_email;

  public static final int fragment_mesh_login_step_email_verification_code;

  public static final int fragment_mesh_login_step_new_password;

  public static final int fragment_mesh_network_settings;

  public static final int fragment_mesh_on_boarding;

  public static final int fragment_mesh_positioning;

  public static final int fragment_mesh_rename_device;

  public static final int fragment_mesh_rename_pod;

  public static final int fragment_mesh_select_restriction;

  public static final int fragment_mesh_static_setup;

  public static final int fragment_mesh_stop_wifi;

  public static final int fragment_mesh_tips_and_tricks;

  public static final int fragment_mesh_wifi_property_change;

  public static final int fragment_mesh_wifi_qr_code;

  /**
   * Unlike the fragment_mesh_ fields before it, this one is a compile-time constant. Its
   * 2131624103 is one past fragment_mesh_wifi_qr_code, so it continues their sequence.
   */
  public static final int fragment_mesh_wps_button = 2131624103;

  /**
   * The item_ fields through item_tips_and_tricks are blank finals; the static block sets them to
   * 2131624119 through 2131624143.
   */
  public static final int item_add_extender;

  public static final int item_blocked_device_node;

  public static final int item_buy_pods;

  public static final int item_dash_board_connectivity;

  public static final int item_device_connectivity;

  public static final int item_device_image;

  public static final int item_device_node;

  public static final int item_empty_section;

  public static final int item_extender_pod_node;

  public static final int item_gateway_node;

  public static final int item_key_value_switch;

  public static final int item_key_value_text;

  public static final int item_led_help;

  public static final int item_logout;

  public static final int item_positioning;

  public static final int item_root_pod_node;

  public static final int item_schedule;

  public static final int item_schedule_progress;

  public static final int item_section;

  public static final int item_selected_text;

  public static final int item_simple_text;

  public static final int item_stop_wifi;

  public static final int item_tips_and_tricks;

  /**
   * The m3_ and material_ inline values rise one by one from 2131624222 to 2131624239 at
   * material_timepicker_textinput_display.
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
   * mesh_topology_node (2131624240) and mesh_wps_button_popup (2131624242) are blank finals.
   * mesh_topology_node_details between them holds 2131624241 inline, so only the middle one is
   * copied into readers.
   */
  public static final int mesh_topology_node;

  public static final int mesh_topology_node_details = 2131624241;

  public static final int mesh_wps_button_popup;

  /**
   * The mtrl_ fields are all inline constants and run consecutively from 2131624264 to 2131624293.
   */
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
   * The notification values rise unevenly; for example, 2131624296 is followed by 2131624303. The
   * ascending order still holds.
   */
  public static final int notification_action = 2131624295;

  public static final int notification_action_tombstone = 2131624296;

  public static final int notification_template_custom_big = 2131624303;

  public static final int notification_template_icon_group = 2131624304;

  public static final int notification_template_part_chronometer = 2131624308;

  public static final int notification_template_part_time = 2131624309;

  /**
   * select_dialog_singlechoice_material at 2131624406 is two past
   * select_dialog_multichoice_material. support_simple_spinner_dropdown_item at 2131624416 is the
   * largest value.
   */
  public static final int select_dialog_item_material = 2131624403;

  public static final int select_dialog_multichoice_material = 2131624404;

  public static final int select_dialog_singlechoice_material = 2131624406;

  public static final int support_simple_spinner_dropdown_item = 2131624416;
  
  static {
    // Runs once, when the class is first initialized, and assigns each of the 60 blank finals
    // above. Other classes wait for initialization to finish before a read completes, so they see
    // these values and never the default zero.
    activity_mesh_dash_board = 2131623966;
    custom_time_picker_dialog = 2131624023;
    fragment_mesh_access_control = 2131624070;
    fragment_mesh_access_control_blocked_nodes = 2131624071;
    fragment_mesh_add_extender = 2131624072;
    fragment_mesh_buy_pods = 2131624073;
    fragment_mesh_change_email = 2131624074;
    fragment_mesh_change_email_verification_code = 2131624075;
    fragment_mesh_change_password = 2131624076;
    fragment_mesh_dash_board = 2131624077;
    fragment_mesh_dash_board_all_nodes = 2131624078;
    fragment_mesh_dash_board_node_details = 2131624079;
    fragment_mesh_dash_board_topology = 2131624080;
    fragment_mesh_edit_schedules = 2131624081;
    fragment_mesh_forgotten_password_step_login = 2131624082;
    fragment_mesh_forgotten_password_step_password = 2131624083;
    fragment_mesh_forgotten_password_step_verification_code = 2131624084;
    fragment_mesh_help_main = 2131624085;
    fragment_mesh_help_page = 2131624086;
    fragment_mesh_leds_help = 2131624087;
    fragment_mesh_login_step_credentials = 2131624088;
    fragment_mesh_login_step_email = 2131624089;
    fragment_mesh_login_step_email_verification_code = 2131624090;
    fragment_mesh_login_step_new_password = 2131624091;
    fragment_mesh_network_settings = 2131624092;
    fragment_mesh_on_boarding = 2131624093;
    fragment_mesh_positioning = 2131624094;
    fragment_mesh_rename_device = 2131624095;
    fragment_mesh_rename_pod = 2131624096;
    fragment_mesh_select_restriction = 2131624097;
    fragment_mesh_static_setup = 2131624098;
    fragment_mesh_stop_wifi = 2131624099;
    fragment_mesh_tips_and_tricks = 2131624100;
    fragment_mesh_wifi_property_change = 2131624101;
    fragment_mesh_wifi_qr_code = 2131624102;
    item_add_extender = 2131624119;
    item_blocked_device_node = 2131624120;
    item_buy_pods = 2131624121;
    item_dash_board_connectivity = 2131624122;
    item_device_connectivity = 2131624123;
    item_device_image = 2131624124;
    item_device_node = 2131624125;
    item_empty_section = 2131624126;
    item_extender_pod_node = 2131624127;
    item_gateway_node = 2131624128;
    item_key_value_switch = 2131624129;
    item_key_value_text = 2131624130;
    item_led_help = 2131624131;
    item_logout = 2131624132;
    // This jump from item_logout's 2131624132 to 2131624135 is the only step larger than one among
    // the item_ assignments.
    item_positioning = 2131624135;
    item_root_pod_node = 2131624136;
    item_schedule = 2131624137;
    item_schedule_progress = 2131624138;
    item_section = 2131624139;
    item_selected_text = 2131624140;
    item_simple_text = 2131624141;
    item_stop_wifi = 2131624142;
    item_tips_and_tricks = 2131624143;
    mesh_topology_node = 2131624240;
    // The last assignment gives the largest blank-final value, two above mesh_topology_node's
    // 2131624240.
    mesh_wps_button_popup = 2131624242;
  }
}
