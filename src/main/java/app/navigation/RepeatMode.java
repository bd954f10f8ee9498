/*
 * Enumerates five repeat modes, from NONE through RESTRICTED.
 */
package app.navigation;

public enum RepeatMode {
    NONE,
    EVERY_DAY,
    WEEKDAYS_WEEKEND,
    DAY_BY_DAY,
    RESTRICTED
}
