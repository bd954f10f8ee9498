/*
 * Holds 123 public int constants, each naming one layout by the id value it is set to; the class
 * has no methods, so callers only read these fields. Every field is static final and set from an
 * int literal, which makes it a compile-time constant that the Java compiler copies into each
 * class that refers to it, so a changed value here only reaches those classes once they are
 * recompiled. Names run in alphabetical order and values strictly increase from 2131623936 to
 * 2131624416, with gaps between runs, so the set is not one contiguous range.
 */
package app.resources6;

/** Use LayoutIds to access generated resource IDs for layouts */
public final class LayoutIds {

  /**
   * Smallest value in the class. Each later value is strictly larger than the one above it, so no
   * two constants here share a value, and any of them can sit together as case labels in one
   * switch without a duplicate-label compile error.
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
   * Values jump from 2131623963 to 2131623967 here, so 2131623964 through 2131623966 match no
   * constant in this class; code must not derive one id from another by adding an offset or assume
   * the ids are dense.
   */
  public static final int auth_method_picker_layout = 2131623967;

  /**
   * A gap of three from the value above, while the next constant follows on by exactly one, so
   * runs and gaps alternate with no fixed step.
   */
  public static final int browser_actions_context_menu_page = 2131623970;

  public static final int browser_actions_context_menu_row = 2131623971;

  /**
   * Jumps by 46 from 2131623971 to 2131624017; the run that starts here continues by ones through
   * 2131624022 on the custom_dialog constant below.
   */
  public static final int com_facebook_activity_layout = 2131624017;

  public static final int com_facebook_device_auth_dialog_fragment = 2131624018;

  public static final int com_facebook_login_fragment = 2131624019;

  public static final int com_facebook_smart_device_dialog_fragment = 2131624020;

  public static final int com_facebook_tooltip_bubble = 2131624021;

  public static final int custom_dialog = 2131624022;

  /**
   * After 2131624022 the next value is 2131624025, skipping two numbers; the following run of
   * fifteen then climbs by one up to 2131624039.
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
   * Jumps by 76 from 2131624039; these three constants take 2131624115 to 2131624117 in a row.
   */
  public static final int idp_button_apple = 2131624115;

  public static final int idp_button_facebook = 2131624116;

  public static final int idp_button_google = 2131624117;

  /**
   * Jumps by 105 from 2131624117, the largest gap in the class. From here a single run of eighteen
   * values, 2131624222 to 2131624239, crosses from the m3_ names into the material_ names, so a
   * name prefix does not mark where a run of ids begins or ends.
   */
  public static final int m3_alert_dialog = 2131624222;

  public static final int m3_alert_dialog_actions = 2131624223;

  public static final int m3_alert_dialog_title = 2131624224;

  public static final int m3_auto_complete_simple_item = 2131624225;

  public static final int material_chip_input_combo = 2131624226;

  public static final int material_clock_display = 2131624227;

  /**
   * The same name is also declared in StringIds with the value 2132082978; the two never clash
   * because each is reached through its own class name, but a static import of both classes would
   * make the bare name ambiguous.
   */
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
   * A gap of 25 after 2131624239; the run starting here climbs by one through thirty values to
   * 2131624293.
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
   * Skips 2131624294, then fifteen values run by ones to 2131624309.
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
   * Stands alone, 64 above 2131624309 and 30 below the next value, 2131624403.
   */
  public static final int provider_button_email = 2131624373;

  public static final int select_dialog_item_material = 2131624403;

  public static final int select_dialog_multichoice_material = 2131624404;

  /**
   * Skips 2131624405, the only number missing between its neighbours 2131624404 and 2131624406, so
   * even short runs are not guaranteed to be gap-free.
   */
  public static final int select_dialog_singlechoice_material = 2131624406;

  /**
   * Largest value in the class, 10 above the one before it; it stays below the 2132082688 that
   * opens StringIds, so ids taken from these two classes never collide.
   */
  public static final int support_simple_spinner_dropdown_item = 2131624416;
}
