// Stand-in for the vendor player SDK's WebVTT cue settings and image subtitle region that the native
// player fills in for a subtitle (device SDK, not served by any registry).
package app.player;

/**
 * Placement of one WebVTT cue: width (size) and horizontal position in percent of the video, and
 * the text alignment code (0 start, 2 end, 3 left, 4 right, other centre).
 */
public final class SubtitleCueSettings {
    public int size = 100;
    public int position = 50;
    public int align = 1;
    /** WebVTT line setting: snap to text lines, and the line number. */
    public boolean snapToLine = true;
    public int line = -1;
    /** Bounds of an image subtitle, in pixels. */
    public int left;
    public int top;
    public int right;
    public int bottom;
}
