/*
 * Gives about a thousand names fixed int values in a final class that has only static fields and
 * no methods, so callers simply read StringResources.someName. Most fields are initialized in
 * their declaration and are compile-time constants, which Java copies into every class that reads
 * them when that class is compiled. Roughly a quarter are blank finals that get their value once,
 * in the static block at the end. Both kinds share one ascending run of numbers, and each line's
 * trailing comment restates its value in hexadecimal. Reading one of the blank finals triggers
 * class initialization, after which every field holds its final value and nothing changes again.
 */
package app.resources4;

/**
 * Declared final and given no constructor, so Java supplies a public no-argument one. An instance
 * would carry no state, since every member is static, and the class cannot be subclassed. Every
 * field is final, so no code outside can reassign a value once it is set. Callers name a field
 * through the class and use the int it holds.
 */
public final class StringResources {
  /**
   * 2132082688 is 0x7f150000, the lowest value in the class. Every other field is this number plus
   * a small offset: about_us_url, for example, adds 0x1b (27) to reach 2132082715. The initializer
   * is a constant expression, so Java inlines 2132082688 into each class that reads this field. A
   * caller compiled against an older copy keeps the older number until it is recompiled.
   */
  public static final int abc_action_bar_home_description = 2132082688; // 0x7f150000

  /**
   * Each constant in this opening run is one more than the field above it: 2132082688 + 1 =
   * 2132082689, which is 0x7f150001. The pattern continues through
   * abc_toolbar_collapse_description at 0x7f15001a. Because these fields are constant variables,
   * they can serve as case labels in a switch or as annotation element values.
   */
  public static final int abc_action_bar_up_description = 2132082689; // 0x7f150001

  public static final int abc_action_menu_overflow_description = 2132082690; // 0x7f150002

  public static final int abc_action_mode_done = 2132082691; // 0x7f150003

  public static final int abc_activity_chooser_view_see_all = 2132082692; // 0x7f150004

  public static final int abc_activitychooserview_choose_application = 2132082693; // 0x7f150005

  public static final int abc_capital_off = 2132082694; // 0x7f150006

  public static final int abc_capital_on = 2132082695; // 0x7f150007

  public static final int abc_menu_alt_shortcut_label = 2132082696; // 0x7f150008

  public static final int abc_menu_ctrl_shortcut_label = 2132082697; // 0x7f150009

  public static final int abc_menu_delete_shortcut_label = 2132082698; // 0x7f15000a

  public static final int abc_menu_enter_shortcut_label = 2132082699; // 0x7f15000b

  public static final int abc_menu_function_shortcut_label = 2132082700; // 0x7f15000c

  public static final int abc_menu_meta_shortcut_label = 2132082701; // 0x7f15000d

  public static final int abc_menu_shift_shortcut_label = 2132082702; // 0x7f15000e

  public static final int abc_menu_space_shortcut_label = 2132082703; // 0x7f15000f

  public static final int abc_menu_sym_shortcut_label = 2132082704; // 0x7f150010

  public static final int abc_prepend_shortcut_label = 2132082705; // 0x7f150011

  /**
   * Only the decimal literal counts; the hexadecimal comment is never checked. Here 0x12 is 18,
   * and 2132082688 + 18 = 2132082706, so the two agree. If an edit changes one without the other,
   * they drift apart silently.
   */
  public static final int abc_search_hint = 2132082706; // 0x7f150012

  public static final int abc_searchview_description_clear = 2132082707; // 0x7f150013

  public static final int abc_searchview_description_query = 2132082708; // 0x7f150014

  public static final int abc_searchview_description_search = 2132082709; // 0x7f150015

  public static final int abc_searchview_description_submit = 2132082710; // 0x7f150016

  public static final int abc_searchview_description_voice = 2132082711; // 0x7f150017

  public static final int abc_shareactionprovider_share_with = 2132082712; // 0x7f150018

  public static final int abc_shareactionprovider_share_with_application = 2132082713; // 0x7f150019

  /**
   * Closes the abc_ names at 0x7f15001a. The next value, 0x7f15001b, goes to a blank final that
   * the static block assigns, so fields initialized here and fields initialized there form one
   * sequence.
   */
  public static final int abc_toolbar_collapse_description = 2132082714; // 0x7f15001a

  /**
   * No initializer here; the value 2132082715 comes from the first assignment in the static block.
   * This field is not a constant variable, so it cannot appear as a switch case label or an
   * annotation value. A caller's read is a real field access at run time, and on first use it
   * triggers the class's initialization.
   */
  public static final int about_us_url;

  /**
   * Inline initialization resumes at 0x7f15001c, directly after the 0x7f15001b given to
   * about_us_url. To see the full numbering, read these declarations together with the static
   * block.
   */
  public static final int accessibility_main_logo = 2132082716; // 0x7f15001c

  public static final int accessibility_top_logo = 2132082717; // 0x7f15001d

  public static final int androidx_startup = 2132082718; // 0x7f15001e

  public static final int appbar_scrolling_view_behavior = 2132082719; // 0x7f15001f

  public static final int apple_client_id = 2132082720; // 0x7f150020

  /**
   * Holds 0x7f150021, while base_language_iso639_1 below gets 0x7f150023, so the sequence steps by
   * two here. Code that needs a neighbour's value must name that field rather than add 1 to this
   * one.
   */
  public static final int apple_redirect_uri = 2132082721; // 0x7f150021

  /**
   * Blank final, assigned 2132082723 (0x7f150023) in the static block. Its partner
   * base_language_iso639_3 on the next declaration is an inline constant one higher. The two
   * differ in kind, so only the _3 field can be used where Java demands a constant expression.
   */
  public static final int base_language_iso639_1;

  public static final int base_language_iso639_3 = 2132082724; // 0x7f150024

  public static final int bottom_sheet_behavior = 2132082725; // 0x7f150025

  /**
   * The bottomsheet_ names take 0x7f150026 through 0x7f15002a with no step larger than one. Their
   * values follow the order in which they are declared, after bottom_sheet_behavior at 0x7f150025.
   */
  public static final int bottomsheet_action_collapse = 2132082726; // 0x7f150026

  public static final int bottomsheet_action_expand = 2132082727; // 0x7f150027

  public static final int bottomsheet_action_expand_halfway = 2132082728; // 0x7f150028

  public static final int bottomsheet_drag_handle_clicked = 2132082729; // 0x7f150029

  public static final int bottomsheet_drag_handle_content_description = 2132082730; // 0x7f15002a

  /**
   * First of 49 cast_ fields, 0x7f15002b through 0x7f15005b, each initialized inline one above the
   * declaration before it. As a check, 0x5b − 0x2b + 1 = 49, which matches the number of
   * declarations in this run.
   */
  public static final int cast_ad_label = 2132082731; // 0x7f15002b

  public static final int cast_casting_to_device = 2132082732; // 0x7f15002c

  public static final int cast_closed_captions = 2132082733; // 0x7f15002d

  public static final int cast_closed_captions_unavailable = 2132082734; // 0x7f15002e

  public static final int cast_connecting_to_device = 2132082735; // 0x7f15002f

  public static final int cast_disconnect = 2132082736; // 0x7f150030

  public static final int cast_dynamic_group_name_format = 2132082737; // 0x7f150031

  public static final int cast_expanded_controller_ad_image_description = 2132082738; // 0x7f150032

  public static final int cast_expanded_controller_ad_in_progress = 2132082739; // 0x7f150033

  public static final int cast_expanded_controller_background_image = 2132082740; // 0x7f150034

  public static final int cast_expanded_controller_live_head_description = 2132082741; // 0x7f150035

  public static final int cast_expanded_controller_live_stream_indicator = 2132082742; // 0x7f150036

  public static final int cast_expanded_controller_loading = 2132082743; // 0x7f150037

  public static final int cast_expanded_controller_skip_ad_label = 2132082744; // 0x7f150038

  public static final int cast_expanded_controller_skip_ad_text = 2132082745; // 0x7f150039

  public static final int cast_forward = 2132082746; // 0x7f15003a

  /**
   * The digits in cast_forward_10 and, below, cast_forward_30 are part of the identifiers. The
   * ints the fields hold, 0x7f15003b and 0x7f15003c, have no arithmetic link to those digits.
   */
  public static final int cast_forward_10 = 2132082747; // 0x7f15003b

  public static final int cast_forward_30 = 2132082748; // 0x7f15003c

  public static final int cast_intro_overlay_button_text = 2132082749; // 0x7f15003d

  public static final int cast_invalid_stream_duration_text = 2132082750; // 0x7f15003e

  public static final int cast_invalid_stream_position_text = 2132082751; // 0x7f15003f

  public static final int cast_live_label = 2132082752; // 0x7f150040

  public static final int cast_mute = 2132082753; // 0x7f150041

  public static final int cast_notification_connected_message = 2132082754; // 0x7f150042

  public static final int cast_notification_connecting_message = 2132082755; // 0x7f150043

  public static final int cast_notification_default_channel_name = 2132082756; // 0x7f150044

  public static final int cast_notification_disconnect = 2132082757; // 0x7f150045

  public static final int cast_pause = 2132082758; // 0x7f150046

  public static final int cast_play = 2132082759; // 0x7f150047

  public static final int cast_receiver_app_id = 2132082760; // 0x7f150048

  public static final int cast_receiver_dev = 2132082761; // 0x7f150049

  public static final int cast_receiver_exoplayer_drm = 2132082762; // 0x7f15004a

  public static final int cast_receiver_prod = 2132082763; // 0x7f15004b

  public static final int cast_rewind = 2132082764; // 0x7f15004c

  public static final int cast_rewind_10 = 2132082765; // 0x7f15004d

  public static final int cast_rewind_30 = 2132082766; // 0x7f15004e

  public static final int cast_seek_bar = 2132082767; // 0x7f15004f

  public static final int cast_skip_next = 2132082768; // 0x7f150050

  public static final int cast_skip_prev = 2132082769; // 0x7f150051

  public static final int cast_stop = 2132082770; // 0x7f150052

  public static final int cast_stop_live_stream = 2132082771; // 0x7f150053

  public static final int cast_tracks_chooser_dialog_audio = 2132082772; // 0x7f150054

  public static final int cast_tracks_chooser_dialog_cancel = 2132082773; // 0x7f150055

  public static final int cast_tracks_chooser_dialog_closed_captions = 2132082774; // 0x7f150056

  public static final int cast_tracks_chooser_dialog_default_track_name = 2132082775; // 0x7f150057

  public static final int cast_tracks_chooser_dialog_none = 2132082776; // 0x7f150058

  public static final int cast_tracks_chooser_dialog_ok = 2132082777; // 0x7f150059

  public static final int cast_tracks_chooser_dialog_subtitles = 2132082778; // 0x7f15005a

  public static final int cast_unmute = 2132082779; // 0x7f15005b

  /**
   * The three character_counter_ fields hold 0x7f15005c to 0x7f15005e, directly after cast_unmute
   * at 0x7f15005b. All three are inline constants.
   */
  public static final int character_counter_content_description = 2132082780; // 0x7f15005c

  public static final int character_counter_overflowed_content_description = 2132082781; // 0x7f15005d

  public static final int character_counter_pattern = 2132082782; // 0x7f15005e

  /**
   * Blank final, set to 2132082783 (0x7f15005f) in the static block. It sits between
   * character_counter_pattern at 0x7f15005e and clear_text_end_icon_content_description at
   * 0x7f150060, so its value fills the single slot between two inline constants.
   */
  public static final int chromecast_stream_priorities;

  /**
   * Holds 0x7f150060. The next declaration holds 0x7f150062, another place where neighbouring
   * fields differ by two rather than one.
   */
  public static final int clear_text_end_icon_content_description = 2132082784; // 0x7f150060

  /**
   * Starts the com_facebook_ run: 23 inline constants from 0x7f150062 to 0x7f150078, with no blank
   * finals among them, so every one may appear in a constant expression. As a check, 0x78 − 0x62 +
   * 1 = 23.
   */
  public static final int com_facebook_device_auth_instructions = 2132082786; // 0x7f150062

  public static final int com_facebook_image_download_unknown_error = 2132082787; // 0x7f150063

  public static final int com_facebook_internet_permission_error_message = 2132082788; // 0x7f150064

  public static final int com_facebook_internet_permission_error_title = 2132082789; // 0x7f150065

  public static final int com_facebook_like_button_liked = 2132082790; // 0x7f150066

  public static final int com_facebook_like_button_not_liked = 2132082791; // 0x7f150067

  public static final int com_facebook_loading = 2132082792; // 0x7f150068

  public static final int com_facebook_loginview_cancel_action = 2132082793; // 0x7f150069

  public static final int com_facebook_loginview_log_in_button = 2132082794; // 0x7f15006a

  public static final int com_facebook_loginview_log_in_button_continue = 2132082795; // 0x7f15006b

  public static final int com_facebook_loginview_log_in_button_long = 2132082796; // 0x7f15006c

  public static final int com_facebook_loginview_log_out_action = 2132082797; // 0x7f15006d

  public static final int com_facebook_loginview_log_out_button = 2132082798; // 0x7f15006e

  public static final int com_facebook_loginview_logged_in_as = 2132082799; // 0x7f15006f

  public static final int com_facebook_loginview_logged_in_using_facebook = 2132082800; // 0x7f150070

  public static final int com_facebook_send_button_text = 2132082801; // 0x7f150071

  public static final int com_facebook_share_button_text = 2132082802; // 0x7f150072

  public static final int com_facebook_smart_device_instructions = 2132082803; // 0x7f150073

  public static final int com_facebook_smart_device_instructions_or = 2132082804; // 0x7f150074

  public static final int com_facebook_smart_login_confirmation_cancel = 2132082805; // 0x7f150075

  public static final int com_facebook_smart_login_confirmation_continue_as = 2132082806; // 0x7f150076

  public static final int com_facebook_smart_login_confirmation_title = 2132082807; // 0x7f150077

  public static final int com_facebook_tooltip_default = 2132082808; // 0x7f150078

  /**
   * Starts 15 common_google_play_services_ constants, 0x7f150079 through 0x7f150087. The three
   * common_ names after them continue without a break, up to 0x7f15008a.
   */
  public static final int common_google_play_services_enable_button = 2132082809; // 0x7f150079

  public static final int common_google_play_services_enable_text = 2132082810; // 0x7f15007a

  public static final int common_google_play_services_enable_title = 2132082811; // 0x7f15007b

  public static final int common_google_play_services_install_button = 2132082812; // 0x7f15007c

  public static final int common_google_play_services_install_text = 2132082813; // 0x7f15007d

  public static final int common_google_play_services_install_title = 2132082814; // 0x7f15007e

  public static final int common_google_play_services_notification_channel_name = 2132082815; // 0x7f15007f

  public static final int common_google_play_services_notification_ticker = 2132082816; // 0x7f150080

  public static final int common_google_play_services_unknown_issue = 2132082817; // 0x7f150081

  public static final int common_google_play_services_unsupported_text = 2132082818; // 0x7f150082

