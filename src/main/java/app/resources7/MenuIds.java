/*
 * Holds three int identifiers as blank finals; the static initializer sets them to the consecutive
 * values 2131755018 to 2131755020.
 */
package app.resources7;

public final class MenuIds {
  public static final int mesh_add_menu;

  public static final int mesh_dash_board_menu;

  public static final int mesh_network_settings_sandbox_menu;
  
  static {
    mesh_add_menu = 2131755018;
    mesh_dash_board_menu = 2131755019;
    mesh_network_settings_sandbox_menu = 2131755020;
  }
}
