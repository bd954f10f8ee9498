package app.tile;

/**
 * Suspending body that forwards showPlay and position to the presenter's details view.
 */
@go.e_2(c = "com.alrelio.diamondcore.ui.tile.TileReaderPresenterImpl$checkedShowPlay$1", f = "TileReaderPresenterImpl.kt", l = {}, m = "invokeSuspend")
public final class CheckedShowPlayContinuation extends go.i_2 implements lo.p_2 {
    public final int position;
    public final TilePresenter presenter;
    public final boolean showPlay;

    public CheckedShowPlayContinuation(TilePresenter tilePresenter, boolean showPlay, int position, eo.d_2<? super CheckedShowPlayContinuation> continuation) {
        super(2, (eo.d_2) continuation);
        this.presenter = tilePresenter;
        this.showPlay = showPlay;
        this.position = position;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        q4.b_2.d0(result);
        TileDetailsView detailsView = (TileDetailsView) this.presenter.view;
        // The view is null when the presenter has none attached, and then the call is skipped.
        if (detailsView != null) {
            // The position is passed through f3.a_2.j with bounds 0 and 100 before it reaches the
            // view.
            detailsView.showPlay(this.showPlay, f3.a_2.j(this.position, 0, 100));
        }
        return ao.o_2.a;
    }

    @Override
    public final eo.d_2<ao.o_2> create(Object value, eo.d_2<?> continuation) {
        // Each run gets a fresh instance holding copies of the three captured fields. No state
        // carries over between runs.
        return (eo.d_2<ao.o_2>) (eo.d_2) new CheckedShowPlayContinuation(this.presenter, this.showPlay, this.position, (eo.d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CheckedShowPlayContinuation) create(scope, (eo.d_2) continuation)).invokeSuspend(ao.o_2.a);
    }
}
