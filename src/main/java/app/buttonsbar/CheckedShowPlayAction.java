/*
 * Coroutine body that pushes a playback progress value to the presenter's view when it runs. It
 * captures the presenter, a playable flag and a percent at construction. Each invoke builds a
 * fresh copy bound to the given continuation and runs it straight away, without suspending.
 */
package app.buttonsbar;

import util.FocusUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.alrelio.diamondcore.card.ButtonsBarPresenterImpl$checkedShowPlay$1", f = "ButtonsBarPresenterImpl.kt", l = {}, m = "invokeSuspend")
public final class CheckedShowPlayAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Presenter whose view field is read only when the body runs, not when this object is built.
    public final ButtonsBarPresenter holder;
    public final boolean playable;
    public final int percent;

    public CheckedShowPlayAction(ButtonsBarPresenter buttonsBarPresenter, boolean z, int i, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.holder = buttonsBarPresenter;
        this.playable = z;
        this.percent = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create copies the captured values, so the same instance can be invoked more than once
        // without sharing continuation state.
        return ((CheckedShowPlayAction) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CheckedShowPlayAction(this.holder, this.playable, this.percent, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The view is read at run time. A null view means nothing is attached, and the update is
        // then dropped without error.
        PlaybackView.PlaybackUiView playbackUiView = (PlaybackView.PlaybackUiView) this.holder.view;
        if (playbackUiView != null) {
            // The percent is passed through clamp with bounds 0 and 100 before it reaches the
            // view.
            playbackUiView.setPlaybackProgress(this.playable, FocusUtils.clamp(this.percent, 0, 100));
        }
        return Unit.INSTANCE;
    }
}
