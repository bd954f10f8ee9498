/*
 * Runs one MediaDrm session from open to key delivery. openSessionWithRetry opens it through
 * openSession, looks up a stored keySetId for the pssh in keySetIdMap, and then restoreKeys uses
 * licenseType to choose between requesting new keys, restoring offline ones, releasing them or
 * querying their status. Key and provisioning requests go over HTTP through the inner
 * LicenseRequester. Their replies come back through onKeyResponse, which hands the keys to
 * MediaDrm and moves state from REQUESTED to FREED. Every outcome reaches the owning
 * MediaDrmSession through notifyEvent. Its error events call reset, which closes the session and
 * drops mediaDrm, requester and the handler thread.
 */
package drm.session;

import android.media.DeniedByServerException;
import android.media.MediaCrypto;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.os.Build;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

import com.telvanex.drm.impl.VoDrmAgent;
import com.telvanex.voplayer.KeyInfo;

import codec.CodecEnumIndex;
import license.LicenseException;
import network.HeaderHolder;
import network.LicenseKeeper;
import errors.ErrorCode;
import util.AndroidVersion;

/**
 * Base for one MediaDrm session. It opens the session at the requested security level, gets or
 * restores keys through LicenseRequester, and reports progress to the owning MediaDrmSession through
 * notifyEvent. Subclasses decide persistence through isPersistent.
 */
public abstract class DrmSession {

    public MediaDrmSession manager;                   // base player object
    public UUID uuid;                               //uuid corresponding to DRM system
    public byte[] sessionId;                        // id of this session
    /**
     * Holds one of the DRM_SESSION_* codes. onKeyResponse acts only in REQUESTED or FREED, and
     * reset returns at once while the state is INIT.
     */
    public int state;                               //DrmSession state
    public MediaDrm mediaDrm;                       //MediaDrm object created for a drm schema
    public MediaCrypto mediaCrypto;                 //media crypto for a drm session
    public SessionListener listener;                //drm listener notified on key events
    /**
     * Stored by requestKeys so that onKeyResponse and handleKeyType can repeat the same request.
     * restoreKeys passes 1 and 2 here, which getKeyRequest reads as MediaDrm.KEY_TYPE_STREAMING
     * and KEY_TYPE_OFFLINE.
     */
    public int keyType;                             //key type used for the key request
    public boolean released;                        //indicate drm session has been released (reset)
    public boolean stopped;
    /**
     * Stored for retries only; the key request itself is built from psshData.
     */
    public byte[] initData;
    /**
     * Taken from the KeyInfo header in the constructor and passed through stripPssh. It is also
     * the source of the encoded keySetIdMap lookup key.
     */
    public byte[] psshData;
    /**
     * Set after the first null response. setError then maps an IOException to KEY_RELEASE rather
     * than KEY_ERROR, and reset clears it again.
     */
    public boolean keyRetried;                      //indicate retry already done on last drm key request
    /**
     * While set, onKeyResponse repeats the request on an exception response instead of reporting
     * it.
     */
    public boolean provisioningPending;             //indicate provision request in progress
    public String mimeType;
    public long licenseDuration;                    //license duration for a request
    public long expiryTime;                         //license expiration time

    public int keyStatus;                           //drm key status 0 none; 1 temporary; 2 persistent

    public  int licenseType = 1;                    //license type option
    public  int sessionType = 1;
    public  int keySystemMode = 1;
    /**
     * Holds OPTION_SECURITY_LEVEL_* values. openSession forces the software option on some device
     * models, and requestProvisioning switches to it when provisioning returns no data.
     */
    public  int securityLevel;                      //0 default level, non zero for a specific requested level
    public  ReentrantLock sessionLock;              //lock guarding sessionId open/close

    public  HeaderHolder keyStatusTracker;          //container filled with key status
    public  boolean keysReady;
    /**
     * Set by restoreOfflineKeys; case 5 of restoreKeys polls it before it reads the key status.
     */
    public  boolean restoring;                      //true while restoreKeys is not complete (android >= 23)

    public  LicenseKeeper keepAliveTask;

    /**
     * restoreKeys sets it to 0 just before a first offline key request.
     */
    public  long lastRequestTime = -1L;
    /**
     * Static, so the count is shared by all sessions in the process. openSessionWithRetry adds one
     * per successful open and retries a failed open only while the count is above 2. reset
     * subtracts one, never going below 0.
     */
    public static int sessionCount;                 //number of active session (indicate outstanding resources usage)
    public static int totalSessions;

    public LicenseRequester requester;
    public HandlerThread handlerThread;

    /**
     * Makes onKeyResponse choose keyStatus 2 over 1, and lets restoreOfflineKeys keep restored
     * keys whatever the license type.
     */
    public abstract boolean isPersistent();

    public boolean supportsRenewal() {
        return false;
    }

    public byte[] offlineKeySetId;                      //persistent KeySetId restored from keySetIdMap
    public JSONObject keySetIdMap;                      //pool of persistent KeySetId(s) (manager data)

    //settings security level option

    private static final int OPTION_SECURITY_LEVEL_UNSPECIFIED = 0;
    /**
     * Both software options make openSession set the securityLevel property to L3 when it falls
     * back to the default session.
     */
    private static final int OPTION_SECURITY_LEVEL_SW = 1;
    private static final int OPTION_SECURITY_LEVEL_SW_CTR = 2;

