/*
 * Republishes a long run of int ids as public static final fields, each copied from the field of
 * the same name in R.id, so callers can read them through this class. There are no methods and no
 * instance state. Each value is set once when the class is initialized, and no initializer reads
 * another field here, so reordering declarations changes no value. Declarations follow
 * character-code order of their names: uppercase before lowercase, with digits and underscores
 * compared character by character. A new entry compiles only if R.id has a field with that exact
 * name.
 */
package app.player.cast;

/**
 * Declared final, so no subclass can be made. No constructor is written, so Java supplies a public
 * no-argument one, but an instance carries nothing because every member is static; read values as
 * ViewIds.name. If a referenced R.id field is a compile-time constant, the matching field here is
 * one too. It can then label a switch case, reading it does not initialize this class, and the
 * compiler copies its number into callers, which keep the old number until they are recompiled.
 */
public final class ViewIds {
    /**
     * The uppercase names form the first block and come before accelerate because uppercase
     * letters have lower character codes than lowercase ones. BOTTOM_END precedes BOTTOM_START
     * because E sorts before S at the first character where they differ.
     */
    public static final int BOTTOM_END = R.id.BOTTOM_END;

    public static final int BOTTOM_START = R.id.BOTTOM_START;
    /**
     * NO_DEBUG precedes the SHOW_ names on N against S. SHOW_ALL, SHOW_PATH and SHOW_PROGRESS then
     * order on A, then on PA against PR, and each reads its own R.id member.
     */
    public static final int NO_DEBUG = R.id.NO_DEBUG;
    public static final int SHOW_ALL = R.id.SHOW_ALL;
    public static final int SHOW_PATH = R.id.SHOW_PATH;
    public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;
    /**
     * TOP_END and TOP_START close the uppercase block. Identifiers are case-sensitive, so
     * TOP_START and the lowercase top and start further down are distinct fields reading distinct
     * R.id members.
     */
    public static final int TOP_END = R.id.TOP_END;
    public static final int TOP_START = R.id.TOP_START;
    /**
     * First lowercase name: accelerate sorts ahead of accessibility_action_clickable_span because
     * l precedes s at the fifth character.
     */
    public static final int accelerate = R.id.accelerate;
    /**
     * The initializer wraps onto the next source line only for width. It is still one declaration
     * with the same one-to-one copy as its neighbours, and the same holds for every other wrapped
     * entry below.
     */
    public static final int accessibility_action_clickable_span =
            R.id.accessibility_action_clickable_span;
    /**
     * The thirty-two numbered entries cover 0 through 31 but are ordered as text, not as numbers:
     * 0, 1, then 10 to 19, then 2, 20 to 29, and so on. To find index 25, look in the run that
     * starts at 2, not after 9.
     */
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
    /**
     * A worked case of the text ordering: _10 follows _1 because _1 is a prefix of _10, and _10
     * precedes _2 because the character 1 sorts below 2.
     */
    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
    /**
     * _2 lands after _19 because comparison stops at the first differing character, 1 against 2,
     * and never considers how many digits each suffix has.
     */
    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
    /**
     * _30 and _31 follow _3 as longer forms of it and precede _4. A name ending _32 would go right
     * after _31, since 2 sorts above 1 once the shared 3 is passed.
     */
    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
    /**
     * _9 closes the numbered block because 9 is the highest digit. Any two-digit index starting
     * with 9 would sort directly after it.
     */
    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
    /**
     * action0 follows the accessibility names on c against t at the third character. It precedes
     * actionDown because the digit 0 has a lower code than any letter, and it is a separate field
     * from the numbered entries above.
     */
    public static final int action0 = R.id.action0;
    /**
     * actionDown, actionDownUp, actionIcon and actionUp precede the action_ entries because
     * uppercase letters sort below the underscore. actionDown precedes actionDownUp because it is
     * a prefix of it.
     */
    public static final int actionDown = R.id.actionDown;
    public static final int actionDownUp = R.id.actionDownUp;
    public static final int actionIcon = R.id.actionIcon;
    public static final int actionUp = R.id.actionUp;
    /**
     * Seven entries share the action_bar prefix. action_bar leads them because a name sorts before
     * every longer name it prefixes.
     */
    public static final int action_bar = R.id.action_bar;
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int action_bar_spinner = R.id.action_bar_spinner;
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    public static final int action_bar_title = R.id.action_bar_title;
    public static final int action_container = R.id.action_container;
    public static final int action_context_bar = R.id.action_context_bar;
    public static final int action_divider = R.id.action_divider;
    /**
     * action_fragment, action_fragment_background and action_fragment_root are three distinct
     * fields. Nothing here derives one from another, so a caller must name the exact suffix it
     * wants.
     */
    public static final int action_fragment = R.id.action_fragment;
    public static final int action_fragment_background = R.id.action_fragment_background;
    public static final int action_fragment_root = R.id.action_fragment_root;
    public static final int action_image = R.id.action_image;
    public static final int action_menu_divider = R.id.action_menu_divider;
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    public static final int action_mode_bar = R.id.action_mode_bar;
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    public static final int action_text = R.id.action_text;
    /**
     * actions sorts after action_text because the underscore has a lower code than s, so the
     * plural follows the whole action_ block instead of sitting beside the shorter name.
     */
    public static final int actions = R.id.actions;
    public static final int activated = R.id.activated;
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    /**
     * The ad_ entries come before add because the underscore sorts below d. adjust_height and
     * adjust_width follow add on d against j at the third character.
     */
    public static final int ad_background_image_view = R.id.ad_background_image_view;
    public static final int ad_container = R.id.ad_container;
    public static final int ad_image_view = R.id.ad_image_view;
    public static final int ad_in_progress_label = R.id.ad_in_progress_label;
    public static final int ad_label = R.id.ad_label;
    public static final int ad_skip_button = R.id.ad_skip_button;
    public static final int ad_skip_text = R.id.ad_skip_text;
    public static final int add = R.id.add;
    public static final int adjust_height = R.id.adjust_height;
    public static final int adjust_width = R.id.adjust_width;
    /**
     * alertTitle, aligned, allStates and always order on their third letter: e, i, l, then w.
     */
    public static final int alertTitle = R.id.alertTitle;
    public static final int aligned = R.id.aligned;
    public static final int allStates = R.id.allStates;
    public static final int always = R.id.always;
    public static final int animateToEnd = R.id.animateToEnd;
    public static final int animateToStart = R.id.animateToStart;
    /**
     * antiClockwise precedes anticipate because uppercase C sorts below lowercase c. Both are
     * separate from clockwise, counterclockwise and the drag variants further down.
     */
    public static final int antiClockwise = R.id.antiClockwise;
    public static final int anticipate = R.id.anticipate;
    public static final int arc = R.id.arc;
    /**
     * asConfigured precedes async for the same uppercase-first reason, comparing C with y at the
     * third character.
     */
    public static final int asConfigured = R.id.asConfigured;
    public static final int async = R.id.async;
    /**
     * audio_list_view precedes auto and its three autoComplete forms on d against t at the third
     * character. auto then leads those forms as their shared prefix.
     */
    public static final int audio_list_view = R.id.audio_list_view;
    public static final int auto = R.id.auto;
    public static final int autoComplete = R.id.autoComplete;
    public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;
    public static final int autoCompleteToStart = R.id.autoCompleteToStart;
    /**
     * background heads six names that start with it. background_image_view precedes
     * background_imagein because the underscore sorts below i, and background_imagein precedes
     * background_imageout on i against o.
     */
    public static final int background = R.id.background;
    public static final int background_container = R.id.background_container;
    public static final int background_image_view = R.id.background_image_view;
    public static final int background_imagein = R.id.background_imagein;
    public static final int background_imageout = R.id.background_imageout;
    public static final int background_place_holder_image_view =
            R.id.background_place_holder_image_view;
    /**
     * bar1, bar2 and bar3 come before barrier because digits sort below letters. A name such as
     * bar4 would go after bar3 and still before barrier.
     */
    public static final int bar1 = R.id.bar1;
    public static final int bar2 = R.id.bar2;
    public static final int bar3 = R.id.bar3;
    public static final int barrier = R.id.barrier;
    public static final int baseline = R.id.baseline;
    public static final int bestChoice = R.id.bestChoice;
    public static final int blocking = R.id.blocking;
    /**
     * blurred_background_image_view, ad_background_image_view and background_image_view are three
     * independent fields that only share a suffix. Sorting by full name puts them far apart, so
     * search by suffix to find all of them.
     */
    public static final int blurred_background_image_view = R.id.blurred_background_image_view;
    public static final int bottom = R.id.bottom;
    public static final int bottom_spacer = R.id.bottom_spacer;
    public static final int bounce = R.id.bounce;
    /**
     * The browse_ entries form one contiguous run ordered by the word after the prefix.
     * browse_grid precedes browse_grid_dock as its prefix, and the headers names likewise start
     * with the shortest.
     */
    public static final int browse_container_dock = R.id.browse_container_dock;
    public static final int browse_dummy = R.id.browse_dummy;
    public static final int browse_frame = R.id.browse_frame;
    public static final int browse_grid = R.id.browse_grid;
    public static final int browse_grid_dock = R.id.browse_grid_dock;
    public static final int browse_headers = R.id.browse_headers;
    public static final int browse_headers_dock = R.id.browse_headers_dock;
    public static final int browse_headers_root = R.id.browse_headers_root;
    public static final int browse_title_group = R.id.browse_title_group;
    /**
     * button comes first as the shortest form. buttonPanel precedes button_0 because uppercase P
     * sorts below the underscore. button_0 through button_3 stay in numeric order only because
     * each index is a single digit.
     */
    public static final int button = R.id.button;
    public static final int buttonPanel = R.id.buttonPanel;
    public static final int button_0 = R.id.button_0;
    public static final int button_1 = R.id.button_1;
    public static final int button_2 = R.id.button_2;
    public static final int button_3 = R.id.button_3;
    /**
     * Several fields mention play and pause: this one, cast_button_type_play_pause_toggle,
     * lb_control_play_pause, player_control_play_pause and rc_play_pause. Each copies a different
     * R.id member, so choose by exact name.
     */
    public static final int button_play_pause_toggle = R.id.button_play_pause_toggle;
    public static final int button_start = R.id.button_start;
    /**
     * callMeasure, cancel_action, cancel_button and carryVelocity order on their third letter: l,
     * n, n, then r. The two cancel_ names then split on a against b.
     */
    public static final int callMeasure = R.id.callMeasure;
    public static final int cancel_action = R.id.cancel_action;
    public static final int cancel_button = R.id.cancel_button;
    public static final int carryVelocity = R.id.carryVelocity;
    /**
     * The cast_button_type_ run holds nine entries, from closed_caption to skip_previous. The
     * three carrying a number or a two-word suffix, forward_30_seconds, play_pause_toggle and
     * rewind_30_seconds, wrap their initializers with no effect on the value.
     */
    public static final int cast_button_type_closed_caption = R.id.cast_button_type_closed_caption;
    public static final int cast_button_type_custom = R.id.cast_button_type_custom;
    public static final int cast_button_type_empty = R.id.cast_button_type_empty;
    public static final int cast_button_type_forward_30_seconds =
            R.id.cast_button_type_forward_30_seconds;
    public static final int cast_button_type_mute_toggle = R.id.cast_button_type_mute_toggle;
    public static final int cast_button_type_play_pause_toggle =
            R.id.cast_button_type_play_pause_toggle;
    public static final int cast_button_type_rewind_30_seconds =
            R.id.cast_button_type_rewind_30_seconds;
    public static final int cast_button_type_skip_next = R.id.cast_button_type_skip_next;
    public static final int cast_button_type_skip_previous = R.id.cast_button_type_skip_previous;
    /**
     * The two cast_featurehighlight_help_text_ names differ only in body against header. Both
     * precede cast_featurehighlight_view because h sorts before v.
     */
    public static final int cast_featurehighlight_help_text_body_view =
            R.id.cast_featurehighlight_help_text_body_view;
    public static final int cast_featurehighlight_help_text_header_view =
            R.id.cast_featurehighlight_help_text_header_view;
    public static final int cast_featurehighlight_view = R.id.cast_featurehighlight_view;
    public static final int cast_notification_id = R.id.cast_notification_id;
    /**
     * cast_seek_bar is separate from player_seek_bar, seek_bar and seekbar further down. All four
     * are plain copies of their own R.id members, and nothing in this class links them.
     */
    public static final int cast_seek_bar = R.id.cast_seek_bar;
    /**
     * center leads centerCrop and centerInside as their shared prefix. circle_center, two entries
     * on, is a different field even though it ends in the same word.
     */
    public static final int center = R.id.center;
    public static final int centerCrop = R.id.centerCrop;
    public static final int centerInside = R.id.centerInside;
    /**
     * chain precedes chain2 because a name sorts before any longer name it prefixes. chain2 is a
     * field in its own right, not an indexed form of chain.
     */
    public static final int chain = R.id.chain;
    public static final int chain2 = R.id.chain2;
    /**
     * checkbox precedes checked on b against e at the sixth character, and checked precedes
     * checked_image_view as its prefix.
     */
    public static final int checkbox = R.id.checkbox;
    public static final int checked = R.id.checked;
    public static final int checked_image_view = R.id.checked_image_view;
    public static final int chronometer = R.id.chronometer;
    public static final int circle_center = R.id.circle_center;
    public static final int clear_text = R.id.clear_text;
    /**
     * clockwise follows clear_text on o against e at the third character and precedes close on c
     * against s at the fourth. antiClockwise, counterclockwise, dragClockwise and
     * dragAnticlockwise sit under their own prefixes.
     */
    public static final int clockwise = R.id.clockwise;
    public static final int close = R.id.close;
    public static final int closest = R.id.closest;
    public static final int column = R.id.column;
    public static final int compress = R.id.compress;
    public static final int confirm_button = R.id.confirm_button;
    public static final int constraint = R.id.constraint;
    /**
     * container leads container_all, container_current and container_list as their prefix.
     * content_container, background_container and the other names ending in container sort under
     * their own first words.
     */
    public static final int container = R.id.container;
    public static final int container_all = R.id.container_all;
    public static final int container_current = R.id.container_current;
    public static final int container_list = R.id.container_list;
    public static final int content = R.id.content;
    public static final int contentPanel = R.id.contentPanel;
    public static final int content_container = R.id.content_container;
    public static final int content_fragment = R.id.content_fragment;
    public static final int content_frame = R.id.content_frame;
    public static final int content_text = R.id.content_text;
    /**
     * contiguous precedes continuousVelocity on g against n at the sixth character, and both
     * follow content_text because i sorts above e at the fifth.
     */
    public static final int contiguous = R.id.contiguous;
    public static final int continuousVelocity = R.id.continuousVelocity;
    /**
     * control_bar precedes controllers, which precedes controls_card, because the underscore ranks
     * below l and l below s. The four controls_ names then order by the word after the underscore.
     */
    public static final int control_bar = R.id.control_bar;
    public static final int controllers = R.id.controllers;
    public static final int controls_card = R.id.controls_card;
    public static final int controls_card_right_panel = R.id.controls_card_right_panel;
    public static final int controls_container = R.id.controls_container;
    public static final int controls_dock = R.id.controls_dock;
    public static final int coordinator = R.id.coordinator;
    public static final int cos = R.id.cos;
    public static final int counterclockwise = R.id.counterclockwise;
    public static final int cradle = R.id.cradle;
    /**
     * currentState precedes current_time because uppercase S sorts below the underscore.
     * current_time is distinct from player_current_time, and time and total_time sort under their
     * own initials.
     */
    public static final int currentState = R.id.currentState;
    public static final int current_time = R.id.current_time;
    public static final int custom = R.id.custom;
    public static final int customPanel = R.id.customPanel;
    public static final int cut = R.id.cut;
    public static final int dark = R.id.dark;
    /**
     * date_picker_actions follows dark on r against t at the third character. It is not part of
     * the mtrl_picker_ run, despite the shared word.
     */
    public static final int date_picker_actions = R.id.date_picker_actions;
    /**
     * decelerate precedes decelerateAndComplete as its prefix, and both precede
     * decor_content_parent because e sorts below o at the fourth character.
     */
    public static final int decelerate = R.id.decelerate;
    public static final int decelerateAndComplete = R.id.decelerateAndComplete;
    public static final int decor_content_parent = R.id.decor_content_parent;
    public static final int default_activity_button = R.id.default_activity_button;
    public static final int deltaRelative = R.id.deltaRelative;
    /**
     * description and description_dock come before the design_ entries because c sorts below i at
     * the fourth character.
     */
    public static final int description = R.id.description;
    public static final int description_dock = R.id.description_dock;
    /**
     * design_menu_item_action_area_stub sits between its shorter prefix and design_menu_item_text.
     * Keeping it right after the base name follows from the sort alone, not from a separate rule.
     */
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
    public static final int design_menu_item_text = R.id.design_menu_item_text;
    public static final int design_navigation_view = R.id.design_navigation_view;
    /**
     * The details_ run holds eleven entries, and details_overview leads the five longer names
     * built on it. details_root precedes details_rows_dock on o against w at the eleventh
     * character.
     */
    public static final int details_background_view = R.id.details_background_view;
    public static final int details_fragment_root = R.id.details_fragment_root;
    public static final int details_frame = R.id.details_frame;
    public static final int details_overview = R.id.details_overview;
    public static final int details_overview_actions = R.id.details_overview_actions;
    public static final int details_overview_actions_background = R.id.details_overview_actions_background;
    public static final int details_overview_description = R.id.details_overview_description;
    public static final int details_overview_image = R.id.details_overview_image;
    public static final int details_overview_right_panel = R.id.details_overview_right_panel;
    public static final int details_root = R.id.details_root;
    public static final int details_rows_dock = R.id.details_rows_dock;
    /**
     * dialog_button, disjoint and dpad order on their second and third letters. dialog_button is
     * separate from confirm_button, cancel_button and the other names ending in _button.
     */
    public static final int dialog_button = R.id.dialog_button;
    public static final int disjoint = R.id.disjoint;
    public static final int dpad = R.id.dpad;
    /**
     * The eight drag names differ only in the word after drag: Anticlockwise, Clockwise, Down,
     * End, Left, Right, Start, Up. dragAnticlockwise has a lowercase c while antiClockwise above
     * has an uppercase C, so a reference must match each spelling exactly.
     */
    public static final int dragAnticlockwise = R.id.dragAnticlockwise;
    public static final int dragClockwise = R.id.dragClockwise;
    public static final int dragDown = R.id.dragDown;
    public static final int dragEnd = R.id.dragEnd;
    public static final int dragLeft = R.id.dragLeft;
    public static final int dragRight = R.id.dragRight;
    public static final int dragStart = R.id.dragStart;
    public static final int dragUp = R.id.dragUp;
    /**
     * dropdown_menu follows the drag block on a against o at the third character, and dummy
     * follows it on r against u at the second. browse_dummy is a separate field.
     */
    public static final int dropdown_menu = R.id.dropdown_menu;
    public static final int dummy = R.id.dummy;
    public static final int easeIn = R.id.easeIn;
    public static final int easeInOut = R.id.easeInOut;
    public static final int easeOut = R.id.easeOut;
    public static final int east = R.id.east;
    public static final int edit_query = R.id.edit_query;
    public static final int elastic = R.id.elastic;
    public static final int embed = R.id.embed;
    /**
     * end leads endToStart, end_padder, end_text and end_text_container. endToStart comes second
     * because uppercase T sorts below the underscore, and startToEnd further down mirrors it only
     * in name.
     */
    public static final int end = R.id.end;
    public static final int endToStart = R.id.endToStart;
    public static final int end_padder = R.id.end_padder;
    public static final int end_text = R.id.end_text;
    public static final int end_text_container = R.id.end_text_container;
    public static final int error_frame = R.id.error_frame;
    /**
     * expand_activities_button precedes expanded_controller_layout because the underscore ranks
     * below e at the seventh character. expanded_menu then follows on c against m.
     */
    public static final int expand_activities_button = R.id.expand_activities_button;
    public static final int expanded_controller_layout = R.id.expanded_controller_layout;
    public static final int expanded_menu = R.id.expanded_menu;
    /**
     * extra precedes extra_badge as its prefix, and both follow the exp names on t against p at
     * the third character.
     */
    public static final int extra = R.id.extra;
    public static final int extra_badge = R.id.extra_badge;
    public static final int fade = R.id.fade;
    public static final int fade_out_edge = R.id.fade_out_edge;
    public static final int fill = R.id.fill;
    public static final int filled = R.id.filled;
    /**
     * The four fit names order on the letter after fit: C, E, S, X. fixed follows them on x
     * against t at the third character, and flip and floating come after on l at the second.
     */
    public static final int fitCenter = R.id.fitCenter;
    public static final int fitEnd = R.id.fitEnd;
    public static final int fitStart = R.id.fitStart;
    public static final int fitXY = R.id.fitXY;
    public static final int fixed = R.id.fixed;
    public static final int flip = R.id.flip;
    public static final int floating = R.id.floating;
    /**
     * foreground_container and forever split at the fifth character, g against v.
     */
    public static final int foreground_container = R.id.foreground_container;
    public static final int forever = R.id.forever;
    /**
     * fragment_container_view_tag follows forever on r against o at the second character, and
     * frost follows it on o against a at the third.
     */
    public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;
    public static final int frost = R.id.frost;
    public static final int fullscreen_header = R.id.fullscreen_header;
    /**
     * ghost_view precedes ghost_view_holder as its prefix, and glide_custom_view_target_tag
     * follows on l against h at the second letter.
     */
    public static final int ghost_view = R.id.ghost_view;
    public static final int ghost_view_holder = R.id.ghost_view_holder;
    public static final int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;
    public static final int gone = R.id.gone;
    public static final int grid_frame = R.id.grid_frame;
    public static final int group_divider = R.id.group_divider;
    /**
     * The guidance_ names precede guidedactions_ because a sorts below e at the fifth character.
     * guidedstep_ follows guidedactions_ on s against a at the seventh, and guideline follows both
     * on l against d at the sixth.
     */
    public static final int guidance_breadcrumb = R.id.guidance_breadcrumb;
    public static final int guidance_container = R.id.guidance_container;
    public static final int guidance_description = R.id.guidance_description;
    public static final int guidance_icon = R.id.guidance_icon;
    public static final int guidance_title = R.id.guidance_title;
    /**
     * Within guidedactions_, pairs such as guidedactions_list and guidedactions_list2 sit
     * together. guidedactions_list2 precedes guidedactions_list_background because the digit 2
     * sorts below the underscore.
     */
    public static final int guidedactions_activator_item = R.id.guidedactions_activator_item;
    public static final int guidedactions_content = R.id.guidedactions_content;
    public static final int guidedactions_content2 = R.id.guidedactions_content2;
    public static final int guidedactions_item_checkmark = R.id.guidedactions_item_checkmark;
    public static final int guidedactions_item_chevron = R.id.guidedactions_item_chevron;
    public static final int guidedactions_item_content = R.id.guidedactions_item_content;
    public static final int guidedactions_item_description = R.id.guidedactions_item_description;
    public static final int guidedactions_item_icon = R.id.guidedactions_item_icon;
    public static final int guidedactions_item_title = R.id.guidedactions_item_title;
    public static final int guidedactions_list = R.id.guidedactions_list;
    public static final int guidedactions_list2 = R.id.guidedactions_list2;
    public static final int guidedactions_list_background = R.id.guidedactions_list_background;
    public static final int guidedactions_list_background2 = R.id.guidedactions_list_background2;
    public static final int guidedactions_root = R.id.guidedactions_root;
    public static final int guidedactions_root2 = R.id.guidedactions_root2;
    public static final int guidedactions_sub_list = R.id.guidedactions_sub_list;
    public static final int guidedactions_sub_list_background = R.id.guidedactions_sub_list_background;
    /**
     * guidedstep_background and lb_guidedstep_background are separate fields. The lb_ one sorts
     * under l, far from this run.
     */
    public static final int guidedstep_background = R.id.guidedstep_background;
    public static final int guidedstep_background_view_root = R.id.guidedstep_background_view_root;
    public static final int guidedstep_root = R.id.guidedstep_root;
    public static final int guideline = R.id.guideline;
    public static final int header_title = R.id.header_title;
    /**
     * home and honorRequest split at the third letter, m against n. honorRequest and ignoreRequest
     * further down are independent fields.
     */
    public static final int home = R.id.home;
    public static final int honorRequest = R.id.honorRequest;
    public static final int horizontal_only = R.id.horizontal_only;
    public static final int hovercard_panel = R.id.hovercard_panel;
    /**
     * icon comes first, followed by four names built on it. ignore and ignoreRequest follow on g
     * against c at the second letter. main_icon, right_icon and the other names ending in icon sit
     * under their own first words.
     */
    public static final int icon = R.id.icon;
    public static final int icon_frame = R.id.icon_frame;
    public static final int icon_group = R.id.icon_group;
    public static final int icon_only = R.id.icon_only;
    public static final int icon_view = R.id.icon_view;
    public static final int ignore = R.id.ignore;
    public static final int ignoreRequest = R.id.ignoreRequest;
    /**
     * image precedes immediateStop on a against m at the third letter. main_image and action_image
     * are separate fields.
     */
    public static final int image = R.id.image;
    public static final int immediateStop = R.id.immediateStop;
    public static final int included = R.id.included;
    public static final int indeterminate = R.id.indeterminate;
    /**
     * info leads infoOver, infoUnder, infoUnderWithExtra and info_field. The camel-case forms come
     * first because uppercase letters sort below the underscore.
     */
    public static final int info = R.id.info;
    public static final int infoOver = R.id.infoOver;
    public static final int infoUnder = R.id.infoUnder;
    public static final int infoUnderWithExtra = R.id.infoUnderWithExtra;
    public static final int info_field = R.id.info_field;
    /**
     * initial, invisible, inward and italic order on their second and third letters. invisible and
     * the visible entries near the end are separate fields with no code tying them together.
     */
    public static final int initial = R.id.initial;
    public static final int invisible = R.id.invisible;
    public static final int inward = R.id.inward;
    public static final int italic = R.id.italic;
    public static final int item_touch_helper_previous_elevation =
            R.id.item_touch_helper_previous_elevation;
    /**
     * jumpToEnd and jumpToStart differ only in the last word. animateToEnd, animateToStart and the
     * autoCompleteTo names use the same endings but are independent copies.
     */
    public static final int jumpToEnd = R.id.jumpToEnd;
    public static final int jumpToStart = R.id.jumpToStart;
    /**
     * label, labeled and layout precede the lb_ entries because a sorts below b at the second
     * letter. unlabeled near the end is a separate field.
     */
    public static final int label = R.id.label;
    public static final int labeled = R.id.labeled;
    public static final int layout = R.id.layout;
    /**
     * The lb_ run goes from lb_action_button to lb_slide_transition_value and is ordered by the
     * word after the prefix. The prefix must match the R.id name character for character.
     */
    public static final int lb_action_button = R.id.lb_action_button;
    /**
     * The thirteen lb_control_ names sort by the word after the prefix, so closed_captioning leads
     * and thumbs_up ends. lb_control_skip_next is distinct from cast_button_type_skip_next and
     * player_control_skip_time_next.
     */
    public static final int lb_control_closed_captioning = R.id.lb_control_closed_captioning;
    public static final int lb_control_fast_forward = R.id.lb_control_fast_forward;
    public static final int lb_control_fast_rewind = R.id.lb_control_fast_rewind;
    public static final int lb_control_high_quality = R.id.lb_control_high_quality;
    public static final int lb_control_more_actions = R.id.lb_control_more_actions;
    public static final int lb_control_picture_in_picture = R.id.lb_control_picture_in_picture;
    public static final int lb_control_play_pause = R.id.lb_control_play_pause;
    public static final int lb_control_repeat = R.id.lb_control_repeat;
    public static final int lb_control_shuffle = R.id.lb_control_shuffle;
    public static final int lb_control_skip_next = R.id.lb_control_skip_next;
    public static final int lb_control_skip_previous = R.id.lb_control_skip_previous;
    public static final int lb_control_thumbs_down = R.id.lb_control_thumbs_down;
    public static final int lb_control_thumbs_up = R.id.lb_control_thumbs_up;
    public static final int lb_details_description_body = R.id.lb_details_description_body;
    public static final int lb_details_description_subtitle = R.id.lb_details_description_subtitle;
    public static final int lb_details_description_title = R.id.lb_details_description_title;
    public static final int lb_focus_animator = R.id.lb_focus_animator;
    public static final int lb_guidedstep_background = R.id.lb_guidedstep_background;
    public static final int lb_parallax_source = R.id.lb_parallax_source;
    public static final int lb_results_frame = R.id.lb_results_frame;
    public static final int lb_row_container_header_dock = R.id.lb_row_container_header_dock;
    /**
     * The six lb_search_ names follow lb_row_container_header_dock. lb_search_bar leads its three
     * longer forms, and lb_search_text_editor follows lb_search_frame on t against f.
     */
    public static final int lb_search_bar = R.id.lb_search_bar;
    public static final int lb_search_bar_badge = R.id.lb_search_bar_badge;
    public static final int lb_search_bar_items = R.id.lb_search_bar_items;
    public static final int lb_search_bar_speech_orb = R.id.lb_search_bar_speech_orb;
    public static final int lb_search_frame = R.id.lb_search_frame;
    public static final int lb_search_text_editor = R.id.lb_search_text_editor;
    /**
     * lb_shadow_focused, lb_shadow_impl and lb_shadow_normal order on f, i and n. The lb_shadow_
     * names follow lb_search_ because h sorts above e at the fifth character.
     */
    public static final int lb_shadow_focused = R.id.lb_shadow_focused;
    public static final int lb_shadow_impl = R.id.lb_shadow_impl;
    public static final int lb_shadow_normal = R.id.lb_shadow_normal;
    public static final int lb_slide_transition_value = R.id.lb_slide_transition_value;
    /**
     * left precedes leftToRight, just as right precedes rightToLeft further down. The start, end,
     * top and bottom names elsewhere are separate fields, and no code here links opposite
     * directions.
     */
    public static final int left = R.id.left;
    public static final int leftToRight = R.id.leftToRight;
    public static final int light = R.id.light;
    /**
     * line1 and line3 precede linear because digits sort below letters at the fifth character.
     */
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    public static final int linear = R.id.linear;
    public static final int listMode = R.id.listMode;
    public static final int list_item = R.id.list_item;
    /**
     * live_indicator_dot and live_indicator_text precede live_indicators because the underscore
     * ranks below s at the fifteenth character. player_live_indicator is a separate field.
     */
    public static final int live_indicator_dot = R.id.live_indicator_dot;
    public static final int live_indicator_text = R.id.live_indicator_text;
    public static final int live_indicators = R.id.live_indicators;
    public static final int loading_indicator = R.id.loading_indicator;
    public static final int logo = R.id.logo;
    /**
     * main heads mainOnly, main_icon and main_image. mainOnly comes second because uppercase O
     * sorts below the underscore, and recycler_view_main is a separate field.
     */
    public static final int main = R.id.main;
    public static final int mainOnly = R.id.mainOnly;
    public static final int main_icon = R.id.main_icon;
    public static final int main_image = R.id.main_image;
    public static final int marquee = R.id.marquee;
    public static final int masked = R.id.masked;
    /**
     * match_constraint and match_parent precede the material_ entries because c sorts below e at
     * the fourth character. matrix follows them on r at that same position.
     */
    public static final int match_constraint = R.id.match_constraint;
    public static final int match_parent = R.id.match_parent;
    /**
     * The material_ names sort by the word after the prefix, so material_textinput_timepicker
     * lands before material_timepicker_cancel_button on e against i.
     */
    public static final int material_clock_display = R.id.material_clock_display;
    public static final int material_clock_face = R.id.material_clock_face;
    public static final int material_clock_hand = R.id.material_clock_hand;
    public static final int material_clock_period_am_button = R.id.material_clock_period_am_button;
    public static final int material_clock_period_pm_button = R.id.material_clock_period_pm_button;
    public static final int material_clock_period_toggle = R.id.material_clock_period_toggle;
    public static final int material_hour_text_input = R.id.material_hour_text_input;
    public static final int material_hour_tv = R.id.material_hour_tv;
    public static final int material_label = R.id.material_label;
    public static final int material_minute_text_input = R.id.material_minute_text_input;
    public static final int material_minute_tv = R.id.material_minute_tv;
    public static final int material_textinput_timepicker = R.id.material_textinput_timepicker;
    public static final int material_timepicker_cancel_button = R.id.material_timepicker_cancel_button;
    public static final int material_timepicker_container = R.id.material_timepicker_container;
    public static final int material_timepicker_mode_button = R.id.material_timepicker_mode_button;
    public static final int material_timepicker_ok_button = R.id.material_timepicker_ok_button;
    public static final int material_timepicker_view = R.id.material_timepicker_view;
    public static final int material_value_index = R.id.material_value_index;
    public static final int matrix = R.id.matrix;
    /**
     * The camel-case mediaItem, mediaListHeader and mediaRow names precede media_actions because
     * uppercase letters sort below the underscore. Within mediaItem, Name precedes
     * NumberViewFlipper on a against u.
     */
    public static final int mediaItemActionsContainer = R.id.mediaItemActionsContainer;
    public static final int mediaItemDetails = R.id.mediaItemDetails;
    public static final int mediaItemDuration = R.id.mediaItemDuration;
    public static final int mediaItemName = R.id.mediaItemName;
    public static final int mediaItemNumberViewFlipper = R.id.mediaItemNumberViewFlipper;
    public static final int mediaItemRow = R.id.mediaItemRow;
    public static final int mediaListHeader = R.id.mediaListHeader;
    public static final int mediaRowSelector = R.id.mediaRowSelector;
    public static final int mediaRowSeparator = R.id.mediaRowSeparator;
    /**
     * media_actions, media_controller_compat_view_tag and media_route_menu_item close the media
     * names. The blank line before message has no effect on the compiler.
     */
    public static final int media_actions = R.id.media_actions;
    public static final int media_controller_compat_view_tag = R.id.media_controller_compat_view_tag;
    public static final int media_route_menu_item = R.id.media_route_menu_item;

