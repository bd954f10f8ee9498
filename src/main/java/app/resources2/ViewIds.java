/*
 * Gives each of a long list of names a fixed int value, one public static final field per name,
 * with no methods, no changing state and no call order to respect; other code only reads the
 * fields. Going down the list the values only rise, and the names rise with them in plain
 * character-code order: digits come before uppercase letters, uppercase before the underscore, and
 * the underscore before lowercase letters. No two fields share a value, so any of them can be a
 * distinct case label in one switch. Each field is a compile-time constant, so the compiler copies
 * its number into every class that reads it.
 */
package app.resources2;

/** View id constants used by layouts and code. */
public final class ViewIds {
  /**
   * Holds the lowest number in the class, 2131427329. The eight uppercase names come first and
   * take 2131427329 to 2131427345, and about follows at 2131427347, because every uppercase letter
   * has a lower character code than any lowercase one. So a < comparison between two fields also
   * shows which name sorts first: TOP_START (2131427345) < about (2131427347).
   */
  public static final int BOTTOM_END = 2131427329;

  public static final int BOTTOM_START = 2131427330;

  /**
   * NO_DEBUG jumps from BOTTOM_START's 2131427330 to 2131427338, so no field here holds 2131427331
   * through 2131427337. Gaps like this recur through the list, so the distance between two values
   * does not count the names that lie between them.
   */
  public static final int NO_DEBUG = 2131427338;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are 2131427340, 2131427341 and 2131427342, so inside
   * this trio SHOW_ALL plus 2 gives SHOW_PROGRESS. Offset arithmetic holds only where values
   * happen to be consecutive: SHOW_ALL minus 2 lands on 2131427338, which is NO_DEBUG.
   */
  public static final int SHOW_ALL = 2131427340;

  public static final int SHOW_PATH = 2131427341;

  public static final int SHOW_PROGRESS = 2131427342;

  /**
   * TOP_END and TOP_START (2131427344 and 2131427345) differ only in letter case from the
   * lowercase top family (top 2131428781, topPanel 2131428782). Java names are case-sensitive, so
   * these are separate constants with unrelated values.
   */
  public static final int TOP_END = 2131427344;

  public static final int TOP_START = 2131427345;

  public static final int about = 2131427347;

  public static final int accelerate = 2131427348;

  /**
   * accessibility_action_clickable_span (2131427349) sits just before the custom action block only
   * because its name sorts there; its value is not part of the 32-value custom action run that
   * starts at 2131427350.
   */
  public static final int accessibility_action_clickable_span = 2131427349;

  /**
   * The 32 custom action fields follow the string order of their names, not the numeric order of
   * their suffixes. _0 is 2131427350 and _1 is 2131427351, then _10 through _19 take 2131427352 to
   * 2131427361, and only then does _2 get 2131427362. So accessibility_custom_action_0 + 2 gives
   * 2131427352, which is the value of _10, not _2.
   */
  public static final int accessibility_custom_action_0 = 2131427350;

  public static final int accessibility_custom_action_1 = 2131427351;

  /**
   * _10 comes directly after _1 because _1 is a prefix of _10, and a prefix sorts before any
   * longer name that extends it. The same rule puts _20 (2131427363) right after _2 and _30
   * (2131427374) right after _3.
   */
  public static final int accessibility_custom_action_10 = 2131427352;

  public static final int accessibility_custom_action_11 = 2131427353;

  public static final int accessibility_custom_action_12 = 2131427354;

  public static final int accessibility_custom_action_13 = 2131427355;

  public static final int accessibility_custom_action_14 = 2131427356;

  public static final int accessibility_custom_action_15 = 2131427357;

  public static final int accessibility_custom_action_16 = 2131427358;

  public static final int accessibility_custom_action_17 = 2131427359;

  public static final int accessibility_custom_action_18 = 2131427360;

  public static final int accessibility_custom_action_19 = 2131427361;

  /**
   * _2 at 2131427362 is twelve above _0, and _3 at 2131427373 is twenty-three above it. No fixed
   * step links a suffix to its value, so adding the suffix to a base does not recover any field
   * beyond _1.
   */
  public static final int accessibility_custom_action_2 = 2131427362;

  public static final int accessibility_custom_action_20 = 2131427363;

  public static final int accessibility_custom_action_21 = 2131427364;

  public static final int accessibility_custom_action_22 = 2131427365;

  public static final int accessibility_custom_action_23 = 2131427366;

  public static final int accessibility_custom_action_24 = 2131427367;

  public static final int accessibility_custom_action_25 = 2131427368;

  public static final int accessibility_custom_action_26 = 2131427369;

  public static final int accessibility_custom_action_27 = 2131427370;

  public static final int accessibility_custom_action_28 = 2131427371;

  public static final int accessibility_custom_action_29 = 2131427372;

  public static final int accessibility_custom_action_3 = 2131427373;

  public static final int accessibility_custom_action_30 = 2131427374;

  public static final int accessibility_custom_action_31 = 2131427375;

  public static final int accessibility_custom_action_4 = 2131427376;

  public static final int accessibility_custom_action_5 = 2131427377;

  public static final int accessibility_custom_action_6 = 2131427378;

  public static final int accessibility_custom_action_7 = 2131427379;

  public static final int accessibility_custom_action_8 = 2131427380;

  /**
   * _9 at 2131427381 closes the block. The 32 names fill 2131427350 through 2131427381 with no
   * gap, since 2131427381 minus 2131427350 plus 1 is 32. A range test from _0 to _9 therefore
   * catches every custom action field, even though single suffixes do not map to values by
   * addition.
   */
  public static final int accessibility_custom_action_9 = 2131427381;

  /**
   * action0 (2131427382) sorts ahead of actionDown, actionIcon and action_bar because the digit 0
   * has a lower character code than any letter or the underscore.
   */
  public static final int action0 = 2131427382;

  public static final int actionDown = 2131427383;

  public static final int actionDownUp = 2131427384;

  public static final int actionIcon = 2131427385;

  /**
   * actionUp at 2131427386 comes before action_bar at 2131427387 because uppercase U has a lower
   * code than the underscore. Camel-case and underscore names with the same stem therefore
   * interleave by these codes, not by how a reader would group them.
   */
  public static final int actionUp = 2131427386;

  public static final int action_bar = 2131427387;

  public static final int action_bar_activity_content = 2131427388;

  public static final int action_bar_container = 2131427389;

  public static final int action_bar_root = 2131427390;

  public static final int action_bar_spinner = 2131427391;

  public static final int action_bar_subtitle = 2131427392;

  public static final int action_bar_title = 2131427393;

  public static final int action_container = 2131427394;

  public static final int action_context_bar = 2131427395;

  public static final int action_divider = 2131427396;

  /**
   * action_fragment jumps to 2131427404 from action_divider's 2131427396, so no field holds
   * 2131427397 to 2131427403. action_fragment, action_fragment_background and action_fragment_root
   * are then consecutive, and action_icon skips ahead to 2131427417.
   */
  public static final int action_fragment = 2131427404;

  public static final int action_fragment_background = 2131427405;

  public static final int action_fragment_root = 2131427406;

  public static final int action_icon = 2131427417;

  public static final int action_image = 2131427418;

  public static final int action_menu_divider = 2131427420;

  public static final int action_menu_presenter = 2131427421;

  /**
   * action_mode_bar at 2131427455 is 34 above action_menu_presenter's 2131427421, the widest jump
   * so far in the list. action_mode_bar_stub and action_mode_close_button follow at 2131427456 and
   * 2131427457.
   */
  public static final int action_mode_bar = 2131427455;

  public static final int action_mode_bar_stub = 2131427456;

  public static final int action_mode_close_button = 2131427457;

  public static final int action_name = 2131427458;

  /**
   * This name shares words with npvrFragmentMain (2131428318) and npvrFragmentDetails (2131428317)
   * but shares no value with them. Each of the three is a separate constant, and none can be
   * worked out from the others.
   */
  public static final int action_npvrFragmentMain_to_npvrFragmentDetails = 2131427459;

  public static final int action_select_all = 2131427460;

  public static final int action_text = 2131427461;

  public static final int actions = 2131427462;

  public static final int activated = 2131427463;

  public static final int activity_chooser_view_content = 2131427464;

  public static final int ad_background_image_view = 2131427465;

  public static final int ad_container = 2131427466;

  public static final int ad_image_view = 2131427467;

  public static final int ad_in_progress_label = 2131427468;

  public static final int ad_label = 2131427469;

  public static final int ad_skip_button = 2131427470;

  public static final int ad_skip_text = 2131427471;

  public static final int add = 2131427472;

  public static final int adjust_height = 2131427473;

  public static final int adjust_width = 2131427474;

  public static final int alertTitle = 2131427475;

  public static final int aligned = 2131427476;

  /**
   * all (2131427477), allStates (2131427478) and SHOW_ALL (2131427340) hold three unrelated values
   * despite the shared word, so a test against one never matches the others.
   */
  public static final int all = 2131427477;

  public static final int allStates = 2131427478;

  public static final int always = 2131427479;

  public static final int animateToEnd = 2131427481;

  public static final int animateToStart = 2131427482;

  public static final int antiClockwise = 2131427483;

  public static final int anticipate = 2131427484;

  public static final int app_bar = 2131427485;

  public static final int app_logo = 2131427486;

  public static final int app_onboarding_container = 2131427487;

  public static final int arc = 2131427488;

  public static final int asConfigured = 2131427489;

