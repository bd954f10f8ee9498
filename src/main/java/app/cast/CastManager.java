/*
 * Decides which PlayerControl drives playback and keeps the remote players in step with Cast
 * framework sessions. The constructor registers two session listeners, one for CastSession and one
 * for RemoteMediaSessionController sessions, and adopts any session already running. From then on
 * their callbacks call setCastSession or setEvveraSession, which release the old player, build a
 * new one or clear the field, and tell every SessionSourceListener. getCurrentSource asks
 * CastHelper which kind of session is current and returns the matching field. Each use of the Cast
 * context allows for it being null.
 */
package app.cast;

import android.content.Context;

import app.audio2.PlayerControl;
import app.player.cast.PlayerCast;
import app.remotemedia.RemoteMediaSessionController;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import com.alrelio.evvera.remotemediaclient.RemoteMediaClient;

import config.AppConfig;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import player.evvera.PlayerEvvera;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * Tracks which player backs playback: the local one, a Chromecast session or a Evvera session.
 * Listeners are told when a remote source is created or removed.
 */
public final class CastManager {
    /**
     * Static, so every instance shares it; it holds the context lookup and the session-type rule.
     */
    public static final CastHelper helper = new CastHelper();

    /**
     * Null when getCastContext refused or failed; the methods then act as if no session exists.
     */
    public CastContext castContext;

    /**
     * Null until a Chromecast client is installed, and null again after that session ends or is
     * suspended.
     */
    public PlayerCast chromecastSource;

    /**
     * Copy-on-write, so a listener may add or remove listeners while a notification loop runs; the
     * loop sees the list as it was when it began.
     */
    public final CopyOnWriteArrayList<SessionSourceListener> listeners;

    /**
     * Passed as the first argument of every listener call, next to the remote source.
     */
    public final PlayerControl localSource;

    /**
     * The same instance is set on the namespace of each new Chromecast session.
     */
    public final CastMessageListener messageListener;

    public PlayerEvvera evveraSource;

    /**
     * Any source created here is announced to an empty listener list, since nobody can have
     * subscribed before the constructor returns.
     */
    public CastManager(Context context, PlayerControl playerControl) {
        this.localSource = playerControl;
        CastSessionCallbacks castSessionCallbacks = new CastSessionCallbacks();
        this.messageListener = new CastMessageListener();
        EvveraSessionCallbacks evveraSessionCallbacks = new EvveraSessionCallbacks();
        this.listeners = new CopyOnWriteArrayList<>();
        CastContext sharedContext = helper.getCastContext(context);
        this.castContext = sharedContext;
        if (sharedContext != null) {
            SessionManager sessionManager = sharedContext.getSessionManager();
            if (sessionManager != null) {
                sessionManager.addSessionManagerListener(castSessionCallbacks, CastSession.class);
                CastSession castSession = sessionManager.getCurrentCastSession();
                if (castSession != null) {
                    // Named in full because the imported RemoteMediaClient is the Evvera class.
                    com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                    if (remoteMediaClient != null) {
                        setCastSession(remoteMediaClient);
                    }
                }
                sessionManager.addSessionManagerListener(evveraSessionCallbacks, RemoteMediaSessionController.class);
                Session session = sessionManager.getCurrentSession();
                // Only a RemoteMediaSessionController session gives an Evvera source; its device
                // field is the client handed over.
                if (session != null && session instanceof RemoteMediaSessionController) {
                    setEvveraSession(((RemoteMediaSessionController) session).device);
                }
            }
        }
    }