  public static final int common_google_play_services_update_button = 2132082819; // 0x7f150083

  public static final int common_google_play_services_update_text = 2132082820; // 0x7f150084

  public static final int common_google_play_services_update_title = 2132082821; // 0x7f150085

  public static final int common_google_play_services_updating_text = 2132082822; // 0x7f150086

  public static final int common_google_play_services_wear_update_text = 2132082823; // 0x7f150087

  public static final int common_open_on_phone = 2132082824; // 0x7f150088

  public static final int common_signin_button_text = 2132082825; // 0x7f150089

  public static final int common_signin_button_text_long = 2132082826; // 0x7f15008a

  /**
   * Blank final, assigned 0x7f15008b in the static block. It is followed by nine content_desc_
   * constants running 0x7f15008c to 0x7f150094.
   */
  public static final int config_feedback_email;

  /**
   * The nine content_desc_ fields are declared in alphabetical order of their suffixes (down,
   * enter, left, next and so on), and their values rise in that same order, one step per
   * declaration.
   */
  public static final int content_desc_down_button = 2132082828; // 0x7f15008c

  public static final int content_desc_enter_button = 2132082829; // 0x7f15008d

  public static final int content_desc_left_button = 2132082830; // 0x7f15008e

  public static final int content_desc_next_button = 2132082831; // 0x7f15008f

  public static final int content_desc_play_pause_button = 2132082832; // 0x7f150090

  public static final int content_desc_power_button = 2132082833; // 0x7f150091

  public static final int content_desc_previous_button = 2132082834; // 0x7f150092

  public static final int content_desc_right_button = 2132082835; // 0x7f150093

  public static final int content_desc_up_button = 2132082836; // 0x7f150094

  /**
   * Blank final at 0x7f150095. The inline constants copy and copy_toast_msg then take 0x7f150096
   * and 0x7f150097.
   */
  public static final int cookies_policy_url;

  public static final int copy = 2132082838; // 0x7f150096

  public static final int copy_toast_msg = 2132082839; // 0x7f150097

  /**
   * customer_account_url, customer_service_url and data_policy_url are three blank finals in a
   * row, at 0x7f150098, 0x7f150099 and 0x7f15009a. The static block assigns them on consecutive
   * lines, in the order declared here.
   */
  public static final int customer_account_url;

  public static final int customer_service_url;

  public static final int data_policy_url;

  /**
   * An inline constant set among blank finals. 2132082843 is 0x7f15009b, one above
   * data_policy_url.
   */
  public static final int datetime_zero_filled_dots = 2132082843; // 0x7f15009b

  /**
   * Blank final at 0x7f15009c. The next declaration, default_login, holds 0x7f15009f, a step of
   * three.
   */
  public static final int day_format;

  public static final int default_login = 2132082847; // 0x7f15009f

  public static final int default_password = 2132082848; // 0x7f1500a0

  /**
   * delete_account_url (0x7f1500a2) and epg_day_format (0x7f1500a3) are blank finals.
   * default_password above holds 0x7f1500a0, and no field in this class uses 0x7f1500a1.
   */
  public static final int delete_account_url;

  public static final int epg_day_format;

  public static final int error_a11y_label = 2132082852; // 0x7f1500a4

  /**
   * error_icon_content_description ends at 0x7f1500a5, and expand_button_title below starts at
   * 0x7f1500db. 2132082907 − 2132082853 = 54, so the values are far from dense here.
   */
  public static final int error_icon_content_description = 2132082853; // 0x7f1500a5

  public static final int expand_button_title = 2132082907; // 0x7f1500db

  public static final int exposed_dropdown_menu_content_description = 2132082908; // 0x7f1500dc

  public static final int fab_transformation_scrim_behavior = 2132082909; // 0x7f1500dd

  public static final int fab_transformation_sheet_behavior = 2132082910; // 0x7f1500de

  /**
   * facebook_application_id, facebook_client_token and facebook_login_protocol_scheme each hold
   * only an int, 0x7f1500df to 0x7f1500e1. No other data sits in these fields.
   */
  public static final int facebook_application_id = 2132082911; // 0x7f1500df

  public static final int facebook_client_token = 2132082912; // 0x7f1500e0

  public static final int facebook_login_protocol_scheme = 2132082913; // 0x7f1500e1

  /**
   * The three fallback_menu_item_ constants run 0x7f1500e2 to 0x7f1500e4. google_client_id then
   * jumps to 0x7f1500e9.
   */
  public static final int fallback_menu_item_copy_link = 2132082914; // 0x7f1500e2

  public static final int fallback_menu_item_open_in_browser = 2132082915; // 0x7f1500e3

  public static final int fallback_menu_item_share_link = 2132082916; // 0x7f1500e4

  /**
   * Holds 0x7f1500e9, five above fallback_menu_item_share_link.
   * hide_bottom_view_on_scroll_behavior then steps by three to 0x7f1500ec.
   */
  public static final int google_client_id = 2132082921; // 0x7f1500e9

  public static final int hide_bottom_view_on_scroll_behavior = 2132082924; // 0x7f1500ec

  public static final int icon_content_description = 2132082925; // 0x7f1500ed

  public static final int item_view_role_description = 2132082926; // 0x7f1500ee

  /**
   * Blank final at 0x7f1500ef, one above item_view_role_description. Like names_separator further
   * down, it is assigned in the static block.
   */
  public static final int join_separator;

  /**
   * Starts 39 lb_ fields, 0x7f1500f0 through 0x7f150116 (0x116 − 0xf0 + 1 = 39). All but
   * lb_playback_controls_more_info_actions are inline constants.
   */
  public static final int lb_control_display_fast_forward_multiplier = 2132082928; // 0x7f1500f0

  public static final int lb_control_display_rewind_multiplier = 2132082929; // 0x7f1500f1

  public static final int lb_guidedaction_continue_title = 2132082930; // 0x7f1500f2

  public static final int lb_guidedaction_finish_title = 2132082931; // 0x7f1500f3

  public static final int lb_media_player_error = 2132082932; // 0x7f1500f4

  public static final int lb_navigation_menu_contentDescription = 2132082933; // 0x7f1500f5

  public static final int lb_onboarding_accessibility_next = 2132082934; // 0x7f1500f6

  public static final int lb_onboarding_get_started = 2132082935; // 0x7f1500f7

  public static final int lb_playback_controls_closed_captioning_disable = 2132082936; // 0x7f1500f8

  public static final int lb_playback_controls_closed_captioning_enable = 2132082937; // 0x7f1500f9

  public static final int lb_playback_controls_fast_forward = 2132082938; // 0x7f1500fa

  public static final int lb_playback_controls_fast_forward_multiplier = 2132082939; // 0x7f1500fb

  public static final int lb_playback_controls_hidden = 2132082940; // 0x7f1500fc

  public static final int lb_playback_controls_high_quality_disable = 2132082941; // 0x7f1500fd

  public static final int lb_playback_controls_high_quality_enable = 2132082942; // 0x7f1500fe

  /**
   * Holds 0x7f1500ff, the last value before the hexadecimal form gains a third digit in its low
   * part.
   */
  public static final int lb_playback_controls_more_actions = 2132082943; // 0x7f1500ff

  /**
   * The only blank final inside the lb_ run. It receives 2132082944 (0x7f150100) from the static
   * block, one above 0x7f1500ff, while lb_playback_controls_pause below resumes inline at
   * 0x7f150101. The hex form carries here (0xff + 1 = 0x100), but the decimal just rises by one.
   */
  public static final int lb_playback_controls_more_info_actions;

  public static final int lb_playback_controls_pause = 2132082945; // 0x7f150101

  public static final int lb_playback_controls_picture_in_picture = 2132082946; // 0x7f150102

  public static final int lb_playback_controls_play = 2132082947; // 0x7f150103

  public static final int lb_playback_controls_repeat_all = 2132082948; // 0x7f150104

  public static final int lb_playback_controls_repeat_none = 2132082949; // 0x7f150105

  public static final int lb_playback_controls_repeat_one = 2132082950; // 0x7f150106

  public static final int lb_playback_controls_rewind = 2132082951; // 0x7f150107

  public static final int lb_playback_controls_rewind_multiplier = 2132082952; // 0x7f150108

  public static final int lb_playback_controls_shown = 2132082953; // 0x7f150109

  public static final int lb_playback_controls_shuffle_disable = 2132082954; // 0x7f15010a

  public static final int lb_playback_controls_shuffle_enable = 2132082955; // 0x7f15010b

  public static final int lb_playback_controls_skip_next = 2132082956; // 0x7f15010c

  public static final int lb_playback_controls_skip_previous = 2132082957; // 0x7f15010d

  public static final int lb_playback_controls_thumb_down = 2132082958; // 0x7f15010e

  public static final int lb_playback_controls_thumb_down_outline = 2132082959; // 0x7f15010f

  public static final int lb_playback_controls_thumb_up = 2132082960; // 0x7f150110

  public static final int lb_playback_controls_thumb_up_outline = 2132082961; // 0x7f150111

  public static final int lb_playback_time_separator = 2132082962; // 0x7f150112

  public static final int lb_search_bar_hint = 2132082963; // 0x7f150113

  public static final int lb_search_bar_hint_speech = 2132082964; // 0x7f150114

  public static final int lb_search_bar_hint_with_title = 2132082965; // 0x7f150115

  public static final int lb_search_bar_hint_with_title_speech = 2132082966; // 0x7f150116

  /**
   * Starts eleven m3_sys_motion_easing_ constants, 0x7f150117 to 0x7f150121, in the same
   * alphabetical order as their names.
   */
  public static final int m3_sys_motion_easing_emphasized = 2132082967; // 0x7f150117

  public static final int m3_sys_motion_easing_emphasized_accelerate = 2132082968; // 0x7f150118

  public static final int m3_sys_motion_easing_emphasized_decelerate = 2132082969; // 0x7f150119

  public static final int m3_sys_motion_easing_emphasized_path_data = 2132082970; // 0x7f15011a

  public static final int m3_sys_motion_easing_legacy = 2132082971; // 0x7f15011b

  public static final int m3_sys_motion_easing_legacy_accelerate = 2132082972; // 0x7f15011c

  public static final int m3_sys_motion_easing_legacy_decelerate = 2132082973; // 0x7f15011d

  public static final int m3_sys_motion_easing_linear = 2132082974; // 0x7f15011e

  public static final int m3_sys_motion_easing_standard = 2132082975; // 0x7f15011f

  public static final int m3_sys_motion_easing_standard_accelerate = 2132082976; // 0x7f150120

  public static final int m3_sys_motion_easing_standard_decelerate = 2132082977; // 0x7f150121

  /**
   * Starts 20 material_ constants, 0x7f150122 through 0x7f150135. media_route_menu_title follows
   * at 0x7f150136.
   */
  public static final int material_clock_display_divider = 2132082978; // 0x7f150122

  public static final int material_clock_toggle_content_description = 2132082979; // 0x7f150123

  public static final int material_hour_selection = 2132082980; // 0x7f150124

  public static final int material_hour_suffix = 2132082981; // 0x7f150125

  public static final int material_minute_selection = 2132082982; // 0x7f150126

  public static final int material_minute_suffix = 2132082983; // 0x7f150127

  public static final int material_motion_easing_accelerated = 2132082984; // 0x7f150128

  public static final int material_motion_easing_decelerated = 2132082985; // 0x7f150129

  public static final int material_motion_easing_emphasized = 2132082986; // 0x7f15012a

  public static final int material_motion_easing_linear = 2132082987; // 0x7f15012b

  public static final int material_motion_easing_standard = 2132082988; // 0x7f15012c

  public static final int material_slider_range_end = 2132082989; // 0x7f15012d

  public static final int material_slider_range_start = 2132082990; // 0x7f15012e

  public static final int material_timepicker_am = 2132082991; // 0x7f15012f

  public static final int material_timepicker_clock_mode_description = 2132082992; // 0x7f150130

  public static final int material_timepicker_hour = 2132082993; // 0x7f150131

  public static final int material_timepicker_minute = 2132082994; // 0x7f150132

  public static final int material_timepicker_pm = 2132082995; // 0x7f150133

  public static final int material_timepicker_select_time = 2132082996; // 0x7f150134

  public static final int material_timepicker_text_input_mode_description = 2132082997; // 0x7f150135

  public static final int media_route_menu_title = 2132082998; // 0x7f150136

  /**
   * Starts 25 mr_ constants, 0x7f150137 through 0x7f15014f, with no blank final among them.
   */
  public static final int mr_button_content_description = 2132082999; // 0x7f150137

  public static final int mr_cast_button_connected = 2132083000; // 0x7f150138

  public static final int mr_cast_button_connecting = 2132083001; // 0x7f150139

  public static final int mr_cast_button_disconnected = 2132083002; // 0x7f15013a

  public static final int mr_cast_dialog_title_view_placeholder = 2132083003; // 0x7f15013b

  public static final int mr_chooser_searching = 2132083004; // 0x7f15013c

  public static final int mr_chooser_title = 2132083005; // 0x7f15013d

  public static final int mr_controller_album_art = 2132083006; // 0x7f15013e

  public static final int mr_controller_casting_screen = 2132083007; // 0x7f15013f

  public static final int mr_controller_close_description = 2132083008; // 0x7f150140

  public static final int mr_controller_collapse_group = 2132083009; // 0x7f150141

  public static final int mr_controller_disconnect = 2132083010; // 0x7f150142

  public static final int mr_controller_expand_group = 2132083011; // 0x7f150143

  public static final int mr_controller_no_info_available = 2132083012; // 0x7f150144

  public static final int mr_controller_no_media_selected = 2132083013; // 0x7f150145

  public static final int mr_controller_pause = 2132083014; // 0x7f150146

  public static final int mr_controller_play = 2132083015; // 0x7f150147

  public static final int mr_controller_stop = 2132083016; // 0x7f150148

  public static final int mr_controller_stop_casting = 2132083017; // 0x7f150149

  public static final int mr_controller_volume_slider = 2132083018; // 0x7f15014a

  public static final int mr_dialog_default_group_name = 2132083019; // 0x7f15014b

  public static final int mr_dialog_groupable_header = 2132083020; // 0x7f15014c

  public static final int mr_dialog_transferable_header = 2132083021; // 0x7f15014d

  public static final int mr_system_route_name = 2132083022; // 0x7f15014e

  public static final int mr_user_route_category_name = 2132083023; // 0x7f15014f

  /**
   * Starts 56 mtrl_ constants, 0x7f150150 through 0x7f150187 (0x187 − 0x150 + 1 = 56), each one
   * above the declaration before it.
   */
  public static final int mtrl_badge_numberless_content_description = 2132083024; // 0x7f150150

  public static final int mtrl_checkbox_button_icon_path_checked = 2132083025; // 0x7f150151

  public static final int mtrl_checkbox_button_icon_path_group_name = 2132083026; // 0x7f150152

  public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132083027; // 0x7f150153

