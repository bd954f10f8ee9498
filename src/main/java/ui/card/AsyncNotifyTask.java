/*
 * Queued job that, when run, passes a stored request's key and value, plus both click actions, to
 * AppContext.notifyListeners.
 */
package ui.card;

public final class AsyncNotifyTask implements Runnable {

    public final OnMainClickAction onMainClickAction;
    public final AppContext appContext;
    public final AppContext.AuthRequest request;
    public final PrimaryClickAction primaryClickAction;

    public AsyncNotifyTask(final AppContext.AuthRequest request, final AppContext appContext, final PrimaryClickAction primaryClickAction, final OnMainClickAction onMainClickAction) {

        this.request = request;
        this.appContext = appContext;
        this.primaryClickAction = primaryClickAction;
        this.onMainClickAction = onMainClickAction;
    }


    @Override
    public final void run() {

        // The request's key and value are read here at run time, not captured when the task was
        // constructed.
        this.appContext.notifyListeners(this.request.key, this.request.value, this.primaryClickAction, this.onMainClickAction);
    }
}