  public static final int async = 2131427490;

  public static final int audio_list_view = 2131427491;

  public static final int auto = 2131427492;

  public static final int autoComplete = 2131427493;

  public static final int autoCompleteToEnd = 2131427494;

  public static final int autoCompleteToStart = 2131427495;

  public static final int automatic = 2131427496;

  /**
   * backButton (2131427497) comes before background (2131427498). Both start with back, and the
   * uppercase B of Button has a lower code than the lowercase g.
   */
  public static final int backButton = 2131427497;

  public static final int background = 2131427498;

  public static final int background_container = 2131427499;

  public static final int background_image = 2131427500;

  public static final int background_image_view = 2131427501;

  /**
   * background_image (2131427500), background_image_view (2131427501) and background_imagein
   * (2131427502) show the underscore sorting before lowercase letters: after the shared stem
   * background_image, _view comes before in. background_imageout then takes 2131427503.
   */
  public static final int background_imagein = 2131427502;

  public static final int background_imageout = 2131427503;

  public static final int background_place_holder_image_view = 2131427504;

  /**
   * bar1, bar2 and bar3 are consecutive at 2131427505 to 2131427507, so bar1 plus n minus 1 gives
   * barN for n from 1 to 3. Adding 3 to bar1 gives 2131427508, which is barrier, because digits
   * sort before letters and barrier comes right after bar3.
   */
  public static final int bar1 = 2131427505;

  public static final int bar2 = 2131427506;

  public static final int bar3 = 2131427507;

  public static final int barrier = 2131427508;

  public static final int barrier_image_info = 2131427509;

  public static final int baseline = 2131427510;

  public static final int bestChoice = 2131427513;

  public static final int blocking = 2131427514;

  public static final int blurred_background_image_view = 2131427515;

  public static final int bottom = 2131427516;

  public static final int bottom_spacer = 2131427518;

  public static final int bounce = 2131427519;

  public static final int box_count = 2131427523;

  public static final int box_discovery = 2131427524;

  public static final int browse_container_dock = 2131427525;

  public static final int browse_dummy = 2131427526;

  public static final int browse_frame = 2131427527;

  public static final int browse_grid = 2131427528;

  public static final int browse_grid_dock = 2131427529;

  public static final int browse_headers = 2131427530;

  public static final int browse_headers_dock = 2131427531;

  public static final int browse_headers_root = 2131427532;

  public static final int browse_title_group = 2131427533;

  public static final int browser_actions_header_text = 2131427534;

  public static final int browser_actions_menu_item_icon = 2131427535;

  public static final int browser_actions_menu_item_text = 2131427536;

  public static final int browser_actions_menu_items = 2131427537;

  public static final int browser_actions_menu_view = 2131427538;

  public static final int btn_holder = 2131427541;

  /**
   * button, buttonPanel, buttonValidate and button_0 run from 2131427542 to 2131427545. They are
   * ordered by the character after the stem: end of name first, then uppercase P, uppercase V,
   * then the underscore.
   */
  public static final int button = 2131427542;

  public static final int buttonPanel = 2131427543;

  public static final int buttonValidate = 2131427544;

  /**
   * button_0 through button_3 are 2131427545 to 2131427548, so button_0 + i equals button_i for i
   * from 0 to 3. This works because every suffix here is a single digit; with the two-digit custom
   * action suffixes the same arithmetic fails.
   */
  public static final int button_0 = 2131427545;

  public static final int button_1 = 2131427546;

  public static final int button_2 = 2131427547;

  public static final int button_3 = 2131427548;

  /**
   * button_discover (2131427549) is followed by button_help at 2131427551, and no field holds
   * 2131427550. The button_ family is contiguous only through the four numbered buttons and
   * button_discover.
   */
  public static final int button_discover = 2131427549;

  public static final int button_help = 2131427551;

  public static final int button_login = 2131427552;

  public static final int button_negative = 2131427553;

  public static final int button_neutral = 2131427554;

  public static final int button_neutral_layout = 2131427555;

  /**
   * Five fields carry play_pause in their names, each with its own value: this one at 2131427556,
   * cast_button_type_play_pause_toggle at 2131427600, lb_control_play_pause at 2131428040,
   * player_control_play_pause at 2131428416 and rc_play_pause at 2131428497. A check against one
   * of them never matches another.
   */
  public static final int button_play_pause_toggle = 2131427556;

  public static final int button_positive = 2131427557;

  public static final int button_start = 2131427559;

  public static final int callMeasure = 2131427561;

  public static final int cancel_action = 2131427562;

  public static final int cancel_button = 2131427563;

  public static final int card_category_genre = 2131427565;

  public static final int card_category_genre_date_country_parental_guidance = 2131427566;

  public static final int card_channel_logo = 2131427567;

  public static final int card_channel_logo_bottom_barrier = 2131427568;

  public static final int card_channel_logo_end_barrier = 2131427569;

  public static final int card_constraint = 2131427570;

  public static final int card_coordinator = 2131427571;

  public static final int card_date_country_parental_guidance = 2131427572;

  public static final int card_default = 2131427573;

  public static final int card_details = 2131427574;

  public static final int card_directors_actors = 2131427575;

  public static final int card_image_background = 2131427576;

  public static final int card_image_foreground = 2131427577;

  public static final int card_main_episode_buttons = 2131427578;

  public static final int card_main_episode_title = 2131427579;

  public static final int card_program_title = 2131427580;

  public static final int card_purchase_info_box = 2131427581;

  public static final int card_purchase_info_text = 2131427582;

  public static final int card_recycler_view = 2131427583;

  public static final int card_synopsis = 2131427584;

  public static final int card_tag_line = 2131427585;

  public static final int card_title = 2131427586;

  public static final int card_title_area = 2131427587;

  public static final int card_toolbar = 2131427588;

  public static final int card_vod = 2131427589;

  public static final int cards_container = 2131427590;

  public static final int carryVelocity = 2131427591;

  /**
   * castMiniController at 2131427593 comes before cast_button at 2131427594 because uppercase M
   * has a lower code than the underscore, even though the underscore names form the larger family.
   */
  public static final int castMiniController = 2131427593;

  public static final int cast_button = 2131427594;

  public static final int cast_button_type_closed_caption = 2131427595;

  public static final int cast_button_type_custom = 2131427596;

  public static final int cast_button_type_empty = 2131427597;

  /**
   * The nine cast_button_type_ fields fill 2131427595 to 2131427603 without a gap, from
   * closed_caption to skip_previous in name order. A range check from
   * cast_button_type_closed_caption to cast_button_type_skip_previous covers exactly these nine
   * values.
   */
  public static final int cast_button_type_forward_30_seconds = 2131427598;

  public static final int cast_button_type_mute_toggle = 2131427599;

  public static final int cast_button_type_play_pause_toggle = 2131427600;

  public static final int cast_button_type_rewind_30_seconds = 2131427601;

  public static final int cast_button_type_skip_next = 2131427602;

  public static final int cast_button_type_skip_previous = 2131427603;

  public static final int cast_featurehighlight_help_text_body_view = 2131427604;

  public static final int cast_featurehighlight_help_text_header_view = 2131427605;

  public static final int cast_featurehighlight_view = 2131427606;

  public static final int cast_notification_id = 2131427607;

  public static final int cast_seek_bar = 2131427608;

  /**
   * center, centerCrop, centerInside, center_horizontal and center_vertical are consecutive from
   * 2131427609 to 2131427613. circle_center lies far off at 2131427650, so it is not part of this
   * run.
   */
  public static final int center = 2131427609;

  public static final int centerCrop = 2131427610;

  public static final int centerInside = 2131427611;

  public static final int center_horizontal = 2131427612;

  public static final int center_vertical = 2131427613;

  /**
   * chain (2131427614) and chain2 (2131427615) are adjacent, and then channel_epg_header skips to
   * 2131427617.
   */
  public static final int chain = 2131427614;

  public static final int chain2 = 2131427615;

  public static final int channel_epg_header = 2131427617;

  public static final int channel_epg_items = 2131427618;

  public static final int channel_epg_loading = 2131427619;

  /**
   * The ten channel_list_ fields are contiguous from 2131427620 to 2131427629.
   * channel_list_tab_content_recycler_view comes before channel_list_tabs because the underscore
   * sorts before lowercase s.
   */
  public static final int channel_list_channel_logos = 2131427620;

  public static final int channel_list_close = 2131427621;

  public static final int channel_list_filter = 2131427622;

  public static final int channel_list_message_subtitle = 2131427623;

  public static final int channel_list_message_title = 2131427624;

  public static final int channel_list_pager = 2131427625;

  public static final int channel_list_tab_content_live = 2131427626;

  public static final int channel_list_tab_content_next = 2131427627;

  public static final int channel_list_tab_content_recycler_view = 2131427628;

  public static final int channel_list_tabs = 2131427629;

  public static final int channel_logo = 2131427630;

  public static final int channel_logo_and_rating_layout = 2131427631;

  public static final int channel_logo_favourite = 2131427632;

  public static final int channel_logo_image = 2131427633;

  public static final int channel_logo_layout = 2131427634;

  public static final int channel_logo_lcn = 2131427635;

  public static final int channel_logo_text = 2131427636;

  public static final int channel_number = 2131427637;

  public static final int channel_number_text = 2131427638;

