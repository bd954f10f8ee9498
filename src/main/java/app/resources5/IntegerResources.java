/*
 * Holds a fixed table of named int identifiers and no behavior: each public static final field
 * maps one name to one number, and callers read the fields directly. Values run upward from
 * 2131492864 to 2131493048 in the order the names sort as strings, and no two fields share a
 * value. Most fields are compile-time constants, but four are blank finals given their values in
 * the static initializer at the end, which changes how other classes see them.
 */
package app.resources5;

/**
 * Final, so it cannot be subclassed, and it declares no instance state or methods, so all use goes
 * through the static fields. A new field needs a number not already used here, or two names would
 * hold the same value and could not be told apart.
 */
public final class IntegerResources {
    /**
     * The numbers are identifiers, not the quantities the names describe: a field whose name says
     * duration, alpha or max lines holds a value near 2.1 billion, far from any such count. Each
     * value is one more than the field above it until the first gap further down.
     */
    public static final int abc_config_activityDefaultDur = 2131492864;
    public static final int abc_config_activityShortDur = 2131492865;
    public static final int app_bar_elevation_anim_duration = 2131492866;
    public static final int bottom_sheet_slide_duration = 2131492867;
    public static final int cancel_button_image_alpha = 2131492868;
    public static final int card_image_landscape_16_9_height_px = 2131492869;
    public static final int card_image_landscape_16_9_width_px = 2131492870;
    public static final int card_image_portrait_2_3_height_px = 2131492871;
    public static final int card_image_portrait_2_3_width_px = 2131492872;
    public static final int cast_libraries_material_featurehighlight_pulse_base_alpha = 2131492873;
    public static final int config_navAnimTime = 2131492874;
    public static final int config_tooltipAnimTime = 2131492875;
    public static final int contextmenu_icon_margin = 2131492876;
    public static final int design_snackbar_text_max_lines = 2131492877;
    public static final int design_tab_indicator_anim_duration_ms = 2131492878;
    public static final int exo_media_button_opacity_percentage_disabled = 2131492879;
    public static final int exo_media_button_opacity_percentage_enabled = 2131492880;
    public static final int google_play_services_version = 2131492881;
    public static final int hide_password_duration = 2131492882;
    public static final int lb_browse_headers_transition_delay = 2131492883;
    public static final int lb_browse_headers_transition_duration = 2131492884;
    public static final int lb_browse_rows_anim_duration = 2131492885;
    public static final int lb_card_activated_animation_duration = 2131492886;
    public static final int lb_card_selected_animation_delay = 2131492887;
    public static final int lb_card_selected_animation_duration = 2131492888;
    public static final int lb_details_description_body_max_lines = 2131492889;
    public static final int lb_details_description_body_min_lines = 2131492890;
    public static final int lb_details_description_subtitle_max_lines = 2131492891;
    public static final int lb_details_description_title_max_lines = 2131492892;
    public static final int lb_error_message_max_lines = 2131492893;
    public static final int lb_guidedactions_item_animation_duration = 2131492894;
    public static final int lb_guidedactions_item_description_min_lines = 2131492895;
    public static final int lb_guidedactions_item_title_max_lines = 2131492896;
    public static final int lb_guidedactions_item_title_min_lines = 2131492897;
    public static final int lb_guidedstep_activity_background_fade_duration_ms = 2131492898;
    public static final int lb_onboarding_header_description_delay = 2131492899;
    public static final int lb_onboarding_header_title_delay = 2131492900;
    public static final int lb_playback_bg_fade_in_ms = 2131492901;
    public static final int lb_playback_bg_fade_out_ms = 2131492902;
    public static final int lb_playback_controls_fade_in_ms = 2131492903;
    public static final int lb_playback_controls_fade_out_ms = 2131492904;
    public static final int lb_playback_controls_show_time_ms = 2131492905;
    public static final int lb_playback_controls_tickle_timeout_ms = 2131492906;
    public static final int lb_playback_description_fade_in_ms = 2131492907;
    public static final int lb_playback_description_fade_out_ms = 2131492908;
    public static final int lb_playback_rows_fade_delay_ms = 2131492909;
    public static final int lb_playback_rows_fade_in_ms = 2131492910;
    public static final int lb_playback_rows_fade_out_ms = 2131492911;
    public static final int lb_search_bar_speech_mode_background_alpha = 2131492912;
    public static final int lb_search_bar_text_mode_background_alpha = 2131492913;
    public static final int lb_search_orb_pulse_duration_ms = 2131492914;
    public static final int lb_search_orb_scale_duration_ms = 2131492915;
    public static final int loader_start_delay_ms = 2131492916;
    public static final int m3_btn_anim_delay_ms = 2131492917;
    public static final int m3_btn_anim_duration_ms = 2131492918;
    public static final int m3_card_anim_delay_ms = 2131492919;
    public static final int m3_card_anim_duration_ms = 2131492920;
    public static final int m3_chip_anim_duration = 2131492921;
    /**
     * Fields sort by name as text, not by the number inside the name, so _1000 follows _100 and
     * comes before _150, and _50 sits after _450. The values still climb by one per line in this
     * text order.
     */
    public static final int m3_sys_motion_duration_100 = 2131492922;
    public static final int m3_sys_motion_duration_1000 = 2131492923;
    public static final int m3_sys_motion_duration_150 = 2131492924;
    public static final int m3_sys_motion_duration_200 = 2131492925;
    public static final int m3_sys_motion_duration_250 = 2131492926;
    public static final int m3_sys_motion_duration_300 = 2131492927;
    public static final int m3_sys_motion_duration_350 = 2131492928;
    public static final int m3_sys_motion_duration_400 = 2131492929;
    public static final int m3_sys_motion_duration_450 = 2131492930;
    public static final int m3_sys_motion_duration_50 = 2131492931;
    public static final int m3_sys_motion_duration_500 = 2131492932;
    public static final int m3_sys_motion_duration_550 = 2131492933;
    public static final int m3_sys_motion_duration_600 = 2131492934;
    public static final int m3_sys_motion_duration_700 = 2131492935;
    public static final int m3_sys_motion_duration_800 = 2131492936;
    public static final int m3_sys_motion_duration_900 = 2131492937;
    /**
     * The word-named steps come after the numbered ones only because digits sort before letters.
     * Their values keep counting up one per line, with no link between the word in the name and
     * the size of the number.
     */
    public static final int m3_sys_motion_duration_extra_long1 = 2131492938;
    public static final int m3_sys_motion_duration_extra_long2 = 2131492939;
    public static final int m3_sys_motion_duration_extra_long3 = 2131492940;
    public static final int m3_sys_motion_duration_extra_long4 = 2131492941;
    public static final int m3_sys_motion_duration_long1 = 2131492942;
    public static final int m3_sys_motion_duration_long2 = 2131492943;
    public static final int m3_sys_motion_duration_long3 = 2131492944;
    public static final int m3_sys_motion_duration_long4 = 2131492945;
    public static final int m3_sys_motion_duration_medium1 = 2131492946;
    public static final int m3_sys_motion_duration_medium2 = 2131492947;
    public static final int m3_sys_motion_duration_medium3 = 2131492948;
    public static final int m3_sys_motion_duration_medium4 = 2131492949;
    public static final int m3_sys_motion_duration_short1 = 2131492950;
    public static final int m3_sys_motion_duration_short2 = 2131492951;
    public static final int m3_sys_motion_duration_short3 = 2131492952;
    public static final int m3_sys_motion_duration_short4 = 2131492953;
    public static final int material_motion_duration_long_1 = 2131492954;
    public static final int material_motion_duration_long_2 = 2131492955;
    public static final int material_motion_duration_medium_1 = 2131492956;
    public static final int material_motion_duration_medium_2 = 2131492957;
    public static final int material_motion_duration_short_1 = 2131492958;
    public static final int material_motion_duration_short_2 = 2131492959;
    public static final int material_motion_path = 2131492960;
    public static final int metadata_image_16_9_large_height_px = 2131492961;
    public static final int metadata_image_16_9_large_width_px = 2131492962;
    /**
     * Declared without an initializer, so this field and the next are blank finals that the static
     * block must assign exactly once; dropping either assignment stops the class from compiling.
     * Their values, 2131492963 and 2131492964, fill the slot between 2131492962 above and
     * 2131492965 below, so the run stays unbroken.
     */
    public static final int metadata_image_16_9_medium_height_px;
    public static final int metadata_image_16_9_medium_width_px;
    public static final int metadata_image_16_9_small_height_px = 2131492965;
    public static final int metadata_image_16_9_small_width_px = 2131492966;
    public static final int metadata_image_16_9_xlarge_height_px = 2131492967;
    public static final int metadata_image_16_9_xlarge_width_px = 2131492968;
    public static final int metadata_image_2_3_large_height_px = 2131492969;
    public static final int metadata_image_2_3_large_width_px = 2131492970;
    /**
     * Same pattern as the two 16_9 medium fields: blank finals whose values, 2131492971 and
     * 2131492972, come from the static block and sit between 2131492970 above and 2131492973
     * below.
     */
    public static final int metadata_image_2_3_medium_height_px;
    public static final int metadata_image_2_3_medium_width_px;
    public static final int metadata_image_2_3_small_height_px = 2131492973;
    public static final int metadata_image_2_3_small_width_px = 2131492974;
    public static final int metadata_image_2_3_xlarge_height_px = 2131492975;
    public static final int metadata_image_2_3_xlarge_width_px = 2131492976;
    /**
     * The 3_1, 3_4, 4_3 and 5_1 groups have only a medium size here, unlike the 16_9 and 2_3
     * groups above, which each have small, medium, large and xlarge entries.
     */
    public static final int metadata_image_3_1_medium_height_px = 2131492977;
    public static final int metadata_image_3_1_medium_width_px = 2131492978;
    public static final int metadata_image_3_4_medium_height_px = 2131492979;
    public static final int metadata_image_3_4_medium_width_px = 2131492980;
    public static final int metadata_image_4_3_medium_height_px = 2131492981;
    public static final int metadata_image_4_3_medium_width_px = 2131492982;
    public static final int metadata_image_5_1_medium_height_px = 2131492983;
    public static final int metadata_image_5_1_medium_width_px = 2131492984;
    public static final int mr_cast_volume_slider_layout_animation_duration_ms = 2131492985;
    public static final int mr_controller_volume_group_list_animation_duration_ms = 2131492986;
    public static final int mr_controller_volume_group_list_fade_in_duration_ms = 2131492987;
    public static final int mr_controller_volume_group_list_fade_out_duration_ms = 2131492988;
    public static final int mr_update_routes_delay_ms = 2131492989;
    public static final int mtrl_badge_max_character_count = 2131492990;
    public static final int mtrl_btn_anim_delay_ms = 2131492991;
    public static final int mtrl_btn_anim_duration_ms = 2131492992;
    public static final int mtrl_calendar_header_orientation = 2131492993;
    public static final int mtrl_calendar_selection_text_lines = 2131492994;
    public static final int mtrl_calendar_year_selector_span = 2131492995;
    public static final int mtrl_card_anim_delay_ms = 2131492996;
    public static final int mtrl_card_anim_duration_ms = 2131492997;
    public static final int mtrl_chip_anim_duration = 2131492998;
    public static final int mtrl_custom_card_anim_delay_ms = 2131492999;
    public static final int mtrl_custom_card_anim_duration_ms = 2131493000;
    public static final int mtrl_switch_thumb_motion_duration = 2131493001;
    public static final int mtrl_switch_thumb_post_morphing_duration = 2131493002;
    public static final int mtrl_switch_thumb_pre_morphing_duration = 2131493003;
    public static final int mtrl_switch_thumb_pressed_duration = 2131493004;
    public static final int mtrl_switch_thumb_viewport_center_coordinate = 2131493005;
    public static final int mtrl_switch_thumb_viewport_size = 2131493006;
    public static final int mtrl_switch_track_viewport_height = 2131493007;
    public static final int mtrl_switch_track_viewport_width = 2131493008;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131493009;
    /**
     * The three visibility names hold the consecutive identifiers 2131493010, 2131493011 and
     * 2131493012, not visibility states themselves.
     */
    public static final int mtrl_view_gone = 2131493010;
    public static final int mtrl_view_invisible = 2131493011;
    public static final int mtrl_view_visible = 2131493012;
    /**
     * The run breaks here: the value jumps from 2131493012 to 2131493015, so no field in this
     * class holds 2131493013 or 2131493014.
     */
    public static final int onboarding_button_ems = 2131493015;
    public static final int onboarding_buttons_layout_weight = 2131493016;
    public static final int onboarding_label_ems = 2131493017;
    public static final int onboarding_logo_layout_weight = 2131493018;
    public static final int parental_control_adult_min_age = 2131493019;
    public static final int preferences_detail_pane_weight = 2131493020;
    public static final int preferences_header_pane_weight = 2131493021;
    /**
     * Another gap: after 2131493021 on preferences_header_pane_weight the numbering resumes at
     * 2131493025, leaving 2131493022 through 2131493024 unassigned in this class.
     */
    public static final int show_password_duration = 2131493025;
    /**
     * These camel-case names sort after show_password_duration because 'l' compares after 'h';
     * they follow the same one-per-line numbering.
     */
    public static final int slideEdgeEnd = 2131493026;
    public static final int slideEdgeStart = 2131493027;
    public static final int status_bar_notification_info_maxnum = 2131493028;
    /**
     * Third gap: 2131493029 and 2131493030 are skipped between status_bar_notification_info_maxnum
     * and this field. After it, the last 18 fields count up from 2131493031 without a break.
     */
    public static final int tile_image_banner_3_1_height_px = 2131493031;
    public static final int tile_image_banner_3_1_width_px = 2131493032;
    public static final int tile_image_banner_5_1_height_px = 2131493033;
    public static final int tile_image_banner_5_1_width_px = 2131493034;
    public static final int tile_image_landscape_16_9_big_height_px = 2131493035;
    public static final int tile_image_landscape_16_9_big_width_px = 2131493036;
    public static final int tile_image_landscape_16_9_height_px = 2131493037;
    public static final int tile_image_landscape_16_9_width_px = 2131493038;
    public static final int tile_image_landscape_4_3_height_px = 2131493039;
    public static final int tile_image_landscape_4_3_width_px = 2131493040;
    public static final int tile_image_portrait_2_3_big_height_px = 2131493041;
    public static final int tile_image_portrait_2_3_big_width_px = 2131493042;
    public static final int tile_image_portrait_2_3_height_px = 2131493043;
    public static final int tile_image_portrait_2_3_width_px = 2131493044;
    public static final int tile_image_portrait_3_4_height_px = 2131493045;
    public static final int tile_image_portrait_3_4_width_px = 2131493046;
    public static final int tile_stroke_width = 2131493047;
    /**
     * Highest value in the table, 2131493048. Every value stays below Integer.MAX_VALUE
     * (2147483647), so none wraps to a negative int.
     */
    public static final int upnp_msearch_timeout_ms = 2131493048;

    // These four are set at class initialization rather than as compile-time constants.
    static {
        // Because these four are not constant variables, the compiler does not copy their values
        // into classes that read them. Those classes load the field at run time, and that read
        // triggers this class's initialization. Such fields also cannot serve as case labels in a
        // switch. The other fields are inlined into callers, so changing one of their numbers
        // means the callers must be recompiled as well.
        metadata_image_16_9_medium_height_px = 2131492963;
        metadata_image_16_9_medium_width_px = 2131492964;
        // Each of these assignments must stay in this block and run once. The order of the four
        // statements does not matter, since none of them reads another field.
        metadata_image_2_3_medium_height_px = 2131492971;
        metadata_image_2_3_medium_width_px = 2131492972;
    }
}
