/*
 * When the session listener's initialize hook runs, reads PerfConfig's logger, then requests
 * PerfConfig from the FirebaseApp instance.
 */
package app.media;

import app.util.AppLogger;

import app.session.SessionManager;

import util.coroutine.FirebaseApp;

public final class PerfInitializer implements SessionManager.Listener {

    @Override
    public final void initialize() {
        AppLogger logger = PerfConfig.logger;
        FirebaseApp.getInstance().get(PerfConfig.class);
    }
}
