/*
 * A Runnable whose int mode selects one of three jobs. Mode 0 merges a device status snapshot into
 * the host's controller, stores fields that differ and notifies the listener of volume,
 * active-input and standby changes. Each of these notifications also fires on the first update,
 * after which the first-update flag is cleared. Mode 1 finishes a sign-in: when both sign-in and
 * account resolution succeed it hands the auth result and scopes to the handler, otherwise it
 * reports a failure, and it disconnects the client on each return path. Any other mode delivers a
 * result to a ListenerHolder's listener while holding the holder's lock.
 */
package app.dispatch2;

import android.util.Log;

import com.google.android.gms.common.api.Scope;

import apiinternal.SignInCallbacks;
import apiinternal.SignInHandler;
import apiinternal.SignInTask;
import commoninternal.AuthResult;
import commoninternal.ResolveAccountResponse;
import commoninternal.SignInClient;
import connection.ConnectionResult;
import signin.SignInResult;

import java.util.Objects;
import java.util.Set;

public final class StatusDispatchTask implements Runnable {
    public final int mode;
    public final Object input;
    public final Object owner;

    /**
     * Builds a mode 0 task with the host as owner and the status snapshot as input.
     */
    public StatusDispatchTask(ChannelHost host, castinternal.DeviceStatus status) {
        mode = 0;
        owner = host;
        input = status;
    }

