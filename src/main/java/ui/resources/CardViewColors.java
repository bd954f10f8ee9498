/*
 * Holds four fixed int constants named for card view background and shadow colours.
 */
package ui.resources;

public final class CardViewColors {
    public static final int cardview_dark_background = 2131099705;
    public static final int cardview_light_background = 2131099706;
    public static final int cardview_shadow_end_color = 2131099707;
    public static final int cardview_shadow_start_color = 2131099708;
}
