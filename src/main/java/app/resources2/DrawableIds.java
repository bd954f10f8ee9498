/*
 * Declares a flat table of named int constants, with no methods and no instance state. Code
 * elsewhere names a field and gets its int. Every field except back0 and close0 is a constant
 * variable, so a class that reads one has the number compiled into it and does not trigger
 * initialization of this class. back0 and close0 have no initializer and get their values from the
 * static block at the end, so reads of them happen at run time. The values rise with declaration
 * order, mostly in steps of one, and some runs of integers are held by no field.
 */
package app.resources2;

/**
 * Final, so no subclass can add or hide fields. No constructor is declared, so Java supplies a
 * public no-argument one, but an instance would hold nothing because every member is static.
 */
public final class DrawableIds {
  /**
   * Smallest value in the table, 2131230803. The largest, on zoom_video, is 2131231883, so the
   * values span 1080 integers. All are positive and sit 16251764 below Integer.MAX_VALUE
   * (2147483647), so no value is near overflow.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230803;

  /**
   * The abc_ run holds 79 fields on the 79 consecutive values 2131230803 to 2131230881, so each
   * step is exactly one. An abc_ value is therefore 2131230803 plus its position in the run: this
   * second field is 2131230803 + 1.
   */
  public static final int abc_action_bar_item_background_material = 2131230804;

  public static final int abc_btn_borderless_material = 2131230805;

  public static final int abc_btn_check_material = 2131230806;

  /**
   * The _000 and _015 names just below sit on adjacent values, 2131230808 and 2131230809. The
   * numeric suffixes belong to the names only and say nothing about distance, since the values
   * differ by one, not fifteen.
   */
  public static final int abc_btn_check_material_anim = 2131230807;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230808;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230809;

  public static final int abc_btn_colored_material = 2131230810;

  public static final int abc_btn_default_mtrl_shape = 2131230811;

  public static final int abc_btn_radio_material = 2131230812;

  public static final int abc_btn_radio_material_anim = 2131230813;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230814;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230815;

  /**
   * Likewise _00001 and _00012 map to 2131230816 and 2131230817, one apart rather than eleven, so
   * a suffix cannot be turned into an offset from its sibling.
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
   * Names ending _dark and _light come as adjacent pairs in this stretch, dark first, so the light
   * value is the dark value plus one. For example 2131230837 and 2131230838, and later 2131230849
   * and 2131230850 for abc_list_selector_holo.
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

  /**
   * These four abc_scrubber fields, 2131230856 to 2131230859, have namesakes with a cast_ prefix
   * at 2131230909 to 2131230912. The two sets keep the same order, but each cast_ value is 53
   * higher, so the values are distinct even where the names match after the prefix.
   */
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

  /**
   * Last abc_ entry, at 2131230881. action_mode_background follows at 2131230882, so the +1
   * sequence carries on across the prefix change without a skip.
   */
  public static final int abc_vector_test = 2131230881;

  public static final int action_mode_background = 2131230882;

  public static final int avd_hide_password = 2131230883;

  public static final int avd_show_password = 2131230884;

  /**
   * back holds 2131230885. The next integer, 2131230886, belongs to back0, but that literal
   * appears only in the static block, so reading the table top to bottom shows a jump here that
   * the value order does not actually have.
   */
  public static final int back = 2131230885;

  /**
   * Blank final: it has no initializer, so the compiler requires the static block to assign it
   * exactly once. It is not a constant variable, so a switch case label or an annotation element
   * cannot use it. Another class reading it gets the value at run time, after this class has been
   * initialized.
   */
  public static final int back0;

  /**
   * 2131230887 resumes the +1 sequence right after back0's 2131230886, which is how the static
   * block's value keeps declaration order and value order in step.
   */
  public static final int blocked_channel_icon = 2131230887;

  public static final int bottom_sheet_close_indicator = 2131230888;

  public static final int btn_checkbox_checked_mtrl = 2131230889;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230890;

  public static final int btn_checkbox_unchecked_mtrl = 2131230891;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230892;

  public static final int btn_radio_off_mtrl = 2131230893;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230894;

  public static final int btn_radio_on_mtrl = 2131230895;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230896;

  public static final int button_selectable_background = 2131230897;

  public static final int button_selectable_state_disable = 2131230898;

  public static final int button_selectable_state_enable = 2131230899;

  /**
   * card_button_bg through card_button_text_color fill 2131230900 to 2131230905 in name order.
   * card_button_bg_selected (2131230901) comes before card_button_bg_selected_gradient
   * (2131230902) because a shorter name that is a prefix sorts first.
   */
  public static final int card_button_bg = 2131230900;

  public static final int card_button_bg_selected = 2131230901;

  public static final int card_button_bg_selected_gradient = 2131230902;

  public static final int card_button_big_play = 2131230903;

  public static final int card_button_big_restart = 2131230904;

  public static final int card_button_text_color = 2131230905;

  public static final int card_image_dim = 2131230906;

  public static final int card_series_episode_sorting_button = 2131230907;

  public static final int card_text_scroll_indicator = 2131230908;

  /**
   * cast_ prefixed run starts here at 2131230909 and runs on without a skip through
   * cast_tooltip_background at 2131230964, 56 consecutive values.
   */
  public static final int cast_abc_scrubber_control_off_mtrl_alpha = 2131230909;

  public static final int cast_abc_scrubber_control_to_pressed_mtrl_000 = 2131230910;

  public static final int cast_abc_scrubber_control_to_pressed_mtrl_005 = 2131230911;

  public static final int cast_abc_scrubber_primary_mtrl_alpha = 2131230912;

  /**
   * The placeholder and its _large variant sit on 2131230913 and 2131230914. The base name is a
   * prefix of the variant, so it sorts and numbers first.
   */
  public static final int cast_album_art_placeholder = 2131230913;

  public static final int cast_album_art_placeholder_large = 2131230914;

  public static final int cast_expanded_controller_actionbar_bg_gradient_light = 2131230915;

  public static final int cast_expanded_controller_bg_gradient_light = 2131230916;

  public static final int cast_expanded_controller_live_indicator_drawable = 2131230917;

  public static final int cast_expanded_controller_seekbar_thumb = 2131230918;

  public static final int cast_expanded_controller_seekbar_track = 2131230919;

  /**
   * Nine expanded-controller fields fill 2131230920 to 2131230928. This run spells the last button
   * skip_previous, while the mini-controller run below uses skip_prev, so a lookup by name must
   * use each spelling exactly as written.
   */
  public static final int cast_ic_expanded_controller_closed_caption = 2131230920;

