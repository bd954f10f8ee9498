package epg;

import android.content.Context;

import app.audio2.PlayerSession;
import app.cast.CastManager;
import app.feed2.Channel;

import com.alrelio.diamondcore.base.data.model.FeedItem;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import player.PlayerTypeMapper;
import player.PlayerViewModel;

/**
 * The channel switch that ChannelUpdateAction launches once the PIN check lets it through (zap,
 * back to live, a pick in the channel list): the channel becomes the current one, the player host
 * plays the programme now on air on it in a new session, which the repository keeps as
 * channelSource, and the channel listeners hear of the change. Without a guide entry the channel's
 * own item is played.
 */
public final class ChannelSwitchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    public final Channel channel;
    public final Context context;
    public final Function0<Unit> onComplete;

    public ChannelSwitchCoroutine(CoroutineScope scope, Channel channel, Context context, Function0<Unit> onComplete, Continuation<? super ChannelSwitchCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.scope = scope;
        this.channel = channel;
        this.context = context;
        this.onComplete = onComplete;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ChannelSwitchCoroutine(this.scope, this.channel, this.context, this.onComplete, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChannelSwitchCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Channel channel = this.channel;
        ChannelRepository.currentChannel = channel;

        // Only a player screen that shows channels registers as host; without one nothing plays.
        PlayerViewModel viewModel = ChannelRepository.INSTANCE.getPlayerViewModel();
        if (viewModel != null) {
            PlayerSession session = new PlayerSession();
            ChannelRepository.channelSource = session;
            // Set before the metadata load, which enables zapping only while a channel is set.
            viewModel.playerData.setChannel(channel);
            PlayerViewModel.PlaybackTarget target =
                    PlayerTypeMapper.toPlayerType(CastManager.helper.getConnectionType(this.context));
            CoroutineScope scope = this.scope;
            SharedEpg.getFeedItem(scope, channel.epgId, onAir -> {
                FeedItem item = onAir != null ? onAir : channel.toFeedItem();
                viewModel.getMetadata(scope, null, item, target, false, metadata -> {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (coroutineScope, continuation) -> viewModel.startPlayback(session,
                                    item != null ? item.getSeriesId() : null,
                                    item != null ? item.getId() : null,
                                    item != null ? item.firstLocation() : null,
                                    false, metadata, target, continuation));
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
        }

        // A copy, so a listener may unregister while it is told.
        for (Object listener : new ArrayList<Object>(ChannelRepository.listeners)) {
            ((ChannelRepository.ChannelListListener) listener).onChannelChanged(channel);
        }

        Function0<Unit> onComplete = this.onComplete;
        if (onComplete != null) {
            onComplete.invoke();
        }
        return Unit.INSTANCE;
    }
}