    /**
     * Mode 1 expects input to be a SignInTask and owner a SignInResult. Any mode other than 0 or 1
     * expects input to be a ListenerHolder and owner a Result.
     */
    public StatusDispatchTask(Object input, Object owner, int mode) {
        this.mode = mode;
        this.input = input;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ChannelHost host = (ChannelHost) owner;
                castinternal.DeviceStatus status = (castinternal.DeviceStatus) input;
                {
                    final MediaStatusController controller = host.controller;
                    castinternal.Logger2 LOG = MediaStatusController.LOG;
                    {
                        // Device state.
                        DeviceState newContent = status.state2;
                        // Compared with ObjectUtils.equal, so replacing the state with an equal
                        // value fires no callback.
                        if (!castinternal.ObjectUtils.equal(newContent, controller.state2)) {
                            controller.state2 = newContent;
                            if (controller.listener != null) {
                                controller.listener.onDeviceStateChanged(newContent);
                            }
                        }
                    }

                    // Volume.
                    final boolean hasVolumeChanged1;
                    {
                        final double newContent = status.volume;
                        boolean newContentC = false;
                        boolean modified = false;
                        // A NaN volume is ignored and the old value is kept. Differences of 1e-7
                        // or less count as unchanged: 0.5 to 0.50000005 is no change, while 0.5 to
                        // 0.6 stores 0.6.
                        if (!Double.isNaN(newContent) && Math.abs(newContent - controller.volume) > 1.0E-7) {
                            controller.volume = newContent;
                            newContentC = true;
                        }
                        {
                            final boolean newContent1 = status.muted;
                            if (newContent1 != controller.muted) {
                                controller.muted = newContent1;
                                modified = true;
                            }
                        }
                        // Volume and mute are merged into one flag, so toggling mute alone still
                        // fires onVolumeChanged.
                        hasVolumeChanged1 = newContentC | modified;
                    }

                    final boolean hasVolumeChanged = hasVolumeChanged1;
                    // Volume.
                    LOG.log("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", hasVolumeChanged, controller.firstDeviceStatusUpdate);
                    if (controller.listener != null) {
                        // On the first status update the listener is notified even when nothing
                        // changed, so it always learns the initial volume.
                        if (hasVolumeChanged || controller.firstDeviceStatusUpdate) {
                            controller.listener.onVolumeChanged();
                        }
                    }

                    // Active input.
                    final boolean hasActiveInputChanged1;
                    {
                        final double newContent0 = status.ratio;
                        Double.isNaN(newContent0);
                        {
                            final int newContent = status.activeInput;
                            if (newContent != controller.activeInput) {
                                controller.activeInput = newContent;
                                hasActiveInputChanged1 = true;
                            } else {
                                hasActiveInputChanged1 = false;
                            }
                        }
                    }

                    final boolean hasActiveInputChanged = hasActiveInputChanged1;
                    // Active input.
                    LOG.log("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", hasActiveInputChanged, controller.firstDeviceStatusUpdate);
                    if (controller.listener != null) {
                        if (hasActiveInputChanged || controller.firstDeviceStatusUpdate) {
                            // Passes the stored field, which after the assignment above equals the
                            // incoming value.
                            controller.listener.onActiveInputChanged(controller.activeInput);
                        }
                    }

                    final boolean hasStandbyStateChanged1;
                    {
                        final int newContent = status.standbyState;
                        if (newContent != controller.standbyState) {
                            controller.standbyState = newContent;
                            hasStandbyStateChanged1 = true;
                        } else {
                            hasStandbyStateChanged1 = false;
                        }
                    }

                    final boolean hasStandbyStateChanged = hasStandbyStateChanged1;
                    // Standby state.
                    LOG.log("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", hasStandbyStateChanged, controller.firstDeviceStatusUpdate);
                    if (controller.listener != null) {
                        if (hasStandbyStateChanged || controller.firstDeviceStatusUpdate) {
                            controller.listener.onStandbyChanged(controller.standbyState);
                        }
                    }
                }

                {
                    final MediaStatusController controller = host.controller;
                    {
                        // Settings are replaced without notifying any listener.
                        if (!castinternal.ObjectUtils.equal(controller.settings, status.settings)) {
                            controller.settings = status.settings;
                        }

                    }

                    // Cleared only after the three callbacks above, so all of them see the flag as
                    // true during the first update. Clearing it earlier would suppress those
                    // initial notifications.
                    controller.firstDeviceStatusUpdate = false;
                }
                break;
            }
            case 1: {
                SignInTask task = (SignInTask) input;
                SignInResult result = (SignInResult) owner;
                signinapi.LogTag logTag = SignInTask.TAG;
                ConnectionResult status = result.status;
                // Sign-in succeeded
                if (status.isSuccess()) {
                    ResolveAccountResponse response = result.response;
                    // Throws NullPointerException with the message "null reference" if a
                    // successful sign-in carries no resolve-account response.
                    Objects.requireNonNull(response, "null reference");
                    ConnectionResult connectionResult = response.connectionResult;
                    // Resolve-account operation unsuccessful
                    if (!connectionResult.isSuccess()) {
                        String valueOf = String.valueOf(connectionResult);
                        Exception exception = new Exception();
                        // Failure is reported to the callbacks and the client disconnected here.
                        // The early return then skips the disconnect at the end of the case, so
                        // disconnect runs once.
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: " + valueOf,
                                exception);
                        ((SignInHandler) task.callbacks).onFailure(connectionResult);
                        ((SignInClient) task.client).disconnect();
                        return;
                    } else {
                        // On resolve-account operation successful
                        SignInCallbacks callbacks = task.callbacks;
                        AuthResult authResult = response.getAuthResult();
                        Set<Scope> set = task.scopes;

                        SignInHandler handler = (SignInHandler) callbacks;
                        Objects.requireNonNull(handler);

                        // A missing auth result or a missing scope set is reported as a
                        // ConnectionResult with code 4 instead of proceeding to authorization.
                        if (authResult == null || set == null) {
                            Log.wtf(
                                    "GoogleApiManager",
                                    "Received null response from onSignInSuccess",
                                    new Exception()
                            );
                            handler.onFailure(new ConnectionResult(4, null, null));
                        } else {
                            // The auth result and scopes are stored on the handler whether or not
                            // it is ready. authorize is called from here only when ready is
                            // already true.
                            handler.authResult = authResult;
                            handler.scopes = set;

                            // If the handler is ready, dispatch the call to authorize
                            if (handler.ready) {
                                handler.delegate.authorize(authResult, set);
                            }
                        }
                    }
                } else {
                    // If sign-in fails, let the handler deal with the failure, then disconnect.
                    ((SignInHandler) task.callbacks).onFailure(status);
                }
                ((SignInClient) task.client).disconnect();
                break;
            }
            default: {
                // Reading and invoking the listener under the holder's lock means a concurrent
                // change to the listener cannot happen mid-delivery. When the listener is null the
                // result is dropped.
                synchronized (((results.ListenerHolder) input).lock) {
                    results.ResultCallback b;
                    if ((b = (results.ResultCallback) ((results.ListenerHolder) this.input).listener) != null) {
                        b.onResult(((results.Result) owner).value());
                    }
                }
            }
        }
    }
}