  public static final int cast_ic_expanded_controller_forward30 = 2131230921;

  public static final int cast_ic_expanded_controller_mute = 2131230922;

  public static final int cast_ic_expanded_controller_pause = 2131230923;

  public static final int cast_ic_expanded_controller_play = 2131230924;

  public static final int cast_ic_expanded_controller_rewind30 = 2131230925;

  public static final int cast_ic_expanded_controller_skip_next = 2131230926;

  public static final int cast_ic_expanded_controller_skip_previous = 2131230927;

  public static final int cast_ic_expanded_controller_stop = 2131230928;

  /**
   * Twelve mini-controller fields fill 2131230929 to 2131230940. Only pause, play and stop have a
   * _large variant, and each variant sits at its base plus one, as in pause 2131230932 and
   * pause_large 2131230933.
   */
  public static final int cast_ic_mini_controller_closed_caption = 2131230929;

  public static final int cast_ic_mini_controller_forward30 = 2131230930;

  public static final int cast_ic_mini_controller_mute = 2131230931;

  public static final int cast_ic_mini_controller_pause = 2131230932;

  public static final int cast_ic_mini_controller_pause_large = 2131230933;

  public static final int cast_ic_mini_controller_play = 2131230934;

  public static final int cast_ic_mini_controller_play_large = 2131230935;

  public static final int cast_ic_mini_controller_rewind30 = 2131230936;

  public static final int cast_ic_mini_controller_skip_next = 2131230937;

  public static final int cast_ic_mini_controller_skip_prev = 2131230938;

  public static final int cast_ic_mini_controller_stop = 2131230939;

  public static final int cast_ic_mini_controller_stop_large = 2131230940;

  /**
   * Eighteen notification fields run from 2131230941 to 2131230958. _0, _1 and _2 come first, at
   * 2131230941 to 2131230943, because digits sort before letters in these names.
   */
  public static final int cast_ic_notification_0 = 2131230941;

  public static final int cast_ic_notification_1 = 2131230942;

  public static final int cast_ic_notification_2 = 2131230943;

  public static final int cast_ic_notification_connecting = 2131230944;

  public static final int cast_ic_notification_disconnect = 2131230945;

  public static final int cast_ic_notification_forward = 2131230946;

  /**
   * forward, forward10 and forward30 take 2131230946, 2131230947 and 2131230948. The 10 and 30 are
   * name parts, not offsets; rewind, rewind10 and rewind30 repeat the pattern at 2131230952 to
   * 2131230954.
   */
  public static final int cast_ic_notification_forward10 = 2131230947;

  public static final int cast_ic_notification_forward30 = 2131230948;

  public static final int cast_ic_notification_on = 2131230949;

  public static final int cast_ic_notification_pause = 2131230950;

  public static final int cast_ic_notification_play = 2131230951;

  public static final int cast_ic_notification_rewind = 2131230952;

  public static final int cast_ic_notification_rewind10 = 2131230953;

  public static final int cast_ic_notification_rewind30 = 2131230954;

  public static final int cast_ic_notification_skip_next = 2131230955;

  public static final int cast_ic_notification_skip_prev = 2131230956;

  public static final int cast_ic_notification_small_icon = 2131230957;

  public static final int cast_ic_notification_stop_live_stream = 2131230958;

  /**
   * The grey600 and white variants of the stop circle take 2131230959 and 2131230960, one apart.
   */
  public static final int cast_ic_stop_circle_filled_grey600 = 2131230959;

  public static final int cast_ic_stop_circle_filled_white = 2131230960;

  public static final int cast_mini_controller_gradient_light = 2131230961;

  public static final int cast_mini_controller_progress_drawable = 2131230962;

  public static final int cast_skip_ad_label_border = 2131230963;

  public static final int cast_tooltip_background = 2131230964;

  public static final int channel_fav_state = 2131230965;

  public static final int channel_list_selectable_item_background = 2131230966;

  public static final int channel_number_label_background = 2131230967;

  /**
   * channellist (2131230968) comes after every channel_ name because '_' (95) precedes 'l' (108)
   * in character order, which places it after channel_number_label_background at 2131230967.
   */
  public static final int channellist = 2131230968;

  public static final int check = 2131230969;

  public static final int check_selected = 2131230970;

  public static final int circular_progress_bar = 2131230971;

  /**
   * close holds 2131230972. As with back, the following integer, 2131230973, is held by close0 and
   * assigned only in the static block.
   */
  public static final int close = 2131230972;

  /**
   * Second blank final, under the same rules as back0: assigned once in the static block, not
   * usable as a case label or annotation value, and read at run time by other classes.
   */
  public static final int close0;

  /**
   * com_facebook_ run of 19 fields on 2131230974 to 2131230992. It starts exactly one above
   * close0's 2131230973, which fixes that value's place in the sequence.
   */
  public static final int com_facebook_auth_dialog_background = 2131230974;

  public static final int com_facebook_auth_dialog_cancel_background = 2131230975;

  public static final int com_facebook_auth_dialog_header_background = 2131230976;

  public static final int com_facebook_button_background = 2131230977;

  public static final int com_facebook_button_icon = 2131230978;

  public static final int com_facebook_button_like_background = 2131230979;

  public static final int com_facebook_button_like_icon_selected = 2131230980;

  public static final int com_facebook_close = 2131230981;

  public static final int com_facebook_favicon_blue = 2131230982;

  public static final int com_facebook_profile_picture_blank_portrait = 2131230983;

  public static final int com_facebook_profile_picture_blank_square = 2131230984;

  /**
   * The black and blue tooltip sets each hold background, bottomnub, topnub and xout in that
   * order: black on 2131230985 to 2131230988 and blue on 2131230989 to 2131230992. Each blue value
   * is its black counterpart plus 4.
   */
  public static final int com_facebook_tooltip_black_background = 2131230985;

  public static final int com_facebook_tooltip_black_bottomnub = 2131230986;

  public static final int com_facebook_tooltip_black_topnub = 2131230987;

  public static final int com_facebook_tooltip_black_xout = 2131230988;

  public static final int com_facebook_tooltip_blue_background = 2131230989;

  public static final int com_facebook_tooltip_blue_bottomnub = 2131230990;

  public static final int com_facebook_tooltip_blue_topnub = 2131230991;

  public static final int com_facebook_tooltip_blue_xout = 2131230992;

  public static final int common_full_open_on_phone = 2131230993;

