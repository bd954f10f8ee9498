/*
 * Holds drawable resource IDs as static int fields of one final class with no methods, so other
 * code can name an ID instead of writing its number. The values rise through the class, mostly one
 * apart, with jumps that leave some numbers with no field here. Several families share a name with
 * a two-digit index and occupy consecutive IDs, so their members can be computed from the first
 * one. All fields but one get their value in their declaration; ic_evvera is a blank final that
 * gets its number in the static initializer at the end of the class.
 */
package app.route;

/**
 * drawableリソースIDの定数
 */
public final class DrawableRes {
  /**
   * Every field here except ic_evvera is a compile-time constant, so javac copies its value into
   * each class that reads it. After changing a value here, every class that uses it must be
   * recompiled, or it keeps the old number. Reading one of these constants does not initialize
   * this class. All values share the upper 16 bits 0x7F08; for example, 2131230803 is 0x7F080053.
   * The names are in alphabetical order and the values rise with them, with gaps between some
   * neighbours. A new entry placed by name should get a value between its neighbours. An ID can't
   * be derived from a neighbour's ID except within the runs described below.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230803;

  /**
   * The abc_ fields from abc_ab_share_pack_mtrl_alpha (2131230803) through abc_vector_test
   * (2131230881) have no gaps. So within this block an ID is 2131230803 plus the field's position
   * counting from zero; abc_action_bar_item_background_material, at position 1, is 2131230804.
   */
  public static final int abc_action_bar_item_background_material = 2131230804;

  public static final int abc_btn_borderless_material = 2131230805;

  public static final int abc_btn_check_material = 2131230806;

  public static final int abc_btn_check_material_anim = 2131230807;

  /**
   * The _000 and _015 suffixes are not offsets. abc_btn_check_to_on_mtrl_000 and
   * abc_btn_check_to_on_mtrl_015 are adjacent IDs, 2131230808 and 2131230809, not 15 apart.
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
   * As with the check and radio pairs above, _00001 and _00012 fall on consecutive IDs, 2131230816
   * and 2131230817, so the suffix number carries no offset.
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

  /**
   * In the abc_ block each holo _light field is its _dark partner plus 1. For example
   * abc_list_pressed_holo_dark is 2131230843 and abc_list_pressed_holo_light is 2131230844; the
   * selector, disabled and transition pairs follow the same pattern.
   */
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

  /**
   * The _000 and _005 suffixes again sit on adjacent IDs, 2131230857 and 2131230858.
   */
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

  /**
   * abc_vector_test ends the unbroken abc_ block. Its low 16 bits are 2131230881 - 2131230720
   * (0x7F080000) = 161, or 0xA1. No field here holds 2131230882, so avd_hide_password starts at
   * 2131230883.
   */
  public static final int abc_vector_test = 2131230881;

  /**
   * avd_hide_password and avd_show_password are consecutive (2131230883, 2131230884). The btn_
   * block after them resumes at 2131230889, so four numbers are skipped.
   */
  public static final int avd_hide_password = 2131230883;

  public static final int avd_show_password = 2131230884;

  /**
   * btn_checkbox_checked_mtrl through btn_radio_on_to_off_mtrl_animation fill 2131230889 to
   * 2131230896 with no gaps: eight fields on eight IDs.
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
   * design_fab_background is 2131231016, which is 120 above btn_radio_on_to_off_mtrl_animation
   * (2131230896), so 119 numbers in between have no field here. The five design_ fields then run
   * without gaps to 2131231020.
   */
  public static final int design_fab_background = 2131231016;

  public static final int design_ic_visibility = 2131231017;

  public static final int design_ic_visibility_off = 2131231018;

  public static final int design_password_eye = 2131231019;

  public static final int design_snackbar_background = 2131231020;

  /**
   * ic_audiotrack_dark (2131231145) is 125 above design_snackbar_background (2131231020). Its
   * light variant follows directly at 2131231146.
   */
  public static final int ic_audiotrack_dark = 2131231145;

  public static final int ic_audiotrack_light = 2131231146;

  /**
   * From ic_checked_checkbox on, the single icons step by 2 or more: 2131231186, 2131231188,
   * 2131231190, then 2131231196 for ic_dialog_close_dark. None of these can be computed from the
   * one before.
   */
  public static final int ic_checked_checkbox = 2131231186;

