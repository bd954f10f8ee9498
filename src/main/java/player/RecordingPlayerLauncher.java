/*
 * Deferred action that plays one PlaybackData for a feed item through the television player or
 * PlayerActivity2, chosen from AppConfig when it runs. The constructor only captures its
 * arguments, and invoke passes them unchanged to playPlayback.
 */
package player;

import androidx.fragment.app.FragmentActivity;

import app.feed.ui.PlaybackData;
import kotlin.Unit;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.player.PlayerActivity2;
import com.alrelio.diamondcore.ui.player.tv.PlayerActivityForTelevision;
import config.AppConfig;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecordingPlayerLauncher extends Lambda<Unit> implements Function0<Unit> {
    public final FragmentActivity $context;
    public final String $contentId;
    public final FeedItem $feedItem;
    public final boolean $resumePlayback;
    public final PlaybackData $singlePlaybackData;

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        FragmentActivity context = this.$context;
        // Throws if the captured context is null. isTelevision is read at invoke time, so a
        // configuration change made after construction is respected.
        Intrinsics.checkNotNullParameter(context, "context");
        (((AppConfig) AppConfig.holder.get(context)).isTelevision ? PlayerActivityForTelevision.companion : PlayerActivity2.LAUNCHER).playPlayback(this.$context, this.$contentId, this.$feedItem, this.$singlePlaybackData, this.$resumePlayback);
        return Unit.INSTANCE;
    }

    /**
     * No null checks run here; a null context surfaces only when invoke runs.
     */
    public RecordingPlayerLauncher(FragmentActivity context, String contentId, FeedItem feedItem, PlaybackData playbackData, boolean resumePlayback) {
        super(0);
        this.$context = context;
        this.$contentId = contentId;
        this.$feedItem = feedItem;
        this.$singlePlaybackData = playbackData;
        this.$resumePlayback = resumePlayback;
    }
}