  /**
   * The 18 signin fields split into two nine-field blocks, icon then text, each ordered dark,
   * dark_focused, dark_normal, dark_normal_background, disabled, light, light_focused,
   * light_normal, light_normal_background. So a text value is the matching icon value plus 9:
   * icon_dark 2131230994 gives text_dark 2131231003.
   */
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

  public static final int contextmenu_background = 2131231012;

  public static final int corner_new = 2131231013;

  public static final int corner_watched = 2131231014;

  public static final int delete_background = 2131231015;

  public static final int design_fab_background = 2131231016;

  public static final int design_ic_visibility = 2131231017;

  public static final int design_ic_visibility_off = 2131231018;

  public static final int design_password_eye = 2131231019;

  public static final int design_snackbar_background = 2131231020;

  public static final int device_background = 2131231021;

  public static final int edit_text_bg = 2131231022;

  public static final int epg = 2131231023;

  public static final int epg_hour_tab_custom_background = 2131231024;

  /**
   * error_logo holds 2131231025 and the next field holds 2131231105. No field here holds any of
   * the 79 integers 2131231026 through 2131231104, the longest such run in the table.
   */
  public static final int error_logo = 2131231025;

  public static final int expiring_soon = 2131231105;

  /**
   * The activated/not_activated pairs take consecutive values with activated first, because "a"
   * sorts before "n": 2131231106 and 2131231107 for channels, 2131231108 and 2131231109 for
   * programmes.
   */
  public static final int favourite_channel_activated = 2131231106;

  public static final int favourite_channel_not_activated = 2131231107;

  public static final int favourite_programme_activated = 2131231108;

  public static final int favourite_programme_not_activated = 2131231109;

  public static final int filter_light = 2131231110;

  public static final int filtering_channel_icon = 2131231111;

  public static final int flick = 2131231112;

  public static final int foreground_overlay = 2131231113;

  public static final int fullscreen = 2131231114;

  public static final int fullscreen_background_transition = 2131231115;

  public static final int fullscreen_exit = 2131231116;

  /**
   * future, future_background and future_reminder occupy 2131231117 to 2131231119. The related
   * hint_future sits later, at 2131231128, because entries follow name order, not theme.
   */
  public static final int future = 2131231117;

  public static final int future_background = 2131231118;

  public static final int future_reminder = 2131231119;

  public static final int googleg_disabled_color_18 = 2131231120;

  public static final int googleg_standard_color_18 = 2131231121;

  public static final int help_button_bg = 2131231122;

  public static final int help_button_focused = 2131231123;

  public static final int help_button_gradient = 2131231124;

  public static final int help_button_text_color = 2131231125;

  public static final int help_button_transparent = 2131231126;

  public static final int hidden_channel_icon = 2131231127;

  /**
   * Four hint_ fields fill 2131231128 to 2131231131. The next field, ic_apple_white_24dp, is at
   * 2131231133, so 2131231132 is held by no field.
   */
  public static final int hint_future = 2131231128;

  public static final int hint_preview = 2131231129;

  public static final int hint_recording = 2131231130;

  public static final int hint_scheduled_recording = 2131231131;

  public static final int ic_apple_white_24dp = 2131231133;

  /**
   * The ic_arrow_back quartet fills 2131231134 to 2131231137. ic_arrow_down_24dp follows at
   * 2131231139, one integer further than a plain +1 step would give.
   */
  public static final int ic_arrow_back = 2131231134;

  public static final int ic_arrow_back_24 = 2131231135;

  public static final int ic_arrow_back_clicked_24 = 2131231136;

  public static final int ic_arrow_back_selected_24 = 2131231137;

  public static final int ic_arrow_down_24dp = 2131231139;

  /**
   * The forward quartet mirrors the back quartet in order, and each forward value is its back
   * counterpart plus 6: 2131231134 + 6 = 2131231140, and ic_arrow_back_selected_24 at 2131231137
   * pairs with 2131231143 here.
   */
  public static final int ic_arrow_forward = 2131231140;

  public static final int ic_arrow_forward_24 = 2131231141;

  public static final int ic_arrow_forward_clicked_24 = 2131231142;

  public static final int ic_arrow_forward_selected_24 = 2131231143;

  /**
   * ic_audiotrack_dark is at 2131231145 and sits one integer past the forward quartet's last
   * value, 2131231143. The light variant is at 2131231146, and the cast icons below start at
   * 2131231149.
   */
  public static final int ic_audiotrack_dark = 2131231145;

  public static final int ic_audiotrack_light = 2131231146;

  /**
   * ic_cast_ run of 36 fields on 2131231149 to 2131231184. The button state has eight fields,
   * adding _static variants. Every other state is a quartet in the order dark_24dp, dark_32dp,
   * light_24dp, light_32dp, so within a quartet 32dp is 24dp plus one and light is dark plus two.
   */
  public static final int ic_cast_button_dark_24dp = 2131231149;

  public static final int ic_cast_button_dark_32dp = 2131231150;

  public static final int ic_cast_button_dark_static_24dp = 2131231151;

  public static final int ic_cast_button_dark_static_32dp = 2131231152;

  public static final int ic_cast_button_light_24dp = 2131231153;

  public static final int ic_cast_button_light_32dp = 2131231154;

  public static final int ic_cast_button_light_static_24dp = 2131231155;

  public static final int ic_cast_button_light_static_32dp = 2131231156;

  /**
   * connected_1 sorts before plain connected because '1' precedes 'd'. Its quartet takes
   * 2131231157 to 2131231160, and the plain connected quartet follows at 2131231161 to 2131231164.
   */
  public static final int ic_cast_connected_1_dark_24dp = 2131231157;

  public static final int ic_cast_connected_1_dark_32dp = 2131231158;

  public static final int ic_cast_connected_1_light_24dp = 2131231159;

  public static final int ic_cast_connected_1_light_32dp = 2131231160;

  public static final int ic_cast_connected_dark_24dp = 2131231161;

  public static final int ic_cast_connected_dark_32dp = 2131231162;

  public static final int ic_cast_connected_light_24dp = 2131231163;

  public static final int ic_cast_connected_light_32dp = 2131231164;

  /**
   * The connecting_1 to _3 quartets start at 2131231165 + 4 × (n − 1): for n = 3 that is
   * 2131231173, matching ic_cast_connecting_3_dark_24dp. The plain connecting quartet starts after
   * them, at 2131231177.
   */
  public static final int ic_cast_connecting_1_dark_24dp = 2131231165;

