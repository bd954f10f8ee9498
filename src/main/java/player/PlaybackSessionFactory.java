/*
 * Declares how a per-session item listener is built from one item's playback details. An
 * implementation may return null to attach nothing, as ViewingHistoryTracker's factory does for
 * item types other than 1 and 3.
 */
package player;

import android.content.Context;

import app.audio2.PlayerControl;
import app.audio2.PlayerSession;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import com.alrelio.diamondcore.base.data.model.Metric;
import kotlin.jvm.functions.Function2;

import java.util.Map;

public interface PlaybackSessionFactory {
    PlayerControl.ItemListener createListener(PlayerSession session, Function2<? super PlayerSession, ? super PlayerControl.ItemListener, Unit> finishListener, Context context, CoroutineScope coroutineScope, int itemType, String playerClassName, String playbackUrl, PlayerViewModel.PlaybackTarget targetPlayer, Map<String, ? extends Object> customArgs, String coverUrl, String title, String author, String recordingId, long duration, boolean syleNixTrackingEnabled, long latestBookmark, long firstBookmark, Metric.Property type);
}
