/*
 * Re-exports the app's string resource ids as public static final int fields, each assigned from
 * the R.string entry with the same name. Callers pass these ints to Android APIs that take a
 * string resource id, such as Context.getString or TextView.setText(int), and those APIs look up
 * the localized text at run time. The class has no methods and holds no state beyond these ids, so
 * no call order matters. Fields are sorted alphabetically by name, so related prefixes sit next to
 * each other.
 */
package app.player.cast;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Every member is static,
 * so an instance carries nothing, and callers should reach the fields through the class name.
 */
public final class StringResources {
  /**
   * Each field copies the R.string id of the same name. Renaming the field changes only the Java
   * name. The name on the right must match an existing string resource, or compilation fails. The
   * value is an id, not text: passing it where a String or CharSequence is expected, for example
   * through String.valueOf, yields the number instead of the localized string.
   */
  public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
  public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
  /**
   * When R.string fields are compile-time constants, javac folds their values into these fields
   * and into every class that reads them. A changed resource id then reaches only the callers that
   * are recompiled.
   */
  public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
  public static final int abc_action_mode_done = R.string.abc_action_mode_done;
  public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
  public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
  /**
   * Paired on and off entries are separate resources with unrelated ids, and nothing here ties one
   * to the other. Code choosing between them must pick the field itself, as in flag ?
   * abc_capital_on : abc_capital_off.
   */
  public static final int abc_capital_off = R.string.abc_capital_off;
  public static final int abc_capital_on = R.string.abc_capital_on;
  /**
   * Each shortcut label has its own id. This class maps no key or modifier to an id, so any such
   * selection is done by the code that reads these fields.
   */
  public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
  public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
  public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
  public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
  public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
  public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
  public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
  public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
  public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
  public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
  /**
   * Resource ids are assigned at build time and can differ between builds. Store a field name or
   * the resolved text, never the raw int, in anything that outlives the installed build, such as
   * preferences or files.
   */
  public static final int abc_search_hint = R.string.abc_search_hint;
  public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
  public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
  public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
  public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
  public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
  public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
  public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
  public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
  /**
   * The strict alphabetical order by field name continues here and runs through the whole class.
   * Inserting a new id in that order keeps similar names side by side, and a duplicated field name
   * fails compilation in any case.
   */
  public static final int androidx_startup = R.string.androidx_startup;
  public static final int appbar_scrolling_view_behavior = R.string.appbar_scrolling_view_behavior;
  public static final int bottom_sheet_behavior = R.string.bottom_sheet_behavior;
  public static final int bottomsheet_action_collapse = R.string.bottomsheet_action_collapse;
  public static final int bottomsheet_action_expand = R.string.bottomsheet_action_expand;
  public static final int bottomsheet_action_expand_halfway = R.string.bottomsheet_action_expand_halfway;
  public static final int bottomsheet_drag_handle_clicked = R.string.bottomsheet_drag_handle_clicked;
  public static final int bottomsheet_drag_handle_content_description = R.string.bottomsheet_drag_handle_content_description;
  /**
   * The cast_ entries are plain ids like the rest. Their text, and whether it contains format
   * placeholders, lives in the string resource files, not in this class.
   */
  public static final int cast_ad_label = R.string.cast_ad_label;
  public static final int cast_casting_to_device = R.string.cast_casting_to_device;
  public static final int cast_closed_captions = R.string.cast_closed_captions;
  public static final int cast_closed_captions_unavailable = R.string.cast_closed_captions_unavailable;
  public static final int cast_connecting_to_device = R.string.cast_connecting_to_device;
  public static final int cast_disconnect = R.string.cast_disconnect;
  /**
   * A name ending in _format does not make the id apply any format itself. getString(int) returns
   * the raw text, and arguments are substituted only by getString(int, Object...) or by
   * String.format on the result.
   */
  public static final int cast_dynamic_group_name_format = R.string.cast_dynamic_group_name_format;
  public static final int cast_expanded_controller_ad_image_description = R.string.cast_expanded_controller_ad_image_description;
  public static final int cast_expanded_controller_ad_in_progress = R.string.cast_expanded_controller_ad_in_progress;
  public static final int cast_expanded_controller_background_image = R.string.cast_expanded_controller_background_image;
  public static final int cast_expanded_controller_live_head_description = R.string.cast_expanded_controller_live_head_description;
  public static final int cast_expanded_controller_live_stream_indicator = R.string.cast_expanded_controller_live_stream_indicator;
  public static final int cast_expanded_controller_loading = R.string.cast_expanded_controller_loading;
  public static final int cast_expanded_controller_skip_ad_label = R.string.cast_expanded_controller_skip_ad_label;
  public static final int cast_expanded_controller_skip_ad_text = R.string.cast_expanded_controller_skip_ad_text;
  public static final int cast_forward = R.string.cast_forward;
  /**
   * The digits in names such as cast_forward_10 and cast_forward_30 are part of the resource name.
   * No value is computed from them, and each variant is its own resource with its own id.
   */
  public static final int cast_forward_10 = R.string.cast_forward_10;
  public static final int cast_forward_30 = R.string.cast_forward_30;
  public static final int cast_intro_overlay_button_text = R.string.cast_intro_overlay_button_text;
  public static final int cast_invalid_stream_duration_text = R.string.cast_invalid_stream_duration_text;
  public static final int cast_invalid_stream_position_text = R.string.cast_invalid_stream_position_text;
  public static final int cast_live_label = R.string.cast_live_label;
  public static final int cast_mute = R.string.cast_mute;
  public static final int cast_notification_connected_message = R.string.cast_notification_connected_message;
  public static final int cast_notification_connecting_message = R.string.cast_notification_connecting_message;
  public static final int cast_notification_default_channel_name = R.string.cast_notification_default_channel_name;
  public static final int cast_notification_disconnect = R.string.cast_notification_disconnect;
  public static final int cast_pause = R.string.cast_pause;
  public static final int cast_play = R.string.cast_play;
  /**
   * These ids are looked up like any other string resource. No choice among the cast_receiver_
   * entries happens in this class, so the field a caller reads alone decides which resource text
   * it gets.
   */
  public static final int cast_receiver_app_id = R.string.cast_receiver_app_id;
  public static final int cast_receiver_dev = R.string.cast_receiver_dev;
  public static final int cast_receiver_exoplayer_drm = R.string.cast_receiver_exoplayer_drm;
  public static final int cast_receiver_prod = R.string.cast_receiver_prod;
  public static final int cast_rewind = R.string.cast_rewind;
  public static final int cast_rewind_10 = R.string.cast_rewind_10;
  public static final int cast_rewind_30 = R.string.cast_rewind_30;
  public static final int cast_seek_bar = R.string.cast_seek_bar;
  public static final int cast_skip_next = R.string.cast_skip_next;
  public static final int cast_skip_prev = R.string.cast_skip_prev;
  public static final int cast_stop = R.string.cast_stop;
  public static final int cast_stop_live_stream = R.string.cast_stop_live_stream;
  /**
   * Each field is static final and is set once during class initialization, or inlined as a
   * constant, so reading any field from several threads needs no locking.
   */
  public static final int cast_tracks_chooser_dialog_audio = R.string.cast_tracks_chooser_dialog_audio;
  public static final int cast_tracks_chooser_dialog_cancel = R.string.cast_tracks_chooser_dialog_cancel;
  public static final int cast_tracks_chooser_dialog_closed_captions = R.string.cast_tracks_chooser_dialog_closed_captions;
  public static final int cast_tracks_chooser_dialog_default_track_name = R.string.cast_tracks_chooser_dialog_default_track_name;
  public static final int cast_tracks_chooser_dialog_none = R.string.cast_tracks_chooser_dialog_none;
  public static final int cast_tracks_chooser_dialog_ok = R.string.cast_tracks_chooser_dialog_ok;
  public static final int cast_tracks_chooser_dialog_subtitles = R.string.cast_tracks_chooser_dialog_subtitles;
  public static final int cast_unmute = R.string.cast_unmute;
  public static final int character_counter_content_description = R.string.character_counter_content_description;
  public static final int character_counter_overflowed_content_description = R.string.character_counter_overflowed_content_description;
  public static final int character_counter_pattern = R.string.character_counter_pattern;
  public static final int clear_text_end_icon_content_description = R.string.clear_text_end_icon_content_description;
  /**
   * These ids, like all others here, resolve against the Resources of a Context from this app. An
   * id that the Resources object does not contain makes getString throw
   * Resources.NotFoundException instead of returning a default.
   */
  public static final int common_google_play_services_enable_button = R.string.common_google_play_services_enable_button;
  public static final int common_google_play_services_enable_text = R.string.common_google_play_services_enable_text;
  public static final int common_google_play_services_enable_title = R.string.common_google_play_services_enable_title;
  public static final int common_google_play_services_install_button = R.string.common_google_play_services_install_button;
  public static final int common_google_play_services_install_text = R.string.common_google_play_services_install_text;
  public static final int common_google_play_services_install_title = R.string.common_google_play_services_install_title;
  public static final int common_google_play_services_notification_channel_name = R.string.common_google_play_services_notification_channel_name;
  public static final int common_google_play_services_notification_ticker = R.string.common_google_play_services_notification_ticker;
  public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
  public static final int common_google_play_services_unsupported_text = R.string.common_google_play_services_unsupported_text;
  public static final int common_google_play_services_update_button = R.string.common_google_play_services_update_button;
  public static final int common_google_play_services_update_text = R.string.common_google_play_services_update_text;
  public static final int common_google_play_services_update_title = R.string.common_google_play_services_update_title;
  public static final int common_google_play_services_updating_text = R.string.common_google_play_services_updating_text;
  public static final int common_google_play_services_wear_update_text = R.string.common_google_play_services_wear_update_text;
  public static final int common_open_on_phone = R.string.common_open_on_phone;
  public static final int common_signin_button_text = R.string.common_signin_button_text;
  public static final int common_signin_button_text_long = R.string.common_signin_button_text_long;
  /**
   * View.setContentDescription takes a CharSequence and has no int overload. To use one of these
   * ids there, resolve it first, for example
   * view.setContentDescription(context.getString(content_desc_up_button)).
   */
  public static final int content_desc_down_button = R.string.content_desc_down_button;
  public static final int content_desc_enter_button = R.string.content_desc_enter_button;
  public static final int content_desc_left_button = R.string.content_desc_left_button;
  public static final int content_desc_next_button = R.string.content_desc_next_button;
  public static final int content_desc_play_pause_button = R.string.content_desc_play_pause_button;
  public static final int content_desc_power_button = R.string.content_desc_power_button;
  public static final int content_desc_previous_button = R.string.content_desc_previous_button;
  public static final int content_desc_right_button = R.string.content_desc_right_button;
  public static final int content_desc_up_button = R.string.content_desc_up_button;
  /**
   * Single-word names such as copy and not_set share the class namespace with every other field. A
   * second field with the same name clashes at compile time rather than replacing the first.
   */
  public static final int copy = R.string.copy;
  public static final int error_a11y_label = R.string.error_a11y_label;
  public static final int error_icon_content_description = R.string.error_icon_content_description;
  public static final int expand_button_title = R.string.expand_button_title;
  public static final int exposed_dropdown_menu_content_description = R.string.exposed_dropdown_menu_content_description;
  public static final int fab_transformation_scrim_behavior = R.string.fab_transformation_scrim_behavior;
  public static final int fab_transformation_sheet_behavior = R.string.fab_transformation_sheet_behavior;
  public static final int hide_bottom_view_on_scroll_behavior = R.string.hide_bottom_view_on_scroll_behavior;
  public static final int icon_content_description = R.string.icon_content_description;
  public static final int item_view_role_description = R.string.item_view_role_description;
  /**
   * The lb_ entries only expose ids. Changing a resource's text needs no edit here. Removing a
   * resource from R.string requires deleting its field too, or the build fails.
   */
  public static final int lb_control_display_fast_forward_multiplier = R.string.lb_control_display_fast_forward_multiplier;
  public static final int lb_control_display_rewind_multiplier = R.string.lb_control_display_rewind_multiplier;
  public static final int lb_guidedaction_continue_title = R.string.lb_guidedaction_continue_title;
  public static final int lb_guidedaction_finish_title = R.string.lb_guidedaction_finish_title;
  public static final int lb_media_player_error = R.string.lb_media_player_error;
  public static final int lb_navigation_menu_contentDescription = R.string.lb_navigation_menu_contentDescription;
  public static final int lb_onboarding_accessibility_next = R.string.lb_onboarding_accessibility_next;
  public static final int lb_onboarding_get_started = R.string.lb_onboarding_get_started;
  public static final int lb_playback_controls_closed_captioning_disable = R.string.lb_playback_controls_closed_captioning_disable;
  public static final int lb_playback_controls_closed_captioning_enable = R.string.lb_playback_controls_closed_captioning_enable;
  public static final int lb_playback_controls_fast_forward = R.string.lb_playback_controls_fast_forward;
  public static final int lb_playback_controls_fast_forward_multiplier = R.string.lb_playback_controls_fast_forward_multiplier;
  public static final int lb_playback_controls_hidden = R.string.lb_playback_controls_hidden;
  public static final int lb_playback_controls_high_quality_disable = R.string.lb_playback_controls_high_quality_disable;
  public static final int lb_playback_controls_high_quality_enable = R.string.lb_playback_controls_high_quality_enable;
  public static final int lb_playback_controls_more_actions = R.string.lb_playback_controls_more_actions;
  public static final int lb_playback_controls_pause = R.string.lb_playback_controls_pause;
  public static final int lb_playback_controls_picture_in_picture = R.string.lb_playback_controls_picture_in_picture;
  public static final int lb_playback_controls_play = R.string.lb_playback_controls_play;
  public static final int lb_playback_controls_repeat_all = R.string.lb_playback_controls_repeat_all;
  public static final int lb_playback_controls_repeat_none = R.string.lb_playback_controls_repeat_none;
  public static final int lb_playback_controls_repeat_one = R.string.lb_playback_controls_repeat_one;
  public static final int lb_playback_controls_rewind = R.string.lb_playback_controls_rewind;
  public static final int lb_playback_controls_rewind_multiplier = R.string.lb_playback_controls_rewind_multiplier;
  public static final int lb_playback_controls_shown = R.string.lb_playback_controls_shown;
  public static final int lb_playback_controls_shuffle_disable = R.string.lb_playback_controls_shuffle_disable;
  public static final int lb_playback_controls_shuffle_enable = R.string.lb_playback_controls_shuffle_enable;
  public static final int lb_playback_controls_skip_next = R.string.lb_playback_controls_skip_next;
  public static final int lb_playback_controls_skip_previous = R.string.lb_playback_controls_skip_previous;
  public static final int lb_playback_controls_thumb_down = R.string.lb_playback_controls_thumb_down;
  public static final int lb_playback_controls_thumb_down_outline = R.string.lb_playback_controls_thumb_down_outline;
  public static final int lb_playback_controls_thumb_up = R.string.lb_playback_controls_thumb_up;
  public static final int lb_playback_controls_thumb_up_outline = R.string.lb_playback_controls_thumb_up_outline;
  public static final int lb_playback_time_separator = R.string.lb_playback_time_separator;
  public static final int lb_search_bar_hint = R.string.lb_search_bar_hint;
  public static final int lb_search_bar_hint_speech = R.string.lb_search_bar_hint_speech;
  public static final int lb_search_bar_hint_with_title = R.string.lb_search_bar_hint_with_title;
  public static final int lb_search_bar_hint_with_title_speech = R.string.lb_search_bar_hint_with_title_speech;
  /**
   * The easing and path entries are still only int ids here. Whatever their text holds is read and
   * interpreted by the code that resolves them, not by this class.
   */
  public static final int m3_sys_motion_easing_emphasized = R.string.m3_sys_motion_easing_emphasized;
  public static final int m3_sys_motion_easing_emphasized_accelerate = R.string.m3_sys_motion_easing_emphasized_accelerate;
  public static final int m3_sys_motion_easing_emphasized_decelerate = R.string.m3_sys_motion_easing_emphasized_decelerate;
  public static final int m3_sys_motion_easing_emphasized_path_data = R.string.m3_sys_motion_easing_emphasized_path_data;
  public static final int m3_sys_motion_easing_legacy = R.string.m3_sys_motion_easing_legacy;
  public static final int m3_sys_motion_easing_legacy_accelerate = R.string.m3_sys_motion_easing_legacy_accelerate;
  public static final int m3_sys_motion_easing_legacy_decelerate = R.string.m3_sys_motion_easing_legacy_decelerate;
  public static final int m3_sys_motion_easing_linear = R.string.m3_sys_motion_easing_linear;
  public static final int m3_sys_motion_easing_standard = R.string.m3_sys_motion_easing_standard;
  public static final int m3_sys_motion_easing_standard_accelerate = R.string.m3_sys_motion_easing_standard_accelerate;
  public static final int m3_sys_motion_easing_standard_decelerate = R.string.m3_sys_motion_easing_standard_decelerate;
  /**
   * When adding an id, declare it as public static final int assigned from R.string under the same
   * name, like its neighbours. That way a search by field name and a search by resource name find
   * the same uses.
   */
  public static final int material_clock_display_divider = R.string.material_clock_display_divider;
  public static final int material_clock_toggle_content_description = R.string.material_clock_toggle_content_description;
  public static final int material_hour_selection = R.string.material_hour_selection;
  public static final int material_hour_suffix = R.string.material_hour_suffix;
  public static final int material_minute_selection = R.string.material_minute_selection;
  public static final int material_minute_suffix = R.string.material_minute_suffix;
  public static final int material_motion_easing_accelerated = R.string.material_motion_easing_accelerated;
  public static final int material_motion_easing_decelerated = R.string.material_motion_easing_decelerated;
  public static final int material_motion_easing_emphasized = R.string.material_motion_easing_emphasized;
  public static final int material_motion_easing_linear = R.string.material_motion_easing_linear;
  public static final int material_motion_easing_standard = R.string.material_motion_easing_standard;
  public static final int material_slider_range_end = R.string.material_slider_range_end;
  public static final int material_slider_range_start = R.string.material_slider_range_start;
  public static final int material_timepicker_am = R.string.material_timepicker_am;
  public static final int material_timepicker_clock_mode_description = R.string.material_timepicker_clock_mode_description;
  public static final int material_timepicker_hour = R.string.material_timepicker_hour;
  public static final int material_timepicker_minute = R.string.material_timepicker_minute;
  public static final int material_timepicker_pm = R.string.material_timepicker_pm;
  public static final int material_timepicker_select_time = R.string.material_timepicker_select_time;
  public static final int material_timepicker_text_input_mode_description = R.string.material_timepicker_text_input_mode_description;
  public static final int media_route_menu_title = R.string.media_route_menu_title;
  /**
   * Two of these ids compared with == match only when they name the same resource. Two different
   * resources have different ids even when their texts are equal.
   */
  public static final int mr_button_content_description = R.string.mr_button_content_description;
  public static final int mr_cast_button_connected = R.string.mr_cast_button_connected;
  public static final int mr_cast_button_connecting = R.string.mr_cast_button_connecting;
  public static final int mr_cast_button_disconnected = R.string.mr_cast_button_disconnected;
  public static final int mr_cast_dialog_title_view_placeholder = R.string.mr_cast_dialog_title_view_placeholder;
  public static final int mr_chooser_searching = R.string.mr_chooser_searching;
  public static final int mr_chooser_title = R.string.mr_chooser_title;
  public static final int mr_controller_album_art = R.string.mr_controller_album_art;
  public static final int mr_controller_casting_screen = R.string.mr_controller_casting_screen;
  public static final int mr_controller_close_description = R.string.mr_controller_close_description;
  public static final int mr_controller_collapse_group = R.string.mr_controller_collapse_group;
  public static final int mr_controller_disconnect = R.string.mr_controller_disconnect;
  public static final int mr_controller_expand_group = R.string.mr_controller_expand_group;
  public static final int mr_controller_no_info_available = R.string.mr_controller_no_info_available;
  public static final int mr_controller_no_media_selected = R.string.mr_controller_no_media_selected;
  public static final int mr_controller_pause = R.string.mr_controller_pause;
  public static final int mr_controller_play = R.string.mr_controller_play;
  public static final int mr_controller_stop = R.string.mr_controller_stop;
  public static final int mr_controller_stop_casting = R.string.mr_controller_stop_casting;
  public static final int mr_controller_volume_slider = R.string.mr_controller_volume_slider;
  public static final int mr_dialog_default_group_name = R.string.mr_dialog_default_group_name;
  public static final int mr_dialog_groupable_header = R.string.mr_dialog_groupable_header;
  public static final int mr_dialog_transferable_header = R.string.mr_dialog_transferable_header;
  public static final int mr_system_route_name = R.string.mr_system_route_name;
  public static final int mr_user_route_category_name = R.string.mr_user_route_category_name;
  /**
   * Names with _path_ or _group_name are string ids like the rest. Nothing in this class links the
   * checked, unchecked and indeterminate entries to one another.
   */
  public static final int mtrl_badge_numberless_content_description = R.string.mtrl_badge_numberless_content_description;
  public static final int mtrl_checkbox_button_icon_path_checked = R.string.mtrl_checkbox_button_icon_path_checked;
  public static final int mtrl_checkbox_button_icon_path_group_name = R.string.mtrl_checkbox_button_icon_path_group_name;
  public static final int mtrl_checkbox_button_icon_path_indeterminate = R.string.mtrl_checkbox_button_icon_path_indeterminate;
  public static final int mtrl_checkbox_button_icon_path_name = R.string.mtrl_checkbox_button_icon_path_name;
  public static final int mtrl_checkbox_button_path_checked = R.string.mtrl_checkbox_button_path_checked;
  public static final int mtrl_checkbox_button_path_group_name = R.string.mtrl_checkbox_button_path_group_name;
  public static final int mtrl_checkbox_button_path_name = R.string.mtrl_checkbox_button_path_name;
  public static final int mtrl_checkbox_button_path_unchecked = R.string.mtrl_checkbox_button_path_unchecked;
  public static final int mtrl_checkbox_state_description_checked = R.string.mtrl_checkbox_state_description_checked;
  public static final int mtrl_checkbox_state_description_indeterminate = R.string.mtrl_checkbox_state_description_indeterminate;
  public static final int mtrl_checkbox_state_description_unchecked = R.string.mtrl_checkbox_state_description_unchecked;
  public static final int mtrl_chip_close_icon_content_description = R.string.mtrl_chip_close_icon_content_description;
  public static final int mtrl_exceed_max_badge_number_content_description = R.string.mtrl_exceed_max_badge_number_content_description;
  public static final int mtrl_exceed_max_badge_number_suffix = R.string.mtrl_exceed_max_badge_number_suffix;
  public static final int mtrl_picker_a11y_next_month = R.string.mtrl_picker_a11y_next_month;
  public static final int mtrl_picker_a11y_prev_month = R.string.mtrl_picker_a11y_prev_month;
  public static final int mtrl_picker_announce_current_selection = R.string.mtrl_picker_announce_current_selection;
  public static final int mtrl_picker_cancel = R.string.mtrl_picker_cancel;
  public static final int mtrl_picker_confirm = R.string.mtrl_picker_confirm;
  public static final int mtrl_picker_date_header_selected = R.string.mtrl_picker_date_header_selected;
  public static final int mtrl_picker_date_header_title = R.string.mtrl_picker_date_header_title;
  public static final int mtrl_picker_date_header_unselected = R.string.mtrl_picker_date_header_unselected;
  public static final int mtrl_picker_day_of_week_column_header = R.string.mtrl_picker_day_of_week_column_header;
  public static final int mtrl_picker_invalid_format = R.string.mtrl_picker_invalid_format;
  public static final int mtrl_picker_invalid_format_example = R.string.mtrl_picker_invalid_format_example;
  public static final int mtrl_picker_invalid_format_use = R.string.mtrl_picker_invalid_format_use;
  public static final int mtrl_picker_invalid_range = R.string.mtrl_picker_invalid_range;
  public static final int mtrl_picker_navigate_to_year_description = R.string.mtrl_picker_navigate_to_year_description;
  public static final int mtrl_picker_out_of_range = R.string.mtrl_picker_out_of_range;
  public static final int mtrl_picker_range_header_only_end_selected = R.string.mtrl_picker_range_header_only_end_selected;
  public static final int mtrl_picker_range_header_only_start_selected = R.string.mtrl_picker_range_header_only_start_selected;
  public static final int mtrl_picker_range_header_selected = R.string.mtrl_picker_range_header_selected;
  public static final int mtrl_picker_range_header_title = R.string.mtrl_picker_range_header_title;
  public static final int mtrl_picker_range_header_unselected = R.string.mtrl_picker_range_header_unselected;
  public static final int mtrl_picker_save = R.string.mtrl_picker_save;
  public static final int mtrl_picker_text_input_date_hint = R.string.mtrl_picker_text_input_date_hint;
  public static final int mtrl_picker_text_input_date_range_end_hint = R.string.mtrl_picker_text_input_date_range_end_hint;
  public static final int mtrl_picker_text_input_date_range_start_hint = R.string.mtrl_picker_text_input_date_range_start_hint;
  public static final int mtrl_picker_text_input_day_abbr = R.string.mtrl_picker_text_input_day_abbr;
  public static final int mtrl_picker_text_input_month_abbr = R.string.mtrl_picker_text_input_month_abbr;
  public static final int mtrl_picker_text_input_year_abbr = R.string.mtrl_picker_text_input_year_abbr;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = R.string.mtrl_picker_toggle_to_calendar_input_mode;
  public static final int mtrl_picker_toggle_to_day_selection = R.string.mtrl_picker_toggle_to_day_selection;
  public static final int mtrl_picker_toggle_to_text_input_mode = R.string.mtrl_picker_toggle_to_text_input_mode;
  public static final int mtrl_picker_toggle_to_year_selection = R.string.mtrl_picker_toggle_to_year_selection;
  public static final int mtrl_switch_thumb_group_name = R.string.mtrl_switch_thumb_group_name;
  public static final int mtrl_switch_thumb_path_checked = R.string.mtrl_switch_thumb_path_checked;
  public static final int mtrl_switch_thumb_path_morphing = R.string.mtrl_switch_thumb_path_morphing;
  public static final int mtrl_switch_thumb_path_name = R.string.mtrl_switch_thumb_path_name;
  public static final int mtrl_switch_thumb_path_pressed = R.string.mtrl_switch_thumb_path_pressed;
  public static final int mtrl_switch_thumb_path_unchecked = R.string.mtrl_switch_thumb_path_unchecked;
  public static final int mtrl_switch_track_decoration_path = R.string.mtrl_switch_track_decoration_path;
  public static final int mtrl_switch_track_path = R.string.mtrl_switch_track_path;
  public static final int mtrl_timepicker_cancel = R.string.mtrl_timepicker_cancel;
  public static final int mtrl_timepicker_confirm = R.string.mtrl_timepicker_confirm;
  public static final int not_set = R.string.not_set;
  public static final int orb_search_action = R.string.orb_search_action;
  public static final int password_toggle_content_description = R.string.password_toggle_content_description;
  public static final int path_password_eye = R.string.path_password_eye;
  public static final int path_password_eye_mask_strike_through = R.string.path_password_eye_mask_strike_through;
  public static final int path_password_eye_mask_visible = R.string.path_password_eye_mask_visible;
  public static final int path_password_strike_through = R.string.path_password_strike_through;
  /**
   * The default language entries resolve to text from the resource files. Any handling of that
   * text as a language code happens in the code that reads it, not here.
   */
  public static final int player_default_audio_language = R.string.player_default_audio_language;
  public static final int player_default_subtitles_language = R.string.player_default_subtitles_language;
  public static final int preference_copied = R.string.preference_copied;
  public static final int rc_button_back = R.string.rc_button_back;
  public static final int rc_button_menu = R.string.rc_button_menu;
  /**
   * Field name and resource name match for every entry in this class, including the s_ group that
   * starts here, so searching for either name finds the same uses.
   */
  public static final int s_app_name = R.string.s_app_name;
  public static final int s_common_ok = R.string.s_common_ok;
  public static final int s_language_none = R.string.s_language_none;
  /**
   * These suffixes are taken as they stand. They and s_language_und are separate resources, and no
   * code here maps a language tag to any of them.
   */
  public static final int s_language_qaa = R.string.s_language_qaa;
  public static final int s_language_qad = R.string.s_language_qad;
  public static final int s_language_qahi = R.string.s_language_qahi;
  public static final int s_language_und = R.string.s_language_und;
  public static final int s_player_tracks_audio_title = R.string.s_player_tracks_audio_title;
  public static final int s_player_tracks_set_as_default = R.string.s_player_tracks_set_as_default;
  public static final int s_player_tracks_subtitles_title = R.string.s_player_tracks_subtitles_title;
  public static final int search_menu_title = R.string.search_menu_title;
  public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
  public static final int summary_collapsed_preference_list = R.string.summary_collapsed_preference_list;
  /**
   * As with the other on and off pairs, these two ids are unrelated ints, so a caller switching
   * between them must choose the field explicitly.
   */
  public static final int v7_preference_off = R.string.v7_preference_off;
  public static final int v7_preference_on = R.string.v7_preference_on;
}