  public static final int ic_cast_connecting_1_dark_32dp = 2131231166;

  public static final int ic_cast_connecting_1_light_24dp = 2131231167;

  public static final int ic_cast_connecting_1_light_32dp = 2131231168;

  public static final int ic_cast_connecting_2_dark_24dp = 2131231169;

  public static final int ic_cast_connecting_2_dark_32dp = 2131231170;

  public static final int ic_cast_connecting_2_light_24dp = 2131231171;

  public static final int ic_cast_connecting_2_light_32dp = 2131231172;

  public static final int ic_cast_connecting_3_dark_24dp = 2131231173;

  public static final int ic_cast_connecting_3_dark_32dp = 2131231174;

  public static final int ic_cast_connecting_3_light_24dp = 2131231175;

  public static final int ic_cast_connecting_3_light_32dp = 2131231176;

  public static final int ic_cast_connecting_dark_24dp = 2131231177;

  public static final int ic_cast_connecting_dark_32dp = 2131231178;

  public static final int ic_cast_connecting_light_24dp = 2131231179;

  public static final int ic_cast_connecting_light_32dp = 2131231180;

  /**
   * The disconnected quartet, 2131231181 to 2131231184, closes the ic_cast_ run. ic_check follows
   * at 2131231185 with no skip.
   */
  public static final int ic_cast_disconnected_dark_24dp = 2131231181;

  public static final int ic_cast_disconnected_dark_32dp = 2131231182;

  public static final int ic_cast_disconnected_light_24dp = 2131231183;

  public static final int ic_cast_disconnected_light_32dp = 2131231184;

  public static final int ic_check = 2131231185;

  /**
   * ic_checked_checkbox is at 2131231186 and ic_clock_black_24dp at 2131231188, so 2131231187 is
   * held by no field.
   */
  public static final int ic_checked_checkbox = 2131231186;

  public static final int ic_clock_black_24dp = 2131231188;

  public static final int ic_close = 2131231189;

  public static final int ic_close_24dp = 2131231190;

  /**
   * ic_cross holds 2131231191 and ic_delete2 2131231193; 2131231192 is held by no field. ic_edit
   * at 2131231200 and ic_error at 2131231202 likewise leave 2131231201 unheld.
   */
  public static final int ic_cross = 2131231191;

  public static final int ic_delete2 = 2131231193;

  public static final int ic_dialog_alert_holo_dark = 2131231194;

  public static final int ic_dialog_alert_holo_light = 2131231195;

  public static final int ic_dialog_close_dark = 2131231196;

  public static final int ic_dialog_close_light = 2131231197;

  public static final int ic_display_mode = 2131231198;

  public static final int ic_done_white_48dp = 2131231199;

  public static final int ic_edit = 2131231200;

  public static final int ic_error = 2131231202;

  /**
   * The five ic_eye_ fields take 2131231203 to 2131231207 in name order. Each _bg variant sits at
   * its base plus one, and ic_eye_icon lands between the activated and not_activated pairs.
   */
  public static final int ic_eye_activated = 2131231203;

  public static final int ic_eye_activated_bg = 2131231204;

  public static final int ic_eye_icon = 2131231205;

  public static final int ic_eye_not_activated = 2131231206;

  public static final int ic_eye_not_activated_bg = 2131231207;

  public static final int ic_facebook_white_22dp = 2131231208;

  public static final int ic_forward_10 = 2131231209;

  public static final int ic_google_color_24dp = 2131231210;

  /**
   * Sixteen collapse frames fill 2131231211 to 2131231226, so frame n is 2131231211 + n:
   * ic_group_collapse_07 is 2131231218. Here, unlike the ic_rating_ and forward names, the
   * two-digit suffix does equal the offset.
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
   * The expand frames follow straight on, so expand_n is collapse_n + 16: expand_00 is 2131231211
   * + 16 = 2131231227, and expand_15 ends the run at 2131231242.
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
   * ic_info2 is at 2131231247, leaving the four integers 2131231243 to 2131231246 held by no
   * field. ic_keyboard_black_24dp then takes 2131231249, leaving 2131231248 unheld as well.
   */
  public static final int ic_info2 = 2131231247;

  public static final int ic_keyboard_black_24dp = 2131231249;

  /**
   * The three ic_m3_chip_ fields start at 2131231260, ten integers past ic_keyboard_black_24dp's
   * 2131231249. The values 2131231250 through 2131231259 are held by no field.
   */
  public static final int ic_m3_chip_check = 2131231260;

  public static final int ic_m3_chip_checked_circle = 2131231261;

  public static final int ic_m3_chip_close = 2131231262;

  public static final int ic_mail_white_24dp = 2131231263;

  /**
   * pause, play and stop each come as a dark/light pair on 2131231264 to 2131231269, dark first
   * and light at dark plus one.
   */
  public static final int ic_media_pause_dark = 2131231264;

  public static final int ic_media_pause_light = 2131231265;

  public static final int ic_media_play_dark = 2131231266;

  public static final int ic_media_play_light = 2131231267;

  public static final int ic_media_stop_dark = 2131231268;

  public static final int ic_media_stop_light = 2131231269;

  /**
   * After ic_media_stop_light at 2131231269, the 28 integers up to 2131231297 are held by no
   * field. The connected frames then interleave dark and light for frames 00 to 30: 62 fields from
   * 2131231298 to 2131231359, where frame n dark is 2131231298 + 2n and light is one more, so
   * frame 15 dark is 2131231328.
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
   * The connecting frames repeat the interleaved layout directly after, starting 62 above the
   * connected ones. Connecting frame n dark is 2131231360 + 2n: frame 10 dark is 2131231380, which
   * is connected frame 10 dark (2131231318) + 62.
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
   * After frame 30 (2131231420 and 2131231421), disabled and disconnected add two more dark/light
   * pairs on 2131231422 to 2131231425. ic_mr_button_grey follows at 2131231426 as a single field.
   */
  public static final int ic_mr_button_disabled_dark = 2131231422;

  public static final int ic_mr_button_disabled_light = 2131231423;

  public static final int ic_mr_button_disconnected_dark = 2131231424;

  public static final int ic_mr_button_disconnected_light = 2131231425;

  public static final int ic_mr_button_grey = 2131231426;

  /**
   * Four ic_mtrl_ fields fill 2131231427 to 2131231430.
   */
  public static final int ic_mtrl_checked_circle = 2131231427;

  public static final int ic_mtrl_chip_checked_black = 2131231428;