    /**
     * Follows the current session, not the stored fields. The Chromecast or Evvera branch can
     * return null when no source was set for that session.
     */
    public final PlayerControl getCurrentSource() {
        // Example: a connected CastSession gives Chromecast and so chromecastSource, which is null
        // if setCastSession was never called with a client.
        ConnectionType connectionType = helper.resolveType(this.castContext);
        PlayerControl source;
        switch (connectionType) {
            case Local:
                source = this.localSource;
                break;
            case Chromecast:
                source = this.chromecastSource;
                break;
            case Evvera:
                source = this.evveraSource;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return source;
    }

    /**
     * True only when a current session exists and is connected.
     */
    public final boolean isCastConnected() {
        // Counts either kind of session, unlike resolveType, which also looks at the session's
        // class.
        CastContext sharedContext = this.castContext;
        if (sharedContext != null) {
            SessionManager sessionManager = sharedContext.getSessionManager();
            if (sessionManager != null) {
                Session session = sessionManager.getCurrentSession();
                if (session != null && session.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs on the calling thread in registration order; a listener that throws stops the rest.
     */
    public final void notifyConnected(PlayerControl playerControl) {
        for (SessionSourceListener listener : this.listeners) {
            listener.onConnected(this.localSource, playerControl);
        }
    }

    public final void notifyDisconnected(PlayerControl playerControl) {
        for (SessionSourceListener listener : this.listeners) {
            listener.onDisconnected(this.localSource, playerControl);
        }
    }

    /**
     * A null client tears down the old Chromecast source. A non-null client registers the message
     * listener, sends a getUserAgent request and installs a new source in place of any old one.
     */
    public final void setCastSession(com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient) {
        try {
            // The callbacks on the namespace are removed first. Then the old source is detached
            // and released before listeners hear of it, so they receive an already released
            // player.
            if (remoteMediaClient == null) {
                CastContext sharedContext = this.castContext;
                if (sharedContext != null) {
                    SessionManager sessionManager = sharedContext.getSessionManager();
                    if (sessionManager != null) {
                        CastSession castSession = sessionManager.getCurrentCastSession();
                        if (castSession != null) {
                            castSession.removeMessageReceivedCallbacks("urn:x-cast:com.alrelio.cast");
                        }
                    }
                }
                PlayerCast playerCast = this.chromecastSource;
                if (playerCast != null) {
                    playerCast.detach();
                    playerCast.release();
                    notifyDisconnected(playerCast);
                }
                this.chromecastSource = null;
            } else {
                // The message listener is set on the namespace before the request goes out, so
                // CastMessageListener can receive the reply.
                CastContext registerContext = this.castContext;
                if (registerContext != null) {
                    SessionManager sessionManager = registerContext.getSessionManager();
                    if (sessionManager != null) {
                        CastSession castSession = sessionManager.getCurrentCastSession();
                        if (castSession != null) {
                            CastMessageListener listener = this.messageListener;
                            castSession.setMessageReceivedCallbacks("urn:x-cast:com.alrelio.cast", listener);
                        }
                    }
                }
                // The request body is a JSON object with op set to getUserAgent.
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("op", "getUserAgent");
                String request = jSONObject.toString();
                Intrinsics.checkNotNullExpressionValue(request, "JSONObject()\n           \u2026}\n            .toString()");
                CastContext sendContext = this.castContext;
                if (sendContext != null) {
                    SessionManager sessionManager = sendContext.getSessionManager();
                    if (sessionManager != null) {
                        CastSession castSession = sessionManager.getCurrentCastSession();
                        if (castSession != null) {
                            // Without a cast channel the result completes at once with a failed status.
                            // The outcome is ignored.
                            castSession.sendMessage("urn:x-cast:com.alrelio.cast", request)
                                    .setResultCallback(NoOpResultCallback.INSTANCE);
                        }
                    }
                }
                // A source already installed (a session picked up in the constructor, then
                // reported started) is released first.
                PlayerCast previousCast = this.chromecastSource;
                if (previousCast != null) {
                    previousCast.detach();
                    previousCast.release();
                    notifyDisconnected(previousCast);
                }
                // Assigned before notifyConnected so a listener reading the field already sees the
                // new source.
                this.chromecastSource = new PlayerCast(remoteMediaClient);
                notifyConnected(this.chromecastSource);
            }
        } catch (Throwable throwable) {
            // rethrowUnchecked always throws the original throwable; this throw only satisfies
            // Java's return rules, so JSON and Cast errors leave unwrapped.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Follows the Chromecast pattern. The old source is detached, released and announced gone;
     * a non-null session then installs and announces a new PlayerEvvera.
     */
    public final void setEvveraSession(RemoteMediaClient session) {
        // Runs on every call, so even a new session first releases the old source and announces
        // its loss.
        PlayerEvvera previous = this.evveraSource;
        if (previous != null) {
            previous.detach();
            previous.release();
            notifyDisconnected(previous);
        }
        if (session == null) {
            this.evveraSource = null;
            return;
        }
        this.evveraSource = new PlayerEvvera(session);
        notifyConnected(this.evveraSource);
    }

    // Lets checked exceptions from JSONObject pass without being declared.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as it is, without any check or
        // wrapping.
        throw (T) thrown;
    }

    /**
     * Ending and suspension clear the Chromecast source, start and resume install one from the
     * session's media client, and the rest do nothing.
     */
    public final class CastSessionCallbacks extends com.google.android.gms.cast.framework.media.RemoteMediaClient.Callback implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionEnded(CastSession session, int code) {
            // Ending and suspension both drop the Chromecast source; a later resume builds a fresh
            // one.
            setCastSession(null);
        }

        @Override
        public void onSessionResuming(CastSession session, String text) {
        }

        @Override
        public void onStatusUpdated() {
        }

        @Override
        public void onSessionStartFailed(CastSession session, int code) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int code) {
        }

        @Override
        public void onSessionSuspended(CastSession session, int code) {
            setCastSession(null);
        }

        @Override
        public void onSessionStarted(CastSession session, String text) {
            // The cast relies on this callback being registered in the constructor only for the
            // CastSession session class.
            setCastSession(((CastSession) session).getRemoteMediaClient());
        }

        @Override
        public void onSessionResumed(CastSession session, boolean flag) {
            // Resuming takes the same path as starting, and setCastSession releases whatever
            // source was left.
            setCastSession(((CastSession) session).getRemoteMediaClient());
        }
    }

    /**
     * Ending and suspension clear the Evvera source, start and resume install one from the
     * session's device, and the rest do nothing.
     */
    public final class EvveraSessionCallbacks implements SessionManagerListener<RemoteMediaSessionController> {
        public EvveraSessionCallbacks() {
        }

        @Override
        public void onSessionStarting(RemoteMediaSessionController session) {
        }

        @Override
        public void onSessionEnded(RemoteMediaSessionController session, int code) {
            // Null means clear only: the old source is released and no new one is built.
            setEvveraSession(null);
        }

        @Override
        public void onSessionResuming(RemoteMediaSessionController session, String text) {
        }

        @Override
        public void onSessionStartFailed(RemoteMediaSessionController session, int code) {
        }

        @Override
        public void onSessionEnding(RemoteMediaSessionController session) {
        }

        @Override
        public void onSessionResumeFailed(RemoteMediaSessionController session, int code) {
        }

        @Override
        public void onSessionSuspended(RemoteMediaSessionController session, int code) {
            setEvveraSession(null);
        }

        @Override
        public void onSessionStarted(RemoteMediaSessionController session, String text) {
            // The session's device field is the Evvera client handed to PlayerEvvera.
            setEvveraSession(((RemoteMediaSessionController) session).device);
        }

        @Override
        public void onSessionResumed(RemoteMediaSessionController session, boolean flag) {
            setEvveraSession(((RemoteMediaSessionController) session).device);
        }
    }

    public static final class CastHelper {
        public final ConnectionType resolveType(CastContext castContext) {
            SessionManager sessionManager;
            // A null context or session manager is treated as no session.
            Session session = (castContext == null || (sessionManager = castContext.getSessionManager()) == null) ? null : sessionManager.getCurrentSession();
            // Returns Local when a session exists but is not connected. Otherwise the session's
            // class decides, and anything unrecognised, including no session, also gives Local.
            if ((session == null || session.isConnected()) ? false : true) {
                return ConnectionType.Local;
            }
            if (session instanceof CastSession) {
                return ConnectionType.Chromecast;
            }
            if (session instanceof RemoteMediaSessionController) {
                return ConnectionType.Evvera;
            }
            return ConnectionType.Local;
        }

        public final CastContext getCastContext(Context context) {
            CastContext castContext = null;
            if (context == null) {
                return null;
            }
            // The config flag is checked first, so disabling cast never touches CastContext.
            if (((AppConfig) AppConfig.instanceHolder.getInstance(context)).castDisabled) {
                return null;
            }
            try {
                // Any exception from getSharedInstance is logged at debug level and becomes a null
                // context.
                castContext = CastContext.getSharedInstance(context);
            } catch (Exception e2) {
                Timber.d(e2);
            }
            return castContext;
        }

        /**
         * Same rule as resolveType, but it looks up the shared context itself, so it works without
         * a CastManager.
         */
        public final ConnectionType getConnectionType(Context context) {
            return resolveType(getCastContext(context));
        }
    }

    public final class CastMessageListener implements Cast.MessageReceivedCallback {
        @Override
        public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
            try {
                JSONObject object = new JSONObject(message);
                String type = (String) object.opt("type");
                String text = (String) object.opt("message");
                if (Intrinsics.areEqual(type, "userAgent")) {
                    // The user agent reply is received but not kept.
                    Objects.requireNonNull(CastManager.this);
                }
            } catch (Exception e1) {
                Timber.d(e1);
            }
        }
    }

    /**
     * getCurrentSource maps each value to one field: Local to localSource, Chromecast to
     * chromecastSource, Evvera to evveraSource.
     */
    public enum ConnectionType {
        Local,
        Chromecast,
        Evvera
    }
}