    public static final int message = R.id.message;
    public static final int middle = R.id.middle;
    public static final int mini = R.id.mini;
    /**
     * The six month_ names sort by what follows the prefix. month_navigation_ heads four of them,
     * ending with previous because n sorts below p.
     */
    public static final int month_grid = R.id.month_grid;
    public static final int month_navigation_bar = R.id.month_navigation_bar;
    public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;
    public static final int month_navigation_next = R.id.month_navigation_next;
    public static final int month_navigation_previous = R.id.month_navigation_previous;
    public static final int month_title = R.id.month_title;
    public static final int more_actions_dock = R.id.more_actions_dock;
    public static final int motion_base = R.id.motion_base;
    /**
     * mr_art leads the mr_ names because a sorts below c. The mr_cast_ names come next, ordered by
     * the word after mr_cast_.
     */
    public static final int mr_art = R.id.mr_art;
    public static final int mr_cast_checkbox = R.id.mr_cast_checkbox;
    public static final int mr_cast_close_button = R.id.mr_cast_close_button;
    public static final int mr_cast_divider = R.id.mr_cast_divider;
    public static final int mr_cast_group_icon = R.id.mr_cast_group_icon;
    public static final int mr_cast_group_name = R.id.mr_cast_group_name;
    public static final int mr_cast_group_progress_bar = R.id.mr_cast_group_progress_bar;
    public static final int mr_cast_header_name = R.id.mr_cast_header_name;
    public static final int mr_cast_list = R.id.mr_cast_list;
    public static final int mr_cast_meta_art = R.id.mr_cast_meta_art;
    public static final int mr_cast_meta_background = R.id.mr_cast_meta_background;
    public static final int mr_cast_meta_black_scrim = R.id.mr_cast_meta_black_scrim;
    public static final int mr_cast_meta_subtitle = R.id.mr_cast_meta_subtitle;
    public static final int mr_cast_meta_title = R.id.mr_cast_meta_title;
    public static final int mr_cast_mute_button = R.id.mr_cast_mute_button;
    public static final int mr_cast_route_icon = R.id.mr_cast_route_icon;
    public static final int mr_cast_route_name = R.id.mr_cast_route_name;
    public static final int mr_cast_route_progress_bar = R.id.mr_cast_route_progress_bar;
    public static final int mr_cast_stop_button = R.id.mr_cast_stop_button;
    public static final int mr_cast_volume_layout = R.id.mr_cast_volume_layout;
    public static final int mr_cast_volume_slider = R.id.mr_cast_volume_slider;
    /**
     * The mr_chooser_, mr_picker_ and mr_cast_ names each have their own route_icon, route_name
     * and route_progress_bar fields. The three sets read different R.id members, so one cannot
     * stand in for another by prefix alone.
     */
    public static final int mr_chooser_list = R.id.mr_chooser_list;
    public static final int mr_chooser_route_desc = R.id.mr_chooser_route_desc;
    public static final int mr_chooser_route_icon = R.id.mr_chooser_route_icon;
    public static final int mr_chooser_route_name = R.id.mr_chooser_route_name;
    public static final int mr_chooser_route_progress_bar = R.id.mr_chooser_route_progress_bar;
    public static final int mr_chooser_title = R.id.mr_chooser_title;
    public static final int mr_close = R.id.mr_close;
    public static final int mr_control_divider = R.id.mr_control_divider;
    public static final int mr_control_playback_ctrl = R.id.mr_control_playback_ctrl;
    public static final int mr_control_subtitle = R.id.mr_control_subtitle;
    public static final int mr_control_title = R.id.mr_control_title;
    public static final int mr_control_title_container = R.id.mr_control_title_container;
    public static final int mr_custom_control = R.id.mr_custom_control;
    public static final int mr_default_control = R.id.mr_default_control;
    public static final int mr_dialog_area = R.id.mr_dialog_area;
    public static final int mr_expandable_area = R.id.mr_expandable_area;
    /**
     * mr_group_expand_collapse and mr_group_volume_route_name order on e against v.
     * mr_volume_group_list further down is a separate field with its words in the other order.
     */
    public static final int mr_group_expand_collapse = R.id.mr_group_expand_collapse;
    public static final int mr_group_volume_route_name = R.id.mr_group_volume_route_name;
    public static final int mr_media_main_control = R.id.mr_media_main_control;
    public static final int mr_name = R.id.mr_name;
    public static final int mr_picker_close_button = R.id.mr_picker_close_button;
    public static final int mr_picker_header_name = R.id.mr_picker_header_name;
    public static final int mr_picker_list = R.id.mr_picker_list;
    public static final int mr_picker_route_icon = R.id.mr_picker_route_icon;
    public static final int mr_picker_route_name = R.id.mr_picker_route_name;
    public static final int mr_picker_route_progress_bar = R.id.mr_picker_route_progress_bar;
    public static final int mr_playback_control = R.id.mr_playback_control;
    public static final int mr_title_bar = R.id.mr_title_bar;
    /**
     * The four mr_volume_ names close the mr_ block. mr_volume_slider, mr_cast_volume_slider and
     * rc_volume_slider are three distinct fields.
     */
    public static final int mr_volume_control = R.id.mr_volume_control;
    public static final int mr_volume_group_list = R.id.mr_volume_group_list;
    public static final int mr_volume_item_icon = R.id.mr_volume_item_icon;
    public static final int mr_volume_slider = R.id.mr_volume_slider;
    /**
     * The mtrl_ names follow the mr_ block because t sorts above r at the second character. The
     * mtrl_calendar_ names precede mtrl_card_checked_layer_id on l against r.
     */
    public static final int mtrl_anchor_parent = R.id.mtrl_anchor_parent;
    public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;
    public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;
    public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;
    public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;
    public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;
    public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;
    public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;
    public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;
    public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;
    public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;
    public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
    public static final int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;
    public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;
    /**
     * mtrl_picker_header leads the three names that extend it.
     * mtrl_picker_header_title_and_selection precedes mtrl_picker_header_toggle because i sorts
     * below o.
     */
    public static final int mtrl_picker_header = R.id.mtrl_picker_header;
    public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;
    public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;
    public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;
    /**
     * The three mtrl_picker_text_input_ names sort as date, range_end, range_start.
     * mtrl_picker_title_text follows them on i against e after mtrl_picker_t.
     */
    public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;
    public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;
    public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;
    public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;
    public static final int mtrl_view_tag_bottom_padding = R.id.mtrl_view_tag_bottom_padding;
    /**
     * multiply follows the mtrl_ block on u against t at the second character.
     */
    public static final int multiply = R.id.multiply;
    public static final int name = R.id.name;
    /**
     * The six navigation_bar_item_ names order by the word after the prefix: active,
     * icon_container, icon_view, labels_group, large_label_view, small_label_view. labels_group
     * precedes large_label_view on b against r.
     */
    public static final int navigation_bar_item_active_indicator_view = R.id.navigation_bar_item_active_indicator_view;
    public static final int navigation_bar_item_icon_container = R.id.navigation_bar_item_icon_container;
    public static final int navigation_bar_item_icon_view = R.id.navigation_bar_item_icon_view;
    public static final int navigation_bar_item_labels_group = R.id.navigation_bar_item_labels_group;
    public static final int navigation_bar_item_large_label_view = R.id.navigation_bar_item_large_label_view;
    public static final int navigation_bar_item_small_label_view = R.id.navigation_bar_item_small_label_view;
    /**
     * navigation_header_container precedes navigator_container because i sorts below o at the
     * eighth character.
     */
    public static final int navigation_header_container = R.id.navigation_header_container;
    public static final int navigator_container = R.id.navigator_container;
    /**
     * neverCompleteToEnd and neverCompleteToStart parallel autoCompleteToEnd and
     * autoCompleteToStart in name only; the four are independent copies.
     */
    public static final int neverCompleteToEnd = R.id.neverCompleteToEnd;
    public static final int neverCompleteToStart = R.id.neverCompleteToStart;
    /**
     * noState precedes non_linear and none because uppercase S sorts below n. non_linear precedes
     * none because the underscore sorts below e.
     */
    public static final int noState = R.id.noState;
    public static final int non_linear = R.id.non_linear;
    public static final int none = R.id.none;
    /**
     * normal and north split at the fourth character, m against t. north, east, south and west are
     * four separate fields spread out by their initials.
     */
    public static final int normal = R.id.normal;
    public static final int north = R.id.north;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    /**
     * off precedes on because f sorts below n, and on precedes onboarding_fragment_root as its
     * prefix.
     */
    public static final int off = R.id.off;
    public static final int on = R.id.on;
    public static final int onboarding_fragment_root = R.id.onboarding_fragment_root;
    public static final int outline = R.id.outline;
    public static final int outward = R.id.outward;
    public static final int overshoot = R.id.overshoot;
    public static final int packed = R.id.packed;
    /**
     * packed, page_container and page_indicator order on c, then g, at the third character, and
     * parallax follows on r.
     */
    public static final int page_container = R.id.page_container;
    public static final int page_indicator = R.id.page_indicator;
    public static final int parallax = R.id.parallax;
    /**
     * parent leads parentPanel, parentRelative and parent_matrix. The camel-case forms come first
     * because uppercase sorts below the underscore, and Panel precedes Relative on P against R.
     */
    public static final int parent = R.id.parent;
    public static final int parentPanel = R.id.parentPanel;
    public static final int parentRelative = R.id.parentRelative;
    public static final int parent_matrix = R.id.parent_matrix;
    public static final int password_toggle = R.id.password_toggle;
    /**
     * path follows password_toggle on t against s at the third character and precedes pathRelative
     * as its prefix. paused follows on u.
     */
    public static final int path = R.id.path;
    public static final int pathRelative = R.id.pathRelative;
    public static final int paused = R.id.paused;
    public static final int percent = R.id.percent;
    public static final int picker = R.id.picker;
    public static final int pin = R.id.pin;
    /**
     * The playback_ names precede the player_ block because b sorts below e at the fifth
     * character, even though playback is the longer word.
     */
    public static final int playback_controls_dock = R.id.playback_controls_dock;
    public static final int playback_fragment_background = R.id.playback_fragment_background;
    public static final int playback_fragment_root = R.id.playback_fragment_root;
    public static final int playback_progress = R.id.playback_progress;
    /**
     * player_control_ precedes player_controls_ because the underscore sorts below s, so the three
     * control names come before the four controls names.
     */
    public static final int player_buffer = R.id.player_buffer;
    public static final int player_control_play_pause = R.id.player_control_play_pause;
    public static final int player_control_skip_time_next = R.id.player_control_skip_time_next;
    public static final int player_control_skip_time_previous = R.id.player_control_skip_time_previous;
    public static final int player_controls_bottom_bar = R.id.player_controls_bottom_bar;
    public static final int player_controls_buttons = R.id.player_controls_buttons;
    public static final int player_controls_fullscreen_video_placeholder = R.id.player_controls_fullscreen_video_placeholder;
    public static final int player_controls_top_bar = R.id.player_controls_top_bar;
    public static final int player_current_time = R.id.player_current_time;
    public static final int player_display_mode = R.id.player_display_mode;
    public static final int player_live_indicator = R.id.player_live_indicator;
    /**
     * player_loading precedes player_loading_guideline as its prefix. loading_indicator and
     * player_buffer are separate fields.
     */
    public static final int player_loading = R.id.player_loading;
    public static final int player_loading_guideline = R.id.player_loading_guideline;
    public static final int player_pip = R.id.player_pip;
    public static final int player_seek_bar = R.id.player_seek_bar;
    public static final int player_time_separator = R.id.player_time_separator;
    public static final int player_total_time = R.id.player_total_time;
    public static final int player_tracks = R.id.player_tracks;
    /**
     * playing follows every player_ name because e sorts below i at the fifth character.
     */
    public static final int playing = R.id.playing;
    /**
     * position precedes postLayout on i against t at the fourth character. staticPostLayout
     * further on is a separate field.
     */
    public static final int position = R.id.position;
    public static final int postLayout = R.id.postLayout;
    /**
     * The three preferences_ names precede pressed because f sorts below s at the fourth
     * character.
     */
    public static final int preferences_detail = R.id.preferences_detail;
    public static final int preferences_header = R.id.preferences_header;
    public static final int preferences_sliding_pane_layout = R.id.preferences_sliding_pane_layout;
    public static final int pressed = R.id.pressed;
    /**
     * progressBar precedes progress_circular and progress_horizontal because uppercase B sorts
     * below the underscore. loading_indicator and player_loading are separate fields.
     */
    public static final int progressBar = R.id.progressBar;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int radio = R.id.radio;
    /**
     * The rc_ names sort by the word after the prefix, from back to volume_slider, and follow
     * radio on c against a at the second character.
     */
    public static final int rc_back = R.id.rc_back;
    public static final int rc_ffw = R.id.rc_ffw;
    public static final int rc_menu = R.id.rc_menu;
    public static final int rc_mute_unmute = R.id.rc_mute_unmute;
    /**
     * rc_play_pause precedes rc_power on l against o at the fifth character.
     */
    public static final int rc_play_pause = R.id.rc_play_pause;
    public static final int rc_power = R.id.rc_power;
    public static final int rc_rwd = R.id.rc_rwd;
    public static final int rc_volume_slider = R.id.rc_volume_slider;
    public static final int rectangles = R.id.rectangles;
    /**
     * recycler_view leads recycler_view_main and recycler_view_secondary, and it follows
     * rectangles on y against t at the fourth character.
     */
    public static final int recycler_view = R.id.recycler_view;
    public static final int recycler_view_main = R.id.recycler_view_main;
    public static final int recycler_view_secondary = R.id.recycler_view_secondary;
    public static final int remote_control = R.id.remote_control;
    /**
     * remote_control and reverseSawtooth follow the rec names on m and v at the third character.
     * sawtooth further down is a separate field.
     */
    public static final int reverseSawtooth = R.id.reverseSawtooth;
    /**
     * right leads rightToLeft, right_icon and right_side. rightToLeft comes first because
     * uppercase T sorts below the underscore. controls_card_right_panel and
     * details_overview_right_panel sort elsewhere.
     */
    public static final int right = R.id.right;
    public static final int rightToLeft = R.id.rightToLeft;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int rounded = R.id.rounded;
    /**
     * The four row_ names follow rounded because w sorts above u at the third character.
     */
    public static final int row_content = R.id.row_content;
    public static final int row_header = R.id.row_header;
    public static final int row_header_description = R.id.row_header_description;
    public static final int row_index_key = R.id.row_index_key;
    /**
     * save_non_transition_alpha and save_overlay_view precede sawtooth because v sorts below w at
     * the third character.
     */
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
    public static final int save_overlay_view = R.id.save_overlay_view;
    public static final int sawtooth = R.id.sawtooth;
    /**
     * scale precedes scale_frame as its prefix, and screen follows on r against a at the third
     * character.
     */
    public static final int scale = R.id.scale;
    public static final int scale_frame = R.id.scale_frame;
    public static final int screen = R.id.screen;
    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView precede scrollable because uppercase
     * letters sort below lowercase a.
     */
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollView = R.id.scrollView;
    public static final int scrollable = R.id.scrollable;
    /**
     * The eleven search_ names follow scrollable on e against c at the second character and sort
     * by the word after the prefix. search_bar and lb_search_bar are separate fields, as are
     * search_orb and title_orb.
     */
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_orb = R.id.search_orb;
    public static final int search_plate = R.id.search_plate;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_voice_btn = R.id.search_voice_btn;
    public static final int secondary_controls_dock = R.id.secondary_controls_dock;
    /**
     * seek_bar and seek_bar_indicators precede seekbar and seekbar_value because the underscore
     * sorts below b at the fifth character.
     */
    public static final int seek_bar = R.id.seek_bar;
    public static final int seek_bar_indicators = R.id.seek_bar_indicators;
    public static final int seekbar = R.id.seekbar;
    public static final int seekbar_value = R.id.seekbar_value;
    /**
     * select_dialog_listview, selected and selection_type split at the seventh character: the
     * underscore, then e, then i.
     */
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int selected = R.id.selected;
    public static final int selection_type = R.id.selection_type;
    /**
     * separate_time precedes separator on e against o at the eighth character.
     * player_time_separator is a separate field.
     */
    public static final int separate_time = R.id.separate_time;
    public static final int separator = R.id.separator;
    /**
     * sharedValueSet precedes sharedValueUnset on S against U.
     */
    public static final int sharedValueSet = R.id.sharedValueSet;
    public static final int sharedValueUnset = R.id.sharedValueUnset;
    public static final int shortcut = R.id.shortcut;
    public static final int sin = R.id.sin;
    public static final int skipped = R.id.skipped;
    public static final int slide = R.id.slide;
    public static final int snackbar_action = R.id.snackbar_action;
    public static final int snackbar_text = R.id.snackbar_text;
    public static final int south = R.id.south;
    public static final int spacer = R.id.spacer;
    public static final int special_effects_controller_view_tag =
            R.id.special_effects_controller_view_tag;
    /**
     * spinner precedes spline on i against l at the third character, and spline precedes split on
     * n against t at the fifth.
     */
    public static final int spinner = R.id.spinner;
    public static final int spline = R.id.spline;
    public static final int split_action_bar = R.id.split_action_bar;
    /**
     * spread precedes spread_inside as its prefix, and spring follows on i against e at the fourth
     * character.
     */
    public static final int spread = R.id.spread;
    public static final int spread_inside = R.id.spread_inside;
    public static final int spring = R.id.spring;
    public static final int square = R.id.square;
    /**
     * The three src_ names follow square because r sorts above q at the second character, and they
     * order on a, i and o after src_.
     */
    public static final int src_atop = R.id.src_atop;
    public static final int src_in = R.id.src_in;
    public static final int src_over = R.id.src_over;
    public static final int standard = R.id.standard;
    /**
     * start leads startHorizontal, startToEnd, startVertical, start_text and start_text_container,
     * with the camel-case forms first. standard comes before start because n sorts below r at the
     * fourth character.
     */
    public static final int start = R.id.start;
    public static final int startHorizontal = R.id.startHorizontal;
    public static final int startToEnd = R.id.startToEnd;
    public static final int startVertical = R.id.startVertical;
    public static final int start_text = R.id.start_text;
    public static final int start_text_container = R.id.start_text_container;
    /**
     * staticLayout and staticPostLayout follow start_text_container because t sorts above r at the
     * fourth character. status_bar_latest_event_content and status_text follow on u against i at
     * the fifth.
     */
    public static final int staticLayout = R.id.staticLayout;
    public static final int staticPostLayout = R.id.staticPostLayout;
    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
    public static final int status_text = R.id.status_text;
    /**
     * stop and stretch follow status_text on o and r at the third character. The sub names follow
     * on u at the second, and submenuarrow precedes submit_area on e against i.
     */
    public static final int stop = R.id.stop;
    public static final int stretch = R.id.stretch;
    public static final int submenuarrow = R.id.submenuarrow;
    public static final int submit_area = R.id.submit_area;
    public static final int subtitle_view = R.id.subtitle_view;
    public static final int surface_view = R.id.surface_view;
    public static final int switchWidget = R.id.switchWidget;
    /**
     * tabMode precedes tab_host because uppercase M sorts below the underscore. Both precede the
     * tag_ block on b against g.
     */
    public static final int tabMode = R.id.tabMode;
    public static final int tab_host = R.id.tab_host;
    /**
     * The thirteen tag_ names sort by the word after the prefix. Four of them wrap their
     * initializers, which changes nothing. tag_unhandled_key_event_manager precedes
     * tag_unhandled_key_listeners on e against l.
     */
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans =
            R.id.tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
    public static final int tag_on_apply_window_listener = R.id.tag_on_apply_window_listener;
    public static final int tag_on_receive_content_listener =
            R.id.tag_on_receive_content_listener;
    public static final int tag_on_receive_content_mime_types =
            R.id.tag_on_receive_content_mime_types;
    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
    public static final int tag_state_description = R.id.tag_state_description;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    public static final int tag_window_insets_animation_callback =
            R.id.tag_window_insets_animation_callback;
    /**
     * text leads text2, textSpacerNoButtons, textSpacerNoTitle and textTitle, ahead of any text_
     * name, because digits and uppercase letters sort below the underscore. content_text and the
     * other names ending in text sort under their own first words.
     */
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    public static final int textTitle = R.id.textTitle;
    /**
     * text_input_end_icon, text_input_error_icon and text_input_start_icon split on en, er and s.
     * text_list_view follows them on l against i.
     */
    public static final int text_input_end_icon = R.id.text_input_end_icon;
    public static final int text_input_error_icon = R.id.text_input_error_icon;
    public static final int text_input_start_icon = R.id.text_input_start_icon;
    public static final int text_list_view = R.id.text_list_view;
    /**
     * The textinput_ names differ from text_input_ above only by the underscore. They sort apart,
     * after text_list_view, because the underscore ranks below i, and the two spellings read
     * different R.id members.
     */
    public static final int textinput_counter = R.id.textinput_counter;
    public static final int textinput_error = R.id.textinput_error;
    public static final int textinput_helper_text = R.id.textinput_helper_text;
    public static final int textinput_placeholder = R.id.textinput_placeholder;
    public static final int textinput_prefix_text = R.id.textinput_prefix_text;
    public static final int textinput_suffix_text = R.id.textinput_suffix_text;
    /**
     * texture_view follows textinput_suffix_text on u against i at the fifth character.
     * surface_view and video_surface are separate fields.
     */
    public static final int texture_view = R.id.texture_view;
    public static final int thumbs_row = R.id.thumbs_row;
    /**
     * time precedes time_bar as its prefix, and both precede title on m against t at the third
     * character.
     */
    public static final int time = R.id.time;
    public static final int time_bar = R.id.time_bar;
    /**
     * title leads titleDividerNoCustom and five title_ names, with the camel-case one first.
     * title_template precedes title_text on m against x at the ninth character.
     */
    public static final int title = R.id.title;
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    public static final int title_badge = R.id.title_badge;
    public static final int title_orb = R.id.title_orb;
    public static final int title_template = R.id.title_template;
    public static final int title_text = R.id.title_text;
    public static final int title_view = R.id.title_view;
    /**
     * toolbar, tooltip and tooltip_container precede top because o sorts below p at the third
     * character. topPanel, total_time and touch_outside then follow.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int tooltip = R.id.tooltip;
    public static final int tooltip_container = R.id.tooltip_container;
    public static final int top = R.id.top;
    public static final int topPanel = R.id.topPanel;
    public static final int total_time = R.id.total_time;
    public static final int touch_outside = R.id.touch_outside;
    /**
     * transitionPosition and transition_position differ only in uppercase P against an underscore,
     * yet they are separate fields reading separate R.id members. transitionPosition sorts first.
     */
    public static final int transitionPosition = R.id.transitionPosition;
    public static final int transition_current_scene = R.id.transition_current_scene;
    public static final int transition_layout_save = R.id.transition_layout_save;
    public static final int transition_position = R.id.transition_position;
    /**
     * transition_scene_layoutid_cache wraps its initializer with no effect, and
     * transition_transform follows it on t against s after transition_.
     */
    public static final int transition_scene_layoutid_cache =
            R.id.transition_scene_layoutid_cache;
    public static final int transition_transform = R.id.transition_transform;
    /**
     * transport_row follows the transition_ names on p against i at the sixth character.
     */
    public static final int transport_row = R.id.transport_row;
    /**
     * triangle follows transport_row on i against a at the third character. unchecked, uniform and
     * unlabeled then order on c, i and l, with up after them. unchecked and checked are
     * independent fields.
     */
    public static final int triangle = R.id.triangle;
    public static final int unchecked = R.id.unchecked;
    public static final int uniform = R.id.uniform;
    public static final int unlabeled = R.id.unlabeled;
    public static final int up = R.id.up;
    public static final int vertical_only = R.id.vertical_only;
    /**
     * video_surface precedes video_surface_container as its prefix, and both precede the view_
     * names on d against e at the third character.
     */
    public static final int video_surface = R.id.video_surface;
    public static final int video_surface_container = R.id.video_surface_container;
    /**
     * The view_ names order as offset, transition, then the view_tree_ names: lifecycle, on_back,
     * saved, view. The wrapped view_tree_on_back_pressed_dispatcher_owner keeps the same
     * one-to-one copy.
     */
    public static final int view_offset_helper = R.id.view_offset_helper;
    public static final int view_transition = R.id.view_transition;
    public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
    public static final int view_tree_on_back_pressed_dispatcher_owner =
            R.id.view_tree_on_back_pressed_dispatcher_owner;
    public static final int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;
    public static final int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
    /**
     * visible precedes visible_removing_fragment_view_tag as its prefix, and volume_item_container
     * follows on o against i at the second character.
     */
    public static final int visible = R.id.visible;
    public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
    public static final int volume_item_container = R.id.volume_item_container;
    /**
     * west precedes wide on e against i at the second character. with_icon precedes withinBounds
     * because the underscore sorts below i.
     */
    public static final int west = R.id.west;
    public static final int wide = R.id.wide;
    public static final int with_icon = R.id.with_icon;
    public static final int withinBounds = R.id.withinBounds;
    /**
     * wrap heads wrap_content and wrap_content_constrained. match_parent and match_constraint are
     * separate fields under m.
     */
    public static final int wrap = R.id.wrap;
    public static final int wrap_content = R.id.wrap_content;
    public static final int wrap_content_constrained = R.id.wrap_content_constrained;
    /**
     * x_left and x_right come last because x sorts above every other leading character used here.
     * left and right above are separate fields.
     */
    public static final int x_left = R.id.x_left;
    public static final int x_right = R.id.x_right;
}
