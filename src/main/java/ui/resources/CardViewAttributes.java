/*
 * Holds fixed int constants named after card view attributes such as background colour, corner
 * radius, elevation and content padding. They are plain literals with no logic, and code that
 * refers to them depends on each number staying exactly as written.
 */
package ui.resources;

public final class CardViewAttributes {
    public static final int cardBackgroundColor = 2130968755;
    public static final int cardCornerRadius = 2130968756;
    public static final int cardElevation = 2130968757;
    public static final int cardMaxElevation = 2130968760;
    public static final int cardPreventCornerOverlap = 2130968761;
    public static final int cardUseCompatPadding = 2130968763;
    public static final int cardViewStyle = 2130968764;
    public static final int contentPadding = 2130968967;
    public static final int contentPaddingBottom = 2130968968;
    public static final int contentPaddingLeft = 2130968970;
    public static final int contentPaddingRight = 2130968971;
    public static final int contentPaddingTop = 2130968973;
}
