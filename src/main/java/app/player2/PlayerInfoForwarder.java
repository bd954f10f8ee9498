/*
 * Translates AdPlayer info events into VoPlayer state, acting only on events whose what is 8000.
 * Extra 8008 maps the reported audio capability level through VoPlayer's index table to a state,
 * and extra 8003 fires notifyEvent(0) once, setting hasPendingSeek so repeats are ignored until
 * PlayerPreparedHandler clears it.
 */
package app.player2;

import kotlin.jvm.internal.Intrinsics;
import codec.CodecEnumIndex;
import app.player.AdPlayer;

public final class PlayerInfoForwarder implements AdPlayer.EventListener {
    public final VoPlayer owner;

    public PlayerInfoForwarder(VoPlayer voPlayer) {
        this.owner = voPlayer;
    }

    @Override
    public final boolean onEvent(int what, int extra, Object data) {
        VoPlayer this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (what == 8000) {
            if (extra != 8003) {
                if (extra == 8008) {
                    AdPlayer.AudioCapabilities audioCapabilities = data instanceof AdPlayer.AudioCapabilities ? (AdPlayer.AudioCapabilities) data : null;
                    int capabilityLevel = audioCapabilities == null ? 0 : audioCapabilities.level;
                    // A missing or zero level gives -1, which matches no branch; index 7 maps to
                    // state 6, indexes 2, 3 and 5 map to themselves, and any other index is
                    // ignored.
                    int stateIndex = capabilityLevel == 0 ? -1 : VoPlayer.StateIndexMap.indexMap[CodecEnumIndex.ordinal(capabilityLevel)];
                    if (stateIndex == 2) {
                        this$0.setState(2, null);
                    } else if (stateIndex == 3) {
                        this$0.setState(3, null);
                    } else if (stateIndex == 5) {
                        this$0.setState(5, null);
                    } else if (stateIndex == 7) {
                        this$0.setState(6, null);
                    }
                }
            } else if (!this$0.hasPendingSeek) {
                this$0.hasPendingSeek = true;
                this$0.notifyEvent(0);
            }
        }
        return true;
    }
}
