/*
 * Public int constants that name array resources, each with a distinct value. The first group are
 * compile-time constants written inline. The second group are blank finals assigned once in the
 * static initializer, so callers read them from this class at run time instead of copying the
 * values in.
 */
package app.resources4;

public final class ArrayResources {

    public static final int cast_expanded_controller_control_buttons = 2130903040;
    public static final int cast_expanded_controller_default_control_buttons = 2130903041;
    public static final int cast_mini_controller_control_buttons = 2130903042;
    public static final int cast_mini_controller_default_control_buttons = 2130903043;
    public static final int pref_key_debug_subtitles_entries = 2130903052;
    public static final int pref_key_debug_subtitles_values = 2130903053;
    public static final int program_actions = 2130903054;

    /**
     * Because these are blank finals, they cannot be switch case labels or annotation values,
     * unlike the inline constants above.
     */
    public static final int channel_list_filter;
    public static final int config_auth_methods;
    public static final int discovery_urls;
    public static final int guest_registration_urls;
    public static final int notification_channels;
    public static final int notification_channels_ids;
    public static final int parental_control_values;
    public static final int registration_urls;
    public static final int supported_languages;

    static {
        channel_list_filter = 2130903044;
        config_auth_methods = 2130903045;
        discovery_urls = 2130903046;
        guest_registration_urls = 2130903048;
        notification_channels = 2130903049;
        notification_channels_ids = 2130903050;
        parental_control_values = 2130903051;
        registration_urls = 2130903055;
        supported_languages = 2130903056;
    }
}
