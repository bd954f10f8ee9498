/*
 * Holds named int constants, one per layout entry, that callers pass wherever a layout id is
 * expected instead of writing the number. All values share the high half 0x7f0e and strictly
 * increase down the listing. They are not contiguous, because the low half jumps in several
 * places, so code must look constants up by name rather than by offset from a neighbour. Every
 * field is public static final with a constant initializer, so Java copies each value into the
 * classes that read it. A changed value here reaches those callers only after they are recompiled.
 */
package app.route;

/**
 * There is no instance state, only static constants. Because the class is final, no subclass can
 * declare a same-named field that hides one of these entries.
 */
public final class LayoutIds {
    /**
     * This is the lowest value in the table, with a low half of zero. The 28 abc_ entries that
     * follow fill the unbroken run 0x0000 through 0x001b, one value per name.
     */
    public static final int abc_action_bar_title_item = 0x7f0e0000;
    public static final int abc_action_bar_up_container = 0x7f0e0001;
    public static final int abc_action_menu_item_layout = 0x7f0e0002;
    public static final int abc_action_menu_layout = 0x7f0e0003;
    public static final int abc_action_mode_bar = 0x7f0e0004;
    public static final int abc_action_mode_close_item_material = 0x7f0e0005;
    public static final int abc_activity_chooser_view = 0x7f0e0006;
    public static final int abc_activity_chooser_view_list_item = 0x7f0e0007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0e0008;
    public static final int abc_alert_dialog_material = 0x7f0e0009;
    public static final int abc_alert_dialog_title_material = 0x7f0e000a;
    public static final int abc_cascading_menu_item_layout = 0x7f0e000b;
    public static final int abc_dialog_title_material = 0x7f0e000c;
    public static final int abc_expanded_menu_layout = 0x7f0e000d;
    public static final int abc_list_menu_item_checkbox = 0x7f0e000e;
    public static final int abc_list_menu_item_icon = 0x7f0e000f;
    public static final int abc_list_menu_item_layout = 0x7f0e0010;
    public static final int abc_list_menu_item_radio = 0x7f0e0011;
    public static final int abc_popup_menu_header_item_layout = 0x7f0e0012;
    public static final int abc_popup_menu_item_layout = 0x7f0e0013;
    public static final int abc_screen_content_include = 0x7f0e0014;
    public static final int abc_screen_simple = 0x7f0e0015;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0e0016;
    public static final int abc_screen_toolbar = 0x7f0e0017;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0e0018;
    public static final int abc_search_view = 0x7f0e0019;
    public static final int abc_select_dialog_material = 0x7f0e001a;
    public static final int abc_tooltip = 0x7f0e001b;
    /**
     * The low half jumps from 0x001b to 0x0056 here, leaving 58 values between abc_tooltip and
     * custom_dialog with no constant. Adding one to a neighbouring id would therefore land on a
     * value that is not in this table.
     */
    public static final int custom_dialog = 0x7f0e0056;
    /**
     * Starts a run of fifteen design_ entries covering 0x0059 through 0x0067 with no gaps. The two
     * values just before it, 0x0057 and 0x0058, have no constant.
     */
    public static final int design_bottom_navigation_item = 0x7f0e0059;
    public static final int design_bottom_sheet_dialog = 0x7f0e005a;
    public static final int design_layout_snackbar = 0x7f0e005b;
    public static final int design_layout_snackbar_include = 0x7f0e005c;
    public static final int design_layout_tab_icon = 0x7f0e005d;
    public static final int design_layout_tab_text = 0x7f0e005e;
    public static final int design_menu_item_action_area = 0x7f0e005f;
    public static final int design_navigation_item = 0x7f0e0060;
    public static final int design_navigation_item_header = 0x7f0e0061;
    public static final int design_navigation_item_separator = 0x7f0e0062;
    public static final int design_navigation_item_subheader = 0x7f0e0063;
    public static final int design_navigation_menu = 0x7f0e0064;
    public static final int design_navigation_menu_item = 0x7f0e0065;
    public static final int design_text_input_end_icon = 0x7f0e0066;
    public static final int design_text_input_start_icon = 0x7f0e0067;
    /**
     * Stands alone between two gaps. 0x0068 is skipped before it, and the next value, 0x011e,
     * comes 181 places later.
     */
    public static final int dialog_media_route_custom_controller = 0x7f0e0069;
    /**
     * The m3_ and material_ entries share one unbroken run of 18 values, from 0x011e to 0x012f.
     * m3_alert_dialog is a separate constant from mtrl_alert_dialog further down, so swapping one
     * name for the other changes the id that is passed.
     */
    public static final int m3_alert_dialog = 0x7f0e011e;
    public static final int m3_alert_dialog_actions = 0x7f0e011f;
    public static final int m3_alert_dialog_title = 0x7f0e0120;
    public static final int m3_auto_complete_simple_item = 0x7f0e0121;
    public static final int material_chip_input_combo = 0x7f0e0122;
    public static final int material_clock_display = 0x7f0e0123;
    public static final int material_clock_display_divider = 0x7f0e0124;
    public static final int material_clock_period_toggle = 0x7f0e0125;
    public static final int material_clock_period_toggle_land = 0x7f0e0126;
    public static final int material_clockface_textview = 0x7f0e0127;
    public static final int material_clockface_view = 0x7f0e0128;
    public static final int material_radial_view_group = 0x7f0e0129;
    public static final int material_textinput_timepicker = 0x7f0e012a;
    public static final int material_time_chip = 0x7f0e012b;
    public static final int material_time_input = 0x7f0e012c;
    public static final int material_timepicker = 0x7f0e012d;
    public static final int material_timepicker_dialog = 0x7f0e012e;
    public static final int material_timepicker_textinput_display = 0x7f0e012f;
    /**
     * From here the mr_ run (0x0139 to 0x0147) flows straight into the mtrl_ run (0x0148 to
     * 0x0165), with no unused value between them, giving 45 constants in a row.
     */
    public static final int mr_cast_dialog = 0x7f0e0139;
    public static final int mr_cast_group_item = 0x7f0e013a;
    public static final int mr_cast_group_volume_item = 0x7f0e013b;
    public static final int mr_cast_header_item = 0x7f0e013c;
    public static final int mr_cast_media_metadata = 0x7f0e013d;
    public static final int mr_cast_route_item = 0x7f0e013e;
    public static final int mr_chooser_dialog = 0x7f0e013f;
    public static final int mr_chooser_list_item = 0x7f0e0140;
    public static final int mr_controller_material_dialog_b = 0x7f0e0141;
    public static final int mr_controller_volume_item = 0x7f0e0142;
    public static final int mr_picker_dialog = 0x7f0e0143;
    public static final int mr_picker_header_item = 0x7f0e0144;
    public static final int mr_picker_route_item = 0x7f0e0145;
    public static final int mr_playback_control = 0x7f0e0146;
    public static final int mr_volume_control = 0x7f0e0147;
    /**
     * Every value in this class differs from every other. Any set of these compile-time constants
     * can therefore serve as case labels in one switch without a duplicate-label error.
     */
    public static final int mtrl_alert_dialog = 0x7f0e0148;
    public static final int mtrl_alert_dialog_actions = 0x7f0e0149;
    public static final int mtrl_alert_dialog_title = 0x7f0e014a;
    public static final int mtrl_alert_select_dialog_item = 0x7f0e014b;
    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0e014c;
    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0e014d;
    public static final int mtrl_auto_complete_simple_item = 0x7f0e014e;
    public static final int mtrl_calendar_day = 0x7f0e014f;
    public static final int mtrl_calendar_day_of_week = 0x7f0e0150;
    public static final int mtrl_calendar_days_of_week = 0x7f0e0151;
    public static final int mtrl_calendar_horizontal = 0x7f0e0152;
    public static final int mtrl_calendar_month = 0x7f0e0153;
    public static final int mtrl_calendar_month_labeled = 0x7f0e0154;
    public static final int mtrl_calendar_month_navigation = 0x7f0e0155;
    public static final int mtrl_calendar_months = 0x7f0e0156;
    public static final int mtrl_calendar_vertical = 0x7f0e0157;
    public static final int mtrl_calendar_year = 0x7f0e0158;
    /**
     * This has the same trailing name as design_layout_snackbar above but a different value,
     * 0x0159 against 0x005b. The prefix decides which entry a caller gets.
     */
    public static final int mtrl_layout_snackbar = 0x7f0e0159;
    public static final int mtrl_layout_snackbar_include = 0x7f0e015a;
    public static final int mtrl_navigation_rail_item = 0x7f0e015b;
    public static final int mtrl_picker_actions = 0x7f0e015c;
    public static final int mtrl_picker_dialog = 0x7f0e015d;
    public static final int mtrl_picker_fullscreen = 0x7f0e015e;
    public static final int mtrl_picker_header_dialog = 0x7f0e015f;
    public static final int mtrl_picker_header_fullscreen = 0x7f0e0160;
    public static final int mtrl_picker_header_selection_text = 0x7f0e0161;
    public static final int mtrl_picker_header_title_text = 0x7f0e0162;
    public static final int mtrl_picker_header_toggle = 0x7f0e0163;
    public static final int mtrl_picker_text_input_date = 0x7f0e0164;
    public static final int mtrl_picker_text_input_date_range = 0x7f0e0165;
    /**
     * 0x0166 is skipped before this entry. The notification_ names then run without gaps to
     * 0x0175, fifteen values in all.
     */
    public static final int notification_action = 0x7f0e0167;
    public static final int notification_action_tombstone = 0x7f0e0168;
    public static final int notification_media_action = 0x7f0e0169;
    public static final int notification_media_cancel_action = 0x7f0e016a;
    public static final int notification_template_big_media = 0x7f0e016b;
    public static final int notification_template_big_media_custom = 0x7f0e016c;
    public static final int notification_template_big_media_narrow = 0x7f0e016d;
    public static final int notification_template_big_media_narrow_custom = 0x7f0e016e;
    public static final int notification_template_custom_big = 0x7f0e016f;
    public static final int notification_template_icon_group = 0x7f0e0170;
    public static final int notification_template_lines_media = 0x7f0e0171;
    public static final int notification_template_media = 0x7f0e0172;
    public static final int notification_template_media_custom = 0x7f0e0173;
    public static final int notification_template_part_chronometer = 0x7f0e0174;
    public static final int notification_template_part_time = 0x7f0e0175;
    /**
     * An isolated value, 69 places after notification_template_part_time. Nothing in this table
     * fills the values in between.
     */
    public static final int remote_control = 0x7f0e01ba;
    public static final int select_dialog_item_material = 0x7f0e01d3;
    public static final int select_dialog_multichoice_material = 0x7f0e01d4;
    /**
     * 0x01d5, between select_dialog_multichoice_material and this entry, has no constant, so the
     * three select_dialog_ values are not consecutive.
     */
    public static final int select_dialog_singlechoice_material = 0x7f0e01d6;
    /**
     * This is the highest value in the table, at 0x01e0. Every constant starts with 0x7f, so each
     * is positive as a signed int, and plain < and > comparisons order them as listed.
     */
    public static final int support_simple_spinner_dropdown_item = 0x7f0e01e0;
}
