/*
 * Dialog button listener whose action code picks one of four shared instances. Action 0 starts
 * RightsPopupSubscribeAction in a new coroutine on the IO dispatcher and dismisses without waiting
 * for it. Actions 1 and 2 only dismiss. Any other code, including 3, leaves the dialog open.
 */
package app.dialogs;

import android.content.DialogInterface;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public static final MultiActionClickListener SYNC = new MultiActionClickListener(0);
    public static final MultiActionClickListener CANCEL_ACTION = new MultiActionClickListener(1);
    public static final MultiActionClickListener DISMISS_ACTION = new MultiActionClickListener(2);
    public static final MultiActionClickListener SHOW_MESH = new MultiActionClickListener(3);

    public MultiActionClickListener(final int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0:
                // A SupervisorJob with no parent gives the launched work its own scope,
                // unconnected to the dialog, so closing the dialog does not cancel it. The job is
                // not stored anywhere, so nothing here can cancel it later.
                final CompletableJob job = SupervisorKt.SupervisorJob(null);
                final CoroutineDispatcher dispatcher = Dispatchers.getIO();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(dispatcher)), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, (scope, continuation) -> new RightsPopupSubscribeAction().invoke(continuation));
                // launch returns as soon as the coroutine is scheduled, so the dialog closes at
                // once while the subscribe action may still be running on the IO thread pool.
                dialogInterface.dismiss();
                break;
            case 1:
                dialogInterface.dismiss();
                break;
            case 2:
                dialogInterface.dismiss();
                break;
            // This is the only branch that does not dismiss the dialog (SHOW_MESH: the mesh
            // connection details' Close button).
            default:
                break;
        }
    }
}