    //DrmSession state

    private static final int DRM_SESSION_INIT       = 1;    //session data initialized
    private static final int DRM_SESSION_OPEN       = 2;    //mediaDrm session opened
    private static final int DRM_SESSION_REQUESTED  = 3;    //session opened, keys being requested
    private static final int DRM_SESSION_FREED      = 4;    //keys loaded
    private static final int DRM_SESSION_ERROR      = 5;    //an error occurred

    //events sent to the listener

    private static final int EVENT_DRM_KEY_LOADED           = 0;
    private static final int EVENT_DRM_ERROR                = 1;
    private static final int EVENT_DRM_KEY_REQUEST          = 2;
    private static final int EVENT_DRM_KEY_ADDED            = 3;
    private static final int EVENT_DRM_KEY_ERROR            = 4;
    private static final int EVENT_DRM_KEY_RELEASE          = 5;
    /**
     * These two events skip the stateCode tally in notifyEvent and go straight to the callback's
     * notifyEvent.
     */
    private static final int EVENT_DRM_LICENSE_FORBIDDEN    = 16;
    private static final int EVENT_DRM_LEVEL_CHANGE         = 17;

    //time window (ms) in which a failed open is retried

    private static final long INIT_DRM_ERROR_RETRY_THRESHOLD = 1250L;

    /**
     * Appended to the IOException message when executeKeyRequest gets no HTTP response at all.
     */
    private static final int ERROR_HTTP_REQUEST_CODE = 32000;

    //builds memory for a new DrmSession

    public DrmSession(MediaDrmSession manager, JSONObject keySetIdMap, UUID uuid, MediaDrm mediaDrm,
               int sessionType,
               int securityLevel,
               KeyInfo info,
               SessionListener listener,
               long licenseDuration,
               long expiryTime,
               int keySystemMode) {

        this.manager = manager;
        this.uuid = uuid;
        this.mediaDrm = mediaDrm;
        this.sessionLock = new ReentrantLock();

        // licenseDuration is kept only for sessionType 1; other types leave it at 0.
        if (sessionType == 1) {
            this.licenseDuration = licenseDuration;
        }
        this.expiryTime = expiryTime;

        this.keySystemMode = keySystemMode;
        this.sessionType = sessionType;
        this.securityLevel = securityLevel;
        this.keySetIdMap = keySetIdMap;

        //extract pssh data from eventual init header (audio/video) and stripping pssh on low level android

        if (info != null) {
            // The video header wins when both headers are present. With no KeyInfo or no header,
            // psshData and mimeType stay null, and getKeyRequest receives null init data.
            if (info.videoHeader != null) {
                psshData = stripPssh(info.videoHeader);
                mimeType = "video/mp4";
            }
            else if (info.audioHeader != null){
                psshData = stripPssh(info.audioHeader);
                mimeType = "audio/mp4";
            }
        }
        this.listener = listener;

        // The tracker must exist before resetKeyStatus runs, because that method throws
        // NullPointerException on a null tracker.
        keyStatusTracker = new HeaderHolder();
        resetKeyStatus();

        // Starting in INIT means reset does nothing until openSessionWithRetry has moved the
        // session to another state.
        state = DRM_SESSION_INIT;

        requester = new LicenseRequester();

        // Each session starts its own thread. reset quits it once the session has left INIT.
        handlerThread = new HandlerThread("mHandlerThread");
        handlerThread.start();
    }

    //opens a DrmSession using local uuid & mediadrm

    //Android >= 9 with a requested level: opens a session at that level directly;
    //otherwise the securityLevel property is set before opening the default session

    public void openSession() throws Exception {
        // Set when a level-specific session opened but could not report its level, which forces
        // the L3 fallback below.
        Boolean openException = false;

        char[] chars = AndroidVersion.chars;

        //HACK: force software security level on Nexus 5 (not 5X), Nexus 7 and Nexus 9

        String model = Build.MODEL;
        // Certain device models are pinned to the software option before any open attempt.
        if (model.contains("Nexus 5") && !model.contains("Nexus 5X") || model.contains("Nexus 7") || model.contains("Nexus 9"))
            securityLevel = OPTION_SECURITY_LEVEL_SW;

        // On API 28+ openSession(int) opens at the requested level directly. An exception from
        // that call is not caught here and leaves openSession.
        if (securityLevel != OPTION_SECURITY_LEVEL_UNSPECIFIED &&
            Build.VERSION.SDK_INT >= 28) {
            try {
                // sessionLock makes the open exclusive with reset, which closes sessionId under
                // the same lock.
                sessionLock.lock();
                sessionId = mediaDrm.openSession(securityLevel);
            }
            finally {
                sessionLock.unlock();
            }

            try {
                // Checks that the new session can report its level. If the query throws, the
                // session is closed, sessionId is cleared, and the default-session path below runs
                // with L3.
                mediaDrm.getSecurityLevel(sessionId);
            } catch (Exception e) {
                openException = true;
                try {
                    mediaDrm.closeSession(sessionId);
                } catch (Exception ignored) {
                }
                sessionId = null;
            }
        }

        // Reached below API 28, when no level was requested, or after the check above failed.
        if (sessionId == null) {
            // set securityLevel property & retry open (default session/crypto)

            if ((securityLevel == OPTION_SECURITY_LEVEL_SW) ||
                (securityLevel == OPTION_SECURITY_LEVEL_SW_CTR) ||
                 openException) {
                // Example: securityLevel 2 (SW_CTR) sets L3, securityLevel 3 on API 27 sets L1,
                // and securityLevel 0 leaves the property untouched.
                mediaDrm.setPropertyString("securityLevel", "L3");
            } else {
                if (securityLevel != OPTION_SECURITY_LEVEL_UNSPECIFIED)
                    mediaDrm.setPropertyString("securityLevel", "L1");
            }

            mediaDrm.getPropertyString("securityLevel");
            try {
                sessionLock.lock();
                sessionId = mediaDrm.openSession();
            }
            finally {
                sessionLock.unlock();
            }
        }
    }