  public static final int ic_clock_black_24dp = 2131231188;

  public static final int ic_close_24dp = 2131231190;

  public static final int ic_dialog_close_dark = 2131231196;

  public static final int ic_dialog_close_light = 2131231197;

  /**
   * ic_group_collapse_NN equals 2131231211 + NN for NN from 00 to 15. For example,
   * ic_group_collapse_07 is 2131231211 + 7 = 2131231218, and the sixteen values end at 2131231226.
   */
  public static final int ic_group_collapse_00 = 2131231211;

  public static final int ic_group_collapse_01 = 2131231212;

  public static final int ic_group_collapse_02 = 2131231213;

  public static final int ic_group_collapse_03 = 2131231214;

  public static final int ic_group_collapse_04 = 2131231215;

  public static final int ic_group_collapse_05 = 2131231216;

  public static final int ic_group_collapse_06 = 2131231217;

  public static final int ic_group_collapse_07 = 2131231218;

  public static final int ic_group_collapse_08 = 2131231219;

  public static final int ic_group_collapse_09 = 2131231220;

  public static final int ic_group_collapse_10 = 2131231221;

  public static final int ic_group_collapse_11 = 2131231222;

  public static final int ic_group_collapse_12 = 2131231223;

  public static final int ic_group_collapse_13 = 2131231224;

  public static final int ic_group_collapse_14 = 2131231225;

  public static final int ic_group_collapse_15 = 2131231226;

  /**
   * ic_group_expand_NN equals 2131231227 + NN and follows straight on from ic_group_collapse_15
   * (2131231226), so ic_group_expand_15 is 2131231242. Together the two families cover 32
   * consecutive IDs, which makes ic_group_expand_NN equal to ic_group_collapse_NN + 16.
   */
  public static final int ic_group_expand_00 = 2131231227;

  public static final int ic_group_expand_01 = 2131231228;

  public static final int ic_group_expand_02 = 2131231229;

  public static final int ic_group_expand_03 = 2131231230;

  public static final int ic_group_expand_04 = 2131231231;

  public static final int ic_group_expand_05 = 2131231232;

  public static final int ic_group_expand_06 = 2131231233;

  public static final int ic_group_expand_07 = 2131231234;

  public static final int ic_group_expand_08 = 2131231235;

  public static final int ic_group_expand_09 = 2131231236;

  public static final int ic_group_expand_10 = 2131231237;

  public static final int ic_group_expand_11 = 2131231238;

  public static final int ic_group_expand_12 = 2131231239;

  public static final int ic_group_expand_13 = 2131231240;

  public static final int ic_group_expand_14 = 2131231241;

  public static final int ic_group_expand_15 = 2131231242;

  /**
   * ic_keyboard_black_24dp (2131231249) is 7 above ic_group_expand_15 (2131231242). The
   * ic_m3_chip_ fields after it start 11 higher still, at 2131231260.
   */
  public static final int ic_keyboard_black_24dp = 2131231249;

  /**
   * ic_m3_chip_check, ic_m3_chip_checked_circle and ic_m3_chip_close take 2131231260 to
   * 2131231262. They are apart from the ic_mtrl_chip_ fields, which sit at 2131231428 to
   * 2131231430.
   */
  public static final int ic_m3_chip_check = 2131231260;

  public static final int ic_m3_chip_checked_circle = 2131231261;

  public static final int ic_m3_chip_close = 2131231262;

  /**
   * The media icons come in dark/light pairs where light equals dark + 1: pause is
   * 2131231264/2131231265, play is 2131231266/2131231267 and stop is 2131231268/2131231269.
   */
  public static final int ic_media_pause_dark = 2131231264;

  public static final int ic_media_pause_light = 2131231265;

  public static final int ic_media_play_dark = 2131231266;

  public static final int ic_media_play_light = 2131231267;

  public static final int ic_media_stop_dark = 2131231268;

  public static final int ic_media_stop_light = 2131231269;

  /**
   * ic_mr_button_connected_NN_dark equals 2131231298 + 2 × NN, and the matching _light is one
   * higher, for NN from 00 to 30. For example, NN = 12 gives 2131231298 + 24 = 2131231322 for dark
   * and 2131231323 for light. The 62 fields end at 2131231359.
   */
  public static final int ic_mr_button_connected_00_dark = 2131231298;