  public static final int mtrl_checkbox_button_icon_path_name = 2132083028; // 0x7f150154

  public static final int mtrl_checkbox_button_path_checked = 2132083029; // 0x7f150155

  public static final int mtrl_checkbox_button_path_group_name = 2132083030; // 0x7f150156

  public static final int mtrl_checkbox_button_path_name = 2132083031; // 0x7f150157

  public static final int mtrl_checkbox_button_path_unchecked = 2132083032; // 0x7f150158

  public static final int mtrl_checkbox_state_description_checked = 2132083033; // 0x7f150159

  public static final int mtrl_checkbox_state_description_indeterminate = 2132083034; // 0x7f15015a

  public static final int mtrl_checkbox_state_description_unchecked = 2132083035; // 0x7f15015b

  public static final int mtrl_chip_close_icon_content_description = 2132083036; // 0x7f15015c

  public static final int mtrl_exceed_max_badge_number_content_description = 2132083037; // 0x7f15015d

  public static final int mtrl_exceed_max_badge_number_suffix = 2132083038; // 0x7f15015e

  public static final int mtrl_picker_a11y_next_month = 2132083039; // 0x7f15015f

  public static final int mtrl_picker_a11y_prev_month = 2132083040; // 0x7f150160

  public static final int mtrl_picker_announce_current_selection = 2132083041; // 0x7f150161

  public static final int mtrl_picker_cancel = 2132083042; // 0x7f150162

  public static final int mtrl_picker_confirm = 2132083043; // 0x7f150163

  public static final int mtrl_picker_date_header_selected = 2132083044; // 0x7f150164

  public static final int mtrl_picker_date_header_title = 2132083045; // 0x7f150165

  public static final int mtrl_picker_date_header_unselected = 2132083046; // 0x7f150166

  public static final int mtrl_picker_day_of_week_column_header = 2132083047; // 0x7f150167

  public static final int mtrl_picker_invalid_format = 2132083048; // 0x7f150168

  public static final int mtrl_picker_invalid_format_example = 2132083049; // 0x7f150169

  public static final int mtrl_picker_invalid_format_use = 2132083050; // 0x7f15016a

  public static final int mtrl_picker_invalid_range = 2132083051; // 0x7f15016b

  public static final int mtrl_picker_navigate_to_year_description = 2132083052; // 0x7f15016c

  public static final int mtrl_picker_out_of_range = 2132083053; // 0x7f15016d

  public static final int mtrl_picker_range_header_only_end_selected = 2132083054; // 0x7f15016e

  public static final int mtrl_picker_range_header_only_start_selected = 2132083055; // 0x7f15016f

  public static final int mtrl_picker_range_header_selected = 2132083056; // 0x7f150170

  public static final int mtrl_picker_range_header_title = 2132083057; // 0x7f150171

  public static final int mtrl_picker_range_header_unselected = 2132083058; // 0x7f150172

  public static final int mtrl_picker_save = 2132083059; // 0x7f150173

  public static final int mtrl_picker_text_input_date_hint = 2132083060; // 0x7f150174

  public static final int mtrl_picker_text_input_date_range_end_hint = 2132083061; // 0x7f150175

  public static final int mtrl_picker_text_input_date_range_start_hint = 2132083062; // 0x7f150176

  public static final int mtrl_picker_text_input_day_abbr = 2132083063; // 0x7f150177

  public static final int mtrl_picker_text_input_month_abbr = 2132083064; // 0x7f150178

  public static final int mtrl_picker_text_input_year_abbr = 2132083065; // 0x7f150179

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132083066; // 0x7f15017a

  public static final int mtrl_picker_toggle_to_day_selection = 2132083067; // 0x7f15017b

  public static final int mtrl_picker_toggle_to_text_input_mode = 2132083068; // 0x7f15017c

  public static final int mtrl_picker_toggle_to_year_selection = 2132083069; // 0x7f15017d

  public static final int mtrl_switch_thumb_group_name = 2132083070; // 0x7f15017e

  public static final int mtrl_switch_thumb_path_checked = 2132083071; // 0x7f15017f

  public static final int mtrl_switch_thumb_path_morphing = 2132083072; // 0x7f150180

  public static final int mtrl_switch_thumb_path_name = 2132083073; // 0x7f150181

  public static final int mtrl_switch_thumb_path_pressed = 2132083074; // 0x7f150182

  public static final int mtrl_switch_thumb_path_unchecked = 2132083075; // 0x7f150183

  public static final int mtrl_switch_track_decoration_path = 2132083076; // 0x7f150184

  public static final int mtrl_switch_track_path = 2132083077; // 0x7f150185

  public static final int mtrl_timepicker_cancel = 2132083078; // 0x7f150186

  public static final int mtrl_timepicker_confirm = 2132083079; // 0x7f150187

  /**
   * Blank final at 0x7f150188, one above mtrl_timepicker_confirm. It is assigned in the static
   * block and so cannot be used in a switch case label.
   */
  public static final int names_separator;

  public static final int nav_app_bar_navigate_up_description = 2132083081; // 0x7f150189

  public static final int nav_app_bar_open_drawer_description = 2132083082; // 0x7f15018a

  public static final int not_set = 2132083083; // 0x7f15018b

  public static final int orb_search_action = 2132083084; // 0x7f15018c

  public static final int password_toggle_content_description = 2132083085; // 0x7f15018d

  /**
   * The four path_ constants hold 0x7f15018e through 0x7f150191. The two player_default_ fields
   * then continue at 0x7f150192 and 0x7f150193.
   */
  public static final int path_password_eye = 2132083086; // 0x7f15018e

  public static final int path_password_eye_mask_strike_through = 2132083087; // 0x7f15018f

  public static final int path_password_eye_mask_visible = 2132083088; // 0x7f150190

  public static final int path_password_strike_through = 2132083089; // 0x7f150191

  public static final int player_default_audio_language = 2132083090; // 0x7f150192

  public static final int player_default_subtitles_language = 2132083091; // 0x7f150193

  public static final int preference_copied = 2132083092; // 0x7f150194

  /**
   * Holds 0x7f150195. rc_button_back below holds 0x7f150197, so consecutive declarations again
   * differ by two.
   */
  public static final int privacy_policy = 2132083093; // 0x7f150195

  public static final int rc_button_back = 2132083095; // 0x7f150197

  public static final int rc_button_menu = 2132083096; // 0x7f150198

  /**
   * At 0x7f150199 this opens the long run of s_ names, which ends with s_with_actors at
   * 0x7f150454. Inline constants and blank finals are mixed throughout that run.
   */
  public static final int s_add_to_wishlist = 2132083097; // 0x7f150199

  /**
   * s_app_name and the four s_app_need_ fields below are blank finals holding 0x7f15019a to
   * 0x7f15019e; s_app_onboarding_action_discover resumes inline at 0x7f15019f. Traced: 2132083097
   * (s_add_to_wishlist) + 1 = 2132083098, the value the static block assigns here.
   */
  public static final int s_app_name;

  public static final int s_app_need_login_popup_message;

  public static final int s_app_need_login_popup_title;

  public static final int s_app_need_restart_popup_message;

  public static final int s_app_need_restart_popup_title;

  /**
   * The three s_app_onboarding_action_ constants take 0x7f15019f to 0x7f1501a1.
   * s_app_onboarding_message after them is a blank final at 0x7f1501a2.
   */
  public static final int s_app_onboarding_action_discover = 2132083103; // 0x7f15019f

  public static final int s_app_onboarding_action_signin = 2132083104; // 0x7f1501a0

  public static final int s_app_onboarding_action_start = 2132083105; // 0x7f1501a1

  public static final int s_app_onboarding_message;

  public static final int s_app_optional_update_message_message = 2132083107; // 0x7f1501a3

  public static final int s_app_update_download_failed = 2132083108; // 0x7f1501a4

  public static final int s_app_update_downloading = 2132083109; // 0x7f1501a5

  public static final int s_app_update_install_failed = 2132083110; // 0x7f1501a6

  public static final int s_app_update_installing = 2132083111; // 0x7f1501a7

  public static final int s_app_update_message_button_dismiss = 2132083112; // 0x7f1501a8

  /**
   * s_app_update_message_button_update_now and the two s_app_update_message_ fields below are
   * blank finals at 0x7f1501a9 to 0x7f1501ab. The s_app_update_ fields above them are inline
   * constants.
   */
  public static final int s_app_update_message_button_update_now;

  public static final int s_app_update_message_message;

  public static final int s_app_update_message_title;

  public static final int s_applications_apps = 2132083116; // 0x7f1501ac

  public static final int s_applications_games = 2132083117; // 0x7f1501ad

  public static final int s_applications_title = 2132083118; // 0x7f1501ae

  public static final int s_bookmark_resume_popup_main_text = 2132083119; // 0x7f1501af

  public static final int s_bookmark_resume_popup_title = 2132083120; // 0x7f1501b0

  /**
   * s_card_available_in (0x7f1501b1) and s_card_expire_in (0x7f1501b2) are blank finals.
   * s_card_single_section_title between the two groups stays inline at 0x7f1501b3.
   */
  public static final int s_card_available_in;

  public static final int s_card_expire_in;

  public static final int s_card_single_section_title = 2132083123; // 0x7f1501b3

  /**
   * Starts six consecutive blank finals: s_cast_label and five s_channels_ fields, 0x7f1501b4
   * through 0x7f1501b9. None of them can be a case label.
   */
  public static final int s_cast_label;

  public static final int s_channels_filter_all;

  public static final int s_channels_filter_favourite;

  public static final int s_channels_filtering_languages_message;

  public static final int s_channels_filtering_languages_title;

  public static final int s_channels_invalid_channel_number;

  public static final int s_chromecast_casting_label = 2132083130; // 0x7f1501ba

  public static final int s_chromecast_connecting_label = 2132083131; // 0x7f1501bb

  /**
   * s_chromecast_introductory_message and s_chromecast_loading_message are blank finals at
   * 0x7f1501bc and 0x7f1501bd. The two s_chromecast_ fields on each side are inline.
   */
  public static final int s_chromecast_introductory_message;

  public static final int s_chromecast_loading_message;

  public static final int s_chromecast_no_devices_found_message = 2132083134; // 0x7f1501be

  public static final int s_chromecast_no_devices_found_title = 2132083135; // 0x7f1501bf

  /**
   * Starts 28 s_common_ fields, 0x7f1501c0 through 0x7f1501db. Ten of them are blank finals
   * (cancel, colon, continue, ok, select_all, subscribe, tv_guide, unknown_programme,
   * unselect_all, watch) and 18 are inline constants.
   */
  public static final int s_common_add = 2132083136; // 0x7f1501c0

  public static final int s_common_all = 2132083137; // 0x7f1501c1

  public static final int s_common_apply = 2132083138; // 0x7f1501c2

  /**
   * Blank final at 0x7f1501c3, between the inline constants s_common_apply (0x7f1501c2) and
   * s_common_check (0x7f1501c4). A switch on these ids could use those neighbours as case labels
   * but not this field.
   */
  public static final int s_common_cancel;

  public static final int s_common_check = 2132083140; // 0x7f1501c4

  public static final int s_common_close = 2132083141; // 0x7f1501c5

  public static final int s_common_colon;

  public static final int s_common_confirm = 2132083143; // 0x7f1501c7

  public static final int s_common_continue;

  public static final int s_common_default = 2132083145; // 0x7f1501c9

  public static final int s_common_delete = 2132083146; // 0x7f1501ca

  public static final int s_common_help = 2132083147; // 0x7f1501cb

  public static final int s_common_later = 2132083148; // 0x7f1501cc

  public static final int s_common_live = 2132083149; // 0x7f1501cd

  public static final int s_common_next = 2132083150; // 0x7f1501ce

  public static final int s_common_no = 2132083151; // 0x7f1501cf

  public static final int s_common_notifications = 2132083152; // 0x7f1501d0

  /**
   * Blank final at 0x7f1501d1. It is the only one of s_common_ok, s_common_please_wait and
   * s_common_save that the static block sets; the other two are inline at 0x7f1501d2 and
   * 0x7f1501d3.
   */
  public static final int s_common_ok;

  public static final int s_common_please_wait = 2132083154; // 0x7f1501d2

  public static final int s_common_save = 2132083155; // 0x7f1501d3

  public static final int s_common_select_all;

  public static final int s_common_subscribe;

  public static final int s_common_tv_guide;

  public static final int s_common_unknown_programme;

  public static final int s_common_unselect_all;

  public static final int s_common_update = 2132083161; // 0x7f1501d9

  public static final int s_common_validate = 2132083162; // 0x7f1501da

  public static final int s_common_watch;

  public static final int s_common_yes = 2132083164; // 0x7f1501dc

  /**
   * Starts 19 s_datetime_ fields, 0x7f1501dd through 0x7f1501ef. Twelve are blank finals. Among
   * the _short names, only hours_short and minutes_short are blank; the other five are inline.
   */
  public static final int s_datetime_a_moment = 2132083165; // 0x7f1501dd

  public static final int s_datetime_about_a_minute;

  public static final int s_datetime_days_short = 2132083167; // 0x7f1501df

  public static final int s_datetime_hours_short;

  public static final int s_datetime_in;

  public static final int s_datetime_just_started = 2132083170; // 0x7f1501e2

  public static final int s_datetime_less_than_1minute;

  public static final int s_datetime_milliseconds_short = 2132083172; // 0x7f1501e4

  public static final int s_datetime_minutes_short;

  public static final int s_datetime_months_short = 2132083174; // 0x7f1501e6

  public static final int s_datetime_more_than_1year;

  public static final int s_datetime_more_than_3months;

  public static final int s_datetime_remaining;

  public static final int s_datetime_seconds_short = 2132083178; // 0x7f1501ea

  public static final int s_datetime_since;

  public static final int s_datetime_today;

  public static final int s_datetime_tomorrow;

  public static final int s_datetime_years_short = 2132083182; // 0x7f1501ee

  public static final int s_datetime_yesterday;

  /**
   * Starts a run of 18 blank finals, 0x7f1501f0 through 0x7f150201, ending at s_hub_personal. The
   * static block assigns them on 18 consecutive lines.
   */
  public static final int s_day_time_format;

  public static final int s_deeplink_unavailable_chromecast_message;

  public static final int s_deeplink_unavailable_local_message;

  /**
   * Declared after s_deeplink_unavailable_local_message even though its name does not sort there.
   * Its value, 0x7f1501f3, still comes one above local's 0x7f1501f2, so the values track
   * declaration order, not name order.
   */
  public static final int s_deeplink_unavailable_evvera_message;

  public static final int s_directed_by;

  public static final int s_epg_live;

  public static final int s_epg_next;

  public static final int s_epg_prime_time;

  public static final int s_error_and_retry_generic;

  public static final int s_error_generic;

  public static final int s_favourite_channels_no_fav_message_subtitle;

  public static final int s_favourite_channels_no_fav_message_title;

  public static final int s_geolocation_error_popup_message;

  public static final int s_geolocation_error_popup_title;

  public static final int s_hub_custom;