    //requests server provisioning and provides the response to MediaDrm

    public final void requestProvisioning() {
        // Returns at once while a provisioning round is running or after a reset, so only one
        // round runs at a time.
        if (provisioningPending || released || mediaDrm == null || requester == null) {
            return;
        }
        MediaDrm.ProvisionRequest request = null;
        byte[] response;

        try {
            // Set before the request, so a second call returns at the guard and onKeyResponse
            // repeats exception responses meanwhile. The catch below does not clear it.
            provisioningPending = true;

            request = mediaDrm.getProvisionRequest();
            response = requester.executeProvisionRequest(uuid, request);
        }
        catch (Exception e) {
            LicenseException ex = new LicenseException(ErrorCode.ERROR_GENERAL_FAILURE, "provisioning request failed");
            setError(ex);
            return;
        }
        provisioningPending = false;

        // The reply is applied only while the session is OPEN, REQUESTED or FREED, because it may
        // have been reset or have failed while the request ran.
        if ((state != DRM_SESSION_OPEN) && (state != DRM_SESSION_REQUESTED) && (state != DRM_SESSION_FREED))
            return;

        if (released) {
            return;
        }
        // A null body with a specific level requested sends LEVEL_CHANGE to the owner. With no
        // level requested, the session drops to the software option and reopens if it is still
        // OPEN.
        if (response == null) {
            if (securityLevel != 0)
                notifyEvent( EVENT_DRM_LEVEL_CHANGE);
            else {
                securityLevel = OPTION_SECURITY_LEVEL_SW;
                if (state == DRM_SESSION_OPEN)
                    openSessionWithRetry(false);
            }
        } else {
            try {
                // Once the device is provisioned, an OPEN session is reopened with false, so a
                // second NotProvisionedException raises LEVEL_CHANGE instead of another
                // provisioning round. In any other state the keys are restored or requested again.
                mediaDrm.provideProvisionResponse(response);
                if (state == DRM_SESSION_OPEN)
                    openSessionWithRetry(false);
                else
                    restoreKeys();
            } catch (DeniedByServerException e) {
                setError(e);
            }
        }
    }

    //reset & releases resources (session, providers)