  public static final int ic_mr_button_connected_00_light = 2131231299;

  public static final int ic_mr_button_connected_01_dark = 2131231300;

  public static final int ic_mr_button_connected_01_light = 2131231301;

  public static final int ic_mr_button_connected_02_dark = 2131231302;

  public static final int ic_mr_button_connected_02_light = 2131231303;

  public static final int ic_mr_button_connected_03_dark = 2131231304;

  public static final int ic_mr_button_connected_03_light = 2131231305;

  public static final int ic_mr_button_connected_04_dark = 2131231306;

  public static final int ic_mr_button_connected_04_light = 2131231307;

  public static final int ic_mr_button_connected_05_dark = 2131231308;

  public static final int ic_mr_button_connected_05_light = 2131231309;

  public static final int ic_mr_button_connected_06_dark = 2131231310;

  public static final int ic_mr_button_connected_06_light = 2131231311;

  public static final int ic_mr_button_connected_07_dark = 2131231312;

  public static final int ic_mr_button_connected_07_light = 2131231313;

  public static final int ic_mr_button_connected_08_dark = 2131231314;

  public static final int ic_mr_button_connected_08_light = 2131231315;

  public static final int ic_mr_button_connected_09_dark = 2131231316;

  public static final int ic_mr_button_connected_09_light = 2131231317;

  public static final int ic_mr_button_connected_10_dark = 2131231318;

  public static final int ic_mr_button_connected_10_light = 2131231319;

  public static final int ic_mr_button_connected_11_dark = 2131231320;

  public static final int ic_mr_button_connected_11_light = 2131231321;

  public static final int ic_mr_button_connected_12_dark = 2131231322;

  public static final int ic_mr_button_connected_12_light = 2131231323;

  public static final int ic_mr_button_connected_13_dark = 2131231324;

  public static final int ic_mr_button_connected_13_light = 2131231325;

  public static final int ic_mr_button_connected_14_dark = 2131231326;

  public static final int ic_mr_button_connected_14_light = 2131231327;

  public static final int ic_mr_button_connected_15_dark = 2131231328;

  public static final int ic_mr_button_connected_15_light = 2131231329;

  public static final int ic_mr_button_connected_16_dark = 2131231330;

  public static final int ic_mr_button_connected_16_light = 2131231331;

  public static final int ic_mr_button_connected_17_dark = 2131231332;

  public static final int ic_mr_button_connected_17_light = 2131231333;

  public static final int ic_mr_button_connected_18_dark = 2131231334;

  public static final int ic_mr_button_connected_18_light = 2131231335;

  public static final int ic_mr_button_connected_19_dark = 2131231336;

  public static final int ic_mr_button_connected_19_light = 2131231337;

  public static final int ic_mr_button_connected_20_dark = 2131231338;

  public static final int ic_mr_button_connected_20_light = 2131231339;

  public static final int ic_mr_button_connected_21_dark = 2131231340;

  public static final int ic_mr_button_connected_21_light = 2131231341;

  public static final int ic_mr_button_connected_22_dark = 2131231342;

  public static final int ic_mr_button_connected_22_light = 2131231343;

  public static final int ic_mr_button_connected_23_dark = 2131231344;

  public static final int ic_mr_button_connected_23_light = 2131231345;

  public static final int ic_mr_button_connected_24_dark = 2131231346;

  public static final int ic_mr_button_connected_24_light = 2131231347;

  public static final int ic_mr_button_connected_25_dark = 2131231348;

  public static final int ic_mr_button_connected_25_light = 2131231349;

  public static final int ic_mr_button_connected_26_dark = 2131231350;

  public static final int ic_mr_button_connected_26_light = 2131231351;

  public static final int ic_mr_button_connected_27_dark = 2131231352;

  public static final int ic_mr_button_connected_27_light = 2131231353;

  public static final int ic_mr_button_connected_28_dark = 2131231354;

  public static final int ic_mr_button_connected_28_light = 2131231355;

  public static final int ic_mr_button_connected_29_dark = 2131231356;

  public static final int ic_mr_button_connected_29_light = 2131231357;

  public static final int ic_mr_button_connected_30_dark = 2131231358;

  public static final int ic_mr_button_connected_30_light = 2131231359;

