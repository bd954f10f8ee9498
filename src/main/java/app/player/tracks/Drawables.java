/*
 * Holds named int constants, one per drawable name, in a class with no methods and no instance
 * state, so callers read each value statically, for example Drawables.lb_ic_play. Every value
 * shares the upper 16 bits 0x7f08 and differs only in the low 16 bits. Values rise strictly in
 * declaration order, which is also alphabetical order by name, so every constant is distinct and
 * sorting by name or by value gives the same sequence. The values are not contiguous, so no entry
 * can be reached by arithmetic on another.
 */
package app.player.tracks;

/**
 * Each field is public static final with a constant initializer, making it a compile-time
 * constant: Java copies the value into every class that reads it, so a changed value here only
 * reaches callers once they are recompiled, and the fields can serve as switch case labels without
 * duplicate-label errors because no two values are equal.
 */
public final class Drawables {
    /**
     * The first and smallest value, 0x7f080053; the next entry is exactly one higher at
     * 0x7f080054, and the abc_ run keeps stepping by one up to abc_vector_test.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080053;
    public static final int abc_action_bar_item_background_material = 0x7f080054;
    public static final int abc_btn_borderless_material = 0x7f080055;
    public static final int abc_btn_check_material = 0x7f080056;
    public static final int abc_btn_check_material_anim = 0x7f080057;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080058;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080059;
    public static final int abc_btn_colored_material = 0x7f08005a;
    public static final int abc_btn_default_mtrl_shape = 0x7f08005b;
    public static final int abc_btn_radio_material = 0x7f08005c;
    public static final int abc_btn_radio_material_anim = 0x7f08005d;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08005e;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08005f;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080060;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080061;
    public static final int abc_cab_background_internal_bg = 0x7f080062;
    public static final int abc_cab_background_top_material = 0x7f080063;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080064;
    public static final int abc_control_background_material = 0x7f080065;
    public static final int abc_dialog_material_background = 0x7f080066;
    public static final int abc_edit_text_material = 0x7f080067;
    public static final int abc_ic_ab_back_material = 0x7f080068;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080069;
    public static final int abc_ic_clear_material = 0x7f08006a;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08006b;
    public static final int abc_ic_go_search_api_material = 0x7f08006c;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08006d;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08006e;
    public static final int abc_ic_menu_overflow_material = 0x7f08006f;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080070;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080071;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080072;
    public static final int abc_ic_search_api_material = 0x7f080073;
    public static final int abc_ic_voice_search_api_material = 0x7f080074;
    /**
     * Dark and light variants sit next to each other with consecutive values, here 0x7f080075 and
     * 0x7f080076.
     */
    public static final int abc_item_background_holo_dark = 0x7f080075;
    public static final int abc_item_background_holo_light = 0x7f080076;
    public static final int abc_list_divider_material = 0x7f080077;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080078;
    public static final int abc_list_focused_holo = 0x7f080079;
    public static final int abc_list_longpressed_holo = 0x7f08007a;
    public static final int abc_list_pressed_holo_dark = 0x7f08007b;
    public static final int abc_list_pressed_holo_light = 0x7f08007c;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08007d;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08007e;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08007f;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080080;
    public static final int abc_list_selector_holo_dark = 0x7f080081;
    public static final int abc_list_selector_holo_light = 0x7f080082;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080083;
    public static final int abc_popup_background_mtrl_mult = 0x7f080084;
    public static final int abc_ratingbar_indicator_material = 0x7f080085;
    public static final int abc_ratingbar_material = 0x7f080086;
    public static final int abc_ratingbar_small_material = 0x7f080087;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080088;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080089;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08008a;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08008b;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08008c;
    public static final int abc_seekbar_thumb_material = 0x7f08008d;
    public static final int abc_seekbar_tick_mark_material = 0x7f08008e;
    public static final int abc_seekbar_track_material = 0x7f08008f;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080090;
    public static final int abc_spinner_textfield_background_material = 0x7f080091;
    public static final int abc_star_black_48dp = 0x7f080092;
    public static final int abc_star_half_black_48dp = 0x7f080093;
    public static final int abc_switch_thumb_material = 0x7f080094;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080095;
    public static final int abc_tab_indicator_material = 0x7f080096;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080097;
    public static final int abc_text_cursor_material = 0x7f080098;
    public static final int abc_text_select_handle_left_mtrl = 0x7f080099;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08009a;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08009b;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f08009c;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f08009d;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08009e;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08009f;
    public static final int abc_textfield_search_material = 0x7f0800a0;
    public static final int abc_vector_test = 0x7f0800a1;
    /**
     * The first gap: abc_vector_test is 0x7f0800a1 and back is 0x7f0800a5, a step of 4, so adding
     * 1 to a value does not give the next constant.
     */
    public static final int back = 0x7f0800a5;
    public static final int btn_checkbox_checked_mtrl = 0x7f0800a9;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800aa;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800ab;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800ac;
    public static final int btn_radio_off_mtrl = 0x7f0800ad;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800ae;
    public static final int btn_radio_on_mtrl = 0x7f0800af;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800b0;
    /**
     * A larger gap: btn_radio_on_to_off_mtrl_animation is 0x7f0800b0 and channellist is
     * 0x7f0800f8, a step of 0x48, or 72.
     */
    public static final int channellist = 0x7f0800f8;
    public static final int check_selected = 0x7f0800fa;
    public static final int circular_progress_bar = 0x7f0800fb;
    public static final int flick = 0x7f080188;
    public static final int ic_arrow_down_24dp = 0x7f0801a3;
    public static final int ic_display_mode = 0x7f0801de;
    public static final int ic_forward_10 = 0x7f0801e9;
    public static final int ic_picture_in_picture = 0x7f0802ca;
    public static final int ic_replay_10 = 0x7f0802d9;
    public static final int infocard = 0x7f0802f0;
    /**
     * The lb_ run starts at 0x7f0802f1 and mostly steps by one, but skips values after
     * lb_ic_in_app_search (0x300 to 0x302), lb_ic_more (0x304 to 0x306), lb_ic_playback_loop
     * (0x30b to 0x30e), lb_ic_replay (0x30e to 0x310) and lb_ic_thumb_up_outline (0x31a to 0x31d),
     * counting the low 16 bits only.
     */
    public static final int lb_action_bg = 0x7f0802f1;
    public static final int lb_action_bg_focused = 0x7f0802f2;
    public static final int lb_background = 0x7f0802f3;
    public static final int lb_card_foreground = 0x7f0802f4;
    public static final int lb_card_shadow_focused = 0x7f0802f5;
    public static final int lb_card_shadow_normal = 0x7f0802f6;
    public static final int lb_control_button_primary = 0x7f0802f7;
    public static final int lb_control_button_secondary = 0x7f0802f8;
    public static final int lb_headers_right_fading = 0x7f0802f9;
    public static final int lb_ic_actions_right_arrow = 0x7f0802fa;
    public static final int lb_ic_cc = 0x7f0802fb;
    public static final int lb_ic_fast_forward = 0x7f0802fc;
    public static final int lb_ic_fast_rewind = 0x7f0802fd;
    public static final int lb_ic_guidedactions_item_chevron = 0x7f0802fe;
    public static final int lb_ic_hq = 0x7f0802ff;
    public static final int lb_ic_in_app_search = 0x7f080300;
    public static final int lb_ic_loop = 0x7f080302;
    public static final int lb_ic_loop_one = 0x7f080303;
    public static final int lb_ic_more = 0x7f080304;
    public static final int lb_ic_nav_arrow = 0x7f080306;
    public static final int lb_ic_pause = 0x7f080307;
    public static final int lb_ic_pip = 0x7f080308;
    public static final int lb_ic_play = 0x7f080309;
    public static final int lb_ic_play_fit = 0x7f08030a;
    public static final int lb_ic_playback_loop = 0x7f08030b;
    public static final int lb_ic_replay = 0x7f08030e;
    public static final int lb_ic_sad_cloud = 0x7f080310;
    public static final int lb_ic_search_mic = 0x7f080311;
    public static final int lb_ic_search_mic_out = 0x7f080312;
    public static final int lb_ic_shuffle = 0x7f080313;
    public static final int lb_ic_skip_next = 0x7f080314;
    public static final int lb_ic_skip_previous = 0x7f080315;
    public static final int lb_ic_stop = 0x7f080316;
    public static final int lb_ic_thumb_down = 0x7f080317;
    public static final int lb_ic_thumb_down_outline = 0x7f080318;
    public static final int lb_ic_thumb_up = 0x7f080319;
    public static final int lb_ic_thumb_up_outline = 0x7f08031a;
    public static final int lb_in_app_search_bg = 0x7f08031d;
    public static final int lb_in_app_search_shadow_focused = 0x7f08031e;
    public static final int lb_in_app_search_shadow_normal = 0x7f08031f;
    public static final int lb_onboarding_start_button_background = 0x7f080320;
    public static final int lb_playback_now_playing_bar = 0x7f080321;
    public static final int lb_playback_progress_bar = 0x7f080322;
    public static final int lb_search_orb = 0x7f080323;
    public static final int lb_selectable_item_rounded_rect = 0x7f080324;
    public static final int lb_speech_orb = 0x7f080325;
    public static final int lb_text_dot_one = 0x7f080326;
    public static final int lb_text_dot_one_small = 0x7f080327;
    public static final int lb_text_dot_two = 0x7f080328;
    public static final int lb_text_dot_two_small = 0x7f080329;
    /**
     * From here through notify_panel_notification_icon_bg, 0x7f0803a2 to 0x7f0803ad, the values
     * step by exactly one with no gap, twelve constants in a row.
     */
    public static final int notification_action_background = 0x7f0803a2;
    public static final int notification_bg = 0x7f0803a3;
    public static final int notification_bg_low = 0x7f0803a4;
    public static final int notification_bg_low_normal = 0x7f0803a5;
    public static final int notification_bg_low_pressed = 0x7f0803a6;
    public static final int notification_bg_normal = 0x7f0803a7;
    public static final int notification_bg_normal_pressed = 0x7f0803a8;
    public static final int notification_icon_background = 0x7f0803a9;
    public static final int notification_template_icon_bg = 0x7f0803aa;
    public static final int notification_template_icon_low_bg = 0x7f0803ab;
    public static final int notification_tile_bg = 0x7f0803ac;
    public static final int notify_panel_notification_icon_bg = 0x7f0803ad;
    /**
     * The two player_button_big entries are consecutive, pause at 0x7f0803b8 and play at
     * 0x7f0803b9.
     */
    public static final int player_button_big_pause = 0x7f0803b8;
    public static final int player_button_big_play = 0x7f0803b9;
    public static final int popup_item_check_drawable = 0x7f0803bc;
    public static final int preference_list_divider_material = 0x7f0803be;
    public static final int progress_indeterminate = 0x7f0803cd;
    public static final int radio_check_selector = 0x7f0803f9;
    public static final int radio_checked = 0x7f0803fa;
    public static final int radio_not_checked = 0x7f0803fb;
    /**
     * Jumps from radio_not_checked at 0x7f0803fb to 0x7f080464, a step of 105.
     */
    public static final int seek_bar = 0x7f080464;
    public static final int select_dialog_item_text_color_selector = 0x7f080466;
    public static final int settings_light = 0x7f08046a;
    public static final int test_level_drawable = 0x7f080477;
    /**
     * Another dark and light pair with consecutive values, 0x7f08047a and 0x7f08047b.
     */
    public static final int tooltip_frame_dark = 0x7f08047a;
    public static final int tooltip_frame_light = 0x7f08047b;
    public static final int vector_drawable_progress_bar_large = 0x7f080485;
    public static final int video_audio_malvoyant = 0x7f080486;
    public static final int video_player_bottom_bar_background = 0x7f080487;
    public static final int video_player_top_bar_background = 0x7f080488;
    /**
     * The last and largest value, 0x7f08048a; 0x7f080489 is skipped after
     * video_player_top_bar_background at 0x7f080488.
     */
    public static final int video_subtitles_malentendant = 0x7f08048a;
}
