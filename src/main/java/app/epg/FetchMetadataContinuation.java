/*
 * Holds the suspended state of the fragment's metadata loading so that it can resume later. The
 * fields keep the last result, the flags, and the values in use at the suspension point, and
 * invokeSuspend re-enters the loader with this object.
 */
package app.epg;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.tvguide.EpgFragmentTV;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import tile.TileData;

@DebugMetadata(c = "com.alrelio.tvguide.EpgFragmentTV", f = "EpgFragmentTV.kt", l = {305}, m = "fetchMetadataForProgram")
public final class FetchMetadataContinuation extends ContinuationImpl {
    public Object result;
    public int resultFlags;
    public EpgFragmentTV savedFragment;
    public TileData metadataRequest;
    public FeedItem feedItem;
    public final EpgFragmentTV tvFragment;

    public FetchMetadataContinuation(EpgFragmentTV tv, Continuation<? super FetchMetadataContinuation> continuation) {
        super((Continuation) continuation);
        this.tvFragment = tv;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspended method.
        this.resultFlags |= Integer.MIN_VALUE;
        // Passes this object as the continuation so the loader can pick up the saved fields and
        // the result.
        return EpgFragmentTV.Companion.loadScheduleDetails(this.tvFragment, (FeedItem) null, (Continuation) this);
    }
}
