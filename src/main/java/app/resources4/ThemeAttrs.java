package app.resources4;

/**
 * Theme attribute ids that the code resolves through this table. It holds R's ids under the same
 * names.
 */
public final class ThemeAttrs {
    public static final int colorPrimary = R.attr.colorPrimary;
    public static final int colorPrimaryDark = R.attr.colorPrimaryDark;
}
