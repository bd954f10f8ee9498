package app.channellist2;

import app.authority.ChannelsManager;
import app.feed2.Channel;
import app.tv.cards.ChannelId;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import tile.TileData;

/**
 * Binds a channel card of the player's channel row: the card's channel with its live location, so
 * the tile's presenter loads the programme on air now, then ChannelTileView.bindTile with the
 * content type and the channel-logo flag the card presenter gives.
 */
public final class BindChannelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChannelId channelId;
    public final ChannelTileView tileView;
    public final CoroutineScope scope;
    public final String contentType;
    public final boolean showChannelLogo;

    public BindChannelCoroutine(ChannelId channelId, ChannelTileView tileView, CoroutineScope scope, String contentType, boolean showChannelLogo, Continuation<? super BindChannelCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.channelId = channelId;
        this.tileView = tileView;
        this.scope = scope;
        this.contentType = contentType;
        this.showChannelLogo = showChannelLogo;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new BindChannelCoroutine(this.channelId, this.tileView, this.scope, this.contentType, this.showChannelLogo, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BindChannelCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String epgId = this.channelId.channelEpgId;
        Channel channel = ChannelsManager.INSTANCE.findChannelByKey(epgId);
        // The live location of the channel, as the section rows of live channels build it.
        FeedItemLocationAll liveLocation = new FeedItemLocationAll(
                epgId.replace("channel://alrelio/", "channel://live/"),
                null, null, null, null, null, null, null, epgId, null, null, null, null);
        // Kind 4 is the channel tile whose programme follows the guide; 256 builds its buttons data.
        TileData tileData = new TileData(4, null, channel, liveLocation, 0, 256);
        tileData.showChannelLogo = this.showChannelLogo;
        ChannelTileView.bindTile(this.tileView, this.scope, tileData, this.contentType);
        return Unit.INSTANCE;
    }
}
