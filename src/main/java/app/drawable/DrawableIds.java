/*
 * Maps drawable names to fixed int ids, one public static final field per name, with each value
 * growing as the names run down the file in alphabetical order. Most fields get their value from a
 * literal, so the compiler copies that number into any class that reads it. Three fields are blank
 * finals that the static block at the end assigns, so callers read them at run time after this
 * class initializes. Nothing here checks the ids; they are plain numbers that callers pass on.
 */
package app.drawable;

/**
 * Holds only static int fields and a static initializer, so callers read the ids through the class
 * name. Being final, the class cannot be subclassed, so no subclass can add or hide ids under this
 * name.
 */
public final class DrawableIds {
  /**
   * Each field of this form, a final int set to a literal, is a compile-time constant. A class
   * that reads it stores the number itself, so changing a value here also means recompiling every
   * class that uses it. Every literal must stay within the int range, up to 2147483647, or the
   * declaration will not compile.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230803;

  public static final int abc_action_bar_item_background_material = 2131230804;

  public static final int abc_btn_borderless_material = 2131230805;

  public static final int abc_btn_check_material = 2131230806;

  public static final int abc_btn_check_material_anim = 2131230807;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230808;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230809;

  public static final int abc_btn_colored_material = 2131230810;

  public static final int abc_btn_default_mtrl_shape = 2131230811;

  public static final int abc_btn_radio_material = 2131230812;

  public static final int abc_btn_radio_material_anim = 2131230813;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230814;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230815;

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
   * The values jump here from 2131230881 to 2131230889. Nothing in this class needs neighbouring
   * ids to be consecutive, and nothing stops two fields from sharing a value, so a duplicate would
   * compile without error.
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
   * A blank final with no initializer: the compiler accepts it only because the static block
   * assigns it exactly once. Removing that assignment, or adding a second one, is a compile error.
   * Its value 2131231106 sits just before favourite_channel_not_activated on the next field, in
   * keeping with the rising order.
   */
  public static final int favourite_channel_activated;

  /**
   * An ordinary constant, unlike its activated partner above. A switch can use case
   * DrawableIds.favourite_channel_not_activated as a label, but case
   * DrawableIds.favourite_channel_activated will not compile, because a case label needs a
   * constant expression.
   */
  public static final int favourite_channel_not_activated = 2131231107;

  public static final int image_overlay = 2131231470;

  /**
   * The lb_ prefixed ids start here and run through lb_text_dot_two_small, mostly one apart, with
   * a few skipped values such as 2131231489 between lb_ic_in_app_search and lb_ic_loop.
   */
  public static final int lb_action_bg = 2131231473;

  public static final int lb_action_bg_focused = 2131231474;

  public static final int lb_background = 2131231475;

  public static final int lb_card_foreground = 2131231476;

  public static final int lb_card_shadow_focused = 2131231477;

  public static final int lb_card_shadow_normal = 2131231478;

  public static final int lb_control_button_primary = 2131231479;

  public static final int lb_control_button_secondary = 2131231480;

  public static final int lb_headers_right_fading = 2131231481;

  public static final int lb_ic_actions_right_arrow = 2131231482;

  public static final int lb_ic_cc = 2131231483;

  public static final int lb_ic_fast_forward = 2131231484;

  public static final int lb_ic_fast_rewind = 2131231485;

  public static final int lb_ic_guidedactions_item_chevron = 2131231486;

  public static final int lb_ic_hq = 2131231487;

  public static final int lb_ic_in_app_search = 2131231488;

  public static final int lb_ic_loop = 2131231490;

  public static final int lb_ic_loop_one = 2131231491;

  public static final int lb_ic_more = 2131231492;

  public static final int lb_ic_nav_arrow = 2131231494;

  public static final int lb_ic_pause = 2131231495;

  public static final int lb_ic_pip = 2131231496;

  public static final int lb_ic_play = 2131231497;

  public static final int lb_ic_play_fit = 2131231498;

  public static final int lb_ic_playback_loop = 2131231499;

  public static final int lb_ic_replay = 2131231502;