  public static final int ic_mtrl_chip_checked_circle = 2131231429;

  public static final int ic_mtrl_chip_close_circle = 2131231430;

  /**
   * Its value continues straight on from ic_mtrl_chip_close_circle's 2131231430, so here the
   * declarations follow value order rather than the alphabetical order of the names around it.
   */
  public static final int ic_evvera = 2131231431;

  /**
   * 2131231432 is unused between ic_evvera and this entry.
   */
  public static final int ic_open_link = 2131231433;

  /**
   * ic_picture_in_picture is at 2131231434. The next field, ic_rating_10, is at 2131231437, so
   * 2131231435 and 2131231436 are held by no field.
   */
  public static final int ic_picture_in_picture = 2131231434;

  /**
   * The suffixes 10, 12, 16 and 18 are not offsets: the four values are consecutive, 2131231437 to
   * 2131231440, so ic_rating_16 is ic_rating_10 + 2, not + 6.
   */
  public static final int ic_rating_10 = 2131231437;

  public static final int ic_rating_12 = 2131231438;

  public static final int ic_rating_16 = 2131231439;

  public static final int ic_rating_18 = 2131231440;

  /**
   * Seven ic_rc_ fields fill 2131231441 to 2131231447. volume_off precedes volume_on because "f"
   * sorts before "n".
   */
  public static final int ic_rc_mute = 2131231441;

  public static final int ic_rc_next = 2131231442;

  public static final int ic_rc_play_pause = 2131231443;

  public static final int ic_rc_power = 2131231444;

  public static final int ic_rc_previous = 2131231445;

  public static final int ic_rc_volume_off = 2131231446;

  public static final int ic_rc_volume_on = 2131231447;

  public static final int ic_remote_control_black_36dp = 2131231448;

  public static final int ic_replay_10 = 2131231449;

  public static final int ic_select_all = 2131231450;

  /**
   * ic_select_all holds 2131231450 and this field 2131231455, leaving the four integers 2131231451
   * to 2131231454 held by no field.
   */
  public static final int ic_unchecked_checkbox = 2131231455;

  public static final int ic_vol_mute = 2131231456;

  /**
   * Unlike the adjacent holo pairs, speaker_dark (2131231457) and speaker_light (2131231460) are
   * three apart, because the speaker_group pair sorts between them. The tv pair that follows is
   * adjacent again, at 2131231461 and 2131231462.
   */
  public static final int ic_vol_type_speaker_dark = 2131231457;

  public static final int ic_vol_type_speaker_group_dark = 2131231458;

  public static final int ic_vol_type_speaker_group_light = 2131231459;

  public static final int ic_vol_type_speaker_light = 2131231460;

  public static final int ic_vol_type_tv_dark = 2131231461;

  public static final int ic_vol_type_tv_light = 2131231462;

  public static final int ic_vol_unmute = 2131231463;

  public static final int ic_warning = 2131231464;

  /**
   * ic_warning is at 2131231464 and the four idp_button_background_ fields start at 2131231466, so
   * 2131231465 is held by no field. The four run apple, email, facebook, google to 2131231469.
   */
  public static final int idp_button_background_apple = 2131231466;

  public static final int idp_button_background_email = 2131231467;

  public static final int idp_button_background_facebook = 2131231468;

  public static final int idp_button_background_google = 2131231469;

  public static final int image_overlay = 2131231470;

  public static final int image_overlay_round = 2131231471;

  public static final int infocard = 2131231472;

  /**
   * lb_ run of 57 fields on the 57 consecutive values 2131231473 to 2131231529. A value here is
   * 2131231473 plus the field's position in the run.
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

  public static final int lb_ic_live = 2131231489;

  public static final int lb_ic_loop = 2131231490;

  public static final int lb_ic_loop_one = 2131231491;

  public static final int lb_ic_more = 2131231492;

  public static final int lb_ic_more_info = 2131231493;

  public static final int lb_ic_nav_arrow = 2131231494;

  public static final int lb_ic_pause = 2131231495;

  public static final int lb_ic_pip = 2131231496;

  public static final int lb_ic_play = 2131231497;

  public static final int lb_ic_play_fit = 2131231498;

  public static final int lb_ic_playback_loop = 2131231499;

  public static final int lb_ic_rec_cancel_player = 2131231500;

  public static final int lb_ic_rec_player = 2131231501;

  public static final int lb_ic_replay = 2131231502;

  public static final int lb_ic_restart = 2131231503;

  public static final int lb_ic_sad_cloud = 2131231504;

  public static final int lb_ic_search_mic = 2131231505;

  public static final int lb_ic_search_mic_out = 2131231506;

  public static final int lb_ic_shuffle = 2131231507;

  public static final int lb_ic_skip_next = 2131231508;

  public static final int lb_ic_skip_previous = 2131231509;

  public static final int lb_ic_stop = 2131231510;

  /**
   * thumb_down, thumb_down_outline, thumb_up, thumb_up_outline take 2131231511 to 2131231514. Each
   * _outline variant is its base plus one, and up is down plus two.
   */
  public static final int lb_ic_thumb_down = 2131231511;

  public static final int lb_ic_thumb_down_outline = 2131231512;

  public static final int lb_ic_thumb_up = 2131231513;

  public static final int lb_ic_thumb_up_outline = 2131231514;

  public static final int lb_ic_unwish = 2131231515;

  public static final int lb_ic_wish = 2131231516;

  public static final int lb_in_app_search_bg = 2131231517;

  public static final int lb_in_app_search_shadow_focused = 2131231518;

  public static final int lb_in_app_search_shadow_normal = 2131231519;

  public static final int lb_onboarding_start_button_background = 2131231520;

  public static final int lb_playback_now_playing_bar = 2131231521;

  public static final int lb_playback_progress_bar = 2131231522;

  public static final int lb_search_orb = 2131231523;

  public static final int lb_selectable_item_rounded_rect = 2131231524;

  public static final int lb_speech_orb = 2131231525;

  /**
   * Four text_dot fields close the lb_ run at 2131231526 to 2131231529, each _small at its base
   * plus one. lock follows at 2131231530.
   */
  public static final int lb_text_dot_one = 2131231526;

  public static final int lb_text_dot_one_small = 2131231527;

  public static final int lb_text_dot_two = 2131231528;

  public static final int lb_text_dot_two_small = 2131231529;

  public static final int lock = 2131231530;

