/*
 * Timer task that drops the manager's idle billing connection.
 */
package app.resources;

import java.util.TimerTask;

public final class TimerResetTask extends TimerTask {

    public final BillingManager manager;

    public TimerResetTask(BillingManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void run() {
        // The field is cleared first, so a later attach finds no timer left to cancel.
        manager.disconnectTimer = null;
        manager.disconnect();
    }
}
