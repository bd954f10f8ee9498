/*
 * Queued job that, when run, passes a stored request's key and value, plus both click actions, to
 * AppContext.dispatch.
 */
package ui.card;

public final class AsyncDispatchTask implements Runnable {

    public final OnMainClickAction onMainClickAction;
    public final AppContext.AuthRequest request;
    public final AppContext appContext;
    public final PrimaryClickAction primaryClickAction;

    public AsyncDispatchTask(final AppContext.AuthRequest request, final AppContext appContext, final PrimaryClickAction primaryClickAction, final OnMainClickAction onMainClickAction) {

        this.request = request;
        this.appContext = appContext;
        this.primaryClickAction = primaryClickAction;
        this.onMainClickAction = onMainClickAction;
    }


    @Override
    public final void run() {

        // The request is unpacked only at run time, so the key and value are read when the task
        // runs, not when it is built.
        this.appContext.dispatch(this.request.key, this.request.value, this.primaryClickAction, this.onMainClickAction);
    }
}
