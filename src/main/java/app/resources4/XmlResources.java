/*
 * Names eight identifiers, 2132344832 through 2132344839, as compile-time int constants in listing
 * order.
 */
package app.resources4;

public final class XmlResources {
    public static final int image_share_filepaths = 2132344832;
    public static final int network_security_config = 2132344833;
    public static final int preferences = 2132344834;
    public static final int searchable = 2132344835;
    public static final int settings = 2132344836;
    public static final int settings_debug = 2132344837;
    public static final int settings_debug_entry = 2132344838;
    public static final int settings_user = 2132344839;
}