  /**
   * checkbox (2131427640) and checked (2131427646) are five numbers apart, with nothing held
   * between them. item_checkbox (2131428009), mr_cast_checkbox (2131428198) and showPwdCheckBox
   * (2131428604) are all separate values.
   */
  public static final int checkbox = 2131427640;

  public static final int checked = 2131427646;

  public static final int checked_image_view = 2131427647;

  public static final int chronometer = 2131427649;

  public static final int circle_center = 2131427650;

  public static final int clear_text = 2131427651;

  public static final int clip_horizontal = 2131427652;

  public static final int clip_vertical = 2131427653;

  public static final int clockwise = 2131427654;

  /**
   * close (2131427655), close_btn (2131427656) and closest (2131427657) are adjacent. Other close
   * names spread across the list, for example channel_list_close at 2131427621 and mr_close at
   * 2131428224, so matching one close field never covers the others.
   */
  public static final int close = 2131427655;

  public static final int close_btn = 2131427656;

  public static final int closest = 2131427657;

  public static final int collapsing_toolbar = 2131427659;

  public static final int column = 2131427660;

  /**
   * The ten com_ prefixed fields fill 2131427661 to 2131427670 in one unbroken run. Their fragment
   * container (2131427664) is a different value from fragment_container (2131427895).
   */
  public static final int com_facebook_body_frame = 2131427661;

  public static final int com_facebook_button_xout = 2131427662;

  public static final int com_facebook_device_auth_instructions = 2131427663;

  public static final int com_facebook_fragment_container = 2131427664;

  public static final int com_facebook_login_fragment_progress_bar = 2131427665;

  public static final int com_facebook_smart_instructions_0 = 2131427666;

  public static final int com_facebook_smart_instructions_or = 2131427667;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131427668;

  public static final int com_facebook_tooltip_bubble_view_text_body = 2131427669;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131427670;

  public static final int compress = 2131427671;

  public static final int confirm_button = 2131427672;

  public static final int confirmation_code = 2131427673;

  public static final int constraint = 2131427675;

  /**
   * container (2131427676) starts a run through container_view (2131427680). Each other
   * *_container field elsewhere in the list has its own number, so container matches only itself.
   */
  public static final int container = 2131427676;

  public static final int container_all = 2131427677;

  public static final int container_current = 2131427678;

  public static final int container_list = 2131427679;

  public static final int container_view = 2131427680;

  /**
   * content (2131427681), contentPanel (2131427682) and content_container (2131427683) are ordered
   * end-of-name, uppercase P, then underscore. content_fragment, content_frame and content_text
   * continue the run to 2131427686.
   */
  public static final int content = 2131427681;

  public static final int contentPanel = 2131427682;

  public static final int content_container = 2131427683;

  public static final int content_fragment = 2131427684;

  public static final int content_frame = 2131427685;

  public static final int content_text = 2131427686;

  public static final int contiguous = 2131427687;

  public static final int continuousVelocity = 2131427688;

  public static final int control_bar = 2131427689;

  public static final int controllers = 2131427690;

  public static final int controls_card = 2131427691;

  public static final int controls_card_right_panel = 2131427692;

  public static final int controls_container = 2131427693;

  public static final int controls_dock = 2131427694;

  public static final int coordinator = 2131427695;

  public static final int cos = 2131427696;

  public static final int counterclockwise = 2131427697;

  public static final int cradle = 2131427698;

  /**
   * currentState (2131427699) and current_time (2131427700) are adjacent. player_current_time, a
   * name that ends the same way, holds 2131428426.
   */
  public static final int currentState = 2131427699;

  public static final int current_time = 2131427700;

  public static final int custom = 2131427701;

  public static final int customPanel = 2131427702;

  public static final int customeraccount = 2131427703;

  public static final int cut = 2131427704;

  public static final int dark = 2131427705;

  /**
   * dataBinding (2131427707) comes before date_picker_actions (2131427708) because the fourth
   * letters a and e decide the order.
   */
  public static final int dataBinding = 2131427707;

  public static final int date_picker_actions = 2131427708;

  public static final int decelerate = 2131427709;

  public static final int decelerateAndComplete = 2131427710;

  public static final int decor_content_parent = 2131427711;

  public static final int decor_title = 2131427712;

  public static final int decor_title_container = 2131427713;

  public static final int default_activity_button = 2131427714;

  public static final int deleteImageView = 2131427715;

  public static final int deleteaccount = 2131427716;

  public static final int deltaRelative = 2131427717;

  public static final int description = 2131427719;

  /**
   * description1 is 2131427720, description1text 2131427721, description2 2131427722 and
   * description2text 2131427723, so description1text + 2 happens to equal description2text. The
   * pattern breaks one step later: description3text is 2131427724, and description2text + 2 gives
   * 2131427725, which is descriptionTextView. No description3 field exists in this class.
   */
  public static final int description1 = 2131427720;

  public static final int description1text = 2131427721;

  public static final int description2 = 2131427722;

  public static final int description2text = 2131427723;

  public static final int description3text = 2131427724;

  public static final int descriptionTextView = 2131427725;

  public static final int description_dock = 2131427726;

  public static final int design_bottom_sheet = 2131427727;

  public static final int design_menu_item_action_area = 2131427728;

  public static final int design_menu_item_action_area_stub = 2131427729;

  public static final int design_menu_item_text = 2131427730;

  public static final int design_navigation_view = 2131427731;

  public static final int details = 2131427732;

  public static final int details_background_view = 2131427733;

  public static final int details_fragment_root = 2131427737;

  public static final int details_frame = 2131427738;

  public static final int details_overview = 2131427739;

  public static final int details_overview_actions = 2131427740;

  public static final int details_overview_actions_background = 2131427741;

  public static final int details_overview_description = 2131427742;

  public static final int details_overview_image = 2131427743;

  public static final int details_overview_right_panel = 2131427744;

  public static final int details_root = 2131427746;

  public static final int details_rows_dock = 2131427747;

  /**
   * deviceContainer, deviceModelTextView, deviceNameEditText and deviceNameTextView take
   * 2131427749 to 2131427752. EditText comes before TextView because E has a lower code than T.
   */
  public static final int deviceContainer = 2131427749;

  public static final int deviceModelTextView = 2131427750;

  public static final int deviceNameEditText = 2131427751;

  public static final int deviceNameTextView = 2131427752;

  public static final int dialog_button = 2131427753;

  public static final int discover_container = 2131427760;

  public static final int disjoint = 2131427761;

  public static final int display_always = 2131427762;

  public static final int display_mode = 2131427763;

  public static final int dpad = 2131427765;

  public static final int dragAnticlockwise = 2131427766;

  public static final int dragClockwise = 2131427767;

  public static final int dragDown = 2131427768;

  public static final int dragEnd = 2131427769;

  public static final int dragLeft = 2131427770;

  public static final int dragRight = 2131427771;

  public static final int dragStart = 2131427772;

  public static final int dragUp = 2131427773;

  public static final int dropdown_menu = 2131427774;

  public static final int dummy = 2131427775;

  public static final int easeIn = 2131427776;

  public static final int easeInOut = 2131427777;

  public static final int easeOut = 2131427778;

  /**
   * The four compass names are far apart and not in compass order: east 2131427779, north
   * 2131428310, south 2131428621, west 2131428834. Only their alphabetical order fixes these
   * values.
   */
  public static final int east = 2131427779;

  public static final int edit_query = 2131427780;

  public static final int elastic = 2131427781;

  public static final int embed = 2131427788;

  /**
   * end is 2131427789 and endToStart 2131427792; no field holds 2131427790 or 2131427791.
   * end_padder, end_text and end_text_container then run consecutively to 2131427795.
   */
  public static final int end = 2131427789;

  public static final int endToStart = 2131427792;

  public static final int end_padder = 2131427793;

  public static final int end_text = 2131427794;

  public static final int end_text_container = 2131427795;

  public static final int epg_date_root_layout = 2131427799;

  public static final int epg_date_selector = 2131427800;

  public static final int epg_message_subtitle = 2131427801;

  public static final int epg_message_title = 2131427802;

  /**
   * errorTextView (2131427803) and error_frame (2131427804) are adjacent. expand_activities_button
   * then jumps 53 numbers to 2131427857.
   */
  public static final int errorTextView = 2131427803;

  public static final int error_frame = 2131427804;

  public static final int expand_activities_button = 2131427857;

  public static final int expanded_controller_layout = 2131427858;

  public static final int expanded_menu = 2131427859;

  public static final int external_email_feedback = 2131427860;

  public static final int external_store_feedback = 2131427861;

  public static final int external_url = 2131427862;

  public static final int external_url_with_result = 2131427863;

  public static final int extra = 2131427864;

  public static final int extra_badge = 2131427865;

  public static final int fade = 2131427866;

  public static final int fade_out_edge = 2131427867;

  public static final int feedbackemail = 2131427868;

  public static final int fill = 2131427869;

  public static final int fill_horizontal = 2131427870;

  public static final int fill_vertical = 2131427871;

  public static final int filled = 2131427872;

  public static final int filter = 2131427873;

  public static final int filterButton = 2131427874;

  /**
   * fitCenter, fitEnd and fitStart are 2131427879 to 2131427881, but fitXY is 2131427883, so no
   * field holds 2131427882. fitCenter + 3 therefore gives no fit field at all.
   */
  public static final int fitCenter = 2131427879;

  public static final int fitEnd = 2131427880;

  public static final int fitStart = 2131427881;

  public static final int fitXY = 2131427883;

  public static final int fixed = 2131427884;

