/*
 * Holds four fixed int constants named for card view base, dark and light styles.
 */
package ui.resources;

public final class CardViewStyles {
    public static final int Base_CardView = 2132148304;
    public static final int CardView = 2132148577;
    public static final int CardView_Dark = 2132148578;
    public static final int CardView_Light = 2132148579;
}
