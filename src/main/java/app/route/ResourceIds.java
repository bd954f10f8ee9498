package app.route;

public final class ResourceIds {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int is_tablet = 2131034129;
    public static final int is_television = 2131034130;
    public static final int mtrl_btn_textappearance_all_caps = 2131034135;
    public static final int evvera_media_route_provider_auto_connect;

    static {
        // Assigned in the static initializer rather than at its declaration, so it is not a
        // compile-time constant and other classes read its value at run time instead of inlining
        // it.
        evvera_media_route_provider_auto_connect = 2131034136;
    }
}
