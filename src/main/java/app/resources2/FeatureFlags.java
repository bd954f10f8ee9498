/*
 * Holds public int constants that other code reads by name. Each is final and fixed once the class
 * is initialized, and the class is never instantiated for them.
 */
package app.resources2;

public final class FeatureFlags {
  public static final int abc_action_bar_embed_tabs=2131034112;
  public static final int abc_config_actionMenuItemAllCaps=2131034113;
  public static final int app_update_version_check=2131034114;
  public static final int card_program_image_displayed=2131034115;
  public static final int channel_numbers_enabled=2131034116;
  public static final int config_favourite_channels_general_toggle=2131034117;
  public static final int config_guest_mode_enabled=2131034118;
  public static final int config_materialPreferenceIconSpaceReserved=2131034119;
  public static final int config_evvera_enabled=2131034121;
  /**
   * This has no initializer, so it is a blank final that the static block must assign exactly
   * once. Because of that it is not a compile-time constant, and callers read it at run time
   * instead of inlining the value.
   */
  public static final int display_back_button;
  public static final int display_onboarding_if_no_guest_mode=2131034123;
  public static final int enable_system_alarm_service_default=2131034124;
  public static final int enable_system_foreground_service_default=2131034125;
  public static final int enable_system_job_service_default=2131034126;
  public static final int favourite_channels_enabled=2131034127;
  public static final int favourite_languages_enabled=2131034128;
  public static final int is_tablet=2131034129;
  public static final int is_television=2131034130;
  public static final int is_theme_light=2131034131;
  public static final int legal_notice_enabled=2131034132;
  public static final int loading_animation_enabled=2131034133;
  public static final int login_install_referrer=2131034134;
  public static final int mtrl_btn_textappearance_all_caps=2131034135;
  public static final int evvera_media_route_provider_auto_connect=2131034136;
  public static final int parental_control_enabled=2131034137;
  public static final int rating_enabled=2131034138;
  public static final int settings_can_show_debug_options=2131034139;
  public static final int settings_stetho_enabled=2131034140;
  public static final int subscription_list_center_in_parent=2131034141;
  public static final int workmanager_test_configuration=2131034142;

  static {
    // This runs once, during class initialization. A blank static final left unassigned here would
    // stop the class from compiling.
    display_back_button=2131034122;
  }
}