  public static final int s_hub_discover;

  public static final int s_hub_home;

  public static final int s_hub_personal;

  /**
   * An inline constant at 0x7f150202, right after the blank final s_hub_personal at 0x7f150201. It
   * can be used in a constant expression even though its s_hub_ siblings cannot.
   */
  public static final int s_hub_search = 2132083202; // 0x7f150202

  /**
   * Starts 30 s_ias_ constants, 0x7f150203 through 0x7f150220, with no blank final among them.
   */
  public static final int s_ias_error_popup_connection_lost = 2132083203; // 0x7f150203

  public static final int s_ias_error_popup_google_play = 2132083204; // 0x7f150204

  public static final int s_ias_error_popup_message = 2132083205; // 0x7f150205

  public static final int s_ias_error_popup_no_available_subscription = 2132083206; // 0x7f150206

  public static final int s_ias_manage_subscription_button = 2132083207; // 0x7f150207

  public static final int s_ias_manage_subscription_popup_androidtv = 2132083208; // 0x7f150208

  public static final int s_ias_offer_details_label = 2132083209; // 0x7f150209

  public static final int s_ias_offer_details_title = 2132083210; // 0x7f15020a

  public static final int s_ias_offer_subscribed = 2132083211; // 0x7f15020b

  public static final int s_ias_offer_subscribed_monthly = 2132083212; // 0x7f15020c

  public static final int s_ias_offer_subscribed_yearly = 2132083213; // 0x7f15020d

  public static final int s_ias_plan_duration_monthly = 2132083214; // 0x7f15020e

  public static final int s_ias_plan_duration_yearly = 2132083215; // 0x7f15020f

  public static final int s_ias_price_monthly = 2132083216; // 0x7f150210

  public static final int s_ias_price_yearly = 2132083217; // 0x7f150211

  public static final int s_ias_rights_update_monitoring_message = 2132083218; // 0x7f150212

  public static final int s_ias_subscribe_button = 2132083219; // 0x7f150213

  public static final int s_ias_subscription_details_duration_monthly = 2132083220; // 0x7f150214

  public static final int s_ias_subscription_details_duration_yearly = 2132083221; // 0x7f150215

  public static final int s_ias_subscription_details_manage_apple = 2132083222; // 0x7f150216

  public static final int s_ias_subscription_details_manage_google = 2132083223; // 0x7f150217

  public static final int s_ias_subscription_details_manage_other = 2132083224; // 0x7f150218

  public static final int s_ias_subscription_details_status_active = 2132083225; // 0x7f150219

  public static final int s_ias_subscription_details_status_future = 2132083226; // 0x7f15021a

  public static final int s_ias_subscription_details_status_in_trial = 2132083227; // 0x7f15021b

  public static final int s_ias_subscription_details_status_non_renewing = 2132083228; // 0x7f15021c

  public static final int s_ias_subscription_details_status_paused = 2132083229; // 0x7f15021d

  public static final int s_ias_subscription_details_status_paused_in = 2132083230; // 0x7f15021e

  public static final int s_ias_subscription_details_status_paused_until = 2132083231; // 0x7f15021f

  public static final int s_ias_subscription_details_title = 2132083232; // 0x7f150220

  /**
   * Starts eight s_language_ blank finals, 0x7f150221 to 0x7f150228. s_language_qtz and
   * s_language_und below are inline at 0x7f150229 and 0x7f15022a.
   */
  public static final int s_language_fra_alt;

  public static final int s_language_none;

  public static final int s_language_qaa;

  public static final int s_language_qaa_with_subtitles;

  public static final int s_language_qad;

  public static final int s_language_qad_short;

  public static final int s_language_qahi;

  public static final int s_language_qahi_short;

  public static final int s_language_qtz = 2132083241; // 0x7f150229

  public static final int s_language_und = 2132083242; // 0x7f15022a

  /**
   * Blank final at 0x7f15022b. The six s_local_authentication_ constants then run 0x7f15022c
   * through 0x7f150231.
   */
  public static final int s_live_tv;

  public static final int s_local_authentication_error_message = 2132083244; // 0x7f15022c

  public static final int s_local_authentication_fallback_action = 2132083245; // 0x7f15022d

  public static final int s_local_authentication_fallback_popup_message = 2132083246; // 0x7f15022e

  public static final int s_local_authentication_fallback_popup_title = 2132083247; // 0x7f15022f

  public static final int s_local_authentication_reason = 2132083248; // 0x7f150230

  public static final int s_local_authentication_success = 2132083249; // 0x7f150231

  /**
   * Starts 15 s_location_type_ fields, 0x7f150232 through 0x7f150240. All are blank finals except
   * recording_part and vod.
   */
  public static final int s_location_type_app;

  public static final int s_location_type_catchup;

  public static final int s_location_type_est;

  public static final int s_location_type_future;

  public static final int s_location_type_live;

  public static final int s_location_type_past;

  public static final int s_location_type_preview;

  public static final int s_location_type_recording_failed;

  public static final int s_location_type_recording_full;

  public static final int s_location_type_recording_now;

  /**
   * Inline at 0x7f15023c, although its neighbours recording_now (0x7f15023b) and
   * scheduled_recording (0x7f15023d) are blank finals. The static block therefore goes straight
   * from 0x7f15023b to 0x7f15023d.
   */
  public static final int s_location_type_recording_part = 2132083260; // 0x7f15023c

  public static final int s_location_type_scheduled_recording;

  public static final int s_location_type_svod;

  public static final int s_location_type_tvod;

  public static final int s_location_type_vod = 2132083264; // 0x7f150240

  /**
   * s_logged_in (0x7f150241) and s_max_simultaneous_playback_count_reached_error_message
   * (0x7f150243) are blank finals. s_logout between them is inline at 0x7f150242.
   */
  public static final int s_logged_in;

  public static final int s_logout = 2132083266; // 0x7f150242

  public static final int s_max_simultaneous_playback_count_reached_error_message;

  /**
   * Starts 171 s_mesh_ constants, 0x7f150244 through 0x7f1502ee (0x2ee − 0x244 + 1 = 171). There
   * is no blank final and no skipped value in the run.
   */
  public static final int s_mesh_access_control_access_mode_restricted = 2132083268; // 0x7f150244

  public static final int s_mesh_access_control_access_mode_scheduled = 2132083269; // 0x7f150245

  public static final int s_mesh_access_control_access_mode_unrestricted = 2132083270; // 0x7f150246

  public static final int s_mesh_access_control_allow_access = 2132083271; // 0x7f150247

  public static final int s_mesh_access_control_allow_access_hint = 2132083272; // 0x7f150248

  public static final int s_mesh_access_control_no_blocked_devices = 2132083273; // 0x7f150249

  public static final int s_mesh_access_control_not_restricted = 2132083274; // 0x7f15024a

  public static final int s_mesh_access_control_restricted_devices = 2132083275; // 0x7f15024b

  public static final int s_mesh_access_control_restrictions = 2132083276; // 0x7f15024c

  public static final int s_mesh_access_control_restrictions_day_by_day = 2132083277; // 0x7f15024d

  public static final int s_mesh_access_control_restrictions_every_day = 2132083278; // 0x7f15024e

  public static final int s_mesh_access_control_restrictions_none = 2132083279; // 0x7f15024f

  public static final int s_mesh_access_control_restrictions_weekdays_weekend = 2132083280; // 0x7f150250

  public static final int s_mesh_access_control_schedule = 2132083281; // 0x7f150251

  public static final int s_mesh_access_control_schedule_mode_change_warning = 2132083282; // 0x7f150252

  public static final int s_mesh_access_control_schedule_weekdays = 2132083283; // 0x7f150253

  public static final int s_mesh_access_control_schedule_weekend = 2132083284; // 0x7f150254

  public static final int s_mesh_access_control_scheduled_devices = 2132083285; // 0x7f150255

  public static final int s_mesh_access_control_scheduled_mode_hint = 2132083286; // 0x7f150256

  public static final int s_mesh_access_control_time_range_end = 2132083287; // 0x7f150257

  public static final int s_mesh_access_control_time_range_info = 2132083288; // 0x7f150258

  public static final int s_mesh_access_control_time_range_start = 2132083289; // 0x7f150259

  public static final int s_mesh_access_control_time_ranges_hint = 2132083290; // 0x7f15025a

  public static final int s_mesh_access_control_too_many_retry = 2132083291; // 0x7f15025b

  public static final int s_mesh_access_control_unrestricted_mode_hint = 2132083292; // 0x7f15025c

  public static final int s_mesh_backend_api_version = 2132083293; // 0x7f15025d

  public static final int s_mesh_change_device_name = 2132083294; // 0x7f15025e

  public static final int s_mesh_change_device_name_hint = 2132083295; // 0x7f15025f

  public static final int s_mesh_change_email_address = 2132083296; // 0x7f150260

  public static final int s_mesh_change_password = 2132083297; // 0x7f150261

  public static final int s_mesh_configuration_change_success_message = 2132083298; // 0x7f150262

  public static final int s_mesh_configuration_guest_network = 2132083299; // 0x7f150263

  public static final int s_mesh_configuration_single_configuration = 2132083300; // 0x7f150264

  public static final int s_mesh_configuration_single_configuration_message = 2132083301; // 0x7f150265

  public static final int s_mesh_confirmation_code = 2132083302; // 0x7f150266

  public static final int s_mesh_confirmation_code_message = 2132083303; // 0x7f150267

  public static final int s_mesh_connected_devices = 2132083304; // 0x7f150268

  public static final int s_mesh_connection_status_average_details_extender_too_close = 2132083305; // 0x7f150269

  public static final int s_mesh_connection_status_average_message_extender_too_close = 2132083306; // 0x7f15026a

  public static final int s_mesh_connection_status_bad_details_device_too_far = 2132083307; // 0x7f15026b

  public static final int s_mesh_connection_status_bad_details_extender_too_far = 2132083308; // 0x7f15026c

  public static final int s_mesh_connection_status_bad_message_device = 2132083309; // 0x7f15026d

  public static final int s_mesh_connection_status_bad_message_extender = 2132083310; // 0x7f15026e

  public static final int s_mesh_connection_status_bad_message_root = 2132083311; // 0x7f15026f

  public static final int s_mesh_connection_status_details_title = 2132083312; // 0x7f150270

  public static final int s_mesh_connection_status_disconnected_blocked_message_device = 2132083313; // 0x7f150271

  public static final int s_mesh_connection_status_disconnected_details = 2132083314; // 0x7f150272

  public static final int s_mesh_connection_status_disconnected_details_extender = 2132083315; // 0x7f150273

  public static final int s_mesh_connection_status_disconnected_message_device = 2132083316; // 0x7f150274

  public static final int s_mesh_connection_status_disconnected_message_extender = 2132083317; // 0x7f150275

  public static final int s_mesh_connection_status_good_message_device = 2132083318; // 0x7f150276

  public static final int s_mesh_connection_status_good_message_extender = 2132083319; // 0x7f150277

  public static final int s_mesh_connection_status_good_message_root = 2132083320; // 0x7f150278

  public static final int s_mesh_dashboard_access_control = 2132083321; // 0x7f150279

  public static final int s_mesh_dashboard_access_control_devices = 2132083322; // 0x7f15027a

  public static final int s_mesh_dashboard_all_devices = 2132083323; // 0x7f15027b

  public static final int s_mesh_dashboard_controller_id = 2132083324; // 0x7f15027c

  public static final int s_mesh_dashboard_controller_status = 2132083325; // 0x7f15027d

  public static final int s_mesh_dashboard_controller_wan_ip = 2132083326; // 0x7f15027e

  public static final int s_mesh_dashboard_logged_out_message = 2132083327; // 0x7f15027f

  public static final int s_mesh_dashboard_logout = 2132083328; // 0x7f150280

  public static final int s_mesh_dashboard_order_button_label = 2132083329; // 0x7f150281

  public static final int s_mesh_dashboard_section_nodes = 2132083330; // 0x7f150282

  public static final int s_mesh_dashboard_title = 2132083331; // 0x7f150283

  public static final int s_mesh_device_access_control = 2132083332; // 0x7f150284

  public static final int s_mesh_device_access_control_toggle_message_blocked = 2132083333; // 0x7f150285

  public static final int s_mesh_device_access_control_toggle_message_unblocked = 2132083334; // 0x7f150286

  public static final int s_mesh_device_access_control_toggle_name = 2132083335; // 0x7f150287

  public static final int s_mesh_device_name = 2132083336; // 0x7f150288

  public static final int s_mesh_down_link = 2132083337; // 0x7f150289

  public static final int s_mesh_downup_link_value = 2132083338; // 0x7f15028a

  public static final int s_mesh_email_address = 2132083339; // 0x7f15028b

  public static final int s_mesh_email_already_set_error_message = 2132083340; // 0x7f15028c

  public static final int s_mesh_email_change_current = 2132083341; // 0x7f15028d

  public static final int s_mesh_email_change_message = 2132083342; // 0x7f15028e

  public static final int s_mesh_email_change_success_message = 2132083343; // 0x7f15028f

  public static final int s_mesh_empty_field_error = 2132083344; // 0x7f150290

  public static final int s_mesh_error = 2132083345; // 0x7f150291

  public static final int s_mesh_fill_in_all_fields_error_message = 2132083346; // 0x7f150292

  public static final int s_mesh_firmware_version = 2132083347; // 0x7f150293

  public static final int s_mesh_first_login_new_password_message = 2132083348; // 0x7f150294

  public static final int s_mesh_gateway = 2132083349; // 0x7f150295

  public static final int s_mesh_generic_error_message = 2132083350; // 0x7f150296

  public static final int s_mesh_get_code_button = 2132083351; // 0x7f150297

  public static final int s_mesh_has_code_button = 2132083352; // 0x7f150298

  public static final int s_mesh_help_faq_title = 2132083353; // 0x7f150299

  public static final int s_mesh_help_leds_title = 2132083354; // 0x7f15029a

  public static final int s_mesh_help_new_pod_title = 2132083355; // 0x7f15029b

  public static final int s_mesh_help_positionning_title = 2132083356; // 0x7f15029c

  public static final int s_mesh_help_static_setup_title = 2132083357; // 0x7f15029d

  public static final int s_mesh_help_watch_onboarding_title = 2132083358; // 0x7f15029e

  public static final int s_mesh_inappropriate_password_error_message = 2132083359; // 0x7f15029f

  public static final int s_mesh_information_not_available = 2132083360; // 0x7f1502a0

  public static final int s_mesh_invalid_confirmation_code_error_message = 2132083361; // 0x7f1502a1

  public static final int s_mesh_invalid_credentials_password_error_message = 2132083362; // 0x7f1502a2

  public static final int s_mesh_invalid_credentials_username_error_message = 2132083363; // 0x7f1502a3

  public static final int s_mesh_invalid_email_error_message = 2132083364; // 0x7f1502a4

  public static final int s_mesh_invalid_password_message = 2132083365; // 0x7f1502a5