  public static final int flip = 2131427887;

  public static final int floating = 2131427888;

  public static final int footer_container = 2131427890;

  public static final int foreground_container = 2131427891;

  public static final int forever = 2131427892;

  public static final int forgotPassButton = 2131427893;

  public static final int forwardButton = 2131427894;

  /**
   * fragment_container (2131427895) and fragment_container_view_tag (2131427896) are separate
   * values. nav_host_fragment_container (2131428280) and settings_fragment_container (2131428590)
   * are also distinct, despite the shared ending.
   */
  public static final int fragment_container = 2131427895;

  public static final int fragment_container_view_tag = 2131427896;

  public static final int frost = 2131427897;

  public static final int fullscreen_header = 2131427898;

  public static final int ghost_view = 2131427900;

  public static final int ghost_view_holder = 2131427901;

  public static final int glide_custom_view_target_tag = 2131427902;

  public static final int gone = 2131427903;

  public static final int grid_frame = 2131427908;

  public static final int group_divider = 2131427909;

  public static final int guidance_breadcrumb = 2131427912;

  public static final int guidance_container = 2131427913;

  public static final int guidance_description = 2131427914;

  public static final int guidance_icon = 2131427915;

  public static final int guidance_title = 2131427916;

  /**
   * The seventeen guidedactions_ fields fill 2131427917 to 2131427933 without a gap. A name ending
   * in 2 sits right after its base and before any longer _ name: list 2131427926, list2
   * 2131427927, list_background 2131427928, list_background2 2131427929.
   */
  public static final int guidedactions_activator_item = 2131427917;

  public static final int guidedactions_content = 2131427918;

  public static final int guidedactions_content2 = 2131427919;

  public static final int guidedactions_item_checkmark = 2131427920;

  public static final int guidedactions_item_chevron = 2131427921;

  public static final int guidedactions_item_content = 2131427922;

  public static final int guidedactions_item_description = 2131427923;

  public static final int guidedactions_item_icon = 2131427924;

  public static final int guidedactions_item_title = 2131427925;

  public static final int guidedactions_list = 2131427926;

  public static final int guidedactions_list2 = 2131427927;

  public static final int guidedactions_list_background = 2131427928;

  public static final int guidedactions_list_background2 = 2131427929;

  public static final int guidedactions_root = 2131427930;

  public static final int guidedactions_root2 = 2131427931;

  public static final int guidedactions_sub_list = 2131427932;

  public static final int guidedactions_sub_list_background = 2131427933;

  public static final int guidedstep_background = 2131427934;

  public static final int guidedstep_background_view_root = 2131427935;

  public static final int guidedstep_root = 2131427936;

  /**
   * guideline (2131427937) follows guidedstep_root (2131427936). Among names starting with guide,
   * the d of guidedstep sorts before the l of guideline.
   */
  public static final int guideline = 2131427937;

  public static final int hardware = 2131427938;

  public static final int header = 2131427939;

  public static final int header_logo = 2131427941;

  public static final int header_title = 2131427942;

  public static final int home = 2131427946;

  public static final int honorRequest = 2131427948;

  public static final int horizontal = 2131427949;

  public static final int horizontal_only = 2131427950;

  public static final int hovercard_panel = 2131427951;

  public static final int html_text = 2131427952;

  public static final int hub_tabs = 2131427953;

  public static final int hub_toolbar = 2131427954;

  /**
   * hub_tabs (2131427953) and hub_toolbar (2131427954) come before hubs_background_image
   * (2131427955) because the underscore sorts before lowercase s.
   */
  public static final int hubs_background_image = 2131427955;

  public static final int hubs_coordinator_layout = 2131427956;

  public static final int icon = 2131427958;

  public static final int icon_frame = 2131427959;

  public static final int icon_group = 2131427960;

  public static final int icon_only = 2131427961;

  public static final int icon_view = 2131427962;

  public static final int ignore = 2131427964;

  public static final int ignoreRequest = 2131427965;

  /**
   * image (2131427966), imageView, imageView2, imageViewCheck and imageViewPinCodeBaseFragment run
   * consecutively to 2131427970. Here the digit 2 sorts before the uppercase C and P.
   */
  public static final int image = 2131427966;

  public static final int imageView = 2131427967;

  public static final int imageView2 = 2131427968;

  public static final int imageViewCheck = 2131427969;

  public static final int imageViewPinCodeBaseFragment = 2131427970;

  public static final int immediateStop = 2131427972;

  public static final int included = 2131427973;

  public static final int indeterminate = 2131427974;

  /**
   * info starts at 2131427975, followed by infoOver, infoUnder, infoUnderWithExtra and info_area
   * at 2131427979. information comes only after every info_ name, at 2131427991, because the
   * underscore sorts before lowercase r.
   */
  public static final int info = 2131427975;

  public static final int infoOver = 2131427976;

  public static final int infoUnder = 2131427977;

  public static final int infoUnderWithExtra = 2131427978;

  public static final int info_area = 2131427979;

  public static final int info_broadcast_time = 2131427980;

  public static final int info_category_genre_date_country_parental_guidance = 2131427981;

  public static final int info_container_view = 2131427982;

  public static final int info_directors_actors = 2131427983;

  public static final int info_expiration_or_availability = 2131427984;

  public static final int info_field = 2131427985;

  public static final int info_series_buttons_bar = 2131427986;

  public static final int info_single_buttons_bar = 2131427987;

  public static final int info_synopsis = 2131427988;

  public static final int info_tag_line = 2131427989;

  public static final int info_text_view = 2131427990;

  public static final int information = 2131427991;

  public static final int initial = 2131427992;

  public static final int inline = 2131427993;

  public static final int instructions = 2131428001;

  public static final int internal_html = 2131428002;

  public static final int invisible = 2131428003;

  public static final int inward = 2131428004;

  public static final int italic = 2131428005;

  public static final int itemContainer = 2131428006;

  public static final int itemTextView = 2131428007;

  public static final int item_channel_logo = 2131428008;

  public static final int item_checkbox = 2131428009;

  public static final int item_chevron = 2131428010;

  public static final int item_image = 2131428011;

  public static final int item_outcome = 2131428012;

  public static final int item_outcome_text = 2131428013;

  public static final int item_series_icon = 2131428014;

  public static final int item_stop_series_rec = 2131428015;

  public static final int item_subtitle = 2131428016;

  public static final int item_title = 2131428017;

  public static final int item_touch_helper_previous_elevation = 2131428018;

  public static final int jumpToEnd = 2131428019;

  public static final int jumpToStart = 2131428020;

  public static final int label = 2131428022;

  public static final int label_text_view = 2131428023;

  public static final int labeled = 2131428024;

  /**
   * landscape_16_9 (2131428025), landscape_16_9_big (2131428026) and landscape_4_3 (2131428027)
   * follow string order, so 16 comes before 4. The portrait_ trio at 2131428444 to 2131428446
   * follows the same rule.
   */
  public static final int landscape_16_9 = 2131428025;

  public static final int landscape_16_9_big = 2131428026;

  public static final int landscape_4_3 = 2131428027;

  public static final int large = 2131428028;

  public static final int layout = 2131428029;

  /**
   * The 38 lb_ fields fill 2131428030 to 2131428067 with no gap (2131428067 minus 2131428030 plus
   * 1 is 38). Their search bar (2131428058) is distinct from search_bar (2131428548).
   */
  public static final int lb_action_button = 2131428030;

  public static final int lb_control_back_to_live_actions = 2131428031;

  public static final int lb_control_closed_captioning = 2131428032;

  public static final int lb_control_delete_record_actions = 2131428033;

  public static final int lb_control_fast_forward = 2131428034;

  public static final int lb_control_fast_rewind = 2131428035;

  public static final int lb_control_high_quality = 2131428036;

  public static final int lb_control_more_actions = 2131428037;

  public static final int lb_control_more_info_actions = 2131428038;

  public static final int lb_control_picture_in_picture = 2131428039;

  public static final int lb_control_play_pause = 2131428040;

  public static final int lb_control_record_series_actions = 2131428041;

  public static final int lb_control_record_single_actions = 2131428042;

  public static final int lb_control_repeat = 2131428043;

  public static final int lb_control_shuffle = 2131428044;

  public static final int lb_control_skip_next = 2131428045;

  public static final int lb_control_skip_previous = 2131428046;

  public static final int lb_control_start_over_actions = 2131428047;

  public static final int lb_control_thumbs_down = 2131428048;

  public static final int lb_control_thumbs_up = 2131428049;

  public static final int lb_details_description_body = 2131428050;

  public static final int lb_details_description_subtitle = 2131428051;

  public static final int lb_details_description_title = 2131428052;

  public static final int lb_focus_animator = 2131428053;

  public static final int lb_guidedstep_background = 2131428054;

  public static final int lb_parallax_source = 2131428055;

  public static final int lb_results_frame = 2131428056;

  public static final int lb_row_container_header_dock = 2131428057;

  public static final int lb_search_bar = 2131428058;

  public static final int lb_search_bar_badge = 2131428059;

  public static final int lb_search_bar_items = 2131428060;

  public static final int lb_search_bar_speech_orb = 2131428061;

  public static final int lb_search_frame = 2131428062;

  public static final int lb_search_text_editor = 2131428063;

  public static final int lb_shadow_focused = 2131428064;

  public static final int lb_shadow_impl = 2131428065;

  public static final int lb_shadow_normal = 2131428066;

