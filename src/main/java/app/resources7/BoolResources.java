/*
 * Holds fixed int identifiers, one per named boolean flag, which code elsewhere reads as
 * compile-time constants.
 */
package app.resources7;

public final class BoolResources {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int config_mesh_standalone = 2131034120;
    public static final int is_tablet = 2131034129;
    public static final int is_television = 2131034130;
    public static final int mtrl_btn_textappearance_all_caps = 2131034135;
}