  public static final int s_mesh_invalid_username_error_message = 2132083366; // 0x7f1502a6

  public static final int s_mesh_ip_address = 2132083367; // 0x7f1502a7

  public static final int s_mesh_last_seen_date = 2132083368; // 0x7f1502a8

  public static final int s_mesh_link_type = 2132083369; // 0x7f1502a9

  public static final int s_mesh_link_type_cpl_fft = 2132083370; // 0x7f1502aa

  public static final int s_mesh_link_type_cpl_wavelet = 2132083371; // 0x7f1502ab

  public static final int s_mesh_link_type_ethernet_fast = 2132083372; // 0x7f1502ac

  public static final int s_mesh_link_type_ethernet_gigabit = 2132083373; // 0x7f1502ad

  public static final int s_mesh_link_type_wifi_2_4_b = 2132083374; // 0x7f1502ae

  public static final int s_mesh_link_type_wifi_2_4_g = 2132083375; // 0x7f1502af

  public static final int s_mesh_link_type_wifi_2_4_n = 2132083376; // 0x7f1502b0

  public static final int s_mesh_link_type_wifi_5_a = 2132083377; // 0x7f1502b1

  public static final int s_mesh_link_type_wifi_5_ac = 2132083378; // 0x7f1502b2

  public static final int s_mesh_link_type_wifi_5_n = 2132083379; // 0x7f1502b3

  public static final int s_mesh_link_type_wifi_60_ad = 2132083380; // 0x7f1502b4

  public static final int s_mesh_link_type_wifi_af = 2132083381; // 0x7f1502b5

  public static final int s_mesh_login_credentials_hint = 2132083382; // 0x7f1502b6

  public static final int s_mesh_login_email_hint = 2132083383; // 0x7f1502b7

  public static final int s_mesh_login_forgotten_password_title = 2132083384; // 0x7f1502b8

  public static final int s_mesh_login_password_message = 2132083385; // 0x7f1502b9

  public static final int s_mesh_login_title = 2132083386; // 0x7f1502ba

  public static final int s_mesh_login_username_message = 2132083387; // 0x7f1502bb

  public static final int s_mesh_logout_popup_message = 2132083388; // 0x7f1502bc

  public static final int s_mesh_logout_popup_title = 2132083389; // 0x7f1502bd

  public static final int s_mesh_mac_address = 2132083390; // 0x7f1502be

  public static final int s_mesh_network_connected_message = 2132083391; // 0x7f1502bf

  public static final int s_mesh_network_not_connected_message = 2132083392; // 0x7f1502c0

  public static final int s_mesh_network_topology = 2132083393; // 0x7f1502c1

  public static final int s_mesh_network_topology_details_button = 2132083394; // 0x7f1502c2

  public static final int s_mesh_network_topology_internet_node = 2132083395; // 0x7f1502c3

  public static final int s_mesh_networks_configuration = 2132083396; // 0x7f1502c4

  public static final int s_mesh_new_email = 2132083397; // 0x7f1502c5

  public static final int s_mesh_new_password = 2132083398; // 0x7f1502c6

  public static final int s_mesh_new_password_confirmation = 2132083399; // 0x7f1502c7

  public static final int s_mesh_no_data = 2132083400; // 0x7f1502c8

  public static final int s_mesh_no_verified_email_error_message = 2132083401; // 0x7f1502c9

  public static final int s_mesh_not_same_password_error_message = 2132083402; // 0x7f1502ca

  public static final int s_mesh_password_account = 2132083403; // 0x7f1502cb

  public static final int s_mesh_password_change_button = 2132083404; // 0x7f1502cc

  public static final int s_mesh_password_change_invalid_password_message = 2132083405; // 0x7f1502cd

  public static final int s_mesh_password_change_success_message = 2132083406; // 0x7f1502ce

  public static final int s_mesh_password_check_ongoing_message = 2132083407; // 0x7f1502cf

  public static final int s_mesh_password_wifi = 2132083408; // 0x7f1502d0

  public static final int s_mesh_pod_default_places = 2132083409; // 0x7f1502d1

  public static final int s_mesh_pod_extender = 2132083410; // 0x7f1502d2

  public static final int s_mesh_pod_not_installed_error_message = 2132083411; // 0x7f1502d3

  public static final int s_mesh_pod_root = 2132083412; // 0x7f1502d4

  public static final int s_mesh_reset_password_button = 2132083413; // 0x7f1502d5

  public static final int s_mesh_reset_password_message = 2132083414; // 0x7f1502d6

  public static final int s_mesh_rssi = 2132083415; // 0x7f1502d7

  public static final int s_mesh_rssi_value = 2132083416; // 0x7f1502d8

  public static final int s_mesh_same_password_twice_message = 2132083417; // 0x7f1502d9

  public static final int s_mesh_schedule_warning_message = 2132083418; // 0x7f1502da

  public static final int s_mesh_schedule_warning_title = 2132083419; // 0x7f1502db

  public static final int s_mesh_sdk_version = 2132083420; // 0x7f1502dc

  public static final int s_mesh_share_wifi = 2132083421; // 0x7f1502dd

  public static final int s_mesh_share_wifi_message = 2132083422; // 0x7f1502de

  public static final int s_mesh_share_wifi_password = 2132083423; // 0x7f1502df

  public static final int s_mesh_ssid = 2132083424; // 0x7f1502e0

  public static final int s_mesh_station_rename_message = 2132083425; // 0x7f1502e1

  public static final int s_mesh_store_title = 2132083426; // 0x7f1502e2

  public static final int s_mesh_up_link = 2132083427; // 0x7f1502e3

  public static final int s_mesh_user_disabled_error_message = 2132083428; // 0x7f1502e4

  public static final int s_mesh_username = 2132083429; // 0x7f1502e5

  public static final int s_mesh_vendor = 2132083430; // 0x7f1502e6

  public static final int s_mesh_wifi = 2132083431; // 0x7f1502e7

  /**
   * Java identifiers are case-sensitive, so the capital G and H here are part of the field's name.
   * The value is simply the next in the run, 0x7f1502e8.
   */
  public static final int s_mesh_wifi_2_4GHz = 2132083432; // 0x7f1502e8

  public static final int s_mesh_wifi_2_4_5GHz = 2132083433; // 0x7f1502e9

  public static final int s_mesh_wifi_5GHz = 2132083434; // 0x7f1502ea

  public static final int s_mesh_wifi_guest = 2132083435; // 0x7f1502eb

  public static final int s_mesh_wifi_password_constraints_message = 2132083436; // 0x7f1502ec

  public static final int s_mesh_wifi_password_inappropriate_error_message = 2132083437; // 0x7f1502ed

  /**
   * Holds 0x7f1502ee, the last s_mesh_ value. s_moreinfo_label below continues at 0x7f1502ef.
   */
  public static final int s_mesh_wps_required_error_message = 2132083438; // 0x7f1502ee

  /**
   * Blank final at 0x7f1502ef, between the end of the s_mesh_ run and the s_evvera_cast_
   * constants.
   */
  public static final int s_moreinfo_label;

  /**
   * Declared after s_moreinfo_label although its name sorts earlier. The three s_evvera_cast_
   * constants still hold the next values, 0x7f1502f0 to 0x7f1502f2, because numbering follows
   * declaration order.
   */
  public static final int s_evvera_cast_error_channel_unavailable = 2132083440; // 0x7f1502f0

  public static final int s_evvera_cast_error_program_unavailable = 2132083441; // 0x7f1502f1

  public static final int s_evvera_cast_feedback_message = 2132083442; // 0x7f1502f2

  /**
   * Starts twelve consecutive blank finals, 0x7f1502f3 through 0x7f1502fe, from
   * s_network_connectivity_offline to s_npvr_cancel_scheduled_recordings_popup_title.
   */
  public static final int s_network_connectivity_offline;

  public static final int s_network_connectivity_online;

  public static final int s_not_connected_popup_message;

  public static final int s_not_connected_popup_title;

  public static final int s_notification_reminder_description;

  public static final int s_notification_reminder_title;

  public static final int s_npvr_action_schedule_text;

  public static final int s_npvr_action_stoptimer_series_text;

  public static final int s_npvr_action_stoptimer_text;

  public static final int s_npvr_cancel_scheduled_recordings_button_label;

  public static final int s_npvr_cancel_scheduled_recordings_popup_message;

  public static final int s_npvr_cancel_scheduled_recordings_popup_title;

  /**
   * An inline constant at 0x7f1502ff. The seven blank finals after it take 0x7f150300 to
   * 0x7f150306.
   */
  public static final int s_npvr_creating_recording = 2132083455; // 0x7f1502ff

  public static final int s_npvr_delete_recordings_button_label;

  public static final int s_npvr_delete_recordings_popup_message;

  public static final int s_npvr_delete_recordings_popup_title;

  public static final int s_npvr_delete_selected_recordings_popup_message;

  public static final int s_npvr_delete_selected_recordings_popup_title;

  public static final int s_npvr_management_delete_button_label;

  public static final int s_npvr_management_delete_button_label_zero_space;

  /**
   * Inline at 0x7f150307, between blank finals. s_npvr_management_edit_title below returns to the
   * static block at 0x7f150308.
   */
  public static final int s_npvr_management_delete_ongoing_popup_title = 2132083463; // 0x7f150307

  public static final int s_npvr_management_edit_title;

  public static final int s_npvr_management_empty_list_text = 2132083465; // 0x7f150309

  public static final int s_npvr_management_empty_list_title = 2132083466; // 0x7f15030a

  public static final int s_npvr_management_message_tv;

  public static final int s_npvr_management_title;

  public static final int s_npvr_no_recordings;

  public static final int s_npvr_no_scheduled_recordings;

  public static final int s_npvr_outcome_error_popup_message = 2132083471; // 0x7f15030f

  /**
   * The fatal_ and warning_ outcome series match field for field. concurrency, out_of_quota,
   * server_error and unknown are blank finals in both; history_overflow, outdated_episode and
   * rebroadcast are inline in both. Each warning_ value is its fatal_ one plus 7, e.g. 0x7f150310
   * + 7 = 0x7f150317. That is a pattern of the current numbering, and no code here enforces it.
   */
  public static final int s_npvr_outcome_fatal_concurrency_label;

  public static final int s_npvr_outcome_fatal_history_overflow_label = 2132083473; // 0x7f150311

  public static final int s_npvr_outcome_fatal_out_of_quota_label;

  public static final int s_npvr_outcome_fatal_outdated_episode_label = 2132083475; // 0x7f150313

  public static final int s_npvr_outcome_fatal_rebroadcast_label = 2132083476; // 0x7f150314

  public static final int s_npvr_outcome_fatal_server_error_label;

  public static final int s_npvr_outcome_fatal_unknown_label;

  public static final int s_npvr_outcome_warning_concurrency_label;

  public static final int s_npvr_outcome_warning_history_overflow_label = 2132083480; // 0x7f150318

  public static final int s_npvr_outcome_warning_out_of_quota_label;

  public static final int s_npvr_outcome_warning_outdated_episode_label = 2132083482; // 0x7f15031a

  public static final int s_npvr_outcome_warning_rebroadcast_label = 2132083483; // 0x7f15031b

  public static final int s_npvr_outcome_warning_server_error_label;

  public static final int s_npvr_outcome_warning_unknown_label;

  /**
   * Starts seven blank finals, 0x7f15031e to 0x7f150324: five s_npvr_quota_ fields and the two
   * section titles.
   */
  public static final int s_npvr_quota_current;

  public static final int s_npvr_quota_expected;

  public static final int s_npvr_quota_free_space;

  public static final int s_npvr_quota_free_space2;

  public static final int s_npvr_quota_unlimited;

  public static final int s_npvr_recordings_section_title;

  public static final int s_npvr_scheduled_recordings_section_title;

  /**
   * The s_parental_control_ names alternate in blocks: two inline constants (0x7f150325,
   * 0x7f150326), four blank finals (0x7f150327 to 0x7f15032a), then three inline constants
   * (0x7f15032b to 0x7f15032d).
   */
  public static final int s_parental_control_adult_channels_disabled = 2132083493; // 0x7f150325

  public static final int s_parental_control_adult_channels_enabled = 2132083494; // 0x7f150326

  public static final int s_parental_control_blocked_channels_title_zero;

  public static final int s_parental_control_hidden_channels_title_zero;

  public static final int s_parental_control_pin_code_setup_message;

  public static final int s_parental_control_pin_code_validation_message;

  public static final int s_parental_control_show_adult_channels = 2132083499; // 0x7f15032b

  public static final int s_parental_control_validate_pin_code_summary = 2132083500; // 0x7f15032c

  public static final int s_parental_control_validate_pin_code_title = 2132083501; // 0x7f15032d

  /**
   * Blank final at 0x7f15032e. s_pay_label follows inline at 0x7f15032f, and s_pay_label_long is
   * blank again at 0x7f150330.
   */
  public static final int s_parental_rating_all_audiences;

  public static final int s_pay_label = 2132083503; // 0x7f15032f

  public static final int s_pay_label_long;

  /**
   * Starts 18 consecutive s_pin_code_ blank finals, 0x7f150331 through 0x7f150342. None of them is
   * a constant variable.
   */
  public static final int s_pin_code_billing_blocked_description;

  public static final int s_pin_code_billing_blocked_title;

  public static final int s_pin_code_channel_blocked_description;

  public static final int s_pin_code_channel_blocked_title;

  public static final int s_pin_code_confirmation_description;

  public static final int s_pin_code_confirmation_error;

  public static final int s_pin_code_confirmation_title;

  public static final int s_pin_code_default_blocked_description;

  public static final int s_pin_code_default_blocked_title;

  public static final int s_pin_code_description_1;

  public static final int s_pin_code_description_2;

  public static final int s_pin_code_error_invalid;

  public static final int s_pin_code_error_not_the_same;

  public static final int s_pin_code_program_blocked_description;

  public static final int s_pin_code_program_blocked_title;

  public static final int s_pin_code_title;

  public static final int s_pin_code_validate_description;

  public static final int s_pin_code_validate_title;

  /**
   * The three s_playback_ constants here hold 0x7f150343 to 0x7f150345. The next three
   * s_playback_unavailable_ fields are blank finals.
   */
  public static final int s_playback_control_brightness_label = 2132083523; // 0x7f150343

  public static final int s_playback_control_volume_label = 2132083524; // 0x7f150344

  public static final int s_playback_program_infos_title = 2132083525; // 0x7f150345

  public static final int s_playback_unavailable_chromecast_message;

  public static final int s_playback_unavailable_local_message;

  public static final int s_playback_unavailable_local_title;

  public static final int s_player_channel_list_title = 2132083529; // 0x7f150349

  public static final int s_player_error_popup_msg;

  public static final int s_player_error_popup_title;

  public static final int s_player_error_security_generic = 2132083532; // 0x7f15034c

  public static final int s_player_error_security_recording_forbidden = 2132083533; // 0x7f15034d

  public static final int s_player_settings_title = 2132083534; // 0x7f15034e

