/*
 * Builds a session task from the context and a SessionConfig's appId and mode.
 */
package app.ui3;

import android.content.Context;

import errors.BaseSessionTask;

public final class LoginHandler extends BaseSessionTask {
    public LoginHandler(Context context, AppSession.SessionConfig config) {
        super(context, config.appId, config.mode);
    }
}
