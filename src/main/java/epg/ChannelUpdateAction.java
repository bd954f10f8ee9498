/*
 * Carries what switchChannel needs until ParentalControl.guardWithPin runs it: the caller's scope,
 * the target channel, the context and an optional completion callback. The coroutine starts in
 * EmptyCoroutineContext with CoroutineStart.DEFAULT, so it runs in the scope's own context and is
 * scheduled right away. Cancelling that scope cancels the switch.
 */
package epg;

import android.content.Context;

import kotlin.Unit;
import app.feed2.Channel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Action that switchChannel hands to guardWithPin. Each invoke launches a new
 * ChannelSwitchCoroutine on the caller's scope.
 */
public final class ChannelUpdateAction extends Lambda implements Function0

{
    public final Channel channel;

    public final Context context;

    /**
     * Null when the switch comes from backToLive.
     */
    public final Function0<Unit> onComplete;

    public final CoroutineScope scope;

    public ChannelUpdateAction(
            CoroutineScope scope,
            Channel channel,
            Context context,
            Function0<Unit> onComplete
    ) {
        super(0);
        this.scope = scope;
        this.channel = channel;
        this.context = context;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        ChannelRepository repository = ChannelRepository.INSTANCE;

        CoroutineScope coroutineScope = this.scope;
        Channel channel = this.channel;
        Context context = this.context;
        Function0<Unit> onComplete = this.onComplete;

        // All four captured values go to the coroutine; invoke itself does no switching.
        ChannelSwitchCoroutine coroutine = new ChannelSwitchCoroutine(coroutineScope, channel, context, onComplete, null);
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);

        return Unit.INSTANCE;
    }
}