  public static final int s_player_tracks_audio_title;

  public static final int s_player_tracks_set_as_default = 2132083536; // 0x7f150350

  public static final int s_player_tracks_subtitles_title;

  public static final int s_popup_generic_error_main_text = 2132083538; // 0x7f150352

  public static final int s_popup_generic_error_title;

  public static final int s_presented_by = 2132083540; // 0x7f150354

  public static final int s_program_action_no_reminder = 2132083541; // 0x7f150355

  public static final int s_program_action_record = 2132083542; // 0x7f150356

  public static final int s_program_action_reminder = 2132083543; // 0x7f150357

  /**
   * Starts 15 s_programguide_ constants, 0x7f150358 through 0x7f150366.
   */
  public static final int s_programguide_button_jump_to_evening = 2132083544; // 0x7f150358

  public static final int s_programguide_button_jump_to_live = 2132083545; // 0x7f150359

  public static final int s_programguide_content_description_channel_logo = 2132083546; // 0x7f15035a

  public static final int s_programguide_content_description_dropdown_icon = 2132083547; // 0x7f15035b

  public static final int s_programguide_content_description_large_thumbnail = 2132083548; // 0x7f15035c

  public static final int s_programguide_day_selector_title = 2132083549; // 0x7f15035d

  public static final int s_programguide_day_time_selector_title = 2132083550; // 0x7f15035e

  public static final int s_programguide_day_today = 2132083551; // 0x7f15035f

  public static final int s_programguide_day_tomorrow = 2132083552; // 0x7f150360

  public static final int s_programguide_day_yesterday = 2132083553; // 0x7f150361

  public static final int s_programguide_error_fetching_content = 2132083554; // 0x7f150362

  public static final int s_programguide_part_of_day_afternoon = 2132083555; // 0x7f150363

  public static final int s_programguide_part_of_day_evening = 2132083556; // 0x7f150364

  public static final int s_programguide_part_of_day_morning = 2132083557; // 0x7f150365

  public static final int s_programguide_title_no_program = 2132083558; // 0x7f150366

  /**
   * Starts 29 s_purchase_ fields, 0x7f150367 through 0x7f150383. Only free, soon_available,
   * tunnel_buy and tunnel_rent are blank finals.
   */
  public static final int s_purchase_checking_price = 2132083559; // 0x7f150367

  public static final int s_purchase_content_already_purchased_message = 2132083560; // 0x7f150368

  public static final int s_purchase_enter_promocode = 2132083561; // 0x7f150369

  public static final int s_purchase_error_after_payment_popup_message = 2132083562; // 0x7f15036a

  public static final int s_purchase_error_after_payment_popup_title = 2132083563; // 0x7f15036b

  public static final int s_purchase_error_during_payment_popup_message = 2132083564; // 0x7f15036c

  public static final int s_purchase_error_payment_timeout_popup_message = 2132083565; // 0x7f15036d

  public static final int s_purchase_error_popup_connection_lost = 2132083566; // 0x7f15036e

  public static final int s_purchase_error_popup_google_play = 2132083567; // 0x7f15036f

  public static final int s_purchase_error_popup_message = 2132083568; // 0x7f150370

  public static final int s_purchase_error_popup_title = 2132083569; // 0x7f150371

  public static final int s_purchase_free;

  public static final int s_purchase_get_for_free = 2132083571; // 0x7f150373

  public static final int s_purchase_invalid_promocode = 2132083572; // 0x7f150374

  public static final int s_purchase_payment_error_popup_message = 2132083573; // 0x7f150375

  public static final int s_purchase_payment_error_popup_title = 2132083574; // 0x7f150376

  public static final int s_purchase_payments_cannot_make_payments = 2132083575; // 0x7f150377

  public static final int s_purchase_proceed_to_payment = 2132083576; // 0x7f150378

  public static final int s_purchase_soon_available;

  public static final int s_purchase_title = 2132083578; // 0x7f15037a

  public static final int s_purchase_tunnel_buy;

  public static final int s_purchase_tunnel_coupon_apply_button = 2132083580; // 0x7f15037c

  public static final int s_purchase_tunnel_options = 2132083581; // 0x7f15037d

  public static final int s_purchase_tunnel_payment_coupon = 2132083582; // 0x7f15037e

  public static final int s_purchase_tunnel_payment_validation_button = 2132083583; // 0x7f15037f

  public static final int s_purchase_tunnel_payment_validation_title = 2132083584; // 0x7f150380

  public static final int s_purchase_tunnel_rent;

  public static final int s_purchase_tunnel_success_text = 2132083586; // 0x7f150382

  public static final int s_purchase_tunnel_success_title = 2132083587; // 0x7f150383

  /**
   * Starts 19 consecutive blank finals, 0x7f150384 through 0x7f150396, ending at
   * s_record_series_stop_label2. s_record_series_stop_label_long then resumes inline at
   * 0x7f150397.
   */
  public static final int s_rate_label;

  public static final int s_record_cancel_label;

  public static final int s_record_cancel_series_success_message;

  public static final int s_record_cancel_single_success_message;

  public static final int s_record_catchup_success_message;

  public static final int s_record_delete_confirmation_message;

  public static final int s_record_delete_confirmation_title;

  public static final int s_record_delete_label;

  public static final int s_record_delete_single_success_message;

  public static final int s_record_exceeded_concurrency_error_message;

  public static final int s_record_issues_manage_message;

  public static final int s_record_label;

  public static final int s_record_out_of_quota_error_message;

  public static final int s_record_series_episode_not_allowed_error_message;

  public static final int s_record_series_label;

  public static final int s_record_series_label_long;

  public static final int s_record_series_stop_confirmation_message;

  public static final int s_record_series_stop_label;

  /**
   * The trailing 2 makes this a separate identifier from s_record_series_stop_label. Its value,
   * 0x7f150396, is one higher than that field's.
   */
  public static final int s_record_series_stop_label2;

  public static final int s_record_series_stop_label_long = 2132083607; // 0x7f150397

  public static final int s_record_series_success_message;

  public static final int s_record_series_success_with_issues_message;

  public static final int s_record_single_label;

  /**
   * An inline constant at 0x7f15039b, surrounded by blank finals. The static block skips this
   * value.
   */
  public static final int s_record_single_start_label = 2132083611; // 0x7f15039b

  public static final int s_record_single_stop_label;

  public static final int s_record_single_success_message;

  public static final int s_record_single_success_with_issues_message;

  public static final int s_reminder_button_open_card = 2132083615; // 0x7f15039f

  public static final int s_reminder_button_watch_now = 2132083616; // 0x7f1503a0

  public static final int s_reminder_label;

  public static final int s_remove_from_wishlist = 2132083618; // 0x7f1503a2

  public static final int s_restart_label;

  public static final int s_resume_label;

  public static final int s_retry;

  /**
   * s_search (0x7f1503a6) and s_search_hints (0x7f1503a8) are inline, while s_search_hint
   * (0x7f1503a7), one letter shorter, is a blank final. Names this close differ in whether they
   * can form constant expressions.
   */
  public static final int s_search = 2132083622; // 0x7f1503a6

  public static final int s_search_hint;

  public static final int s_search_hints = 2132083624; // 0x7f1503a8

  public static final int s_search_no_results = 2132083625; // 0x7f1503a9

  public static final int s_section_more = 2132083626; // 0x7f1503aa

  /**
   * Blank final at 0x7f1503ab. Most of the s_settings_ fields after it are inline constants.
   */
  public static final int s_settings;

  public static final int s_settings_about_rateApp_title = 2132083628; // 0x7f1503ac

  public static final int s_settings_about_title = 2132083629; // 0x7f1503ad

  public static final int s_settings_about_us_title = 2132083630; // 0x7f1503ae

  public static final int s_settings_channels_filtering_title = 2132083631; // 0x7f1503af

  public static final int s_settings_cookies_policy_title = 2132083632; // 0x7f1503b0

  public static final int s_settings_delete_personal_data_confirmation_main_text = 2132083633; // 0x7f1503b1

  public static final int s_settings_delete_personal_data_confirmation_title = 2132083634; // 0x7f1503b2

  public static final int s_settings_delete_personal_data_title = 2132083635; // 0x7f1503b3

  public static final int s_settings_delete_viewing_history_confirmation_main_text;

  public static final int s_settings_delete_viewing_history_confirmation_title;

  public static final int s_settings_delete_viewing_history_title = 2132083638; // 0x7f1503b6

  public static final int s_settings_delete_wishlist_confirmation_main_text;

  public static final int s_settings_delete_wishlist_confirmation_title;

  public static final int s_settings_delete_wishlist_title = 2132083641; // 0x7f1503b9

  /**
   * The _summary_zero names among the s_settings_ fields (0x7f1503ba, 0x7f1503bd, 0x7f1503d3,
   * 0x7f1503d7) are all blank finals, unlike most of their neighbours.
   */
  public static final int s_settings_excluded_languages_summary_zero;

  public static final int s_settings_favourite_channel_toggle_summary = 2132083643; // 0x7f1503bb

  public static final int s_settings_favourite_channel_toggle_title = 2132083644; // 0x7f1503bc

  public static final int s_settings_favourite_channels_summary_zero;

  public static final int s_settings_favourite_channels_title = 2132083646; // 0x7f1503be

  public static final int s_settings_feedback_email_body;

  public static final int s_settings_feedback_email_subject;

  public static final int s_settings_feedback_title = 2132083649; // 0x7f1503c1

  public static final int s_settings_general_title = 2132083650; // 0x7f1503c2

  public static final int s_settings_green_streaming_message = 2132083651; // 0x7f1503c3

  public static final int s_settings_green_streaming_summary = 2132083652; // 0x7f1503c4

  public static final int s_settings_green_streaming_title = 2132083653; // 0x7f1503c5

  public static final int s_settings_help_title = 2132083654; // 0x7f1503c6

  public static final int s_settings_legal_notices_message = 2132083655; // 0x7f1503c7

  public static final int s_settings_legal_notices_title = 2132083656; // 0x7f1503c8

  public static final int s_settings_logout_confirmation_main_text;

  public static final int s_settings_mesh_dashboard_summary = 2132083658; // 0x7f1503ca

  public static final int s_settings_mesh_dashboard_title = 2132083659; // 0x7f1503cb

  public static final int s_settings_mesh_discover_summary = 2132083660; // 0x7f1503cc

  public static final int s_settings_mesh_discover_title = 2132083661; // 0x7f1503cd

  public static final int s_settings_mesh_help_summary = 2132083662; // 0x7f1503ce

  public static final int s_settings_mesh_help_title = 2132083663; // 0x7f1503cf

  public static final int s_settings_mesh_speedTest_title = 2132083664; // 0x7f1503d0

  public static final int s_settings_notifications_none = 2132083665; // 0x7f1503d1

  public static final int s_settings_notifications_title = 2132083666; // 0x7f1503d2

  public static final int s_settings_parental_block_channel_summary_zero;

  public static final int s_settings_parental_block_channel_title = 2132083668; // 0x7f1503d4

  public static final int s_settings_parental_control_title = 2132083669; // 0x7f1503d5

  public static final int s_settings_parental_edit_pin_code_title = 2132083670; // 0x7f1503d6

  public static final int s_settings_parental_hide_channel_summary_zero;

  public static final int s_settings_parental_hide_channel_title = 2132083672; // 0x7f1503d8

  /**
   * Starts four s_settings_parental_restriction_by_age_ blank finals, 0x7f1503d9 to 0x7f1503dc.
   */
  public static final int s_settings_parental_restriction_by_age_description;

  public static final int s_settings_parental_restriction_by_age_summary_1;

  public static final int s_settings_parental_restriction_by_age_summary_2;

  public static final int s_settings_parental_restriction_by_age_title;

  public static final int s_settings_parental_transactions_security_description = 2132083677; // 0x7f1503dd

  public static final int s_settings_parental_transactions_security_title = 2132083678; // 0x7f1503de

  public static final int s_settings_personal_data_title = 2132083679; // 0x7f1503df

  public static final int s_settings_preferences_audio_video_title = 2132083680; // 0x7f1503e0

  public static final int s_settings_preferences_content_activity_title = 2132083681; // 0x7f1503e1

  public static final int s_settings_preferences_summary = 2132083682; // 0x7f1503e2

  public static final int s_settings_preferences_system_title = 2132083683; // 0x7f1503e3

  public static final int s_settings_preferences_title;

  public static final int s_settings_preferences_tv_channels_title = 2132083685; // 0x7f1503e5

  /**
   * Starts twelve s_settings_status_ constants, 0x7f1503e6 through 0x7f1503f1.
   */
  public static final int s_settings_status_application_id = 2132083686; // 0x7f1503e6

  public static final int s_settings_status_build_date = 2132083687; // 0x7f1503e7

  public static final int s_settings_status_connected_box = 2132083688; // 0x7f1503e8

  public static final int s_settings_status_connected_box_no = 2132083689; // 0x7f1503e9

  public static final int s_settings_status_connection_label = 2132083690; // 0x7f1503ea

  public static final int s_settings_status_connection_mobile = 2132083691; // 0x7f1503eb

  public static final int s_settings_status_connection_none = 2132083692; // 0x7f1503ec

  public static final int s_settings_status_connection_unknown = 2132083693; // 0x7f1503ed

  public static final int s_settings_status_connection_wifi = 2132083694; // 0x7f1503ee

  public static final int s_settings_status_software_version_title = 2132083695; // 0x7f1503ef

  public static final int s_settings_status_title = 2132083696; // 0x7f1503f0

  public static final int s_settings_status_version_unknown = 2132083697; // 0x7f1503f1

  public static final int s_settings_support_title = 2132083698; // 0x7f1503f2

  public static final int s_settings_system_settings_summary = 2132083699; // 0x7f1503f3

  public static final int s_settings_system_settings_title = 2132083700; // 0x7f1503f4

  public static final int s_settings_terms_and_conditions_title = 2132083701; // 0x7f1503f5

  public static final int s_settings_user_account_access_title = 2132083702; // 0x7f1503f6

  public static final int s_settings_user_account_delete_confirmation_message = 2132083703; // 0x7f1503f7

  public static final int s_settings_user_account_delete_message = 2132083704; // 0x7f1503f8

  public static final int s_settings_user_account_delete_title = 2132083705; // 0x7f1503f9

  public static final int s_settings_user_account_login = 2132083706; // 0x7f1503fa

  public static final int s_settings_user_account_logout_title;

  public static final int s_settings_user_account_name = 2132083708; // 0x7f1503fc

  public static final int s_settings_user_account_signin_title = 2132083709; // 0x7f1503fd

  public static final int s_settings_user_account_stb_pairing_title = 2132083710; // 0x7f1503fe

  public static final int s_settings_user_account_subscriptions = 2132083711; // 0x7f1503ff

  public static final int s_settings_user_account_unregistered;

  public static final int s_share_action_subject = 2132083713; // 0x7f150401

  public static final int s_share_action_text = 2132083714; // 0x7f150402

  public static final int s_share_label;

