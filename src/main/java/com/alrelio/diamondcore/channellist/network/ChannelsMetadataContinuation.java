/*
 * Holds the suspended state of ChannelServiceProvider.getChannelsMetadata between resumptions: the
 * provider to call back, a pending AppConfigurationSource, a label and the last result.
 */
package com.alrelio.diamondcore.channellist.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import ms.AppConfigurationSource;

@DebugMetadata(c = "com.alrelio.diamondcore.channellist.network.ChannelServiceProvider", f = "ChannelServiceProvider.kt", l = {69}, m = "getChannelsMetadata")
public final class ChannelsMetadataContinuation extends ContinuationImpl {
    public final /*synthetic*/ ChannelServiceProvider provider;
    public AppConfigurationSource pendingCall;
    public int suspendLabel;
    public Object suspendResult;

    public ChannelsMetadataContinuation(ChannelServiceProvider channelListService, Continuation<? super ChannelsMetadataContinuation> continuation) {
        super((Continuation) continuation);
        this.provider = channelListService;
    }

    // On resume, stores the result, sets the label's sign bit and calls getChannelsMetadata again
    // with this same continuation, so the call continues from the saved state.
    @Override
    public final Object invokeSuspend(Object result) {
        this.suspendResult = result;
        this.suspendLabel |= Integer.MIN_VALUE;
        return provider.getChannelsMetadata(this);
    }
}
