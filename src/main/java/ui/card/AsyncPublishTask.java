/*
 * Queued job that, when run, passes a stored request's key and value, plus both click actions, to
 * AppContext.publish.
 */
package ui.card;

public final class AsyncPublishTask implements Runnable {

    public final AppContext.AuthRequest request;
    public final AppContext appContext;
    public final OnMainClickAction onMainClickAction;
    public final PrimaryClickAction primaryClickAction;

    public AsyncPublishTask(final AppContext.AuthRequest request, final AppContext appContext, final PrimaryClickAction primaryClickAction, final OnMainClickAction onMainClickAction) {

        this.request = request;
        this.appContext = appContext;
        this.primaryClickAction = primaryClickAction;
        this.onMainClickAction = onMainClickAction;
    }


    @Override
    public final void run() {

        // The request's key and value are read when the job runs, so changes made to the request
        // before then are seen.
        this.appContext.publish(this.request.key, this.request.value, this.primaryClickAction, this.onMainClickAction);
    }
}
