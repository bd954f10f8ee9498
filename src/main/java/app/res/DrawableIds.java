/*
 * Maps drawable names to int resource ids, as public static final fields with no methods. Names
 * are in ascending text order, and the values rise strictly with them, so no two fields share an
 * id. Every field except ic_notification_logo is a compile-time constant, which the Java compiler
 * copies into each class that reads it. ic_notification_logo is instead set in the static
 * initializer and is read from this class at run time.
 */
package app.res;

/**
 * A changed constant here does not reach classes compiled against the old value until they are
 * recompiled, because the value was inlined into them; ic_notification_logo is the one field that
 * readers always load from this class.
 */
public final class DrawableIds {
    /**
     * The abc_ block is 79 names on consecutive values: 2131230803 here, 2131230881 at
     * abc_vector_test, and 2131230881 - 2131230803 + 1 = 79.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230803;
    public static final int abc_action_bar_item_background_material = 2131230804;
    public static final int abc_btn_borderless_material = 2131230805;
    public static final int abc_btn_check_material = 2131230806;
    public static final int abc_btn_check_material_anim = 2131230807;
    /**
     * The _000 and _015 suffixes have equal width, so text order matches numeric order, giving
     * 2131230808 then 2131230809.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230808;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230809;
    public static final int abc_btn_colored_material = 2131230810;
    public static final int abc_btn_default_mtrl_shape = 2131230811;
    public static final int abc_btn_radio_material = 2131230812;
    public static final int abc_btn_radio_material_anim = 2131230813;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230814;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230815;
    /**
     * _00001 sorts before _00012 for the same reason, with the values 2131230816 and 2131230817.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230816;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230817;
    public static final int abc_cab_background_internal_bg = 2131230818;
    public static final int abc_cab_background_top_material = 2131230819;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230820;
    public static final int abc_control_background_material = 2131230821;
    public static final int abc_dialog_material_background = 2131230822;
    public static final int abc_edit_text_material = 2131230823;
    public static final int abc_ic_ab_back_material = 2131230824;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230825;
    public static final int abc_ic_clear_material = 2131230826;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230827;
    public static final int abc_ic_go_search_api_material = 2131230828;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230829;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230830;
    public static final int abc_ic_menu_overflow_material = 2131230831;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230832;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230833;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230834;
    public static final int abc_ic_search_api_material = 2131230835;
    public static final int abc_ic_voice_search_api_material = 2131230836;
    public static final int abc_item_background_holo_dark = 2131230837;
    public static final int abc_item_background_holo_light = 2131230838;
    /**
     * abc_list_divider_material comes before abc_list_divider_mtrl_alpha because 'a' precedes 't'
     * at the first difference, and the ids follow: 2131230839, then 2131230840.
     */
    public static final int abc_list_divider_material = 2131230839;
    public static final int abc_list_divider_mtrl_alpha = 2131230840;
    public static final int abc_list_focused_holo = 2131230841;
    public static final int abc_list_longpressed_holo = 2131230842;
    public static final int abc_list_pressed_holo_dark = 2131230843;
    public static final int abc_list_pressed_holo_light = 2131230844;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230845;
    public static final int abc_list_selector_background_transition_holo_light = 2131230846;
    public static final int abc_list_selector_disabled_holo_dark = 2131230847;
    public static final int abc_list_selector_disabled_holo_light = 2131230848;
    public static final int abc_list_selector_holo_dark = 2131230849;
    public static final int abc_list_selector_holo_light = 2131230850;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230851;
    public static final int abc_popup_background_mtrl_mult = 2131230852;
    public static final int abc_ratingbar_indicator_material = 2131230853;
    public static final int abc_ratingbar_material = 2131230854;
    public static final int abc_ratingbar_small_material = 2131230855;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230856;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230857;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230858;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230859;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230860;
    public static final int abc_seekbar_thumb_material = 2131230861;
    public static final int abc_seekbar_tick_mark_material = 2131230862;
    public static final int abc_seekbar_track_material = 2131230863;
    public static final int abc_spinner_mtrl_am_alpha = 2131230864;
    public static final int abc_spinner_textfield_background_material = 2131230865;
    /**
     * 'b' sorts before 'h', so abc_star_black_48dp takes 2131230866 and abc_star_half_black_48dp
     * takes 2131230867.
     */
    public static final int abc_star_black_48dp = 2131230866;
    public static final int abc_star_half_black_48dp = 2131230867;
    public static final int abc_switch_thumb_material = 2131230868;
    public static final int abc_switch_track_mtrl_alpha = 2131230869;
    public static final int abc_tab_indicator_material = 2131230870;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230871;
    public static final int abc_text_cursor_material = 2131230872;
    public static final int abc_text_select_handle_left_mtrl = 2131230873;
    public static final int abc_text_select_handle_middle_mtrl = 2131230874;
    public static final int abc_text_select_handle_right_mtrl = 2131230875;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230876;
    public static final int abc_textfield_default_mtrl_alpha = 2131230877;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230878;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230879;
    public static final int abc_textfield_search_material = 2131230880;
    public static final int abc_vector_test = 2131230881;
    /**
     * After abc_vector_test at 2131230881 the next value is 2131230883, so values rise strictly
     * but not always by one; across the whole table, order holds while contiguity does not.
     */
    public static final int avd_hide_password = 2131230883;
    public static final int avd_show_password = 2131230884;
    /**
     * The eight btn_ ids run from 2131230889 to 2131230896, one apart each.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230889;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230890;
    public static final int btn_checkbox_unchecked_mtrl = 2131230891;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230892;
    public static final int btn_radio_off_mtrl = 2131230893;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230894;
    public static final int btn_radio_on_mtrl = 2131230895;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230896;
    /**
     * The common_ run has 19 names from 2131230993 to 2131231011. Within each icon or text family
     * the base name comes first, then _focused, _normal and _normal_background.
     */
    public static final int common_full_open_on_phone = 2131230993;
    public static final int common_google_signin_btn_icon_dark = 2131230994;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230995;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230996;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230997;
    public static final int common_google_signin_btn_icon_disabled = 2131230998;
    public static final int common_google_signin_btn_icon_light = 2131230999;
    public static final int common_google_signin_btn_icon_light_focused = 2131231000;
    public static final int common_google_signin_btn_icon_light_normal = 2131231001;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231002;
    public static final int common_google_signin_btn_text_dark = 2131231003;
    public static final int common_google_signin_btn_text_dark_focused = 2131231004;
    public static final int common_google_signin_btn_text_dark_normal = 2131231005;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231006;
    public static final int common_google_signin_btn_text_disabled = 2131231007;
    public static final int common_google_signin_btn_text_light = 2131231008;
    public static final int common_google_signin_btn_text_light_focused = 2131231009;
    public static final int common_google_signin_btn_text_light_normal = 2131231010;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231011;
    /**
     * The five design_ ids take 2131231016 through 2131231020.
     */
    public static final int design_fab_background = 2131231016;
    public static final int design_ic_visibility = 2131231017;
    public static final int design_ic_visibility_off = 2131231018;
    public static final int design_password_eye = 2131231019;
    public static final int design_snackbar_background = 2131231020;
    public static final int googleg_disabled_color_18 = 2131231120;
    public static final int googleg_standard_color_18 = 2131231121;
    /**
     * The ic_ names are spread out: 2131231188, then 2131231249, then 2131231260 to 2131231262,
     * then 2131231427 to 2131231430, and finally ic_notification_logo at 2131231432, still in
     * order.
     */
    public static final int ic_clock_black_24dp = 2131231188;
    public static final int ic_keyboard_black_24dp = 2131231249;
    public static final int ic_m3_chip_check = 2131231260;
    public static final int ic_m3_chip_checked_circle = 2131231261;
    public static final int ic_m3_chip_close = 2131231262;
    /**
     * ic_mtrl_checked_circle sorts ahead of the ic_mtrl_chip_ names because 'e' precedes 'i' after
     * the shared "ch".
     */
    public static final int ic_mtrl_checked_circle = 2131231427;
    public static final int ic_mtrl_chip_checked_black = 2131231428;
    public static final int ic_mtrl_chip_checked_circle = 2131231429;
    public static final int ic_mtrl_chip_close_circle = 2131231430;
    /**
     * A blank final with no initializer, so the static block must assign it exactly once. Reads of
     * it are not inlined, and it cannot serve as a switch case label or annotation value. The
     * first read of it triggers initialization of DrawableIds.
     */
    public static final int ic_notification_logo;
    /**
     * m3_ and material_ form one unbroken run of 18 values, from 2131231537 to 2131231554, because
     * '3' sorts before 'a'.
     */
    public static final int m3_appbar_background = 2131231537;
    public static final int m3_popupmenu_background_overlay = 2131231538;
    public static final int m3_radiobutton_ripple = 2131231539;
    public static final int m3_selection_control_ripple = 2131231540;
    public static final int m3_tabs_background = 2131231541;
    public static final int m3_tabs_line_indicator = 2131231542;
    public static final int m3_tabs_rounded_line_indicator = 2131231543;
    public static final int m3_tabs_transparent_background = 2131231544;
    public static final int material_cursor_drawable = 2131231545;
    public static final int material_ic_calendar_black_24dp = 2131231546;
    public static final int material_ic_clear_black_24dp = 2131231547;
    public static final int material_ic_edit_black_24dp = 2131231548;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231549;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231550;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231551;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231552;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231553;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231554;
    /**
     * The mtrl_ block holds 37 names on consecutive values from 2131231610 to 2131231646;
     * navigation_empty_icon continues at 2131231647.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231610;
    public static final int mtrl_checkbox_button = 2131231611;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231612;
    public static final int mtrl_checkbox_button_icon = 2131231613;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231614;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231615;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231616;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231617;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231618;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231619;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231620;
    public static final int mtrl_dialog_background = 2131231621;
    public static final int mtrl_dropdown_arrow = 2131231622;
    public static final int mtrl_ic_arrow_drop_down = 2131231623;
    public static final int mtrl_ic_arrow_drop_up = 2131231624;
    public static final int mtrl_ic_cancel = 2131231625;
    public static final int mtrl_ic_check_mark = 2131231626;
    public static final int mtrl_ic_checkbox_checked = 2131231627;
    public static final int mtrl_ic_checkbox_unchecked = 2131231628;
    public static final int mtrl_ic_error = 2131231629;
    public static final int mtrl_ic_indeterminate = 2131231630;
    public static final int mtrl_navigation_bar_item_background = 2131231631;
    public static final int mtrl_popupmenu_background = 2131231632;
    public static final int mtrl_popupmenu_background_overlay = 2131231633;
    /**
     * The bare mtrl_switch_thumb sorts first and each longer suffix follows, so it takes
     * 2131231634 and mtrl_switch_thumb_checked takes 2131231635.
     */
    public static final int mtrl_switch_thumb = 2131231634;
    public static final int mtrl_switch_thumb_checked = 2131231635;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231636;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231637;
    public static final int mtrl_switch_thumb_pressed = 2131231638;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231639;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231640;
    public static final int mtrl_switch_thumb_unchecked = 2131231641;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231642;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231643;
    public static final int mtrl_switch_track = 2131231644;
    public static final int mtrl_switch_track_decoration = 2131231645;
    public static final int mtrl_tabs_default_indicator = 2131231646;
    public static final int navigation_empty_icon = 2131231647;
    /**
     * The 11 notification_ names use 2131231650 to 2131231660. notify_panel_notification_icon_bg
     * follows at 2131231661, because "notifi" sorts before "notify".
     */
    public static final int notification_action_background = 2131231650;
    public static final int notification_bg = 2131231651;
    public static final int notification_bg_low = 2131231652;
    public static final int notification_bg_low_normal = 2131231653;
    public static final int notification_bg_low_pressed = 2131231654;
    public static final int notification_bg_normal = 2131231655;
    public static final int notification_bg_normal_pressed = 2131231656;
    public static final int notification_icon_background = 2131231657;
    public static final int notification_template_icon_bg = 2131231658;
    public static final int notification_template_icon_low_bg = 2131231659;
    public static final int notification_tile_bg = 2131231660;
    public static final int notify_panel_notification_icon_bg = 2131231661;
    /**
     * These last three values, 2131231863, 2131231866 and 2131231867, are the highest in the table
     * and keep the name order.
     */
    public static final int test_level_drawable = 2131231863;
    public static final int tooltip_frame_dark = 2131231866;
    public static final int tooltip_frame_light = 2131231867;

    static {
        // Runs once, at class initialization. 2131231432 sits between ic_mtrl_chip_close_circle at
        // 2131231430 and m3_appbar_background at 2131231537, so this field also fits the rising
        // order.
        ic_notification_logo = 2131231432;
    }
}
