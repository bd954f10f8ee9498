package app.player;

import com.telvanex.voplayer.SubtitleBackground;
import com.telvanex.voplayer.SubtitleForeground;

public final class CodecSettings {
    public SubtitleForeground foreground;
    public SubtitleBackground background;

    /**
     * The first three arguments build the text attributes, the last three the background.
     */
    public CodecSettings(byte i, int i2, byte i3, byte i4, int i5, char i6) {
        this.foreground = new SubtitleForeground(i, i2, i3);
        this.background = new SubtitleBackground(i4, i5, i6);
    }
}
