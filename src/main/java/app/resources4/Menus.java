/*
 * Lists ten menu identifiers as compile-time int constants, rising by one from 2131755008 in
 * listing order, in a range separate from every sibling constant class.
 */
package app.resources4;

public final class Menus {
    public static final int bottom_navigation_menu = 2131755008;
    public static final int contextual_menu = 2131755009;
    public static final int expanded_controller_menu = 2131755010;
    public static final int menu_card = 2131755011;
    public static final int menu_home = 2131755012;
    public static final int menu_more = 2131755013;
    public static final int menu_npvr = 2131755014;
    public static final int menu_player = 2131755015;
    public static final int menu_search = 2131755016;
    public static final int menu_selection_mode = 2131755017;
}
