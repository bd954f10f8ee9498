/*
 * Chooses whether a playback session gets a measurement listener. Only mdp.serial, mdp.params,
 * mode, streamType, playbackUrl, the target player and the callbacks are used; the other arguments
 * are ignored.
 */
package app.playback;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.audio2.PlayerControl;
import app.audio2.PlayerSession;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import com.alrelio.diamondcore.base.data.model.Metric;

import java.util.Collections;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import player.PlaybackSessionFactory;
import player.PlayerViewModel;

public final class MediametrieTrackerFactory implements PlaybackSessionFactory {

    @Nullable
    @Override
    public final PlayerControl.ItemListener createListener(@NonNull PlayerSession session,
                                                           Function2<? super PlayerSession, ? super PlayerControl.ItemListener, Unit> onClose,
                                                           @Nullable Context context, @NonNull CoroutineScope coroutineScope,
                                                           int mode,
                                                           @Nullable String streamType,
                                                           @NonNull String playbackUrl, @NonNull PlayerViewModel.PlaybackTarget targetPlayer,
                                                           @Nullable Map<String, ?> metadata,
                                                           @Nullable String contentId,
                                                           @Nullable String userSerial,
                                                           @Nullable String cid,
                                                           @Nullable String displayMode,
                                                           @Nullable String streamInfo,
                                                           long bitrate, boolean isLive, long duration, long languageMask,
                                                           @Nullable Metric.Property mdp) {
        // Needs a metric property with a serial and mode 1 or 2; with mode 3, or without a serial,
        // null is returned, so callers must handle a session that has no listener. The serial
        // becomes the tag's content id, a missing params map becomes an empty map, and the
        // chromecast flag is true only for the Chromecast target.
        if (mdp != null && mdp.serial != null
                && (mode == 1 || mode == 2)) {
            return new MediametrieTracker(context, session,
                    targetPlayer == PlayerViewModel.PlaybackTarget.Chromecast,
                    onClose, streamType, playbackUrl, mdp.serial,
                    mdp.params != null ? mdp.params : Collections.<String, String>emptyMap());

        }
        return null;
    }

}