  /**
   * ic_mr_button_connecting_NN_dark equals 2131231360 + 2 × NN, with _light one higher. This
   * family starts right after ic_mr_button_connected_30_light (2131231359), and NN = 30 gives
   * 2131231420 and 2131231421.
   */
  public static final int ic_mr_button_connecting_00_dark = 2131231360;

  public static final int ic_mr_button_connecting_00_light = 2131231361;

  public static final int ic_mr_button_connecting_01_dark = 2131231362;

  public static final int ic_mr_button_connecting_01_light = 2131231363;

  public static final int ic_mr_button_connecting_02_dark = 2131231364;

  public static final int ic_mr_button_connecting_02_light = 2131231365;

  public static final int ic_mr_button_connecting_03_dark = 2131231366;

  public static final int ic_mr_button_connecting_03_light = 2131231367;

  public static final int ic_mr_button_connecting_04_dark = 2131231368;

  public static final int ic_mr_button_connecting_04_light = 2131231369;

  public static final int ic_mr_button_connecting_05_dark = 2131231370;

  public static final int ic_mr_button_connecting_05_light = 2131231371;

  public static final int ic_mr_button_connecting_06_dark = 2131231372;

  public static final int ic_mr_button_connecting_06_light = 2131231373;

  public static final int ic_mr_button_connecting_07_dark = 2131231374;

  public static final int ic_mr_button_connecting_07_light = 2131231375;

  public static final int ic_mr_button_connecting_08_dark = 2131231376;

  public static final int ic_mr_button_connecting_08_light = 2131231377;

  public static final int ic_mr_button_connecting_09_dark = 2131231378;

  public static final int ic_mr_button_connecting_09_light = 2131231379;

  public static final int ic_mr_button_connecting_10_dark = 2131231380;

  public static final int ic_mr_button_connecting_10_light = 2131231381;

  public static final int ic_mr_button_connecting_11_dark = 2131231382;

  public static final int ic_mr_button_connecting_11_light = 2131231383;

  public static final int ic_mr_button_connecting_12_dark = 2131231384;

  public static final int ic_mr_button_connecting_12_light = 2131231385;

  public static final int ic_mr_button_connecting_13_dark = 2131231386;

  public static final int ic_mr_button_connecting_13_light = 2131231387;

  public static final int ic_mr_button_connecting_14_dark = 2131231388;

  public static final int ic_mr_button_connecting_14_light = 2131231389;

  public static final int ic_mr_button_connecting_15_dark = 2131231390;

  public static final int ic_mr_button_connecting_15_light = 2131231391;

  public static final int ic_mr_button_connecting_16_dark = 2131231392;

  public static final int ic_mr_button_connecting_16_light = 2131231393;

  public static final int ic_mr_button_connecting_17_dark = 2131231394;

  public static final int ic_mr_button_connecting_17_light = 2131231395;

  public static final int ic_mr_button_connecting_18_dark = 2131231396;

  public static final int ic_mr_button_connecting_18_light = 2131231397;

  public static final int ic_mr_button_connecting_19_dark = 2131231398;

  public static final int ic_mr_button_connecting_19_light = 2131231399;

  public static final int ic_mr_button_connecting_20_dark = 2131231400;

  public static final int ic_mr_button_connecting_20_light = 2131231401;

  public static final int ic_mr_button_connecting_21_dark = 2131231402;

  public static final int ic_mr_button_connecting_21_light = 2131231403;

  public static final int ic_mr_button_connecting_22_dark = 2131231404;

  public static final int ic_mr_button_connecting_22_light = 2131231405;

  public static final int ic_mr_button_connecting_23_dark = 2131231406;

  public static final int ic_mr_button_connecting_23_light = 2131231407;

  public static final int ic_mr_button_connecting_24_dark = 2131231408;

  public static final int ic_mr_button_connecting_24_light = 2131231409;

  public static final int ic_mr_button_connecting_25_dark = 2131231410;

  public static final int ic_mr_button_connecting_25_light = 2131231411;

  public static final int ic_mr_button_connecting_26_dark = 2131231412;

  public static final int ic_mr_button_connecting_26_light = 2131231413;

  public static final int ic_mr_button_connecting_27_dark = 2131231414;

  public static final int ic_mr_button_connecting_27_light = 2131231415;

