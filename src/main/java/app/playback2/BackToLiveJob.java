/*
 * Coroutine body that switches the player back to live. It asks the channel repository for its
 * current channel and switches the player activity to that same channel again, on the activity's
 * scope. When no channel is current, it finishes without doing anything.
 */
package app.playback2;

import app.feed2.Channel;

import com.alrelio.diamondcore.ui.player.PlayerActivity2;

import epg.ChannelRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.alrelio.diamondcore.ui.player.PlayerActivity2$backToLive$1", f = "PlayerActivity2.kt", l = {}, m = "invokeSuspend")
public final class BackToLiveJob extends SuspendLambda implements Function2 {
    public final ChannelRepository controller;
    public final PlayerActivity2 this$0;

    public BackToLiveJob(ChannelRepository channelRepository, PlayerActivity2 playerActivity2, Continuation<? super BackToLiveJob> continuation) {
        super(2, (Continuation) continuation);
        this.controller = channelRepository;
        this.this$0 = playerActivity2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets a fresh instance carrying the same repository and activity, so no state
        // is shared between runs.
        return (Continuation<Unit>) (Continuation) new BackToLiveJob(this.controller, this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new instance and runs its body at once with a Unit input.
        return ((BackToLiveJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // The empty label list means the body has no suspension points, so it runs straight through on
    // the first call.
    @Override
    public final Object invokeSuspend(Object obj) {
        Channel currentChannel = this.controller.getCurrentChannel();
        if (currentChannel == null) {
            return Unit.INSTANCE;
        }
        ChannelRepository channelRepository = this.controller;
        PlayerActivity2 playerActivity2 = this.this$0;
        channelRepository.switchChannel(playerActivity2, playerActivity2.scope, currentChannel, null);
        return Unit.INSTANCE;
    }
}
