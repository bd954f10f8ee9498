/*
 * Holds the integer id of the expanded controller menu resource.
 */
package app.player.cast;

/**
 * Menu resource ids.
 */
public final class MenuIds {
    public static final int expanded_controller_menu;

    static {
        expanded_controller_menu = 2131755010;
    }
}
