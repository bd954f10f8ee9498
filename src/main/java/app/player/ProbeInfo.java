/*
 * Its constructor takes a string and four ints but keeps none of them.
 */
package app.player;

public final class ProbeInfo {
    public ProbeInfo(String str, int i, int i2, int i3, int i4) {
    }
}
