package app.player;

import com.telvanex.voplayer.j_2;
import com.telvanex.voplayer.l_2;

public final class CodecSettings {
    public l_2 videoCodecParams;
    public j_2 videoModeParams;

    /**
     * The first three arguments build the codec parameters, the last three the mode parameters.
     */
    public CodecSettings(byte i, int i2, byte i3, byte i4, int i5, char i6) {
        this.videoCodecParams = new l_2(i, i2, i3);
        this.videoModeParams = new j_2(i4, i5, i6);
    }
}
