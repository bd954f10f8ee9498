// Stand-in for the vendor player SDK's per-character subtitle text attributes, which the native
// player hands over (device SDK, not served by any registry).
package com.telvanex.voplayer;

/** Text attributes of one subtitle character: opacity code, RGB colour and style bits. */
public final class SubtitleForeground {
    /** 0 transparent, 1 opaque, other values half transparent. */
    public final byte opacity;
    public final int color;
    /** Bits: 1 underline, 2 bold, 4 italic, 8 strike-through. */
    public final byte style;

    public SubtitleForeground(byte opacity, int color, byte style) {
        this.opacity = opacity;
        this.color = color;
        this.style = style;
    }
}
