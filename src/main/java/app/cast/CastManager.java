package app.cast;

import a9.o_2;

import android.content.Context;
import android.os.Looper;

import app.audio2.PlayerControl;
import app.player.cast.PlayerCast;
import app.remotemedia.RemoteMediaSessionController;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import com.alrelio.evvera.remotemediaclient.RemoteMediaClient;

import config.AppConfig;

import ea.i_2;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import app.dispatch2.d0_2;
import app.dispatch2.n0_2;

import o8.t_2;
import o8.u_2;
import o8.v_2;

import org.json.JSONObject;

import app.cast.media.g_2;

import app.core2.j_2;

import player.evvera.PlayerEvvera;

import y8.n_2;

/**
 * Tracks which player backs playback: the local one, a Chromecast session or a Evvera session.
 * Listeners are told when a remote source is created or removed.
 */
public final class CastManager {
    public static final CastHelper helper = new CastHelper();

    public o8.b_2 castContext;

    public PlayerCast chromecastSource;

    /**
     * CopyOnWriteArrayList lets listeners be added or removed while the notify loops run.
     */
    public final CopyOnWriteArrayList<SessionSourceListener> listeners;

    public final PlayerControl localSource;

    public final CastMessageListener messageListener;

    public PlayerEvvera evveraSource;

