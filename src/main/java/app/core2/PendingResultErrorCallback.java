/*
 * Turns a task failure into a Status and hands it to a StatusPendingResult through its i method.
 */
package app.core2;

import app.api.StatusException;
import app.cast.CastRuntime;
import app.logging.CastLogger;
import app.tasks.FailureListener;

import com.google.android.gms.common.api.Status;

public final class PendingResultErrorCallback implements FailureListener {
    public final StatusPendingResult pendingResult;

    public PendingResultErrorCallback(StatusPendingResult statusPendingResult) {
        this.pendingResult = statusPendingResult;
    }

    @Override
    public final void onFailure(Exception exc) {
        StatusPendingResult statusPendingResult = this.pendingResult;
        // Any exception that is not a StatusException becomes status code 8 with the message
        // "unknown error"; a StatusException keeps its own code from status.z and its own message.
        Status status = new Status(8, "unknown error");
        if (exc instanceof StatusException) {
            StatusException statusException = (StatusException) exc;
            status = new Status(statusException.status.z, statusException.getMessage());
        }
        CastLogger logger = CastRuntime.logger;
        statusPendingResult.i(status);
    }
}