  /**
   * Six login_button_ fields fill 2131231531 to 2131231536. disable precedes enable because "d"
   * sorts before "e", not for any pairing by state.
   */
  public static final int login_button_bg = 2131231531;

  public static final int login_button_disable = 2131231532;

  public static final int login_button_enable = 2131231533;

  public static final int login_button_gradient = 2131231534;

  public static final int login_button_selected = 2131231535;

  public static final int login_button_text_color = 2131231536;

  /**
   * Eight m3_ fields fill 2131231537 to 2131231544. The ten material_ fields then continue at
   * 2131231545 to 2131231554 with no skip.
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
   * menu holds 2131231555. Each menu_X below comes as a triple: base, _activated at base + 1,
   * _not_activated at base + 2. The eight triples step by 3 from 2131231556, so menu_settings is
   * 2131231556 + 3 × 7 = 2131231577.
   */
  public static final int menu = 2131231555;

  public static final int menu_custom = 2131231556;

  public static final int menu_custom_activated = 2131231557;

  public static final int menu_custom_not_activated = 2131231558;

  public static final int menu_discover = 2131231559;

  public static final int menu_discover_activated = 2131231560;

  public static final int menu_discover_not_activated = 2131231561;

  public static final int menu_home = 2131231562;

  public static final int menu_home_activated = 2131231563;

  public static final int menu_home_not_activated = 2131231564;

  public static final int menu_more = 2131231565;

  public static final int menu_more_activated = 2131231566;

  public static final int menu_more_not_activated = 2131231567;

  public static final int menu_myvideo = 2131231568;

  public static final int menu_myvideo_activated = 2131231569;

  public static final int menu_myvideo_not_activated = 2131231570;

  public static final int menu_notifications = 2131231571;

  public static final int menu_notifications_activated = 2131231572;

  public static final int menu_notifications_not_activated = 2131231573;

  public static final int menu_search = 2131231574;

  public static final int menu_search_activated = 2131231575;

  public static final int menu_search_not_activated = 2131231576;

  public static final int menu_settings = 2131231577;

  public static final int menu_settings_activated = 2131231578;

  public static final int menu_settings_not_activated = 2131231579;

  /**
   * more_list is at 2131231581, one integer past menu_settings_not_activated at 2131231579.
   * 2131231580 is held by no field.
   */
  public static final int more_list = 2131231581;

  /**
   * Eight mr_button_ fields fill 2131231582 to 2131231589. connected and connecting come as
   * dark/light pairs, then dark, dark_static, light, light_static.
   */
  public static final int mr_button_connected_dark = 2131231582;

  public static final int mr_button_connected_light = 2131231583;

  public static final int mr_button_connecting_dark = 2131231584;

  public static final int mr_button_connecting_light = 2131231585;

  public static final int mr_button_dark = 2131231586;

  public static final int mr_button_dark_static = 2131231587;

  public static final int mr_button_light = 2131231588;

  public static final int mr_button_light_static = 2131231589;

  /**
   * Six mr_cast_ fields fill 2131231590 to 2131231595. The two mr_dialog_ pairs follow at
   * 2131231596 to 2131231599.
   */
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

  public static final int mr_group_collapse = 2131231600;

  public static final int mr_group_expand = 2131231601;

  /**
   * The six mr_media_ fields repeat the name tails and order of the ic_media_ fields at 2131231264
   * to 2131231269, each 338 higher: 2131231264 + 338 = 2131231602.
   */
  public static final int mr_media_pause_dark = 2131231602;

  public static final int mr_media_pause_light = 2131231603;

  public static final int mr_media_play_dark = 2131231604;

  public static final int mr_media_play_light = 2131231605;

  public static final int mr_media_stop_dark = 2131231606;

  public static final int mr_media_stop_light = 2131231607;

  public static final int mr_vol_type_audiotrack_dark = 2131231608;

  public static final int mr_vol_type_audiotrack_light = 2131231609;

  /**
   * mtrl_ run of 37 fields on 2131231610 to 2131231646.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131231610;

  /**
   * Ten checkbox fields fill 2131231611 to 2131231620. The six _icon_ variants come between the
   * plain button and the two non-icon transitions, because "button_i" sorts before "button_u".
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
   * Ten switch-thumb fields fill 2131231634 to 2131231643 in name order. The track, track
   * decoration and tabs indicator fields finish the mtrl_ run at 2131231646.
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

  public static final int navigation_view_stb_drawable = 2131231648;

  /**
   * next_10s is at 2131231649 and prev_10s at 2131231679, 30 apart, because name order puts every
   * notification_, offer_, player_ and similar field between them.
   */
  public static final int next_10s = 2131231649;

  /**
   * Eleven notification_ fields fill 2131231650 to 2131231660. notify_panel_notification_icon_bg
   * follows at 2131231661, since "notify" sorts after "notification".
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

  public static final int offer_info = 2131231662;

  public static final int offer_subscribed = 2131231663;

  public static final int offer_view_background = 2131231664;

  public static final int onboarding_background = 2131231665;

  public static final int onboarding_logo = 2131231666;

  public static final int paid = 2131231667;

  public static final int parental_control_rating_background = 2131231668;

  public static final int pin_background = 2131231669;

  public static final int pin_divider = 2131231670;

  /**
   * play holds 2131231671. The four player_button_ fields follow on 2131231672 to 2131231675,
   * because play is a prefix of player.
   */
  public static final int play = 2131231671;

  public static final int player_button_big_pause = 2131231672;

  public static final int player_button_big_play = 2131231673;

  public static final int player_button_little_live = 2131231674;

  public static final int player_button_little_restart = 2131231675;

  public static final int popup_item_check_drawable = 2131231676;

  public static final int preference_list_divider = 2131231677;

  public static final int preference_list_divider_material = 2131231678;

  public static final int prev_10s = 2131231679;

  public static final int program_card_landscape_toolbar_background = 2131231680;

  public static final int program_fav_state = 2131231681;

  /**
   * program_fav_state is at 2131231681 and progress_bar at 2131231692. The ten integers 2131231682
   * through 2131231691 are held by no field.
   */
  public static final int progress_bar = 2131231692;

  public static final int progress_indeterminate = 2131231693;

  /**
   * quality_4k (2131231694) precedes quality_hd (2131231695) because a digit sorts before a
   * letter.
   */
  public static final int quality_4k = 2131231694;

  public static final int quality_hd = 2131231695;

