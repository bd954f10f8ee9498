// Stand-in for the vendor player SDK's WebVTT cue settings that the native player fills in for a
// subtitle (device SDK, not served by any registry).
package app.player;

/**
 * Placement of one WebVTT cue: width (size) and horizontal position in percent of the video, and
 * the text alignment code (0 start, 2 end, 3 left, 4 right, other centre).
 */
public final class CompletionListener {
    public int size = 100;
    public int position = 50;
    public int align = 1;
}