  public static final int s_share_program_text = 2132083716; // 0x7f150404

  public static final int s_share_series_text = 2132083717; // 0x7f150405

  /**
   * Starts the s_signin_ fields at 0x7f150406. They run to s_signin_short_code_title at
   * 0x7f15041a, with a few blank finals among them.
   */
  public static final int s_signin = 2132083718; // 0x7f150406

  public static final int s_signin_device_name = 2132083719; // 0x7f150407

  public static final int s_signin_device_name_conflict_error_message = 2132083720; // 0x7f150408

  public static final int s_signin_device_rename = 2132083721; // 0x7f150409

  public static final int s_signin_devices_management_last_connection = 2132083722; // 0x7f15040a

  public static final int s_signin_devices_management_message = 2132083723; // 0x7f15040b

  public static final int s_signin_devices_management_title = 2132083724; // 0x7f15040c

  public static final int s_signin_devices_management_unregister_message = 2132083725; // 0x7f15040d

  public static final int s_signin_empty_fields_error_message;

  public static final int s_signin_forgot_password = 2132083727; // 0x7f15040f

  public static final int s_signin_identifier = 2132083728; // 0x7f150410

  public static final int s_signin_invalid_credentials_error_message;

  public static final int s_signin_other_methods_message = 2132083730; // 0x7f150412

  public static final int s_signin_password = 2132083731; // 0x7f150413

  public static final int s_signin_require_field_error = 2132083732; // 0x7f150414

  /**
   * Starts four s_signin_short_code_ blank finals, 0x7f150415 to 0x7f150418.
   * s_signin_short_code_signin_title is inline again at 0x7f150419.
   */
  public static final int s_signin_short_code_expiration_message;

  public static final int s_signin_short_code_expired_message;

  public static final int s_signin_short_code_get_new_one;

  public static final int s_signin_short_code_instructions_message;

  public static final int s_signin_short_code_signin_title = 2132083737; // 0x7f150419

  public static final int s_signin_short_code_title = 2132083738; // 0x7f15041a

  public static final int s_sort_by_date = 2132083739; // 0x7f15041b

  public static final int s_sort_by_season = 2132083740; // 0x7f15041c

  /**
   * The five s_sso_ constants hold 0x7f15041d through 0x7f150421.
   */
  public static final int s_sso_apple_button_label = 2132083741; // 0x7f15041d

  public static final int s_sso_email_button_label = 2132083742; // 0x7f15041e

  public static final int s_sso_facebook_button_label = 2132083743; // 0x7f15041f

  public static final int s_sso_footer_label = 2132083744; // 0x7f150420

  public static final int s_sso_google_button_label = 2132083745; // 0x7f150421

  /**
   * Blank final at 0x7f150422. s_starttime_endtime_format, whose name is close to this one, is
   * inline at 0x7f150423.
   */
  public static final int s_starttime_duration_format;

  public static final int s_starttime_endtime_format = 2132083747; // 0x7f150423

  public static final int s_step_label = 2132083748; // 0x7f150424

  /**
   * Starts four s_subscription_needed_popup_ blank finals, 0x7f150425 to 0x7f150428.
   */
  public static final int s_subscription_needed_popup_button_ok;

  public static final int s_subscription_needed_popup_button_subscribed;

  public static final int s_subscription_needed_popup_message;

  public static final int s_subscription_needed_popup_title;

  public static final int s_subscriptions_paywall_title = 2132083753; // 0x7f150429

  public static final int s_trailer_label = 2132083754; // 0x7f15042a

  public static final int s_trailer_label_long;

  public static final int s_unwish_label_long;

  /**
   * Starts 16 s_upnp_ constants, 0x7f15042d through 0x7f15043c, with no blank finals.
   */
  public static final int s_upnp_actions = 2132083757; // 0x7f15042d

  public static final int s_upnp_actions_disconnect = 2132083758; // 0x7f15042e

  public static final int s_upnp_actions_fetch = 2132083759; // 0x7f15042f

  public static final int s_upnp_actions_remote_control = 2132083760; // 0x7f150430

  public static final int s_upnp_casting_to = 2132083761; // 0x7f150431

  public static final int s_upnp_connect_device = 2132083762; // 0x7f150432

  public static final int s_upnp_device_selection_title = 2132083763; // 0x7f150433

  public static final int s_upnp_fetch_error_not_fetchable = 2132083764; // 0x7f150434

  public static final int s_upnp_flick_error_can_not_play = 2132083765; // 0x7f150435

  public static final int s_upnp_flick_error_can_not_zap = 2132083766; // 0x7f150436

  public static final int s_upnp_flick_error_device_not_found = 2132083767; // 0x7f150437

  public static final int s_upnp_flick_error_no_selected_device = 2132083768; // 0x7f150438

  public static final int s_upnp_flick_error_title = 2132083769; // 0x7f150439

  public static final int s_upnp_no_device_found = 2132083770; // 0x7f15043a

  public static final int s_upnp_no_wifi_network = 2132083771; // 0x7f15043b

  public static final int s_upnp_search_in_progress = 2132083772; // 0x7f15043c

  public static final int s_use_touchid_faceid = 2132083773; // 0x7f15043d

  public static final int s_use_touchid_faceid_popup_title = 2132083774; // 0x7f15043e

  /**
   * Starts 17 s_vod_ fields, 0x7f15043f through 0x7f15044f. Only est_license_validity,
   * license_validity, unavailable_est and unavailable_tvod are inline; the other 13 come from the
   * static block.
   */
  public static final int s_vod_est_license_validity = 2132083775; // 0x7f15043f

  public static final int s_vod_est_playback_limitation;

  public static final int s_vod_license_validity = 2132083777; // 0x7f150441

  public static final int s_vod_license_validity_est;

  public static final int s_vod_license_validity_tvod;

  public static final int s_vod_ongoing_rent_info;

  public static final int s_vod_ongoing_rent_info_long;

  public static final int s_vod_purchased_info;

  public static final int s_vod_soon_available_est;

  public static final int s_vod_soon_available_svod;

  public static final int s_vod_soon_available_tvod;

  public static final int s_vod_tvod_playback_limitation;

  public static final int s_vod_type_est;

  public static final int s_vod_type_svod;

  public static final int s_vod_type_tvod;

  public static final int s_vod_unavailable_est = 2132083790; // 0x7f15044e

  public static final int s_vod_unavailable_tvod = 2132083791; // 0x7f15044f

  public static final int s_watch_now = 2132083792; // 0x7f150450

  public static final int s_wish_label = 2132083793; // 0x7f150451

  public static final int s_wish_label_long;

  public static final int s_wishlist = 2132083795; // 0x7f150453

  public static final int s_with_actors;

  /**
   * Follows s_with_actors (0x7f150454) at 0x7f150455 as the names without the s_ prefix resume.
   */
  public static final int search_menu_title = 2132083797; // 0x7f150455

  public static final int sentry_dsn = 2132083798; // 0x7f150456

  public static final int sign_in_with_apple = 2132083799; // 0x7f150457

  public static final int sign_in_with_email = 2132083800; // 0x7f150458

  public static final int sign_in_with_facebook = 2132083801; // 0x7f150459

  public static final int sign_in_with_google = 2132083802; // 0x7f15045a

  public static final int status_bar_notification_info_overflow = 2132083803; // 0x7f15045b

  public static final int summary_collapsed_preference_list = 2132083804; // 0x7f15045c

  /**
   * Blank final at 0x7f15045d. The two neighbours named as terms constants are inline at
   * 0x7f15045e and 0x7f15045f.
   */
  public static final int terms_and_conditions_url;

  public static final int terms_of_service = 2132083806; // 0x7f15045e

  public static final int tos_and_pp = 2132083807; // 0x7f15045f

  /**
   * tvlauncher_stream_priorities and user_agent_placeholder are blank finals at 0x7f150460 and
   * 0x7f150461. The v7_preference_ constants follow at 0x7f150462 and 0x7f150463.
   */
  public static final int tvlauncher_stream_priorities;

  public static final int user_agent_placeholder;

  public static final int v7_preference_off = 2132083810; // 0x7f150462

  public static final int v7_preference_on = 2132083811; // 0x7f150463

  public static final int video_player;

  public static final int videoplayer_stream_priorities;