  public static final int lb_slide_transition_value = 2131428067;

  public static final int left = 2131428074;

  public static final int leftToRight = 2131428075;

  public static final int light = 2131428078;

  /**
   * line1 (2131428079) and line3 (2131428080) are adjacent with no line2 between them, so line1 +
   * 1 is line3. linear follows at 2131428081.
   */
  public static final int line1 = 2131428079;

  public static final int line3 = 2131428080;

  public static final int linear = 2131428081;

  public static final int linearLayout = 2131428082;

  public static final int list = 2131428083;

  public static final int listMode = 2131428084;

  public static final int list_item = 2131428085;

  public static final int live_indicator = 2131428086;

  public static final int live_indicator_dot = 2131428087;

  public static final int live_indicator_text = 2131428088;

  public static final int live_indicators = 2131428089;

  public static final int loading = 2131428090;

  public static final int loading_animation_view = 2131428091;

  public static final int loading_indicator = 2131428092;

  /**
   * loginEditText (2131428096) comes after loading_indicator's 2131428092, and login_webview skips
   * to 2131428098. EditText comes before _webview because uppercase sorts before the underscore.
   */
  public static final int loginEditText = 2131428096;

  public static final int login_webview = 2131428098;

  public static final int login_webview_progress = 2131428099;

  public static final int logo = 2131428100;

  public static final int lottie_layer_name = 2131428101;

  public static final int main = 2131428103;

  public static final int mainOnly = 2131428104;

  public static final int main_frame = 2131428105;

  public static final int main_icon = 2131428106;

  public static final int main_image = 2131428107;

  public static final int main_logo = 2131428109;

  public static final int main_tos_and_pp = 2131428110;

  public static final int marquee = 2131428111;

  public static final int masked = 2131428112;

  public static final int match_constraint = 2131428113;

  /**
   * match_parent (2131428114) and wrap_content (2131428843) are far apart even though they are
   * often thought of as a pair; only name order places them.
   */
  public static final int match_parent = 2131428114;

  public static final int material_clock_display = 2131428115;

  public static final int material_clock_face = 2131428116;

  public static final int material_clock_hand = 2131428117;

  public static final int material_clock_period_am_button = 2131428118;

  public static final int material_clock_period_pm_button = 2131428119;

  public static final int material_clock_period_toggle = 2131428120;

  public static final int material_hour_text_input = 2131428121;

  public static final int material_hour_tv = 2131428122;

  public static final int material_label = 2131428123;

  public static final int material_minute_text_input = 2131428124;

  public static final int material_minute_tv = 2131428125;

  public static final int material_textinput_timepicker = 2131428126;

  public static final int material_timepicker_cancel_button = 2131428127;

  public static final int material_timepicker_container = 2131428128;

  public static final int material_timepicker_mode_button = 2131428129;

  public static final int material_timepicker_ok_button = 2131428130;

  public static final int material_timepicker_view = 2131428131;

  public static final int material_value_index = 2131428132;

  public static final int matrix = 2131428133;

  public static final int mediaItemActionsContainer = 2131428135;

  public static final int mediaItemDetails = 2131428136;

  public static final int mediaItemDuration = 2131428137;

  public static final int mediaItemName = 2131428138;

  public static final int mediaItemNumberViewFlipper = 2131428139;

  public static final int mediaItemRow = 2131428140;

  public static final int mediaListHeader = 2131428141;

  public static final int mediaRowSelector = 2131428142;

  public static final int mediaRowSeparator = 2131428143;

  public static final int media_actions = 2131428144;

  public static final int media_controller_compat_view_tag = 2131428145;

  public static final int media_route_menu_item = 2131428146;

  /**
   * menu_custom through menu_tv_guide run from 2131428147 to 2131428152. message then jumps 31
   * numbers to 2131428183.
   */
  public static final int menu_custom = 2131428147;

  public static final int menu_discover = 2131428148;

  public static final int menu_home = 2131428149;

  public static final int menu_my_videos = 2131428150;

  public static final int menu_settings = 2131428151;

  public static final int menu_tv_guide = 2131428152;

  public static final int message = 2131428183;

  public static final int middle = 2131428184;

  public static final int mini = 2131428185;

  public static final int month_grid = 2131428186;

  public static final int month_navigation_bar = 2131428187;

  public static final int month_navigation_fragment_toggle = 2131428188;

  public static final int month_navigation_next = 2131428189;

  public static final int month_navigation_previous = 2131428190;

  public static final int month_title = 2131428191;

  public static final int more_actions_dock = 2131428192;

  public static final int more_recycler_view = 2131428193;

  public static final int moreinfo = 2131428194;

  public static final int moreinfo_button = 2131428195;

  public static final int motion_base = 2131428196;

  /**
   * The 53 mr_ fields fill 2131428197 to 2131428249, and the 23 mtrl_ fields continue straight on
   * from 2131428250 to 2131428272. Because the two runs touch, a range check meant for mr_ only
   * must stop at mr_volume_slider.
   */
  public static final int mr_art = 2131428197;

  public static final int mr_cast_checkbox = 2131428198;

  public static final int mr_cast_close_button = 2131428199;

  public static final int mr_cast_divider = 2131428200;

  public static final int mr_cast_group_icon = 2131428201;

  public static final int mr_cast_group_name = 2131428202;

  public static final int mr_cast_group_progress_bar = 2131428203;

  public static final int mr_cast_header_name = 2131428204;

  public static final int mr_cast_list = 2131428205;

  public static final int mr_cast_meta_art = 2131428206;

  public static final int mr_cast_meta_background = 2131428207;

  public static final int mr_cast_meta_black_scrim = 2131428208;

  public static final int mr_cast_meta_subtitle = 2131428209;

  public static final int mr_cast_meta_title = 2131428210;

  public static final int mr_cast_mute_button = 2131428211;

  public static final int mr_cast_route_icon = 2131428212;

  public static final int mr_cast_route_name = 2131428213;

  public static final int mr_cast_route_progress_bar = 2131428214;

  public static final int mr_cast_stop_button = 2131428215;

  public static final int mr_cast_volume_layout = 2131428216;

  public static final int mr_cast_volume_slider = 2131428217;

  public static final int mr_chooser_list = 2131428218;

  public static final int mr_chooser_route_desc = 2131428219;

  public static final int mr_chooser_route_icon = 2131428220;

  public static final int mr_chooser_route_name = 2131428221;

  public static final int mr_chooser_route_progress_bar = 2131428222;

  public static final int mr_chooser_title = 2131428223;

  public static final int mr_close = 2131428224;

  public static final int mr_control_divider = 2131428225;

  public static final int mr_control_playback_ctrl = 2131428226;

  public static final int mr_control_subtitle = 2131428227;

  public static final int mr_control_title = 2131428228;

  public static final int mr_control_title_container = 2131428229;

  public static final int mr_custom_control = 2131428230;

  public static final int mr_default_control = 2131428231;

  public static final int mr_dialog_area = 2131428232;

  public static final int mr_expandable_area = 2131428233;

  public static final int mr_group_expand_collapse = 2131428234;

  public static final int mr_group_volume_route_name = 2131428235;

  public static final int mr_media_main_control = 2131428236;

  public static final int mr_name = 2131428237;

  public static final int mr_picker_close_button = 2131428238;

  public static final int mr_picker_header_name = 2131428239;

  public static final int mr_picker_list = 2131428240;

  public static final int mr_picker_route_icon = 2131428241;

  public static final int mr_picker_route_name = 2131428242;

  public static final int mr_picker_route_progress_bar = 2131428243;

  public static final int mr_playback_control = 2131428244;

  public static final int mr_title_bar = 2131428245;

  public static final int mr_volume_control = 2131428246;

  public static final int mr_volume_group_list = 2131428247;

  public static final int mr_volume_item_icon = 2131428248;

  public static final int mr_volume_slider = 2131428249;

  public static final int mtrl_anchor_parent = 2131428250;

  public static final int mtrl_calendar_day_selector_frame = 2131428251;

  public static final int mtrl_calendar_days_of_week = 2131428252;

  public static final int mtrl_calendar_frame = 2131428253;

  public static final int mtrl_calendar_main_pane = 2131428254;

  public static final int mtrl_calendar_months = 2131428255;

  public static final int mtrl_calendar_selection_frame = 2131428256;

  public static final int mtrl_calendar_text_input_frame = 2131428257;

  public static final int mtrl_calendar_year_selector_frame = 2131428258;

  public static final int mtrl_card_checked_layer_id = 2131428259;

  public static final int mtrl_child_content_container = 2131428260;

  public static final int mtrl_internal_children_alpha_tag = 2131428261;

  public static final int mtrl_motion_snapshot_view = 2131428262;

  public static final int mtrl_picker_fullscreen = 2131428263;

  public static final int mtrl_picker_header = 2131428264;

  public static final int mtrl_picker_header_selection_text = 2131428265;

  public static final int mtrl_picker_header_title_and_selection = 2131428266;

  public static final int mtrl_picker_header_toggle = 2131428267;

  public static final int mtrl_picker_text_input_date = 2131428268;

  public static final int mtrl_picker_text_input_range_end = 2131428269;

  public static final int mtrl_picker_text_input_range_start = 2131428270;

  public static final int mtrl_picker_title_text = 2131428271;

  public static final int mtrl_view_tag_bottom_padding = 2131428272;

  public static final int multiply = 2131428273;

  public static final int name = 2131428274;

