/*
 * Turns each activity lifecycle callback into a task object that carries this listener and the
 * activity, and hands it to the shared TaskDispatcher. Every callback returns right after
 * dispatching, except the save-instance-state callback. That one waits briefly for its task to
 * produce a bundle, then merges the bundle into the state the system is saving.
 */
package app.measurement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    public final TaskDispatcher dispatcher;

    public ActivityLifecycleListener(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedState) {
        dispatcher.dispatch(new ActivityCreatedTask(this, savedState, activity));
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        dispatcher.dispatch(new ActivityStartedTask(this, activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        dispatcher.dispatch(new ActivityResumedTask(this, activity));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        dispatcher.dispatch(new ActivityPausedTask(this, activity));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        dispatcher.dispatch(new ActivityStoppedTask(this, activity));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle savedState) {
        // The holder is passed to the task and then read here for the bundle the task produces.
        BundleHolder holder = new BundleHolder();
        dispatcher.dispatch(new SaveInstanceStateTask(this, activity, holder));
        // Waits up to 50 ms for the dispatched task to fill in the bundle
        Bundle s = holder.getBundle(50L);
        // A null result, such as when the task has not filled the holder within the wait, leaves
        // savedState unchanged; otherwise every entry is copied in.
        if (s != null) {
            savedState.putAll(s);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        dispatcher.dispatch(new ActivityDestroyedTask(this, activity));
    }
}