  /**
   * quantum_ run of 41 fields on 2131231696 to 2131231736. Size and colour are part of each name,
   * not distinct offsets: forward_10_white_24 through forward_30_white_36 take the four
   * consecutive values 2131231703 to 2131231706.
   */
  public static final int quantum_ic_art_track_grey600_48 = 2131231696;

  public static final int quantum_ic_bigtop_updates_white_24 = 2131231697;

  public static final int quantum_ic_cast_connected_white_24 = 2131231698;

  public static final int quantum_ic_cast_white_36 = 2131231699;

  public static final int quantum_ic_clear_white_24 = 2131231700;

  public static final int quantum_ic_closed_caption_grey600_36 = 2131231701;

  public static final int quantum_ic_closed_caption_white_36 = 2131231702;

  public static final int quantum_ic_forward_10_white_24 = 2131231703;

  public static final int quantum_ic_forward_30_grey600_36 = 2131231704;

  public static final int quantum_ic_forward_30_white_24 = 2131231705;

  public static final int quantum_ic_forward_30_white_36 = 2131231706;

  public static final int quantum_ic_keyboard_arrow_down_white_36 = 2131231707;

  public static final int quantum_ic_pause_circle_filled_grey600_36 = 2131231708;

  public static final int quantum_ic_pause_circle_filled_white_36 = 2131231709;

  public static final int quantum_ic_pause_grey600_36 = 2131231710;

  public static final int quantum_ic_pause_grey600_48 = 2131231711;

  public static final int quantum_ic_pause_white_24 = 2131231712;

  public static final int quantum_ic_play_arrow_grey600_36 = 2131231713;

  public static final int quantum_ic_play_arrow_grey600_48 = 2131231714;

  public static final int quantum_ic_play_arrow_white_24 = 2131231715;

  public static final int quantum_ic_play_circle_filled_grey600_36 = 2131231716;

  public static final int quantum_ic_play_circle_filled_white_36 = 2131231717;

  public static final int quantum_ic_refresh_white_24 = 2131231718;

  public static final int quantum_ic_replay_10_white_24 = 2131231719;

  public static final int quantum_ic_replay_30_grey600_36 = 2131231720;

  public static final int quantum_ic_replay_30_white_24 = 2131231721;

  public static final int quantum_ic_replay_30_white_36 = 2131231722;

  public static final int quantum_ic_replay_white_24 = 2131231723;

  public static final int quantum_ic_skip_next_grey600_36 = 2131231724;

  public static final int quantum_ic_skip_next_white_24 = 2131231725;

  public static final int quantum_ic_skip_next_white_36 = 2131231726;

  public static final int quantum_ic_skip_previous_grey600_36 = 2131231727;

  public static final int quantum_ic_skip_previous_white_24 = 2131231728;

  public static final int quantum_ic_skip_previous_white_36 = 2131231729;

  public static final int quantum_ic_stop_grey600_36 = 2131231730;

  public static final int quantum_ic_stop_grey600_48 = 2131231731;

  public static final int quantum_ic_stop_white_24 = 2131231732;

  public static final int quantum_ic_volume_off_grey600_36 = 2131231733;

  public static final int quantum_ic_volume_off_white_36 = 2131231734;

  public static final int quantum_ic_volume_up_grey600_36 = 2131231735;

  public static final int quantum_ic_volume_up_white_36 = 2131231736;

  /**
   * The three radio fields take 2131231737 to 2131231739. radio_check_selector precedes
   * radio_checked because '_' (95) sorts before 'e' (101).
   */
  public static final int radio_check_selector = 2131231737;

  public static final int radio_checked = 2131231738;

  public static final int radio_not_checked = 2131231739;

  /**
   * Seven rating_ fields fill 2131231740 to 2131231746. bad and good each take a pair with
   * _selected at base plus one.
   */
  public static final int rating_bad = 2131231740;

  public static final int rating_bad_selected = 2131231741;

  public static final int rating_close = 2131231742;

  public static final int rating_evaluate = 2131231743;

  public static final int rating_good = 2131231744;

  public static final int rating_good_selected = 2131231745;

  public static final int rating_transition_drawable = 2131231746;

  public static final int rc_volume_slider = 2131231747;

  /**
   * rec, rec_cancel, rec_failure and rec_warning take 2131231748 to 2131231751. recording follows
   * at 2131231752.
   */
  public static final int rec = 2131231748;

  public static final int rec_cancel = 2131231749;

  public static final int rec_failure = 2131231750;

  public static final int rec_warning = 2131231751;

  public static final int recording = 2131231752;

  public static final int reminder = 2131231753;

  public static final int remote = 2131231754;

  /**
   * remote_0 to remote_8 come as pairs with _selected at base plus one, so remote_n is 2131231755
   * + 2n: remote_8 is 2131231771 and remote_8_selected 2131231772.
   */
  public static final int remote_0 = 2131231755;

  public static final int remote_0_selected = 2131231756;

  public static final int remote_1 = 2131231757;

  public static final int remote_1_selected = 2131231758;

  public static final int remote_2 = 2131231759;

  public static final int remote_2_selected = 2131231760;

  public static final int remote_3 = 2131231761;

  public static final int remote_3_selected = 2131231762;

  public static final int remote_4 = 2131231763;

  public static final int remote_4_selected = 2131231764;

  public static final int remote_5 = 2131231765;

  public static final int remote_5_selected = 2131231766;

  public static final int remote_6 = 2131231767;

  public static final int remote_6_selected = 2131231768;

  public static final int remote_7 = 2131231769;

  public static final int remote_7_selected = 2131231770;

  public static final int remote_8 = 2131231771;

  public static final int remote_8_selected = 2131231772;

  /**
   * remote_9 has no _selected partner, so the formula ends here at 2131231755 + 18 = 2131231773,
   * and remote_back takes the next integer, 2131231774.
   */
  public static final int remote_9 = 2131231773;

  /**
   * From here most remote_ names come as pairs with _pressed at base plus one, for example
   * remote_back and remote_back_pressed. remote_delete and remote_txt use _selected instead, and
   * remote_dark and remote_selected stand alone.
   */
  public static final int remote_back = 2131231774;

  public static final int remote_back_pressed = 2131231775;

  public static final int remote_blue = 2131231776;

  public static final int remote_blue_pressed = 2131231777;

  public static final int remote_dark = 2131231778;

  public static final int remote_delete = 2131231779;

  public static final int remote_delete_selected = 2131231780;

  public static final int remote_down = 2131231781;

  public static final int remote_down_pressed = 2131231782;

  public static final int remote_flick = 2131231783;

  public static final int remote_flick_pressed = 2131231784;