  /**
   * nav_controller_view_tag (2131428275) and nav_graph_npvr (2131428279) leave 2131428276 to
   * 2131428278 unused by any field here. The nav_ names all come before navigation_, because the
   * underscore sorts before lowercase i.
   */
  public static final int nav_controller_view_tag = 2131428275;

  public static final int nav_graph_npvr = 2131428279;

  public static final int nav_host_fragment_container = 2131428280;

  public static final int navigation_bar_item_active_indicator_view = 2131428282;

  public static final int navigation_bar_item_icon_container = 2131428283;

  public static final int navigation_bar_item_icon_view = 2131428284;

  public static final int navigation_bar_item_labels_group = 2131428285;

  public static final int navigation_bar_item_large_label_view = 2131428286;

  public static final int navigation_bar_item_small_label_view = 2131428287;

  public static final int navigation_header_container = 2131428288;

  public static final int navigation_view = 2131428289;

  public static final int navigator_container = 2131428290;

  public static final int neverCompleteToEnd = 2131428293;

  public static final int neverCompleteToStart = 2131428294;

  public static final int never_display = 2131428295;

  public static final int nextButton = 2131428301;

  public static final int noState = 2131428303;

  /**
   * non_linear (2131428305) comes before none (2131428306) because the underscore sorts before
   * lowercase e. linear, the name without the prefix, holds the unrelated 2131428081.
   */
  public static final int non_linear = 2131428305;

  public static final int none = 2131428306;

  public static final int normal = 2131428309;

  public static final int north = 2131428310;

  public static final int notification_background = 2131428312;

  public static final int notification_main_column = 2131428313;

  public static final int notification_main_column_container = 2131428314;

  public static final int notifications = 2131428315;

  /**
   * npvr, npvrFragmentDetails, npvrFragmentMain and every npvr_ field form one run of 22 values,
   * from 2131428316 to npvr_swipe_to_refresh at 2131428337. The camel-case names come first
   * because uppercase sorts before the underscore.
   */
  public static final int npvr = 2131428316;

  public static final int npvrFragmentDetails = 2131428317;

  public static final int npvrFragmentMain = 2131428318;

  public static final int npvr_action_delete_all_recordings = 2131428319;

  public static final int npvr_action_delete_all_scheduled_recordings = 2131428320;

  public static final int npvr_action_delete_selected = 2131428321;

  public static final int npvr_coordinator = 2131428322;

  public static final int npvr_current = 2131428323;

  public static final int npvr_current_color_indicator = 2131428324;

  public static final int npvr_edit = 2131428325;

  public static final int npvr_exceeded = 2131428326;

  public static final int npvr_expected = 2131428327;

  public static final int npvr_expected_color_indicator = 2131428328;

  public static final int npvr_free_space = 2131428329;

  public static final int npvr_free_space_color_indicator = 2131428330;

  public static final int npvr_header = 2131428331;

  public static final int npvr_header_title = 2131428332;

  public static final int npvr_header_title_count = 2131428333;

  public static final int npvr_nav_host_fragment = 2131428334;

  public static final int npvr_quota_bar = 2131428335;

  public static final int npvr_recycler_view = 2131428336;

  public static final int npvr_swipe_to_refresh = 2131428337;

  /**
   * off (2131428338) and on (2131428341) are three apart, with no field holding the two numbers
   * between them.
   */
  public static final int off = 2131428338;

  public static final int on = 2131428341;

  public static final int onAttachStateChangeListener = 2131428342;

  public static final int onDateChanged = 2131428344;

  public static final int onboarding_fragment_root = 2131428346;

  public static final int open_graph = 2131428348;

  public static final int original = 2131428350;

  public static final int outcome_icon_space = 2131428351;

  public static final int outline = 2131428352;

  public static final int outward = 2131428353;

  public static final int overshoot = 2131428354;

  public static final int packed = 2131428355;

  public static final int page = 2131428356;

  public static final int page_container = 2131428357;

  public static final int page_indicator = 2131428358;

  public static final int parallax = 2131428360;

  /**
   * parent (2131428361), parentPanel, parentRelative, parent_matrix and parentalCodeContainer are
   * consecutive to 2131428365. parent_matrix comes before parentalCodeContainer because the
   * underscore sorts before lowercase a. matrix alone holds 2131428133.
   */
  public static final int parent = 2131428361;

  public static final int parentPanel = 2131428362;

  public static final int parentRelative = 2131428363;

  public static final int parent_matrix = 2131428364;

  public static final int parentalCodeContainer = 2131428365;

  public static final int passwordEditText = 2131428367;

  public static final int password_toggle = 2131428369;

  public static final int path = 2131428370;

  public static final int pathRelative = 2131428371;

  public static final int paused = 2131428372;

  /**
   * The nineteen pay_ fields fill 2131428374 to 2131428392 without a gap, so pay_animator and
   * pay_validate_title bound the whole family.
   */
  public static final int pay_animator = 2131428374;

  public static final int pay_apply_coupon_button = 2131428375;

  public static final int pay_button = 2131428376;

  public static final int pay_failure_close_button = 2131428377;

  public static final int pay_failure_reason = 2131428378;

  public static final int pay_guideline_coupon_button_center = 2131428379;

  public static final int pay_guideline_coupon_button_start = 2131428380;

  public static final int pay_option_title = 2131428381;

  public static final int pay_options = 2131428382;

  public static final int pay_success_close_button = 2131428383;

  public static final int pay_success_summary = 2131428384;

  public static final int pay_success_title = 2131428385;

  public static final int pay_title = 2131428386;

  public static final int pay_validate_button = 2131428387;

  public static final int pay_validate_coupon = 2131428388;

  public static final int pay_validate_coupon_layout = 2131428389;

  public static final int pay_validate_summary = 2131428390;

  public static final int pay_validate_summary_extra = 2131428391;

  public static final int pay_validate_title = 2131428392;

  public static final int percent = 2131428394;

  public static final int personaldata = 2131428395;

  public static final int picker = 2131428396;

  public static final int pin = 2131428397;

  /**
   * pinCode1 through pinCode4 are 2131428398 to 2131428401, so pinCode1 + (n - 1) gives pinCodeN
   * for n from 1 to 4. pin, just below at 2131428397, is a separate name.
   */
  public static final int pinCode1 = 2131428398;

  public static final int pinCode2 = 2131428399;

  public static final int pinCode3 = 2131428400;

  public static final int pinCode4 = 2131428401;

  public static final int play_button = 2131428403;

  public static final int playback_controls_dock = 2131428404;

  public static final int playback_fragment_background = 2131428405;

  public static final int playback_fragment_root = 2131428406;

  public static final int playback_progress = 2131428407;

  /**
   * player_buffer (2131428408) starts a run of 34 player_ fields that ends at
   * player_view_container (2131428441). playing follows at 2131428442 because player sorts before
   * playing, since e comes before i.
   */
  public static final int player_buffer = 2131428408;

  public static final int player_channel_list = 2131428409;

  public static final int player_channel_list_control_container = 2131428410;

  public static final int player_channel_logo = 2131428411;

  public static final int player_control_backtolive = 2131428412;

  public static final int player_control_channel_list = 2131428413;

  public static final int player_control_channel_list_text = 2131428414;

  public static final int player_control_display_card = 2131428415;

  public static final int player_control_play_pause = 2131428416;

  public static final int player_control_restart = 2131428417;

  public static final int player_control_skip_time_next = 2131428418;

  public static final int player_control_skip_time_previous = 2131428419;

  public static final int player_controls_bottom_bar = 2131428420;

  public static final int player_controls_buttons = 2131428421;

  public static final int player_controls_buttons_extra = 2131428422;

  public static final int player_controls_fullscreen_video_placeholder = 2131428423;

  public static final int player_controls_top_bar = 2131428424;

  public static final int player_controls_view = 2131428425;

  public static final int player_current_time = 2131428426;

  public static final int player_display_mode = 2131428427;

  public static final int player_live_indicator = 2131428428;

  public static final int player_loading = 2131428429;

  public static final int player_loading_guideline = 2131428430;

  public static final int player_pip = 2131428431;

  /**
   * player_resolution_4k (2131428432) comes before player_resolution_hd (2131428433) because the
   * digit 4 sorts before any letter.
   */
  public static final int player_resolution_4k = 2131428432;

  public static final int player_resolution_hd = 2131428433;

  public static final int player_seek_bar = 2131428434;

  public static final int player_subtitle = 2131428435;

  public static final int player_time_separator = 2131428436;

  public static final int player_title = 2131428437;

  public static final int player_total_time = 2131428438;

  public static final int player_tracks = 2131428439;

  public static final int player_tv_fullscreen = 2131428440;

  public static final int player_view_container = 2131428441;

  public static final int playing = 2131428442;

  public static final int portrait_2_3 = 2131428444;

  public static final int portrait_2_3_big = 2131428445;

  public static final int portrait_3_4 = 2131428446;

  public static final int position = 2131428447;

  public static final int postLayout = 2131428448;

  public static final int preferences_detail = 2131428449;

  public static final int preferences_header = 2131428450;

  public static final int preferences_sliding_pane_layout = 2131428451;

  public static final int pressed = 2131428452;

  public static final int pricing = 2131428453;

  public static final int privacy = 2131428454;

  public static final int program_image = 2131428455;

  /**
   * progressBar (2131428482) and progress_bar (2131428483) differ only in spelling style but hold
   * different values, so using one where the other is meant matches a different id.
   * top_progress_bar holds 2131428784.
   */
  public static final int progressBar = 2131428482;