  public static final int ic_mr_button_connecting_28_dark = 2131231416;

  public static final int ic_mr_button_connecting_28_light = 2131231417;

  public static final int ic_mr_button_connecting_29_dark = 2131231418;

  public static final int ic_mr_button_connecting_29_light = 2131231419;

  public static final int ic_mr_button_connecting_30_dark = 2131231420;

  public static final int ic_mr_button_connecting_30_light = 2131231421;

  /**
   * After the two numbered families, ic_mr_button_disabled_dark continues the sequence at
   * 2131231422. The fields through ic_mtrl_chip_close_circle (2131231430) stay contiguous.
   */
  public static final int ic_mr_button_disabled_dark = 2131231422;

  public static final int ic_mr_button_disabled_light = 2131231423;

  public static final int ic_mr_button_disconnected_dark = 2131231424;

  public static final int ic_mr_button_disconnected_light = 2131231425;

  /**
   * ic_mr_button_grey has no dark/light partner and takes a single ID, 2131231426, which breaks
   * the pairing between the disconnected pair and ic_mtrl_checked_circle.
   */
  public static final int ic_mr_button_grey = 2131231426;

  public static final int ic_mtrl_checked_circle = 2131231427;

  public static final int ic_mtrl_chip_checked_black = 2131231428;

  public static final int ic_mtrl_chip_checked_circle = 2131231429;

  public static final int ic_mtrl_chip_close_circle = 2131231430;

  /**
   * ic_evvera is not a constant variable, so it can't serve as a switch case label or as an
   * annotation element value the way the other fields can. Each read goes through the field
   * itself, and the first read initializes DrawableRes, so the static block has run before the
   * value is seen. Its low 16 bits are 2131231431 - 2131230720 = 711, or 0x2C7.
   */
  public static final int ic_evvera;

  /**
   * The values jump from 2131231431 (ic_evvera) to 2131231441 here, so the rc icons do not follow
   * on directly from ic_evvera.
   */
  public static final int ic_rc_mute = 2131231441;

  /**
   * ic_rc_next is ic_rc_mute + 1, and the ic_rc_ fields together with ic_remote_control_black_36dp
   * run from 2131231441 to 2131231448 with no gaps.
   */
  public static final int ic_rc_next = 2131231442;

  public static final int ic_rc_play_pause = 2131231443;

  public static final int ic_rc_power = 2131231444;

  public static final int ic_rc_previous = 2131231445;

  public static final int ic_rc_volume_off = 2131231446;

  public static final int ic_rc_volume_on = 2131231447;

  public static final int ic_remote_control_black_36dp = 2131231448;

  /**
   * ic_unchecked_checkbox (2131231455) comes after six unused numbers following
   * ic_remote_control_black_36dp (2131231448). From here the ic_vol_ fields continue one apart up
   * to ic_vol_unmute at 2131231463.
   */
  public static final int ic_unchecked_checkbox = 2131231455;

  public static final int ic_vol_mute = 2131231456;

  /**
   * The speaker entries don't form dark/light pairs by ID. Their order puts speaker_dark
   * (2131231457), speaker_group_dark, speaker_group_light and then speaker_light (2131231460), so
   * speaker light equals dark + 3 here, unlike the tv pair at 2131231461/2131231462.
   */
  public static final int ic_vol_type_speaker_dark = 2131231457;

  public static final int ic_vol_type_speaker_group_dark = 2131231458;

  public static final int ic_vol_type_speaker_group_light = 2131231459;

  public static final int ic_vol_type_speaker_light = 2131231460;

  public static final int ic_vol_type_tv_dark = 2131231461;

  public static final int ic_vol_type_tv_light = 2131231462;

  public static final int ic_vol_unmute = 2131231463;

  /**
   * m3_appbar_background starts a new block at 2131231537, 74 above ic_vol_unmute (2131231463).
   * The m3_ and material_ fields then fill 2131231537 to 2131231554 with no gaps.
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

  /**
   * The four material_ic_keyboard_arrow_ fields are consecutive, 2131231549 to 2131231552, in the
   * order left, next, previous, right. So left and right are not adjacent IDs.
   */
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231549;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231550;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231551;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231552;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231553;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231554;