  public static final int remote_green = 2131231785;

  public static final int remote_green_pressed = 2131231786;

  public static final int remote_home = 2131231787;

  public static final int remote_home_pressed = 2131231788;

  public static final int remote_left = 2131231789;

  public static final int remote_left_pressed = 2131231790;

  public static final int remote_next = 2131231791;

  public static final int remote_next_pressed = 2131231792;

  public static final int remote_ok = 2131231793;

  public static final int remote_ok_pressed = 2131231794;

  public static final int remote_p_less = 2131231795;

  public static final int remote_p_less_pressed = 2131231796;

  public static final int remote_p_plus = 2131231797;

  public static final int remote_p_plus_pressed = 2131231798;

  public static final int remote_playpause = 2131231799;

  public static final int remote_playpause_pressed = 2131231800;

  public static final int remote_power = 2131231801;

  public static final int remote_power_pressed = 2131231802;

  public static final int remote_previous = 2131231803;

  public static final int remote_previous_pressed = 2131231804;

  public static final int remote_rec = 2131231805;

  public static final int remote_rec_pressed = 2131231806;

  public static final int remote_red = 2131231807;

  public static final int remote_red_pressed = 2131231808;

  public static final int remote_right = 2131231809;

  public static final int remote_right_pressed = 2131231810;

  public static final int remote_selected = 2131231811;

  /**
   * The three tab pairs fill 2131231812 to 2131231817, so remote_tabN is 2131231812 + 2 × (N − 1)
   * and its _selected is one more: remote_tab3 is 2131231816.
   */
  public static final int remote_tab1 = 2131231812;

  public static final int remote_tab1_selected = 2131231813;

  public static final int remote_tab2 = 2131231814;

  public static final int remote_tab2_selected = 2131231815;

  public static final int remote_tab3 = 2131231816;

  public static final int remote_tab3_selected = 2131231817;

  public static final int remote_tv = 2131231818;

  public static final int remote_tv_pressed = 2131231819;

  public static final int remote_txt = 2131231820;

  public static final int remote_txt_selected = 2131231821;

  public static final int remote_up = 2131231822;

  public static final int remote_up_pressed = 2131231823;

  public static final int remote_v_less = 2131231824;

  public static final int remote_v_less_pressed = 2131231825;

  public static final int remote_v_plus = 2131231826;

  public static final int remote_v_plus_pressed = 2131231827;

  public static final int remote_yellow = 2131231828;

  /**
   * Last remote_ field, at 2131231829. restart follows at 2131231830, and round_background at
   * 2131231832 leaves 2131231831 held by no field.
   */
  public static final int remote_yellow_pressed = 2131231829;

  public static final int restart = 2131231830;

  public static final int round_background = 2131231832;

  public static final int round_button = 2131231833;

  public static final int round_button_white = 2131231834;

  public static final int rounded_corners_background = 2131231835;

  /**
   * rounded_gradient, _clicked and _selected take 2131231836 to 2131231838.
   */
  public static final int rounded_gradient = 2131231836;

  public static final int rounded_gradient_clicked = 2131231837;

  public static final int rounded_gradient_selected = 2131231838;

  public static final int rse = 2131231839;

  public static final int schedule_recording = 2131231840;

  public static final int search_icon = 2131231841;

  public static final int search_no_request = 2131231842;

  public static final int search_no_result = 2131231843;

  public static final int seek_bar = 2131231844;

  /**
   * select_all (2131231845) and unselect_all (2131231876) are far apart although the names share a
   * stem, because entries are ordered by full name and "u" sorts late.
   */
  public static final int select_all = 2131231845;

  public static final int select_dialog_item_text_color_selector = 2131231846;

  public static final int select_partially = 2131231847;

  public static final int selectable_item_background = 2131231848;

  public static final int series_light = 2131231849;

  public static final int settings_light = 2131231850;

  public static final int settings_video = 2131231851;

  public static final int shape_default = 2131231852;

  public static final int share = 2131231853;

  public static final int splash = 2131231854;

  public static final int stb_connected = 2131231855;

  public static final int stb_disconnected = 2131231856;

  /**
   * Six subscription_ fields fill 2131231857 to 2131231862. overlay_reverse precedes
   * overlay_reverse_2 because a name that is a prefix of another sorts first.
   */
  public static final int subscription_activity_background = 2131231857;

  public static final int subscription_bottom_sheet_round_corner = 2131231858;

  public static final int subscription_details = 2131231859;

  public static final int subscription_overlay = 2131231860;

  public static final int subscription_overlay_reverse = 2131231861;

  public static final int subscription_overlay_reverse_2 = 2131231862;

  public static final int test_level_drawable = 2131231863;

  public static final int title_shadow = 2131231864;

  public static final int toolbar_logo = 2131231865;

  public static final int tooltip_frame_dark = 2131231866;

  public static final int tooltip_frame_light = 2131231867;

  /**
   * topmenu_background and its default, focused and selected variants take 2131231868 to
   * 2131231871.
   */
  public static final int topmenu_background = 2131231868;

  public static final int topmenu_background_default = 2131231869;

  public static final int topmenu_background_focused = 2131231870;

  public static final int topmenu_background_selected = 2131231871;

  public static final int trailer = 2131231872;

  public static final int transparent = 2131231873;

  /**
   * transparent holds 2131231873 and this field 2131231876, so 2131231874 and 2131231875 are held
   * by no field.
   */
  public static final int unselect_all = 2131231876;

  public static final int vector_drawable_progress_bar_large = 2131231877;

  /**
   * Five video_ fields fill 2131231878 to 2131231882 in name order.
   */
  public static final int video_audio_malvoyant = 2131231878;

  public static final int video_player_bottom_bar_background = 2131231879;

  public static final int video_player_top_bar_background = 2131231880;

  public static final int video_settings = 2131231881;

  public static final int video_subtitles_malentendant = 2131231882;

  /**
   * Largest value in the table, 2131231883, 1080 above the first field's 2131230803.
   */
  public static final int zoom_video = 2131231883;

  static {
    // Runs once, when the class is initialized. It is the only run-time work the class does.
    // Deleting either assignment would not compile, because a blank final static field must be
    // definitely assigned once static initialization ends. Assigning it twice is also a compile
    // error.
    back0 = 2131230886;
    // Neither assignment reads the other field, so swapping these two lines changes nothing. A
    // read of back0 or close0 from another class initializes this class first and then sees these
    // values.
    close0 = 2131230973;
  }
}