  public static final int progress_bar = 2131428483;

  public static final int progress_circular = 2131428484;

  public static final int progress_horizontal = 2131428485;

  public static final int purchase_info = 2131428486;

  public static final int radio = 2131428488;

  public static final int rating_button = 2131428490;

  public static final int rating_view = 2131428491;

  /**
   * The eight rc_ fields fill 2131428493 to 2131428500 without a gap, from rc_back to
   * rc_volume_slider.
   */
  public static final int rc_back = 2131428493;

  public static final int rc_ffw = 2131428494;

  public static final int rc_menu = 2131428495;

  public static final int rc_mute_unmute = 2131428496;

  public static final int rc_play_pause = 2131428497;

  public static final int rc_power = 2131428498;

  public static final int rc_rwd = 2131428499;

  public static final int rc_volume_slider = 2131428500;

  /**
   * recording_delete_button (2131428503), recording_schedule_series_button (2131428505) and
   * recording_schedule_single_button (2131428507) are two apart each time. No field here holds the
   * even numbers between them, so recording_delete_button + 1 gives no recording field.
   */
  public static final int recording_delete_button = 2131428503;

  public static final int recording_schedule_series_button = 2131428505;

  public static final int recording_schedule_single_button = 2131428507;

  public static final int rectangles = 2131428508;

  /**
   * recycler_view (2131428509) is one of several recycler names. card_recycler_view (2131427583),
   * more_recycler_view (2131428193), npvr_recycler_view (2131428336) and section_recycler_view
   * (2131428572) each have their own value.
   */
  public static final int recycler_view = 2131428509;

  public static final int recycler_view_main = 2131428510;

  public static final int recycler_view_secondary = 2131428511;

  public static final int refresh_code_btn = 2131428512;

  public static final int reminder_button = 2131428514;

  public static final int remote_control = 2131428515;

  public static final int restart = 2131428516;

  public static final int restart_button = 2131428517;

  public static final int reverse = 2131428518;

  public static final int reverseSawtooth = 2131428519;

  public static final int right = 2131428520;

  public static final int rightToLeft = 2131428521;

  public static final int right_icon = 2131428522;

  public static final int right_side = 2131428523;

  public static final int root = 2131428524;

  public static final int root_view = 2131428525;

  public static final int rounded = 2131428526;

  public static final int row_content = 2131428528;

  public static final int row_header = 2131428529;

  public static final int row_header_description = 2131428530;

  public static final int row_index_key = 2131428531;

  public static final int save_non_transition_alpha = 2131428535;

  public static final int save_overlay_view = 2131428536;

  public static final int sawtooth = 2131428537;

  public static final int scale = 2131428538;

  public static final int scale_frame = 2131428539;

  public static final int screen = 2131428540;

  public static final int scrollIndicatorDown = 2131428542;

  public static final int scrollIndicatorUp = 2131428543;

  public static final int scrollView = 2131428544;

  public static final int scrollable = 2131428545;

  /**
   * search (2131428546) and the twenty search_ fields after it fill 2131428546 to 2131428566 with
   * no gap.
   */
  public static final int search = 2131428546;

  public static final int search_badge = 2131428547;

  public static final int search_bar = 2131428548;

  public static final int search_button = 2131428549;

  public static final int search_close_btn = 2131428550;

  public static final int search_container = 2131428551;

  public static final int search_edit_frame = 2131428552;

  public static final int search_go_btn = 2131428553;

  public static final int search_hints = 2131428554;

  public static final int search_hints_image = 2131428555;

  public static final int search_hints_text = 2131428556;

  public static final int search_mag_icon = 2131428557;

  public static final int search_no_results = 2131428558;

  public static final int search_no_results_image = 2131428559;

  public static final int search_no_results_text = 2131428560;

  public static final int search_orb = 2131428561;

  public static final int search_plate = 2131428562;

  public static final int search_src_text = 2131428563;

  public static final int search_title = 2131428564;

  public static final int search_view = 2131428565;

  public static final int search_voice_btn = 2131428566;

  public static final int secondary_controls_dock = 2131428567;

  public static final int section_failure = 2131428568;

  public static final int section_failure_text_area = 2131428569;

  public static final int section_header = 2131428570;

  public static final int section_more = 2131428571;

  public static final int section_recycler_view = 2131428572;

  public static final int section_title = 2131428573;

  public static final int section_title_count = 2131428574;

  /**
   * seek_bar (2131428575), seek_bar_indicators, seekbar and seekbar_value run to 2131428578.
   * player_seek_bar (2131428434) and cast_seek_bar (2131427608) are separate again, so five
   * similar names map to five values.
   */
  public static final int seek_bar = 2131428575;

  public static final int seek_bar_indicators = 2131428576;

  public static final int seekbar = 2131428577;

  public static final int seekbar_value = 2131428578;

  public static final int select_dialog_listview = 2131428580;

  /**
   * selected (2131428581), selectionImageView and selection_type are adjacent.
   * select_dialog_listview just before them at 2131428580 shows the underscore sorting before the
   * lowercase e of selected.
   */
  public static final int selected = 2131428581;

  public static final int selectionImageView = 2131428582;

  public static final int selection_type = 2131428583;

  public static final int separate_time = 2131428584;

  public static final int separation_view = 2131428585;

  public static final int separator = 2131428586;

  public static final int settings = 2131428587;

  public static final int settings_dialog_container = 2131428588;

  public static final int settings_fragment = 2131428589;

  public static final int settings_fragment_container = 2131428590;

  public static final int settings_preference_fragment_container = 2131428591;

  public static final int share_button = 2131428593;

  /**
   * sharedValueSet (2131428594) and sharedValueUnset (2131428595) are adjacent because S sorts
   * before U.
   */
  public static final int sharedValueSet = 2131428594;

  public static final int sharedValueUnset = 2131428595;

  public static final int short_code_container = 2131428599;

  public static final int short_code_label_text_view = 2131428600;

  public static final int shortcut = 2131428601;

  public static final int showPwdCheckBox = 2131428604;

  public static final int signInButton = 2131428606;

  public static final int sign_manually_btn = 2131428607;

  public static final int sign_manually_text = 2131428608;

  public static final int sin = 2131428609;

  public static final int skipped = 2131428611;

  public static final int slide = 2131428612;

  public static final int sliding_pane_detail_container = 2131428613;

  public static final int sliding_pane_layout = 2131428614;

  public static final int small = 2131428615;

  public static final int snackbar_action = 2131428616;

  public static final int snackbar_text = 2131428617;

  public static final int software = 2131428620;

  public static final int south = 2131428621;

  public static final int spacer = 2131428622;

  public static final int special_effects_controller_view_tag = 2131428623;

  public static final int spinner = 2131428625;

  public static final int spline = 2131428626;

  public static final int split_action_bar = 2131428627;

  public static final int spread = 2131428628;

  public static final int spread_inside = 2131428629;

  public static final int spring = 2131428630;

  public static final int square = 2131428631;

  public static final int src_atop = 2131428632;

  public static final int src_in = 2131428633;

  public static final int src_over = 2131428634;

  public static final int standard = 2131428635;

  /**
   * start (2131428636), startHorizontal (2131428637), startToEnd (2131428640) and startVertical
   * (2131428641) leave 2131428638 and 2131428639 unused. startToEnd minus start is 4, while
   * endToStart minus end is 3, so no fixed offset links a start name to its end twin.
   */
  public static final int start = 2131428636;

  public static final int startHorizontal = 2131428637;

  public static final int startToEnd = 2131428640;

  public static final int startVertical = 2131428641;

  public static final int start_text = 2131428642;

  public static final int start_text_container = 2131428643;

  public static final int staticLayout = 2131428644;

  public static final int staticPostLayout = 2131428645;

  public static final int status_bar_latest_event_content = 2131428646;

  public static final int status_text = 2131428647;

  public static final int stbpairing = 2131428648;

  public static final int stop = 2131428649;

  public static final int stretch = 2131428650;

  public static final int submenuarrow = 2131428651;

  public static final int submit_area = 2131428652;

  /**
   * The eleven subscription_ fields fill 2131428653 to 2131428663 in one unbroken run, from
   * subscription_background to subscription_title.
   */
  public static final int subscription_background = 2131428653;

  public static final int subscription_button = 2131428654;

  public static final int subscription_content = 2131428655;

  public static final int subscription_footer = 2131428656;

  public static final int subscription_header = 2131428657;

  public static final int subscription_info = 2131428658;

  public static final int subscription_list = 2131428659;

  public static final int subscription_list_container = 2131428660;

  public static final int subscription_spinner = 2131428661;

  public static final int subscription_subtitles = 2131428662;

  public static final int subscription_title = 2131428663;

  public static final int subtitle = 2131428664;

  public static final int subtitleTextView = 2131428665;

  public static final int subtitle_view = 2131428666;

  public static final int support = 2131428667;

  public static final int surface_view = 2131428669;

  public static final int swipe_to_refresh = 2131428671;

  public static final int switchWidget = 2131428672;

  public static final int synopsis = 2131428673;

  public static final int tabMode = 2131428674;

  public static final int tab_host = 2131428675;

  /**
   * The thirteen tag_ fields fill 2131428676 to 2131428688 without a gap, so
   * tag_accessibility_actions and tag_window_insets_animation_callback bound the family.
   */
  public static final int tag_accessibility_actions = 2131428676;

