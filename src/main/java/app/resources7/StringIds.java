/*
 * Holds int identifiers as static final fields. All of them except s_mesh_pod_connected_devices
 * are compile-time constants copied into readers. That one field is assigned in the static
 * initializer and read at run time.
 */
package app.resources7;

public final class StringIds {
  public static final int mtrl_badge_content_description = 2131951618;

  public static final int s_credit_role_actor = 2131951619;

  public static final int s_credit_role_director = 2131951620;

  public static final int s_credit_role_presenter = 2131951621;

  public static final int s_datetime_days_long = 2131951622;

  public static final int s_datetime_hours_long = 2131951623;

  public static final int s_datetime_milliseconds_long = 2131951624;

  public static final int s_datetime_minutes_long = 2131951625;

  public static final int s_datetime_months_long = 2131951626;

  public static final int s_datetime_seconds_long = 2131951627;

  public static final int s_datetime_years_long = 2131951628;

  /**
   * This blank final is set to 2131951629, between s_datetime_years_long's 2131951628 and the
   * 2131951630 that follows. Values therefore stay consecutive from 2131951618 to 2131951639. It
   * is not a constant expression, so it cannot be a switch case label.
   */
  public static final int s_mesh_pod_connected_devices;

  public static final int s_parental_control_blocked_channels_title = 2131951630;

  public static final int s_parental_control_hidden_channels_title = 2131951631;

  public static final int s_recordings_count_placeholder = 2131951632;

  public static final int s_scheduled_recordings_count_placeholder = 2131951633;

  public static final int s_search_results_count_text = 2131951634;

  public static final int s_series_episodes_count_placeholder = 2131951635;

  public static final int s_settings_excluded_languages_summary = 2131951636;

  public static final int s_settings_favourite_channels_summary = 2131951637;

  public static final int s_settings_parental_block_channel_summary = 2131951638;

  public static final int s_settings_parental_hide_channel_summary = 2131951639;
  
  static {
    s_mesh_pod_connected_devices = 2131951629;
  }
}