    public final void reset() {
        // A session still in INIT has nothing open, so reset does nothing and leaves released
        // false.
        if (DRM_SESSION_INIT == state)
            return;

        // Set before the lock is taken, so notifyEvent, requestKeys, onKeyResponse and the retry
        // loops return early from here on.
        released = true;

        try {
            sessionLock.lock();
            state = DRM_SESSION_INIT;

            provisioningPending = false;
            keyRetried = false;

            if (mediaDrm != null) {
                if (sessionId != null) {
                    // sessionId is cleared before closing so that other readers see no session. It
                    // is put back only when the close error is rethrown.
                    byte[] currentSessionId = sessionId;
                    sessionId = null;
                    try {
                        mediaDrm.closeSession(currentSessionId);
                    } catch (Exception e) {
                        // Below API 23 any close failure is rethrown. From API 23 only
                        // MediaDrmResetException is swallowed, since that exception means the
                        // MediaDrm itself was reset. A rethrow skips the cleanup below, but the
                        // finally block still releases the lock.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            sessionId = currentSessionId;
                            throw e;
                        }
                        if (!(e instanceof MediaDrmResetException)) {
                            sessionId = currentSessionId;
                            throw e;
                        }
                    }
                    // Counts down only after a close that succeeded or whose error was swallowed,
                    // and never below 0.
                    if (sessionCount > 0)
                        sessionCount = sessionCount - 1;
                }
            }
            if (mediaCrypto != null)
                mediaCrypto.release();
            mediaCrypto = null;

            keyStatus = 0;
            if (keepAliveTask != null) {
                keepAliveTask.cancel();
                keepAliveTask = null;
            }
            if (handlerThread != null) {
                handlerThread.quit();
                handlerThread = null;
            }
            // With mediaDrm null, getSecurityLevel falls back to the stored securityLevel and
            // requestProvisioning returns at its guard.
            requester = null;
            mediaDrm = null;
        } finally {
            sessionLock.unlock();
        }
    }

    //dispatches a drm event through the manager's session callback

    public final void notifyEvent(int event) {
        // A released session stays silent. The reset done for error events therefore blocks every
        // later event from this session.
        if (released)
            return;

        SessionListener listener = this.listener;
        if (listener == null)
            return;

        // The listener must be a MediaDrmSession.DrmEventListener, otherwise the cast throws. Locking
        // the callback serializes the stateCode bookkeeping of all sessions that share it.
        MediaDrmSession.DrmEventListener callback = (MediaDrmSession.DrmEventListener) listener;
        synchronized (callback) {
            MediaDrmSession owner = manager;
            // When the owner is already released, the session only cleans itself up and reports
            // nothing.
            if (owner.released) {
                reset();
            } else if (event != EVENT_DRM_LICENSE_FORBIDDEN && event != EVENT_DRM_LEVEL_CHANGE) {
                switch (event) {
                    case EVENT_DRM_KEY_LOADED:
                        // Each loading session becomes the owner's current one, so the last
                        // session to load is the one left current.
                        owner.setCurrentSession(this);
                        // Only the last session to settle calls handleEventType. Earlier ones
                        // are tallied by event code. Example: with 3 pending, the first two loads
                        // raise eventCounts[0] to 2, and the third calls handleEventType(0).
                        owner.stateCode = owner.stateCode - 1;
                        if (owner.stateCode > 0) {
                            owner.eventCounts[event]++;
                            break;
                        }
                        callback.handleEventType(event);
                        break;
                    case EVENT_DRM_ERROR:
                    case EVENT_DRM_KEY_ERROR:
                    case EVENT_DRM_KEY_RELEASE: {
                        // The failed session is reset and removed from the owner's list, under the
                        // list's lock, before it counts as settled.
                        reset();
                        ArrayList<DrmSession> sessions = owner.sessions;
                        if (sessions != null) {
                            synchronized (sessions) {
                                owner.sessions.remove(this);
                            }
                        }
                        // Example: with stateCode 2, this error leaves 1 and is only tallied. The
                        // session that settles next brings it to 0 and calls handleEventType with
                        // its own event.
                        owner.stateCode = owner.stateCode - 1;
                        if (owner.stateCode > 0) {
                            owner.eventCounts[event]++;
                            break;
                        }
                        callback.handleEventType(event);
                        break;
                    }
                    case EVENT_DRM_KEY_REQUEST:
                        // KEY_REQUEST is dropped once eventHistory[2] is above 0.
                        if (owner.eventHistory[event] > 0)
                            break;
                        callback.notifyEvent(event);
                        break;
                    case EVENT_DRM_KEY_ADDED:
                        // KEY_ADDED does not decrement stateCode; KEY_LOADED does that
                        // afterwards. It is forwarded only when this is the last pending session.
                        if (owner.stateCode > 1) {
                            owner.eventCounts[event]++;
                            break;
                        }
                        callback.handleEventType(event);
                        break;
                    // Codes 6 to 9 are forwarded unchanged, and any code not listed here is
                    // dropped.
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        callback.notifyEvent(event);
                        break;
                    default:
                        break;
                }
            } else {
                callback.notifyEvent(event);
            }
        }
    }

    /**
     * Example: a first IOException gives KEY_ERROR. After onKeyResponse has retried once, the
     * IOException it builds gives KEY_RELEASE. Each of the three possible codes makes notifyEvent
     * reset the session when it has a listener and is not yet released.
     */
    public final void setError(Exception e) {
        int event = EVENT_DRM_ERROR;

        if (e instanceof IOException)
            event = keyRetried ? EVENT_DRM_KEY_RELEASE : EVENT_DRM_KEY_ERROR ;

        notifyEvent(event);

        // FREED survives only when notifyEvent did not reset the session, for instance with no
        // listener. After a reset the state is INIT, so it becomes ERROR.
        if (state != DRM_SESSION_FREED)
            state = DRM_SESSION_ERROR;
    }

    /**
     * Missing provisioning is handled by a provisioning round instead of being reported; every
     * other exception goes to setError.
     */
    public final void handleKeyError(Exception exception) {
        if (exception instanceof NotProvisionedException)
            requestProvisioning();
        else
            setError(exception);
    }

    //opens the session and loads the keys; a failed open is retried while within
    //the retry threshold and more than two sessions are open

    public final void openSessionWithRetry(boolean allowProvisioning) {
        long startTime = System.currentTimeMillis();
        keyStatus = 0;
        boolean retry = true;
        int attempts = 0;

        // Every pass after the first waits 100 ms. The loop ends after one pass unless a failure
        // other than NotProvisionedException is retried.
        while (retry && !released) {
            if (1 < ++attempts) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                }
            }
            try {
                openSession();
                // Counted only once the open has succeeded. The retry test below sees the sessions
                // opened by all DrmSession instances.
                sessionCount++;
                if (released)
                    return;

                //look for a persistent keySetId stored for this pssh
                String key = AndroidVersion.encode(psshData);
                JSONObject keySetIdMap = this.keySetIdMap;
                if (keySetIdMap != null && keySetIdMap.has(key)) {
                    try {
                        offlineKeySetId = AndroidVersion.decode(this.keySetIdMap.getString(key));
                    } catch (JSONException e) {
                    }
                } else {
                    offlineKeySetId = null;
                }
                // State must be REQUESTED before restoreKeys runs, because onKeyResponse drops
                // replies in any state other than REQUESTED or FREED.
                state = DRM_SESSION_REQUESTED;
                restoreKeys();
            } catch (NotProvisionedException e) {
                // A provisioning failure ends the loop without calling setError.
                if (allowProvisioning)
                    requestProvisioning();
                else
                    notifyEvent(EVENT_DRM_LEVEL_CHANGE);
            } catch (Exception e) {
                // Example: a failure after 300 ms while 3 sessions are open is retried, but the
                // same failure with 2 open sessions, or after 1250 ms, goes to setError.
                // Exceptions thrown from restoreKeys also land here.
                if (System.currentTimeMillis() - startTime < INIT_DRM_ERROR_RETRY_THRESHOLD && 2 < sessionCount) {
                    continue;
                }
                setError(e);
            }
            retry = false;
        }
    }

    /**
     * Builds the key request from psshData and mimeType rather than from the initData argument,
     * which is stored only so that retries repeat the same call. The reply goes to onKeyResponse;
     * it is null when requester or mediaDrm is gone. Any exception goes to handleKeyError and so
     * skips the null-reply retry. That includes the IOException executeKeyRequest throws when no
     * HTTP response arrives.
     */
    public void requestKeys(byte[] initData, int keyType) {
        if (released) {
            return;
        }
        try {
            byte[] keyData = null;
            this.keyType = keyType;
            this.initData = initData;

            // The owner hears of the request before it is sent, and notifyEvent may drop it as a
            // repeat.
            notifyEvent(EVENT_DRM_KEY_REQUEST);

            if (requester != null) {
                if (mediaDrm != null) {
                    MediaDrm.KeyRequest keyRequest = mediaDrm.getKeyRequest(sessionId, psshData, mimeType, this.keyType, null);
                    keyData = requester.executeKeyRequest(keyRequest);
                }
            }
            onKeyResponse(keyData);
        } catch (Exception exception) {
            handleKeyError(exception);
        }
    }

    /**
     * Requests the keys again with the init data and key type of the last request, when the
     * licence must be renewed or provisioning has finished.
     */
    public final void handleKeyType() {
        requestKeys(initData, keyType);
    }

    /**
     * Takes a byte[] body, null or an Exception. Example: the first null sets keyRetried and
     * requests again. A second null becomes an IOException, which setError reports as KEY_RELEASE
     * because keyRetried is set.
     */
    public final void onKeyResponse(Object response) {
        if (!(state == DRM_SESSION_REQUESTED || state == DRM_SESSION_FREED))
            return;

        if (released)
            return;

        if ((response == null) && (keyRetried == false)) {
            if (!released) {
                keyRetried = true;
                requestKeys(initData, keyType);
            }
        } else {
            if ((response == null) && keyRetried == true) {
                Exception exception = new IOException("onKeyResponse, request failed");
                handleKeyError(exception);
            } else {
                if (response instanceof Exception) {
                    // While provisioning runs, an exception reply is treated as passing and the
                    // request is repeated instead of reported.
                    if (provisioningPending) {
                        if (!released) {
                            keyRetried = true;
                            requestKeys(initData, keyType);
                        }
                    }
                    else
                        handleKeyError((Exception) response);
                    return;
                }
                else {
                    try {
                        //provides the key response to the cdm; offline keys bring back a keySetId
                        byte[] keyData = mediaDrm.provideKeyResponse(sessionId, (byte[]) response);

                        if (sessionType == 1)  //persist the new keys (session)
                            manager.persistKey(psshData, keyData);

                        if (released)
                            return;

                        // KEY_ADDED goes out before the state turns FREED, and KEY_LOADED follows.
                        // notifyEvent's tally relies on this order: KEY_ADDED leaves stateCode
                        // alone, and KEY_LOADED decrements it.
                        notifyEvent(EVENT_DRM_KEY_ADDED);

                        state = DRM_SESSION_FREED;
                        keyStatus = (isPersistent()) ? 2 : 1;

                        notifyEvent( EVENT_DRM_KEY_LOADED);
                    }
                    catch (Exception exception) {
                        handleKeyError(exception);
                    }
                }
            }
        }
    }

    //executes provisioning and license requests

    public final class LicenseRequester
    {
        /**
         * For the VODRM_UUID scheme, the request data is POSTed as the body to
         * manager.provisioningUrl, or to the default URL when that is null. For any other scheme,
         * the data is appended to the default URL as a signedRequest query parameter and an empty
         * POST is sent. A null HTTP response becomes an IOException, which requestProvisioning
         * reports through setError.
         */
        public final byte[] executeProvisionRequest(UUID uuid, MediaDrm.ProvisionRequest request) throws IOException
        {
            String url;

            if (uuid.equals(VoDrmAgent.VODRM_UUID)) {
                url = manager.provisioningUrl;

                if (url == null)
                    url = request.getDefaultUrl();

                AndroidVersion.HttpResponse response = AndroidVersion.executeRequest(url, "POST", request.getData(), null, false);
                if (response == null)
                    throw new IOException("executeProvisionRequest, request failed");
                return response.body;
            }
            else {
                url = request.getDefaultUrl() + "&signedRequest=" + new String(request.getData(), Charset.defaultCharset());

                AndroidVersion.HttpResponse response = AndroidVersion.executeRequest(url, "POST", null, null, false);
                if (response == null)
                    throw new IOException("executeProvisionRequest, request failed");
                return response.body;
            }
        }

        /**
         * Returns the body of a 2xx reply and null when released or on any other status. It throws
         * IOException when no response arrives at all.
         */
        public final byte[] executeKeyRequest(MediaDrm.KeyRequest request) throws IOException
        {
            if (released)
                return null;

            String url = manager.licenseUrl;

            // An empty or null manager.licenseUrl falls back to the URL that MediaDrm put in the
            // key request.
            if (TextUtils.isEmpty(url))
                url = request.getDefaultUrl();

            HashMap<String, String> params = new HashMap<>();
            // Headers are added in order: getRequestHeaders, then cookie, then headerPairs. A
            // later entry with the same case-sensitive key replaces an earlier one.
            params.putAll(getRequestHeaders());

            //adding cookies when requested

            String[] cookies = manager.cookies;
            if (cookies != null) {
                String cookieList;

                // Example: cookies {"a=1", null} gives "a=1; ; " with a trailing separator, and
                // the null entry is replaced by "" in the manager's own array. An empty array puts
                // a null cookie value.
                if (cookies.length < 1)
                    cookieList = null;
                else {
                    cookieList = "";
                    for (int n = 0 ; n < cookies.length ; n++) {
                        if (cookies[n] == null)
                            cookies[n] = "";
                        cookieList = cookieList.concat(cookies[n] + "; ");
                    }
                }
                params.put("cookie", cookieList);
            }

            //adding headerPairs when required

            String key;
            String value;

            if (manager.headerPairs != null) {
                for (int n = 0; n < manager.headerPairs.length; n++) {
                    // Example: "Authorization:Bearer a:b" splits into three parts and is rejoined
                    // to key "Authorization" and value "Bearer a:b". An entry with no colon is
                    // skipped, and so is "X:", because split drops the trailing empty part. Spaces
                    // around key or value are kept.
                    String[] headerPair = manager.headerPairs[n].split(":");
                    if (headerPair.length > 1) {
                        key = headerPair[0];

                        StringBuilder strBuilder = new StringBuilder();
                        if (headerPair.length > 2) {
                            strBuilder.append(headerPair[1]);
                            for (int i = 2; i < headerPair.length; i++) {
                                strBuilder.append(':');
                                strBuilder.append(headerPair[i]);
                            }
                        } else
                            strBuilder.append(headerPair[1]);
                        value = strBuilder.toString();
                        params.put(key, value);
                    }
                }
            }

            AndroidVersion.HttpResponse response;

            // The JSON body carries opid, token and the Base64 challenge, and its Content-Type
            // replaces whatever getRequestHeaders or headerPairs set. Any failure while building
            // or sending it leaves response null, which the check below turns into an IOException.
            if (manager.jsonChallenge) { //json challenge with opid, token and the base64 key request
                JSONObject obj;

                response = null;
                try {
                    obj = new JSONObject();
                    obj.put("opid", DrmSessionBase.opId);
                    obj.put("token", manager.token);

                    byte[] challenge = Base64.encode(request.getData(), Base64.DEFAULT);
                    obj.put("challenge", new String(challenge));
                    params.remove("Content-Type");
                    params.put("Content-Type", "application/json");

                    response = AndroidVersion.executeRequest(url, "POST", obj.toString().getBytes(), params, false);
                } catch (Exception e) {
                    response = null;
                }
            }
            else {
                response = AndroidVersion.executeRequest(url, "POST", request.getData(), params, false);
            }

            for (Map.Entry<String, String> entry : params.entrySet()) {
                key = entry.getKey();
                value = entry.getValue();
            }

            // This IOException reaches the catch in requestKeys and goes straight to
            // handleKeyError.
            if (response == null)
                throw new IOException("Exception " + ERROR_HTTP_REQUEST_CODE);

            // Any non-2xx status returns null. A 500 with an error body also sets ERROR, so
            // onKeyResponse then ignores that null instead of retrying. A body that is not JSON
            // with a description raises KEY_RELEASE.
            if (response.statusCode < 200 || response.statusCode >= 300) {
                //error scenario

                if (response.statusCode == 500 && response.errorBody != null) {
                    try {
                        String s = new String(response.errorBody, StandardCharsets.UTF_8);
                        JSONObject json = new JSONObject(s);
                        String msg = json.getString("description");

                        // Only these two description texts raise LICENSE_FORBIDDEN, which
                        // notifyEvent forwards without resetting the session. Any other
                        // description raises KEY_RELEASE, which resets it.
                        if (msg.contains("ACCESS_DENIED : 127") ||
                            msg.contains("ACCESS_DENIED : 175"))
                            notifyEvent(EVENT_DRM_LICENSE_FORBIDDEN);
                        else
                            notifyEvent(EVENT_DRM_KEY_RELEASE);
                    } catch (JSONException e) {
                        notifyEvent(EVENT_DRM_KEY_RELEASE);
                    }
                    state = DRM_SESSION_ERROR;
                }
                return null;
            }
            else return response.body;
        }
    }

    //Strip 'pssh' box from given initialization data if present, otherwise return the data
    //unmodified (checks for boxes on KITKAT builds and earlier)

    public byte[] stripPssh(byte[] initialData) {
        // From API 21 the data is passed through untouched.
        if (AndroidVersion.sdkLevel >= 21)
            return initialData;

        //box size (offset 0:4) must cover the whole data
        int length = ((initialData[0] & 0xFF) << 24)
                   | ((initialData[1] & 0xFF) << 16)
                   | ((initialData[2] & 0xFF) << 8)
                   | ((initialData[3] & 0xFF) << 0);

        // A size that differs from the array length means the data is not one whole box, so it is
        // returned as is. Arrays shorter than 4 bytes throw ArrayIndexOutOfBoundsException in the
        // read above.
        if (initialData.length != length)
            return initialData;

        //filter on type 'pssh' and check version

        if ((initialData[4] != 0x70) || (initialData[5] != 0x73) ||
            (initialData[6] != 0x73) || (initialData[7] != 0x68))
            return initialData;

        int version = ((initialData[8] & 0xFF) << 24)
                    | ((initialData[9] & 0xFF) << 16)
                    | ((initialData[10] & 0xFF) << 8)
                    | ((initialData[11] & 0xFF) << 0);

        // Versions above 1 are returned as is. For version 1 the key id count at bytes 28 to 31 is
        // read as well.
        if (version > 1)
            return initialData;

        //skip to the data portion: box header, system_id and for version 1 the key ids

        int offset = 12           //BoxHeader
                   + 16           //system_id
                   + (version > 0 ? (4 + 16 * (((int) initialData[28] & 0xFF) << 24 |
                                               ((int) initialData[29] & 0xFF) << 16 |
                                               ((int) initialData[30] & 0xFF) << 8  |
                                               ((int) initialData[31] & 0xFF) << 0)) : 0);

        //U32 size portion, big endian

        length = ((initialData[offset + 0] & 0xFF) << 24)
               | ((initialData[offset + 1] & 0xFF) << 16)
               | ((initialData[offset + 2] & 0xFF) << 8)
               | ((initialData[offset + 3] & 0xFF) << 0);

        // Example: a version 1 box with 2 key ids gives offset 12 + 16 + 4 + 32 = 64. The data
        // size sits at bytes 64 to 67, and the copy starts at byte 68 and runs to the end of the
        // array. For version 0 the copy starts at byte 32.
        return Arrays.copyOfRange(initialData, offset + 4, initialData.length);
    }

    //get MediaCrypto depending on the requested state

    public final synchronized MediaCrypto getMediaCrypto(int state) {
        MediaCrypto mediaCrypto = null;

        // The state argument is 1-based into keyRequestStates. Mapped values 1 and 2 get the
        // session's MediaCrypto; other values, or a failed creation, give null.
        switch (SessionStateMap.keyRequestStates[state - 1]) {
            case 1:
            case 2:
                // Created once and then reused. The method is synchronized, so concurrent callers
                // cannot create two instances.
                if (this.mediaCrypto == null) {
                    try {
                        this.mediaCrypto = new MediaCrypto(uuid, sessionId);
                    }
                    catch (Exception e) {
                    }
                }
                mediaCrypto = this.mediaCrypto;
                break;
            default:
                break;
        }
        return mediaCrypto;
    }

    //handles the keys according to the license type: request, restore, release or query

    public final void restoreKeys() {
        if (released)
            return;

        // The branch comes from keyStatusCodes at CodecEnumIndex.indexOf(licenseType). A position
        // that SessionStateMap left at 0 falls to default and does nothing.
        switch (SessionStateMap.keyStatusCodes[CodecEnumIndex.indexOf(licenseType)]) {
            case 1:
            case 2:
                // sessionType 2 always asks for streaming keys (key type 1) and ignores any stored
                // keySetId.
                if (sessionType == 2) {
                    requestKeys(sessionId, 1);
                    return;
                }
                // With no stored keySetId, offline keys (key type 2) are requested and
                // lastRequestTime is set to 0.
                if (offlineKeySetId == null) {
                    lastRequestTime = 0L;
                    requestKeys(sessionId, 2);
                    return;
                }
                // A successful restore goes on to KEY_LOADED at the end of the method. A failed
                // one returns silently, since restoreOfflineKeys has already dropped the stored
                // id.
                if (!released && restoreOfflineKeys()) {
                    state = DRM_SESSION_FREED;
                    break;
                }
                return;
            case 3:
                // With no stored id, offline keys are requested. A restored license is followed by
                // a fresh offline request, and a failed restore ends here with nothing more.
                if (offlineKeySetId == null) {
                    requestKeys(sessionId, 2);
                    return;
                }
                if (!released && restoreOfflineKeys())
                    requestKeys(sessionId, 2);
                return;
            case 4: {
                // The stored keys are loaded only to be removed from the session. The stored
                // keySetId is dropped whether or not the restore worked, and KEY_LOADED is sent in
                // both cases.
                if (!released && restoreOfflineKeys()) {
                    state = DRM_SESSION_FREED;
                    MediaDrm mediaDrm = this.mediaDrm;
                    if (mediaDrm != null)
                        mediaDrm.removeKeys(sessionId);
                }
                manager.persistKey(psshData, null);
                break;
            }
            case 5:
                resetKeyStatus();
                if (offlineKeySetId != null) {
                    try {
                        if (!released && restoreOfflineKeys()) {
                            // queryKeyStatus runs right after the restore, before the wait below.
                            HashMap<String, String> keyStatusMap = mediaDrm.queryKeyStatus(sessionId);

                            //wait until the keys restore completes
                            int attempts = 0;
                            // The first pass does not sleep; later passes sleep 100 ms each. The
                            // wait ends when restoring turns false or the session is released. An
                            // interrupt ends it early and sets the thread's interrupt flag again.
                            // Below API 23 restoring is already false, so there is no wait.
                            while (restoring && !released) {
                                if (1 < ++attempts) {
                                    try {
                                        Thread.sleep(100L);
                                    } catch (InterruptedException e) {
                                        Thread.currentThread().interrupt();
                                        break;
                                    }
                                    int tick = attempts % 10;
                                }
                            }

                            String type = keyStatusMap.get("LicenseType");
                            if (type != null && !type.contains("Streaming"))
                                type.contains("Offline");
                            try {
                                Long.valueOf(keyStatusMap.get("LicenseDurationRemaining")).longValue();
                            } catch (NumberFormatException e) {
                            }
                            try {
                                Long.valueOf(keyStatusMap.get("PlaybackDurationRemaining")).longValue();
                            } catch (NumberFormatException e) {
                            }
                            Boolean.valueOf(keyStatusMap.get("PlayAllowed")).booleanValue();
                            Boolean.valueOf(keyStatusMap.get("PersistAllowed")).booleanValue();
                            String renewalServerUrl = keyStatusMap.get("RenewalServerUrl");
                            Boolean.valueOf(keyStatusMap.get("RenewAllowed")).booleanValue();
                            Objects.requireNonNull(keyStatusTracker);
                            Objects.requireNonNull(keyStatusTracker);
                            Objects.requireNonNull(keyStatusTracker);
                            Objects.requireNonNull(keyStatusTracker);
                            Objects.requireNonNull(keyStatusTracker);
                            Objects.requireNonNull(keyStatusTracker);
                            Objects.requireNonNull(keyStatusTracker);
                            // Reaching this point marks the keys ready and loaded, whatever the
                            // queried values say.
                            keysReady = true;
                            state = DRM_SESSION_FREED;
                            notifyEvent(EVENT_DRM_KEY_LOADED);
                            return;
                        }
                        // A failed restore reports ERROR, unless the session was reset meanwhile.
                        if (!released) {
                            restoring = false;
                            keysReady = false;
                            notifyEvent(EVENT_DRM_ERROR);
                        }
                        return;
                    } catch (Exception e) {
                        // Any exception from the restore or the query clears restoring and goes to
                        // setError.
                        restoring = false;
                        setError(e);
                        return;
                    }
                }
                // Without a stored keySetId there is nothing to query, so ERROR is reported.
                keysReady = false;
                notifyEvent(EVENT_DRM_ERROR);
                return;
            default:
                return;
        }
        // Reached only after a successful restore in cases 1 and 2, and from case 4.
        notifyEvent(EVENT_DRM_KEY_LOADED);
    }

    /**
     * Default headers for key requests. executeKeyRequest copies them first, so cookie,
     * headerPairs and a JSON challenge can override them. Subclasses may return other headers.
     */
    public Map<String, String> getRequestHeaders() {
        return Collections.singletonMap("Content-Type", "application/octet-stream");
    }

    /**
     * Asks MediaDrm for the live level: per session on API 28+, otherwise parsed from the
     * securityLevel property. With no session, no MediaDrm or a failing query, the stored
     * securityLevel option is returned instead.
     */
    public final int getSecurityLevel() {
        int level = securityLevel;
        byte[] currentSessionId = sessionId;
        if (currentSessionId != null) {
            MediaDrm mediaDrm = this.mediaDrm;
            if (mediaDrm != null) {
                try {
                    level = Build.VERSION.SDK_INT >= 28 ? mediaDrm.getSecurityLevel(currentSessionId)
                            : DrmSessionBase.parseSecurityLevel(mediaDrm.getPropertyString("securityLevel"));
                } catch (Exception e) {
                }
            }
        }
        return level;
    }

    //restores the offline keys identified by offlineKeySetId

    public boolean restoreOfflineKeys() {
        // restoring is raised on API 23+, so case 5 of restoreKeys waits for it. Below 23 it is
        // cleared, and that wait is skipped.
        if (Build.VERSION.SDK_INT >= 23)
            restoring = true;
        else
            restoring = false;

        if (released)
            return false;

        try {
            mediaDrm.restoreKeys(sessionId, offlineKeySetId);
            // Keys restored into a non-persistent session with licenseType 1 or 2 are not kept.
            // The stored entry is dropped and the call reports false, leaving keyStatus at 1.
            if (!isPersistent()) {
                int licenseType = this.licenseType;
                if (licenseType == 1 || licenseType == 2) {
                    keyStatus = 1;
                    manager.persistKey(psshData, null);
                    offlineKeySetId = null;
                    return false;
                }
            }
            keyStatus = 2;
            return true;
        } catch (Exception e) {
            // A failed restore drops the stored keySetId, so restoreKeys sees no offlineKeySetId
            // from here on.
            manager.persistKey(psshData, null);
            offlineKeySetId = null;
            keyStatus = 1;
            return false;
        }
    }

    /**
     * Throws NullPointerException if keyStatusTracker is null; otherwise it only clears keysReady.
     */
    public final void resetKeyStatus() {
        Objects.requireNonNull(keyStatusTracker);
        Objects.requireNonNull(keyStatusTracker);
        Objects.requireNonNull(keyStatusTracker);
        Objects.requireNonNull(keyStatusTracker);
        Objects.requireNonNull(keyStatusTracker);
        Objects.requireNonNull(keyStatusTracker);
        Objects.requireNonNull(keyStatusTracker);
        keysReady = false;
    }

    //listener notified on drm events

    public interface SessionListener
    {
    }
}
