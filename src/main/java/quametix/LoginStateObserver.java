/*
 * Singleton lifecycle observer that clears the shared manager's configured flag when the login
 * state becomes unregistered and ignores every other state.
 */
package quametix;

import androidx.lifecycle.Observer;

import app.util.ViewHelpers;

import login.LoginState;

public final class LoginStateObserver implements Observer {
    public static final LoginStateObserver INSTANCE = new LoginStateObserver();

    @Override
    public final void onChanged(Object value) {
        // The cast throws ClassCastException if anything other than a LoginState is delivered.
        LoginState loginState = (LoginState) value;
        QuametixManager manager = QuametixManager.INSTANCE;
        ViewHelpers.ensureParameterNotNull(loginState, "loginState");
        if (loginState == LoginState.UNREGISTERED) {
            manager.setConfigured(false);
        }

    }
}
