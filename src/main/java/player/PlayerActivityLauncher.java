/*
 * Deferred action that opens the player for a feed item, using the television player or
 * PlayerActivity2 depending on the app configuration. The constructor only captures the arguments;
 * nothing happens until invoke runs, and the captured values are then passed to playFeedItem
 * unchanged.
 */
package player;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.ui.player.PlayerActivity2;
import com.alrelio.diamondcore.ui.player.tv.PlayerActivityForTelevision;
import config.AppConfig;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayerActivityLauncher extends Lambda<Unit> implements Function0<Unit> {
    public final FragmentActivity $context;
    public final String $contentId;
    public final FeedItem $feedItem;
    public final FeedItemLocationAll $feedItemLocationAll;
    public final boolean $liveEdge;
    public final boolean $resumePlayback;

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        FragmentActivity context = this.$context;
        // Throws if the captured context is null. AppConfig is read from the context at invoke
        // time, so the television choice follows the configuration when the action runs, not when
        // it was built.
        Intrinsics.checkNotNullParameter(context, "context");
        (((AppConfig) AppConfig.holder.get(context)).isTelevision ? PlayerActivityForTelevision.companion : PlayerActivity2.LAUNCHER).playFeedItem(this.$context, this.$contentId, this.$feedItem, this.$feedItemLocationAll, this.$resumePlayback, this.$liveEdge);
        return Unit.INSTANCE;
    }

    public PlayerActivityLauncher(FragmentActivity context, String contentId, FeedItem feedItem, FeedItemLocationAll feedItemLocationAll, boolean resumePlayback, boolean liveEdge) {
        super(0);
        this.$context = context;
        this.$contentId = contentId;
        this.$feedItem = feedItem;
        this.$feedItemLocationAll = feedItemLocationAll;
        // resumePlayback comes before liveEdge here and in the playFeedItem call, so the two
        // booleans must not be swapped.
        this.$resumePlayback = resumePlayback;
        this.$liveEdge = liveEdge;
    }
}