  public static final int tag_accessibility_clickable_spans = 2131428677;

  public static final int tag_accessibility_heading = 2131428678;

  public static final int tag_accessibility_pane_title = 2131428679;

  public static final int tag_on_apply_window_listener = 2131428680;

  public static final int tag_on_receive_content_listener = 2131428681;

  public static final int tag_on_receive_content_mime_types = 2131428682;

  public static final int tag_screen_reader_focusable = 2131428683;

  public static final int tag_state_description = 2131428684;

  public static final int tag_transition_group = 2131428685;

  public static final int tag_unhandled_key_event_manager = 2131428686;

  public static final int tag_unhandled_key_listeners = 2131428687;

  public static final int tag_window_insets_animation_callback = 2131428688;

  /**
   * text (2131428689) and text2 (2131428690) are adjacent, and textSpacerNoButtons skips to
   * 2131428692. The digit 2 sorts before the uppercase S.
   */
  public static final int text = 2131428689;

  public static final int text2 = 2131428690;

  public static final int textSpacerNoButtons = 2131428692;

  public static final int textSpacerNoTitle = 2131428693;

  public static final int textTitle = 2131428695;

  /**
   * textView at 2131428697 is followed by textViewLanguage at 2131428703, and no field holds the
   * five numbers between them.
   */
  public static final int textView = 2131428697;

  public static final int textViewLanguage = 2131428703;

  public static final int textViewMessage = 2131428704;

  public static final int textWatcher = 2131428705;

  public static final int text_input_end_icon = 2131428706;

  public static final int text_input_error_icon = 2131428707;

  public static final int text_input_start_icon = 2131428708;

  public static final int text_list_view = 2131428709;

  public static final int text_view_parental_control_rating = 2131428711;

  public static final int textinput_counter = 2131428712;

  public static final int textinput_error = 2131428713;

  public static final int textinput_helper_text = 2131428714;

  public static final int textinput_placeholder = 2131428715;

  public static final int textinput_prefix_text = 2131428716;

  public static final int textinput_suffix_text = 2131428717;

  public static final int texture_view = 2131428718;

  public static final int thumbs_row = 2131428719;

  /**
   * The 39 tile_ fields fill 2131428720 to 2131428758 with no gap (2131428758 minus 2131428720
   * plus 1 is 39). time then follows directly at 2131428759.
   */
  public static final int tile_actors_synopsis_bottom_space = 2131428720;

  public static final int tile_buttons_others = 2131428721;

  public static final int tile_buttons_restart_play = 2131428722;

  public static final int tile_category_genre_date_parental_guidance = 2131428723;

  public static final int tile_cc = 2131428724;

  public static final int tile_channel_logo = 2131428725;

  public static final int tile_channel_logo_background = 2131428726;

  public static final int tile_debug = 2131428727;

  public static final int tile_directors_actors = 2131428728;

  public static final int tile_expanded_indicator = 2131428729;

  public static final int tile_expiration_or_availability = 2131428730;

  public static final int tile_extra_status = 2131428731;

  public static final int tile_extra_status_shadow = 2131428732;

  public static final int tile_favourite_image = 2131428733;

  public static final int tile_future = 2131428734;

  public static final int tile_header = 2131428735;

  public static final int tile_header_bottom_space = 2131428736;

  public static final int tile_header_future_image = 2131428737;

  public static final int tile_image = 2131428738;

  public static final int tile_image_bottom_space = 2131428739;

  public static final int tile_image_container = 2131428740;

  public static final int tile_image_cover = 2131428741;

  public static final int tile_image_lock = 2131428742;

  public static final int tile_info_area = 2131428743;

  public static final int tile_main_layout = 2131428744;

  public static final int tile_progress = 2131428745;

  public static final int tile_purchase_info = 2131428746;

  public static final int tile_recording_state = 2131428747;

  public static final int tile_recording_status = 2131428748;

  public static final int tile_series = 2131428749;

  public static final int tile_series_title = 2131428750;

  public static final int tile_subtitle = 2131428751;

  public static final int tile_synopsis = 2131428752;

  public static final int tile_title = 2131428753;

  public static final int tile_title_subtitle_space = 2131428754;

  public static final int tile_video_quality = 2131428755;

  public static final int tile_watch_status = 2131428756;

  public static final int tile_wish_button = 2131428757;

  public static final int tile_wish_status = 2131428758;

  public static final int time = 2131428759;

  public static final int time_bar = 2131428760;

  /**
   * title (2131428761) begins a run of eleven consecutive title names ending at title_view
   * (2131428771). card_title, tile_title and player_title lie elsewhere, each with its own value.
   */
  public static final int title = 2131428761;

  public static final int titleDividerNoCustom = 2131428762;

  public static final int titleTextView = 2131428763;

  public static final int title_badge = 2131428764;

  public static final int title_image_container = 2131428765;

  public static final int title_image_cover_container = 2131428766;

  public static final int title_orb = 2131428767;

  public static final int title_placeholder = 2131428768;

  public static final int title_template = 2131428769;

  public static final int title_text = 2131428770;

  public static final int title_view = 2131428771;

  /**
   * toolbar takes 2131428773, and no field holds 2131428772 after title_view's 2131428771. The
   * toolbar_ names then run consecutively to 2131428778.
   */
  public static final int toolbar = 2131428773;

  public static final int toolbar_logo = 2131428774;

  public static final int toolbar_logo_image = 2131428775;

  public static final int toolbar_logo_title = 2131428776;

  public static final int toolbar_logo_view = 2131428777;

  public static final int toolbar_title = 2131428778;

  public static final int tooltip = 2131428779;

  public static final int tooltip_container = 2131428780;

  /**
   * top (2131428781), topPanel, top_logo and top_progress_bar run to 2131428784. total_time
   * follows at 2131428785 because the third letter p sorts before t.
   */
  public static final int top = 2131428781;

  public static final int topPanel = 2131428782;

  public static final int top_logo = 2131428783;

  public static final int top_progress_bar = 2131428784;

  public static final int total_time = 2131428785;

  public static final int touch_outside = 2131428786;

  public static final int tracks = 2131428787;

  public static final int trailer = 2131428788;

  public static final int trailer_button = 2131428789;

  /**
   * transitionPosition (2131428790) and transition_position (2131428795) are five apart and
   * unrelated, even though they differ only in spelling style.
   */
  public static final int transitionPosition = 2131428790;

  public static final int transition_current_scene = 2131428793;

  public static final int transition_layout_save = 2131428794;

  public static final int transition_position = 2131428795;

  public static final int transition_scene_layoutid_cache = 2131428796;

  public static final int transition_transform = 2131428797;

  public static final int transport_row = 2131428798;

  public static final int triangle = 2131428799;

  public static final int tsandcs = 2131428800;

  public static final int tv_guide = 2131428801;

  public static final int unchecked = 2131428802;

  public static final int uniform = 2131428803;

  public static final int unknown = 2131428804;

  public static final int unlabeled = 2131428805;

  public static final int unwish = 2131428806;

  public static final int up = 2131428807;

  /**
   * vertical jumps to 2131428814 from up's 2131428807, so no field holds the six numbers between
   * them.
   */
  public static final int vertical = 2131428814;

  public static final int vertical_grid_view = 2131428815;

  public static final int vertical_only = 2131428816;

  public static final int video_surface = 2131428818;

  public static final int video_surface_container = 2131428819;

  public static final int viewPager = 2131428820;

  public static final int view_group = 2131428821;

  public static final int view_offset_helper = 2131428822;

  public static final int view_transition = 2131428823;

  /**
   * The four view_tree_ fields are consecutive from 2131428824 to 2131428827. visible follows at
   * 2131428828 because view sorts before visi.
   */
  public static final int view_tree_lifecycle_owner = 2131428824;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131428825;

  public static final int view_tree_saved_state_registry_owner = 2131428826;

  public static final int view_tree_view_model_store_owner = 2131428827;

  /**
   * visible (2131428828), invisible (2131428003) and gone (2131427903) are spread across the list
   * by name order alone. Their values carry no relation to each other.
   */
  public static final int visible = 2131428828;

  public static final int visible_removing_fragment_view_tag = 2131428829;

  public static final int volume_item_container = 2131428830;

  public static final int wait = 2131428831;

  public static final int watch = 2131428832;

  public static final int webview = 2131428833;

  public static final int west = 2131428834;

  public static final int wide = 2131428836;

  /**
   * wish (2131428837) and wish_button (2131428838) are adjacent. unwish (2131428806) and
   * tile_wish_button (2131428757) are separate values.
   */
  public static final int wish = 2131428837;

  public static final int wish_button = 2131428838;

  public static final int with_icon = 2131428840;

  public static final int withinBounds = 2131428841;

  /**
   * wrap (2131428842), wrap_content (2131428843) and wrap_content_constrained (2131428844) are
   * consecutive, each a prefix of the next.
   */
  public static final int wrap = 2131428842;

  public static final int wrap_content = 2131428843;

  public static final int wrap_content_constrained = 2131428844;

  public static final int x_left = 2131428845;

  /**
   * x_right holds the highest value, 2131428846, which is 16054801 below Integer.MAX_VALUE. Every
   * value is positive, but adding any two overflows int and wraps negative. The 1175 fields occupy
   * 1175 distinct numbers in the span of 1518 from 2131427329 to 2131428846, so 343 numbers in
   * that span belong to no field here.
   */
  public static final int x_right = 2131428846;
}
