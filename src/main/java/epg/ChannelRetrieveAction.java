/*
 * A no-argument function that keeps a channel, a coroutine scope, a feed item and an optional
 * callback until it is invoked. Each invoke builds a new SubtitleTrack from those four values,
 * passes it with the scope to BuildersKt.e, then returns Unit. Nothing runs at construction, so a
 * holder can defer or drop the work.
 */
package epg;

import kotlin.Unit;
import app.feed2.Channel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelRetrieveAction extends Lambda implements Function0
{
    public final FeedItem item;

    /**
     * callback may be null; it is handed to SubtitleTrack as given.
     */
    public final CoroutineScope scope; public final Function0<Unit> callback;
    public final Channel channel;

    public ChannelRetrieveAction(
            Channel channel,
            CoroutineScope scope,
            FeedItem item,
            Function0<Unit> callback
    ) {
        super(0);
        this.channel = channel;
        this.scope = scope;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        ChannelRepository repository = ChannelRepository.INSTANCE;

        Channel channel = this.channel;
        CoroutineScope coroutineScope = this.scope;

        SubtitleTrack coroutine = new SubtitleTrack(
                callback,
                channel,
                coroutineScope,
                item,
                null
        );

        BuildersKt.e(
                coroutineScope,
                null,
                0,
                coroutine,
                3
        );

        return Unit.INSTANCE;
    }
}
