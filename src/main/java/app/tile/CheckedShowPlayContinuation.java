/*
 * Coroutine body that, when run, pushes a play flag and a position to the presenter's view. create
 * copies the presenter, flag and position into a new instance bound to the given continuation.
 * invoke builds that instance and runs invokeSuspend with Unit, and the body completes in one step
 * without suspending.
 */
package app.tile;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

@go.e_2(c = "com.alrelio.diamondcore.ui.tile.TileReaderPresenterImpl$checkedShowPlay$1", f = "TileReaderPresenterImpl.kt", l = {}, m = "invokeSuspend")
public final class CheckedShowPlayContinuation extends go.i_2 implements Function2 {
    public final int position;
    public final TilePresenter presenter;
    public final boolean showPlay;

    public CheckedShowPlayContinuation(TilePresenter tilePresenter, boolean showPlay, int position, Continuation<? super CheckedShowPlayContinuation> continuation) {
        // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
        super(2, (Continuation) continuation);
        this.presenter = tilePresenter;
        this.showPlay = showPlay;
        this.position = position;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        q4.b_2.d0(result);
        // The cast has no type check, so a view that is not a TileDetailsView throws
        // ClassCastException; a null view skips the call.
        TileDetailsView detailsView = (TileDetailsView) this.presenter.view;
        if (detailsView != null) {
            detailsView.showPlay(this.showPlay, f3.a_2.j(this.position, 0, 100));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CheckedShowPlayContinuation(this.presenter, this.showPlay, this.position, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CheckedShowPlayContinuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
