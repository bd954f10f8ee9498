/*
 * Each field is a colour resource id copied from the matching R.color field, not a colour value.
 * To get an ARGB int, it has to be resolved through Resources or a Context, which picks the
 * variant for the current configuration. The class has only static fields and declares no
 * constructor, so Java gives it a public default one.
 */
package app.resources4;

/**
 * Colour ids that the code names through this table. It holds R's ids under the same names, so each
 * one follows the resource that the app ships.
 */
public final class ColorRes {
    public static final int card_tile_ripple_color = R.color.card_tile_ripple_color;
    /**
     * colorAccent and color_accent are two separate R.color entries, so changing one leaves the
     * other as it is.
     */
    public static final int colorAccent = R.color.colorAccent;
    public static final int color_accent = R.color.color_accent;
    public static final int color_bar1_background = R.color.color_bar1_background;
    public static final int color_content_text1 = R.color.color_content_text1;
    public static final int color_content_text2 = R.color.color_content_text2;
    public static final int color_splashscreen_background = R.color.color_splashscreen_background;
    /**
     * The tile background has five ids, one for each state name, and each is its own resource.
     */
    public static final int color_tile_background = R.color.color_tile_background;
    public static final int color_tile_background_activated = R.color.color_tile_background_activated;
    public static final int color_tile_future_background = R.color.color_tile_future_background;
    public static final int color_tile_live_background = R.color.color_tile_live_background;
    public static final int color_tile_past_background = R.color.color_tile_past_background;
    /**
     * These three are R.color ids despite the margin wording, so they resolve to colours, not
     * sizes.
     */
    public static final int current_time_end_margin = R.color.current_time_end_margin;
    public static final int current_time_normal = R.color.current_time_normal;
    public static final int current_time_start_margin = R.color.current_time_start_margin;
    public static final int design_default_color_error = R.color.design_default_color_error;
    public static final int rc_dpad_button_normal = R.color.rc_dpad_button_normal;
    public static final int rc_dpad_button_pressed = R.color.rc_dpad_button_pressed;
    public static final int rc_dpad_button_text = R.color.rc_dpad_button_text;
    public static final int rc_dpad_center_normal = R.color.rc_dpad_center_normal;
    public static final int rc_dpad_center_pressed = R.color.rc_dpad_center_pressed;
    public static final int rc_dpad_chevron = R.color.rc_dpad_chevron;
    public static final int rc_input_background = R.color.rc_input_background;
    public static final int white = R.color.white;
}