    /**
     * Registers callbacks for both session kinds, then picks up any session already current. This
     * way a manager created during a session still gets its remote source.
     */
    public CastManager(Context context, PlayerControl playerControl) {
        this.localSource = playerControl;
        CastSessionCallbacks castSessionCallbacks = new CastSessionCallbacks();
        this.messageListener = new CastMessageListener();
        EvveraSessionCallbacks evveraSessionCallbacks = new EvveraSessionCallbacks();
        this.listeners = new CopyOnWriteArrayList<>();
        // This is null when there is no context, when casting is disabled in AppConfig, or when
        // creation failed. In that case nothing is registered and only the local source is used.
        o8.b_2 sharedContext = helper.getCastContext(context);
        this.castContext = sharedContext;
        if (sharedContext != null) {
            u_2 sessionManager = sharedContext.b();
            if (sessionManager != null) {
                sessionManager.a(castSessionCallbacks, o8.e_2.class);
                o8.e_2 castSession = sessionManager.c();
                if (castSession != null) {
                    g_2 remoteMediaClient = castSession.l();
                    if (remoteMediaClient != null) {
                        setCastSession(remoteMediaClient);
                    }
                }
                sessionManager.a(evveraSessionCallbacks, RemoteMediaSessionController.class);
                t_2 session = sessionManager.d();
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
                throw new k1.d_2();
        }
        return source;
    }

    /**
     * True only when a current session exists and its c() is true.
     */
    public final boolean isCastConnected() {
        o8.b_2 sharedContext = this.castContext;
        if (sharedContext != null) {
            u_2 sessionManager = sharedContext.b();
            if (sessionManager != null) {
                t_2 session = sessionManager.d();
                if (session != null && session.c()) {
                    return true;
                }
            }
        }
        return false;
    }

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
     * listener, sends a getUserAgent request and installs a new source.
     */
    public final void setCastSession(g_2 remoteMediaClient) {
        try {
            if (remoteMediaClient == null) {
                o8.b_2 sharedContext = this.castContext;
                if (sharedContext != null) {
                    u_2 sessionManager = sharedContext.b();
                    if (sessionManager != null) {
                        o8.e_2 castSession = sessionManager.c();
                        if (castSession != null) {
                            o_2.d("Must be called from the main thread.");
                            n0_2 client = castSession.h;
                            if (client != null) {
                                client.m("urn:x-cast:com.alrelio.cast");
                            }
                        }
                    }
                }
                // Detach and release happen before listeners hear of the disconnect. The field is
                // cleared even when there was no source.
                PlayerCast playerCast = this.chromecastSource;
                if (playerCast != null) {
                    playerCast.detach();
                    playerCast.release();
                    notifyDisconnected(playerCast);
                }
                this.chromecastSource = null;
            } else {
                o8.b_2 registerContext = this.castContext;
                if (registerContext != null) {
                    u_2 sessionManager = registerContext.b();
                    if (sessionManager != null) {
                        o8.e_2 castSession = sessionManager.c();
                        if (castSession != null) {
                            CastMessageListener listener = this.messageListener;
                            o_2.d("Must be called from the main thread.");
                            n0_2 client = castSession.h;
                            if (client != null) {
                                client.o("urn:x-cast:com.alrelio.cast", listener);
                            }
                        }
                    }
                }
                // The request body is {"op":"getUserAgent"}, and any reply reaches
                // CastMessageListener.
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("op", "getUserAgent");
                String request = jSONObject.toString();
                ee.d_2.i(request, "JSONObject()\n           \u2026}\n            .toString()");
                o8.b_2 sendContext = this.castContext;
                if (sendContext != null) {
                    u_2 sessionManager = sendContext.b();
                    if (sessionManager != null) {
                        o8.e_2 castSession = sessionManager.c();
                        if (castSession != null) {
                            o_2.d("Must be called from the main thread.");
                            n0_2 client = castSession.h;
                            BasePendingResult pendingResult;
                            if (client == null) {
                                // No cast channel yet: complete at once with a failed status.
                                Status status = new Status(17, null);
                                pendingResult = new n_2(Looper.getMainLooper());
                                pendingResult.i(status);
                            } else {
                                i_2 task = client.n("urn:x-cast:com.alrelio.cast", request);
                                b5.a_2 converter = b5.a_2.F;
                                j_2 taskResult = new j_2<>();
                                task.f(new d0_2(taskResult, converter));
                                task.d(new p9.i_2(taskResult));
                                pendingResult = taskResult;
                            }
                            // The outcome is ignored on both paths.
                            pendingResult.d(NoOpResultCallback.INSTANCE);
                        }
                    }
                }
                // The field is set before notifying, so listeners that read chromecastSource see
                // the new source.
                this.chromecastSource = new PlayerCast(remoteMediaClient);
                notifyConnected(this.chromecastSource);
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Follows the Chromecast pattern. Null detaches, releases and announces the old source, and
     * anything else installs and announces a new PlayerEvvera.
     */
    public final void setEvveraSession(RemoteMediaClient session) {
        if (session == null) {
            PlayerEvvera previous = this.evveraSource;
            if (previous != null) {
                previous.detach();
                previous.release();
                notifyDisconnected(previous);
            }
            this.evveraSource = null;
            return;
        }
        this.evveraSource = new PlayerEvvera(session);
        notifyConnected(this.evveraSource);
    }

    // Lets checked exceptions from JSONObject pass without being declared.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * R and L clear the Chromecast source, V and l install one from the session's l(), and the
     * rest do nothing.
     */
    public final class CastSessionCallbacks extends g_2.a_2 implements v_2 {
        @Override
        public void I(t_2 session) {
        }

        @Override
        public void R(t_2 session, int code) {
            setCastSession(null);
        }

        @Override
        public void e(t_2 session, String text) {
        }

        @Override
        public void g() {
        }

        @Override
        public void i(t_2 session, int code) {
        }

        @Override
        public void o(t_2 session) {
        }

        @Override
        public void H(t_2 session, int code) {
        }

        @Override
        public void L(t_2 session, int code) {
            setCastSession(null);
        }

        @Override
        public void V(t_2 session, String text) {
            // The cast relies on this callback being registered in the constructor only for the
            // o8.e_2 session class.
            setCastSession(((o8.e_2) session).l());
        }

        @Override
        public void l(t_2 session, boolean flag) {
            setCastSession(((o8.e_2) session).l());
        }
    }

    /**
     * R and L clear the Evvera source, V and l install one from the session's device, and the rest
     * do nothing.
     */
    public final class EvveraSessionCallbacks implements v_2 {
        public EvveraSessionCallbacks() {
        }

        @Override
        public void I(t_2 session) {
        }

        @Override
        public void R(t_2 session, int code) {
            setEvveraSession(null);
        }

        @Override
        public void e(t_2 session, String text) {
        }

        @Override
        public void i(t_2 session, int code) {
        }

        @Override
        public void o(t_2 session) {
        }

        @Override
        public void H(t_2 session, int code) {
        }

        @Override
        public void L(t_2 session, int code) {
            setEvveraSession(null);
        }

        @Override
        public void V(t_2 session, String text) {
            // The cast relies on this callback being registered only for
            // RemoteMediaSessionController sessions.
            setEvveraSession(((RemoteMediaSessionController) session).device);
        }

        @Override
        public void l(t_2 session, boolean flag) {
            setEvveraSession(((RemoteMediaSessionController) session).device);
        }
    }

    public static final class CastHelper {
        public final ConnectionType resolveType(o8.b_2 castContext) {
            u_2 sessionManager;
            t_2 session = (castContext == null || (sessionManager = castContext.b()) == null) ? null : sessionManager.d();
            // Returns Local when a session exists but its c() is false. Otherwise the session's
            // class decides, and anything unrecognised, including no session, also gives Local.
            if ((session == null || session.c()) ? false : true) {
                return ConnectionType.Local;
            }
            if (session instanceof o8.e_2) {
                return ConnectionType.Chromecast;
            }
            if (session instanceof RemoteMediaSessionController) {
                return ConnectionType.Evvera;
            }
            return ConnectionType.Local;
        }

        public final o8.b_2 getCastContext(Context context) {
            o8.b_2 castContext = null;
            if (context == null) {
                return null;
            }
            // When casting is disabled in config there is no cast context, so every check resolves
            // to Local.
            if (((AppConfig) AppConfig.instanceHolder.getInstance(context)).castDisabled) {
                return null;
            }
            try {
                // A failure here is logged and yields null instead of propagating.
                castContext = o8.b_2.c(context);
            } catch (Exception e2) {
                rs.a_2.a.d(e2);
            }
            return castContext;
        }

        public final ConnectionType getConnectionType(Context context) {
            return resolveType(getCastContext(context));
        }
    }

    /**
     * Each message is parsed as JSON, and malformed text is logged and dropped.
     */
    public final class CastMessageListener implements n8.e_2.d_2 {
        @Override
        public void a(CastDevice castDevice, String namespace, String message) {
            try {
                JSONObject object = new JSONObject(message);
                String type = (String) object.opt("type");
                String text = (String) object.opt("message");
                if (ee.d_2.e(type, "userAgent")) {
                    // The user agent reply is received but not kept.
                    Objects.requireNonNull(CastManager.this);
                }
            } catch (Exception e1) {
                rs.a_2.a.d(e1);
            }
        }
    }

    public enum ConnectionType {
        Local,
        Chromecast,
        Evvera
    }
}