  /**
   * mr_button_connected_dark (2131231582) is 28 above material_ic_menu_arrow_up_black_24dp
   * (2131231554) and is not a member of the ic_mr_button_connected_NN family, since 2131231582 -
   * 2131231358 = 224. From here the mr_, mtrl_ and navigation_empty_icon fields run unbroken to
   * 2131231647.
   */
  public static final int mr_button_connected_dark = 2131231582;

  public static final int mr_button_connected_light = 2131231583;

  public static final int mr_button_connecting_dark = 2131231584;

  public static final int mr_button_connecting_light = 2131231585;

  public static final int mr_button_dark = 2131231586;

  public static final int mr_button_dark_static = 2131231587;

  public static final int mr_button_light = 2131231588;

  public static final int mr_button_light_static = 2131231589;

  public static final int mr_cast_checkbox = 2131231590;

  public static final int mr_cast_group_seekbar_track = 2131231591;

  public static final int mr_cast_mute_button = 2131231592;

  public static final int mr_cast_route_seekbar_track = 2131231593;

  public static final int mr_cast_stop = 2131231594;

  public static final int mr_cast_thumb = 2131231595;

  public static final int mr_dialog_close_dark = 2131231596;

  public static final int mr_dialog_close_light = 2131231597;

  public static final int mr_dialog_material_background_dark = 2131231598;

  public static final int mr_dialog_material_background_light = 2131231599;

  /**
   * mr_group_collapse and mr_group_expand take one ID each, 2131231600 and 2131231601. They are
   * separate from the sixteen-member ic_group_ families.
   */
  public static final int mr_group_collapse = 2131231600;

  public static final int mr_group_expand = 2131231601;

  public static final int mr_media_pause_dark = 2131231602;

  public static final int mr_media_pause_light = 2131231603;

  public static final int mr_media_play_dark = 2131231604;

  public static final int mr_media_play_light = 2131231605;

  public static final int mr_media_stop_dark = 2131231606;

  public static final int mr_media_stop_light = 2131231607;

  public static final int mr_vol_type_audiotrack_dark = 2131231608;

  public static final int mr_vol_type_audiotrack_light = 2131231609;

  public static final int mtrl_bottomsheet_drag_handle = 2131231610;

  /**
   * The mtrl_checkbox_button_ fields fill 2131231611 to 2131231620. The _icon_ variants sort
   * between the plain button and its transition names, so mtrl_checkbox_button_checked_unchecked
   * (2131231612) and mtrl_checkbox_button_unchecked_checked (2131231620) are 8 apart.
   */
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
   * The ten mtrl_switch_thumb fields run from 2131231634 to 2131231643.
   * mtrl_switch_thumb_checked_pressed (2131231636) and mtrl_switch_thumb_pressed_checked
   * (2131231639) are distinct IDs even though they use the same two words in swapped order.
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
   * notification_action_background (2131231650) follows navigation_empty_icon (2131231647) after
   * two unused numbers. The twelve notification_ and notify_ fields then run to 2131231661.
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
   * rc_volume_slider (2131231747) is 86 above notify_panel_notification_icon_bg (2131231661) and
   * has no neighbour one away. It also sits far from the ic_rc_ icons at 2131231441 to 2131231447.
   */
  public static final int rc_volume_slider = 2131231747;

  /**
   * test_level_drawable jumps 116 from rc_volume_slider (2131231747) to 2131231863.
   */
  public static final int test_level_drawable = 2131231863;

  /**
   * tooltip_frame_dark is 2131231866, three above test_level_drawable, and its light variant is
   * dark + 1.
   */
  public static final int tooltip_frame_dark = 2131231866;

  /**
   * tooltip_frame_light, 2131231867, is the largest ID in the class. Its low 16 bits are 1147
   * (0x47B), well below the 0x7F08FFFF top of the shared range. Every value is a positive int
   * because the top byte, 0x7F, is below 0x80.
   */
  public static final int tooltip_frame_light = 2131231867;

  static {
    // This is the only assignment of ic_evvera. A blank final must be assigned exactly once in
    // static initialization, so removing this line or adding a second assignment fails to compile.
    // Its value, 2131231431, keeps the ascending order between ic_mtrl_chip_close_circle
    // (2131231430) and ic_rc_mute (2131231441).
    ic_evvera = 2131231431;
  }
}
