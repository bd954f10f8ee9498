/*
 * Holds the state of a suspended gotLocationRef call on TileDataPresenter. invokeSuspend stores
 * the resumed value in result, sets label's top bit, and calls gotLocationRef again with this
 * object as its continuation.
 */
package tile;

import kotlin.coroutines.Continuation;

import go.c_2;

import go.e_2;

@e_2(c = "com.alrelio.diamondcore.tile.presenter.TileDataPresenter", f = "TileDataPresenter.kt", l = {113, 114}, m = "gotLocationRef")
public final class GotLocationRefContinuation extends c_2 {
    public int label;
    public TileDataPresenter presenterState;
    public Object result;
    public final TileDataPresenter presenter;

    public GotLocationRefContinuation(TileDataPresenter tileDataPresenter, Continuation<? super GotLocationRefContinuation> continuation) {
        super((Continuation) continuation);
        this.presenter = tileDataPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int i2 = label;

        // The top bit is ORed in, so the lower bits of label are kept unchanged.
        label = 0x80000000 | i2;
        return TileDataPresenter.gotLocationRef(presenter, null, this);

    }
}
