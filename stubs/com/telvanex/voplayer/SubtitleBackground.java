// Stand-in for the vendor player SDK's per-character subtitle background attributes, which the
// native player hands over (device SDK, not served by any registry).
package com.telvanex.voplayer;

/** Background of one subtitle character: flag bits (1 = drawn), RGB colour and transparency. */
public final class SubtitleBackground {
    public final byte flags;
    public final int color;
    public final char transparency;

    public SubtitleBackground(byte flags, int color, char transparency) {
        this.flags = flags;
        this.color = color;
        this.transparency = transparency;
    }
}
