/*
 * Holds int string resource ids as named constants. The track dialog passes some of them to
 * Context.getString and to AlertDialog.Builder.setPositiveButton, both of which take a string
 * resource id. The values are compile-time constants, so callers in the same build use them
 * directly without reading this class at run time.
 */
package app.player.tracks;

public final class StringIds {
    public static final int abc_action_bar_home_description = 2132082688;
    public static final int abc_action_bar_up_description = 2132082689;
    public static final int abc_action_menu_overflow_description = 2132082690;
    public static final int abc_action_mode_done = 2132082691;
    public static final int abc_activity_chooser_view_see_all = 2132082692;
    public static final int abc_activitychooserview_choose_application = 2132082693;
    public static final int abc_capital_off = 2132082694;
    public static final int abc_capital_on = 2132082695;
    public static final int abc_menu_alt_shortcut_label = 2132082696;
    public static final int abc_menu_ctrl_shortcut_label = 2132082697;
    public static final int abc_menu_delete_shortcut_label = 2132082698;
    public static final int abc_menu_enter_shortcut_label = 2132082699;
    public static final int abc_menu_function_shortcut_label = 2132082700;
    public static final int abc_menu_meta_shortcut_label = 2132082701;
    public static final int abc_menu_shift_shortcut_label = 2132082702;
    public static final int abc_menu_space_shortcut_label = 2132082703;
    public static final int abc_menu_sym_shortcut_label = 2132082704;
    public static final int abc_prepend_shortcut_label = 2132082705;
    public static final int abc_search_hint = 2132082706;
    public static final int abc_searchview_description_clear = 2132082707;
    public static final int abc_searchview_description_query = 2132082708;
    public static final int abc_searchview_description_search = 2132082709;
    public static final int abc_searchview_description_submit = 2132082710;
    public static final int abc_searchview_description_voice = 2132082711;
    public static final int abc_shareactionprovider_share_with = 2132082712;
    public static final int abc_shareactionprovider_share_with_application = 2132082713;
    public static final int abc_toolbar_collapse_description = 2132082714;
    public static final int copy = 2132082838;
    public static final int expand_button_title = 2132082907;
    public static final int lb_control_display_fast_forward_multiplier = 2132082928;
    public static final int lb_control_display_rewind_multiplier = 2132082929;
    public static final int lb_guidedaction_continue_title = 2132082930;
    public static final int lb_guidedaction_finish_title = 2132082931;
    public static final int lb_media_player_error = 2132082932;
    public static final int lb_navigation_menu_contentDescription = 2132082933;
    public static final int lb_onboarding_accessibility_next = 2132082934;
    public static final int lb_onboarding_get_started = 2132082935;
    public static final int lb_playback_controls_closed_captioning_disable = 2132082936;
    public static final int lb_playback_controls_closed_captioning_enable = 2132082937;
    public static final int lb_playback_controls_fast_forward = 2132082938;
    public static final int lb_playback_controls_fast_forward_multiplier = 2132082939;
    public static final int lb_playback_controls_hidden = 2132082940;
    public static final int lb_playback_controls_high_quality_disable = 2132082941;
    public static final int lb_playback_controls_high_quality_enable = 2132082942;
    public static final int lb_playback_controls_more_actions = 2132082943;
    public static final int lb_playback_controls_pause = 2132082945;
    public static final int lb_playback_controls_picture_in_picture = 2132082946;
    public static final int lb_playback_controls_play = 2132082947;
    public static final int lb_playback_controls_repeat_all = 2132082948;
    public static final int lb_playback_controls_repeat_none = 2132082949;
    public static final int lb_playback_controls_repeat_one = 2132082950;
    public static final int lb_playback_controls_rewind = 2132082951;
    public static final int lb_playback_controls_rewind_multiplier = 2132082952;
    public static final int lb_playback_controls_shown = 2132082953;
    public static final int lb_playback_controls_shuffle_disable = 2132082954;
    public static final int lb_playback_controls_shuffle_enable = 2132082955;
    public static final int lb_playback_controls_skip_next = 2132082956;
    public static final int lb_playback_controls_skip_previous = 2132082957;
    public static final int lb_playback_controls_thumb_down = 2132082958;
    public static final int lb_playback_controls_thumb_down_outline = 2132082959;
    public static final int lb_playback_controls_thumb_up = 2132082960;
    public static final int lb_playback_controls_thumb_up_outline = 2132082961;
    public static final int lb_playback_time_separator = 2132082962;
    public static final int lb_search_bar_hint = 2132082963;
    public static final int lb_search_bar_hint_speech = 2132082964;
    public static final int lb_search_bar_hint_with_title = 2132082965;
    public static final int lb_search_bar_hint_with_title_speech = 2132082966;
    public static final int not_set = 2132083083;
    public static final int orb_search_action = 2132083084;
    public static final int player_default_audio_language = 2132083090;
    public static final int player_default_subtitles_language = 2132083091;
    public static final int preference_copied = 2132083092;
    public static final int s_app_name = 2132083098;
    /**
     * Label of the dialog's positive button, which only dismisses the dialog.
     */
    public static final int s_common_ok = 2132083153;
    public static final int s_language_none = 2132083234;
    public static final int s_language_qaa = 2132083235;
    public static final int s_language_qad = 2132083237;
    public static final int s_language_qahi = 2132083239;
    public static final int s_language_und = 2132083242;
    /**
     * Text of the title row inserted at index 0 of the audio group, shown only when there is at
     * least one audio track.
     */
    public static final int s_player_tracks_audio_title = 2132083535;
    public static final int s_player_tracks_set_as_default = 2132083536;
    /**
     * Text of the title row inserted at index 0 of the subtitle group, shown only when the player
     * reports at least one subtitle track.
     */
    public static final int s_player_tracks_subtitles_title = 2132083537;
    public static final int search_menu_title = 2132083797;
    public static final int status_bar_notification_info_overflow = 2132083803;
    public static final int summary_collapsed_preference_list = 2132083804;
    public static final int v7_preference_off = 2132083810;
    public static final int v7_preference_on = 2132083811;
}