  /**
   * The last declaration and the highest value: 2132083814 = 0x7f150466, which is 1126 (0x466)
   * above the first field. It is far below Integer.MAX_VALUE (2147483647), so every value here is
   * a positive int with no sign issues in comparisons.
   */
  public static final int website_host;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Every blank final declared above must be assigned exactly once in this block. Java's
    // definite-assignment check rejects the class if one is left out or assigned twice, so adding
    // a blank final means adding a line here. The block runs once, under the JVM's
    // class-initialization lock, so a thread reading about_us_url waits until every assignment has
    // finished.
    about_us_url = 2132082715; // 0x7f15001b
    // The values between this line and the one above, 0x7f15001c to 0x7f150021, are held by
    // inline-initialized fields. 0x7f150022 is used by no field in this class.
    base_language_iso639_1 = 2132082723; // 0x7f150023
    // Each line stores only a literal and reads no other field, so the order of these assignments
    // does not change any result. Declaration order is kept, which makes each value easy to match
    // to its declaration.
    chromecast_stream_priorities = 2132082783; // 0x7f15005f
    config_feedback_email = 2132082827; // 0x7f15008b
    cookies_policy_url = 2132082837; // 0x7f150095
    customer_account_url = 2132082840; // 0x7f150098
    customer_service_url = 2132082841; // 0x7f150099
    data_policy_url = 2132082842; // 0x7f15009a
    // Gives day_format 0x7f15009c. default_login and default_password hold inline values three and
    // four higher, 0x7f15009f and 0x7f1500a0.
    day_format = 2132082844; // 0x7f15009c
    delete_account_url = 2132082850; // 0x7f1500a2
    epg_day_format = 2132082851; // 0x7f1500a3
    join_separator = 2132082927; // 0x7f1500ef
    // The one assignment that fills a slot inside the lb_ run: 2132082943
    // (lb_playback_controls_more_actions) + 1 = 2132082944.
    lb_playback_controls_more_info_actions = 2132082944; // 0x7f150100
    names_separator = 2132083080; // 0x7f150188
    // Begins the s_ assignments. s_app_name gets 2132083098, one above the inline
    // s_add_to_wishlist, and the next four lines continue to 2132083102.
    s_app_name = 2132083098; // 0x7f15019a
    s_app_need_login_popup_message = 2132083099; // 0x7f15019b
    s_app_need_login_popup_title = 2132083100; // 0x7f15019c
    s_app_need_restart_popup_message = 2132083101; // 0x7f15019d
    s_app_need_restart_popup_title = 2132083102; // 0x7f15019e
    s_app_onboarding_message = 2132083106; // 0x7f1501a2
    s_app_update_message_button_update_now = 2132083113; // 0x7f1501a9
    s_app_update_message_message = 2132083114; // 0x7f1501aa
    s_app_update_message_title = 2132083115; // 0x7f1501ab
    s_card_available_in = 2132083121; // 0x7f1501b1
    s_card_expire_in = 2132083122; // 0x7f1501b2
    s_cast_label = 2132083124; // 0x7f1501b4
    s_channels_filter_all = 2132083125; // 0x7f1501b5
    s_channels_filter_favourite = 2132083126; // 0x7f1501b6
    s_channels_filtering_languages_message = 2132083127; // 0x7f1501b7
    s_channels_filtering_languages_title = 2132083128; // 0x7f1501b8
    s_channels_invalid_channel_number = 2132083129; // 0x7f1501b9
    s_chromecast_introductory_message = 2132083132; // 0x7f1501bc
    s_chromecast_loading_message = 2132083133; // 0x7f1501bd
    // Set between s_common_apply and s_common_check. If this line changed to an inline initializer
    // in the declaration, the field would become a compile-time constant, and callers would have
    // to be recompiled to see later changes.
    s_common_cancel = 2132083139; // 0x7f1501c3
    s_common_colon = 2132083142; // 0x7f1501c6
    s_common_continue = 2132083144; // 0x7f1501c8
    s_common_ok = 2132083153; // 0x7f1501d1
    s_common_select_all = 2132083156; // 0x7f1501d4
    s_common_subscribe = 2132083157; // 0x7f1501d5
    s_common_tv_guide = 2132083158; // 0x7f1501d6
    s_common_unknown_programme = 2132083159; // 0x7f1501d7
    s_common_unselect_all = 2132083160; // 0x7f1501d8
    s_common_watch = 2132083163; // 0x7f1501db
    s_datetime_about_a_minute = 2132083166; // 0x7f1501de
    s_datetime_hours_short = 2132083168; // 0x7f1501e0
    s_datetime_in = 2132083169; // 0x7f1501e1
    s_datetime_less_than_1minute = 2132083171; // 0x7f1501e3
    s_datetime_minutes_short = 2132083173; // 0x7f1501e5
    s_datetime_more_than_1year = 2132083175; // 0x7f1501e7
    s_datetime_more_than_3months = 2132083176; // 0x7f1501e8
    s_datetime_remaining = 2132083177; // 0x7f1501e9
    s_datetime_since = 2132083179; // 0x7f1501eb
    s_datetime_today = 2132083180; // 0x7f1501ec
    s_datetime_tomorrow = 2132083181; // 0x7f1501ed
    s_datetime_yesterday = 2132083183; // 0x7f1501ef
    // Starts 18 consecutive assignments, 0x7f1501f0 through 0x7f150201, one for each of the blank
    // finals from s_day_time_format to s_hub_personal.
    s_day_time_format = 2132083184; // 0x7f1501f0
    s_deeplink_unavailable_chromecast_message = 2132083185; // 0x7f1501f1
    s_deeplink_unavailable_local_message = 2132083186; // 0x7f1501f2
    s_deeplink_unavailable_evvera_message = 2132083187; // 0x7f1501f3
    s_directed_by = 2132083188; // 0x7f1501f4
    s_epg_live = 2132083189; // 0x7f1501f5
    s_epg_next = 2132083190; // 0x7f1501f6
    s_epg_prime_time = 2132083191; // 0x7f1501f7
    s_error_and_retry_generic = 2132083192; // 0x7f1501f8
    s_error_generic = 2132083193; // 0x7f1501f9
    s_favourite_channels_no_fav_message_subtitle = 2132083194; // 0x7f1501fa
    s_favourite_channels_no_fav_message_title = 2132083195; // 0x7f1501fb
    s_geolocation_error_popup_message = 2132083196; // 0x7f1501fc
    s_geolocation_error_popup_title = 2132083197; // 0x7f1501fd
    s_hub_custom = 2132083198; // 0x7f1501fe
    s_hub_discover = 2132083199; // 0x7f1501ff
    s_hub_home = 2132083200; // 0x7f150200
    s_hub_personal = 2132083201; // 0x7f150201
    // Eight consecutive s_language_ assignments, 0x7f150221 to 0x7f150228. The inline
    // s_language_qtz continues the numbering at 0x7f150229.
    s_language_fra_alt = 2132083233; // 0x7f150221
    s_language_none = 2132083234; // 0x7f150222
    s_language_qaa = 2132083235; // 0x7f150223
    s_language_qaa_with_subtitles = 2132083236; // 0x7f150224
    s_language_qad = 2132083237; // 0x7f150225
    s_language_qad_short = 2132083238; // 0x7f150226
    s_language_qahi = 2132083239; // 0x7f150227
    s_language_qahi_short = 2132083240; // 0x7f150228
    s_live_tv = 2132083243; // 0x7f15022b
    s_location_type_app = 2132083250; // 0x7f150232
    s_location_type_catchup = 2132083251; // 0x7f150233
    s_location_type_est = 2132083252; // 0x7f150234
    s_location_type_future = 2132083253; // 0x7f150235
    s_location_type_live = 2132083254; // 0x7f150236
    s_location_type_past = 2132083255; // 0x7f150237
    s_location_type_preview = 2132083256; // 0x7f150238
    s_location_type_recording_failed = 2132083257; // 0x7f150239
    s_location_type_recording_full = 2132083258; // 0x7f15023a
    s_location_type_recording_now = 2132083259; // 0x7f15023b
    // Goes from 0x7f15023b on the line above to 0x7f15023d; the inline
    // s_location_type_recording_part holds 0x7f15023c.
    s_location_type_scheduled_recording = 2132083261; // 0x7f15023d
    s_location_type_svod = 2132083262; // 0x7f15023e
    s_location_type_tvod = 2132083263; // 0x7f15023f
    s_logged_in = 2132083265; // 0x7f150241
    s_max_simultaneous_playback_count_reached_error_message = 2132083267; // 0x7f150243
    s_moreinfo_label = 2132083439; // 0x7f1502ef
    s_network_connectivity_offline = 2132083443; // 0x7f1502f3
    s_network_connectivity_online = 2132083444; // 0x7f1502f4
    s_not_connected_popup_message = 2132083445; // 0x7f1502f5
    s_not_connected_popup_title = 2132083446; // 0x7f1502f6
    s_notification_reminder_description = 2132083447; // 0x7f1502f7
    s_notification_reminder_title = 2132083448; // 0x7f1502f8
    s_npvr_action_schedule_text = 2132083449; // 0x7f1502f9
    s_npvr_action_stoptimer_series_text = 2132083450; // 0x7f1502fa
    s_npvr_action_stoptimer_text = 2132083451; // 0x7f1502fb
    s_npvr_cancel_scheduled_recordings_button_label = 2132083452; // 0x7f1502fc
    s_npvr_cancel_scheduled_recordings_popup_message = 2132083453; // 0x7f1502fd
    s_npvr_cancel_scheduled_recordings_popup_title = 2132083454; // 0x7f1502fe
    s_npvr_delete_recordings_button_label = 2132083456; // 0x7f150300
    s_npvr_delete_recordings_popup_message = 2132083457; // 0x7f150301
    s_npvr_delete_recordings_popup_title = 2132083458; // 0x7f150302
    s_npvr_delete_selected_recordings_popup_message = 2132083459; // 0x7f150303
    s_npvr_delete_selected_recordings_popup_title = 2132083460; // 0x7f150304
    s_npvr_management_delete_button_label = 2132083461; // 0x7f150305
    s_npvr_management_delete_button_label_zero_space = 2132083462; // 0x7f150306
    s_npvr_management_edit_title = 2132083464; // 0x7f150308
    s_npvr_management_message_tv = 2132083467; // 0x7f15030b
    s_npvr_management_title = 2132083468; // 0x7f15030c
    s_npvr_no_recordings = 2132083469; // 0x7f15030d
    s_npvr_no_scheduled_recordings = 2132083470; // 0x7f15030e
    // The fatal_ and warning_ outcome assignments interleave with inline values. 0x7f150310,
    // 0x7f150312, 0x7f150315 and 0x7f150316 here are matched by 0x7f150317, 0x7f150319, 0x7f15031c
    // and 0x7f15031d below, each seven higher.
    s_npvr_outcome_fatal_concurrency_label = 2132083472; // 0x7f150310
    s_npvr_outcome_fatal_out_of_quota_label = 2132083474; // 0x7f150312
    s_npvr_outcome_fatal_server_error_label = 2132083477; // 0x7f150315
    s_npvr_outcome_fatal_unknown_label = 2132083478; // 0x7f150316
    s_npvr_outcome_warning_concurrency_label = 2132083479; // 0x7f150317
    s_npvr_outcome_warning_out_of_quota_label = 2132083481; // 0x7f150319
    s_npvr_outcome_warning_server_error_label = 2132083484; // 0x7f15031c
    s_npvr_outcome_warning_unknown_label = 2132083485; // 0x7f15031d
    s_npvr_quota_current = 2132083486; // 0x7f15031e
    s_npvr_quota_expected = 2132083487; // 0x7f15031f
    s_npvr_quota_free_space = 2132083488; // 0x7f150320
    s_npvr_quota_free_space2 = 2132083489; // 0x7f150321
    s_npvr_quota_unlimited = 2132083490; // 0x7f150322
    s_npvr_recordings_section_title = 2132083491; // 0x7f150323
    s_npvr_scheduled_recordings_section_title = 2132083492; // 0x7f150324
    s_parental_control_blocked_channels_title_zero = 2132083495; // 0x7f150327
    s_parental_control_hidden_channels_title_zero = 2132083496; // 0x7f150328
    s_parental_control_pin_code_setup_message = 2132083497; // 0x7f150329
    s_parental_control_pin_code_validation_message = 2132083498; // 0x7f15032a
    s_parental_rating_all_audiences = 2132083502; // 0x7f15032e
    s_pay_label_long = 2132083504; // 0x7f150330
    // Starts 18 consecutive s_pin_code_ assignments, 0x7f150331 to 0x7f150342. Each matches one
    // declaration in the s_pin_code_ run above.
    s_pin_code_billing_blocked_description = 2132083505; // 0x7f150331
    s_pin_code_billing_blocked_title = 2132083506; // 0x7f150332
    s_pin_code_channel_blocked_description = 2132083507; // 0x7f150333
    s_pin_code_channel_blocked_title = 2132083508; // 0x7f150334
    s_pin_code_confirmation_description = 2132083509; // 0x7f150335
    s_pin_code_confirmation_error = 2132083510; // 0x7f150336
    s_pin_code_confirmation_title = 2132083511; // 0x7f150337
    s_pin_code_default_blocked_description = 2132083512; // 0x7f150338
    s_pin_code_default_blocked_title = 2132083513; // 0x7f150339
    s_pin_code_description_1 = 2132083514; // 0x7f15033a
    s_pin_code_description_2 = 2132083515; // 0x7f15033b
    s_pin_code_error_invalid = 2132083516; // 0x7f15033c
    s_pin_code_error_not_the_same = 2132083517; // 0x7f15033d
    s_pin_code_program_blocked_description = 2132083518; // 0x7f15033e
    s_pin_code_program_blocked_title = 2132083519; // 0x7f15033f
    s_pin_code_title = 2132083520; // 0x7f150340
    s_pin_code_validate_description = 2132083521; // 0x7f150341
    s_pin_code_validate_title = 2132083522; // 0x7f150342
    s_playback_unavailable_chromecast_message = 2132083526; // 0x7f150346
    s_playback_unavailable_local_message = 2132083527; // 0x7f150347
    s_playback_unavailable_local_title = 2132083528; // 0x7f150348
    s_player_error_popup_msg = 2132083530; // 0x7f15034a
    s_player_error_popup_title = 2132083531; // 0x7f15034b
    s_player_tracks_audio_title = 2132083535; // 0x7f15034f
    s_player_tracks_subtitles_title = 2132083537; // 0x7f150351
    s_popup_generic_error_title = 2132083539; // 0x7f150353
    // Only four s_purchase_ fields are set in this block. The jumps from 0x7f150372 to 0x7f150379
    // and then 0x7f15037b reflect inline constants declared between them.
    s_purchase_free = 2132083570; // 0x7f150372
    s_purchase_soon_available = 2132083577; // 0x7f150379
    s_purchase_tunnel_buy = 2132083579; // 0x7f15037b
    s_purchase_tunnel_rent = 2132083585; // 0x7f150381
    // Starts 19 consecutive assignments, 0x7f150384 through 0x7f150396. Each value is one above
    // the previous line's.
    s_rate_label = 2132083588; // 0x7f150384
    s_record_cancel_label = 2132083589; // 0x7f150385
    s_record_cancel_series_success_message = 2132083590; // 0x7f150386
    s_record_cancel_single_success_message = 2132083591; // 0x7f150387
    s_record_catchup_success_message = 2132083592; // 0x7f150388
    s_record_delete_confirmation_message = 2132083593; // 0x7f150389
    s_record_delete_confirmation_title = 2132083594; // 0x7f15038a
    s_record_delete_label = 2132083595; // 0x7f15038b
    s_record_delete_single_success_message = 2132083596; // 0x7f15038c
    s_record_exceeded_concurrency_error_message = 2132083597; // 0x7f15038d
    s_record_issues_manage_message = 2132083598; // 0x7f15038e
    s_record_label = 2132083599; // 0x7f15038f
    s_record_out_of_quota_error_message = 2132083600; // 0x7f150390
    s_record_series_episode_not_allowed_error_message = 2132083601; // 0x7f150391
    s_record_series_label = 2132083602; // 0x7f150392
    s_record_series_label_long = 2132083603; // 0x7f150393
    s_record_series_stop_confirmation_message = 2132083604; // 0x7f150394
    s_record_series_stop_label = 2132083605; // 0x7f150395
    s_record_series_stop_label2 = 2132083606; // 0x7f150396
    s_record_series_success_message = 2132083608; // 0x7f150398
    s_record_series_success_with_issues_message = 2132083609; // 0x7f150399
    s_record_single_label = 2132083610; // 0x7f15039a
    s_record_single_stop_label = 2132083612; // 0x7f15039c
    s_record_single_success_message = 2132083613; // 0x7f15039d
    s_record_single_success_with_issues_message = 2132083614; // 0x7f15039e
    s_reminder_label = 2132083617; // 0x7f1503a1
    s_restart_label = 2132083619; // 0x7f1503a3
    s_resume_label = 2132083620; // 0x7f1503a4
    s_retry = 2132083621; // 0x7f1503a5
    s_search_hint = 2132083623; // 0x7f1503a7
    // s_settings gets 0x7f1503ab, and the s_settings_ blank finals after it are spread from
    // 0x7f1503b4 to 0x7f150400 as inline constants fill the values between.
    s_settings = 2132083627; // 0x7f1503ab
    s_settings_delete_viewing_history_confirmation_main_text = 2132083636; // 0x7f1503b4
    s_settings_delete_viewing_history_confirmation_title = 2132083637; // 0x7f1503b5
    s_settings_delete_wishlist_confirmation_main_text = 2132083639; // 0x7f1503b7
    s_settings_delete_wishlist_confirmation_title = 2132083640; // 0x7f1503b8
    s_settings_excluded_languages_summary_zero = 2132083642; // 0x7f1503ba
    s_settings_favourite_channels_summary_zero = 2132083645; // 0x7f1503bd
    s_settings_feedback_email_body = 2132083647; // 0x7f1503bf
    s_settings_feedback_email_subject = 2132083648; // 0x7f1503c0
    s_settings_logout_confirmation_main_text = 2132083657; // 0x7f1503c9
    s_settings_parental_block_channel_summary_zero = 2132083667; // 0x7f1503d3
    s_settings_parental_hide_channel_summary_zero = 2132083671; // 0x7f1503d7
    s_settings_parental_restriction_by_age_description = 2132083673; // 0x7f1503d9
    s_settings_parental_restriction_by_age_summary_1 = 2132083674; // 0x7f1503da
    s_settings_parental_restriction_by_age_summary_2 = 2132083675; // 0x7f1503db
    s_settings_parental_restriction_by_age_title = 2132083676; // 0x7f1503dc
    s_settings_preferences_title = 2132083684; // 0x7f1503e4
    s_settings_user_account_logout_title = 2132083707; // 0x7f1503fb
    s_settings_user_account_unregistered = 2132083712; // 0x7f150400
    s_share_label = 2132083715; // 0x7f150403
    s_signin_empty_fields_error_message = 2132083726; // 0x7f15040e
    s_signin_invalid_credentials_error_message = 2132083729; // 0x7f150411
    s_signin_short_code_expiration_message = 2132083733; // 0x7f150415
    s_signin_short_code_expired_message = 2132083734; // 0x7f150416
    s_signin_short_code_get_new_one = 2132083735; // 0x7f150417
    s_signin_short_code_instructions_message = 2132083736; // 0x7f150418
    s_starttime_duration_format = 2132083746; // 0x7f150422
    s_subscription_needed_popup_button_ok = 2132083749; // 0x7f150425
    s_subscription_needed_popup_button_subscribed = 2132083750; // 0x7f150426
    s_subscription_needed_popup_message = 2132083751; // 0x7f150427
    s_subscription_needed_popup_title = 2132083752; // 0x7f150428
    s_trailer_label_long = 2132083755; // 0x7f15042b
    s_unwish_label_long = 2132083756; // 0x7f15042c
    // Starts 13 s_vod_ assignments from 0x7f150440 to 0x7f15044d. Only 0x7f150441 is skipped in
    // that range, since s_vod_license_validity is inline.
    s_vod_est_playback_limitation = 2132083776; // 0x7f150440
    s_vod_license_validity_est = 2132083778; // 0x7f150442
    s_vod_license_validity_tvod = 2132083779; // 0x7f150443
    s_vod_ongoing_rent_info = 2132083780; // 0x7f150444
    s_vod_ongoing_rent_info_long = 2132083781; // 0x7f150445
    s_vod_purchased_info = 2132083782; // 0x7f150446
    s_vod_soon_available_est = 2132083783; // 0x7f150447
    s_vod_soon_available_svod = 2132083784; // 0x7f150448
    s_vod_soon_available_tvod = 2132083785; // 0x7f150449
    s_vod_tvod_playback_limitation = 2132083786; // 0x7f15044a
    s_vod_type_est = 2132083787; // 0x7f15044b
    s_vod_type_svod = 2132083788; // 0x7f15044c
    s_vod_type_tvod = 2132083789; // 0x7f15044d
    s_wish_label_long = 2132083794; // 0x7f150452
    s_with_actors = 2132083796; // 0x7f150454
    terms_and_conditions_url = 2132083805; // 0x7f15045d
    tvlauncher_stream_priorities = 2132083808; // 0x7f150460
    user_agent_placeholder = 2132083809; // 0x7f150461
    video_player = 2132083812; // 0x7f150464
    videoplayer_stream_priorities = 2132083813; // 0x7f150465
    // The final assignment, 2132083814 (0x7f150466), the highest value in the class. Once this
    // block completes, every field holds its value for the life of the class.
    website_host = 2132083814; // 0x7f150466
  }
}