  public static final int lb_ic_sad_cloud = 2131231504;

  public static final int lb_ic_search_mic = 2131231505;

  public static final int lb_ic_search_mic_out = 2131231506;

  public static final int lb_ic_shuffle = 2131231507;

  public static final int lb_ic_skip_next = 2131231508;

  public static final int lb_ic_skip_previous = 2131231509;

  public static final int lb_ic_stop = 2131231510;

  public static final int lb_ic_thumb_down = 2131231511;

  public static final int lb_ic_thumb_down_outline = 2131231512;

  public static final int lb_ic_thumb_up = 2131231513;

  public static final int lb_ic_thumb_up_outline = 2131231514;

  public static final int lb_in_app_search_bg = 2131231517;

  public static final int lb_in_app_search_shadow_focused = 2131231518;

  public static final int lb_in_app_search_shadow_normal = 2131231519;

  public static final int lb_onboarding_start_button_background = 2131231520;

  public static final int lb_playback_now_playing_bar = 2131231521;

  public static final int lb_playback_progress_bar = 2131231522;

  public static final int lb_search_orb = 2131231523;

  public static final int lb_selectable_item_rounded_rect = 2131231524;

  public static final int lb_speech_orb = 2131231525;

  public static final int lb_text_dot_one = 2131231526;

  public static final int lb_text_dot_one_small = 2131231527;

  public static final int lb_text_dot_two = 2131231528;

  public static final int lb_text_dot_two_small = 2131231529;

  /**
   * The last of the lb_ run numerically: lb_text_dot_two_small is 2131231529 and this is
   * 2131231530, one higher.
   */
  public static final int lock = 2131231530;

  /**
   * The notification_ ids, together with notify_panel_notification_icon_bg below, form a block of
   * twelve consecutive values from 2131231650 to 2131231661.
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
   * The programguide_ ids cover 2131231682 through 2131231691 with no gaps. Two of them, the gap
   * item and item program backgrounds, are blank finals, so the run is only complete once the
   * static block has run.
   */
  public static final int programguide_button_background = 2131231682;

  public static final int programguide_channel_item_background = 2131231683;

  public static final int programguide_current_time_indicator_triangle = 2131231684;

  public static final int programguide_dialog_background_color = 2131231685;

  public static final int programguide_filter_spinner_background = 2131231686;

  /**
   * Blank final, assigned 2131231687 in the static block, which falls between
   * programguide_filter_spinner_background at 2131231686 and programguide_icon_dropdown at
   * 2131231688.
   */
  public static final int programguide_gap_item_background;

  public static final int programguide_icon_dropdown = 2131231688;

  public static final int programguide_icon_placeholder = 2131231689;

  /**
   * Blank final, assigned 2131231690 in the static block, between programguide_icon_placeholder at
   * 2131231689 and programguide_tile_placeholder at 2131231691.
   */
  public static final int programguide_item_program_background;

  public static final int programguide_tile_placeholder = 2131231691;

  /**
   * Like every literal-valued field, this is inlined into its readers at compile time, so renaming
   * it breaks callers at compile time, while renumbering it leaves already compiled callers
   * holding the old number.
   */
  public static final int test_level_drawable = 2131231863;

  /**
   * The two tooltip ids are the highest values in the class, 2131231866 and 2131231867, and end
   * the alphabetical order.
   */
  public static final int tooltip_frame_dark = 2131231866;

  public static final int tooltip_frame_light = 2131231867;

  // Assigned here so these ids are not compile-time constants
  static {
    // Runs once, when the class is initialized, before any code outside the class can read the
    // field. Every reader then sees 2131231106, and an edited value here reaches callers without
    // recompiling them.
    favourite_channel_activated = 2131231106;
    // The static block gives each blank final exactly one assignment, as Java requires. Reading
    // one of these through a constant field elsewhere is not possible, since the value is not a
    // constant expression.
    programguide_gap_item_background = 2131231687;
    // The last of the three blank finals, and the only other run-time value in the programguide_
    // group. The block ends the class, so every field is set once this line runs.
    programguide_item_program_background = 2131231690;
  }
}
