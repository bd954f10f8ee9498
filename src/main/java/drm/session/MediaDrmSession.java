/*
 * Manages Android MediaDrm key sessions for a player. queueRequest queues key requests, and
 * processPendingRequests takes them one at a time and hands each to processKeyRequest. That method
 * creates the shared MediaDrm on first use, builds a DrmSession, registers it in sessions and
 * opens it. MediaDrm callbacks come back through DrmEventListener or, on API 23 and later,
 * DrmKeyStatusListener, which find the DrmSession by session id and update its state, key status
 * and renewal task. openSession instead drives a temporary AdPlayer through prepare and polls
 * until one of this object's player callbacks clears keyRequestPending. setCurrentSession binds
 * MediaCrypto objects and retires earlier sessions, persistKey keeps key-set ids in a JSON file
 * under the app's files directory, and ReleaseThread sets released, which the MediaDrm listeners
 * check first, before tearing everything down.
 */
package drm.session;

import android.content.Context;
import android.media.MediaCrypto;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.os.Build;

import agent.DrmAgent;

import app.player.AdPlayer;

import com.telvanex.voplayer.KeyInfo;

import codec.CodecEnumIndex;

import util.AndroidVersion;

import errors.ErrorCode;

import license.LicenseException;

import network.ActionRunner;
import network.HeaderHolder;
import network.LicenseKeeper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MediaDrmSession extends DrmSessionBase implements
        DrmAgent, AdPlayer.EventListener, AdPlayer.EventFilter, AdPlayer.ControllerBinder
{
	public UUID uuid = null;
    public String fileName = null;
    /**
     * Key-set ids by key string as read from the file in the constructor. It is empty when the
     * file is missing or unreadable, and null without an app context, in which case persistKey
     * does nothing.
     */
    public JSONObject keyStore = null;

	public boolean released = false;
    public boolean drmInitialized = false;
    public static int sessionCount = 0;
    public boolean hasError = false;
    public boolean contentNotRecognized = false;

    public SessionCallback callback = null;

    public DrmSession currentSession = null;
    public MediaDrm mediaDrm = null;
    public MediaCrypto primaryCrypto = null;
    public MediaCrypto secondaryCrypto = null;

    /**
     * Set by openSession just before prepare and cleared by accept, onReady or onEvent with id
     * 3002; openSession polls it.
     */
    public boolean keyRequestPending = false;
    /**
     * Passed through CodecEnumIndex.ordinal into DrmSessionStateMap to choose the rights mode,
     * licence type and MediaCrypto handling; openSession also compares it with 3 directly.
     */
    public int securityLevel = 4;

    public HeaderHolder keyInfo = null;
    public String contentId = null;
    public int cachedTime = 0;
    public long licenseStart = 0;
    public long renewalIntervalSeconds = 60;

    /**
     * Only the value 1 lets removeKeys remove anything.
     */
    public int keyType = 1;
    public int sessionType = 1;

    /**
     * Licence request settings every session of this manager uses: licence and provisioning
     * URLs (null falls back to the request's default URL), cookies and "Name: value" header
     * lines, and the token sent when the challenge goes out as JSON.
     */
    public String licenseUrl = null;
    public String provisioningUrl = null;
    public String[] cookies = null;
    public String[] headerPairs = null;
    public boolean jsonChallenge = false;
    public String token = null;

    /**
     * Every session processKeyRequest registered, searched by findSessionByKey to route MediaDrm
     * callbacks; ReleaseThread sets it to null.
     */
    public ArrayList<DrmSession> sessions = null;
    /**
     * Former current sessions, oldest first, kept until more than maxSessions pile up.
     */
    public ArrayList<DrmSession> pendingSessions = null;

    /**
     * Set to 1 when processPendingRequests runs and back to 0 by reset.
     */
    public Integer stateCode = 0;
    /** Last status this session reported to its callback (0 until the first one). */
    public int status = 0;
    /** Detail code of the last player error that ended a wait in openSession (0: none). */
    public int lastErrorCode = 0;
    /**
     * Requests stay in the list once queued so queueRequest can reject duplicates; pendingIndex is
     * the next entry processPendingRequests looks at and only grows until reset.
     */
    public ArrayList<KeyInfo> pendingRequests = null;
    public int pendingIndex = 0;

    /**
     * Both arrays have 18 slots indexed by status code: notifyEvent counts into eventHistory, and
     * handleEventType reads eventCounts and then clears both.
     */
    public int[] eventCounts = null;
    public int[] eventHistory = null;

    /**
     * Latest MediaDrm status code per key id across all sessions, filled by onKeyStatusChange.
     */
    public HashMap keyStatusMap = null;
    /**
     * setCurrentSession resets and drops the oldest retired session while more than this many are
     * kept.
     */
    public int maxSessions = 8;
    public DrmEventListener eventListener = null;

    @Override
    public abstract int getRequestType();
    public abstract MediaDrmSession createSession(AdPlayer player);
    public abstract DrmSession createKeySession(KeyInfo info, DrmSession.SessionListener listener);

	/**
	 * The key store is read from fName in the app's files directory; a missing file or bad JSON
	 * leaves the empty object made first in place.
	 */
	public MediaDrmSession(Context context, ClientConfig config,
                         UUID u /* id */, String fName /* fileName */, AdPlayer player)
    {
		super(context, config, player);

		this.uuid = u;
		this.fileName = fName;

        JSONObject object = null;
        if (null != this.appContext)
        {
            File f = this.appContext.getFilesDir();
            try {
                object = new JSONObject("{}");
            } catch (JSONException e) {
                // Don't handle
            }
            // The stored keys are only read when the empty default could be created.
            if (null != object && f != null)
            {
                StringBuilder text = new StringBuilder();
                BufferedReader br = null;
                try {
                    // The whole file is joined without line breaks and parsed as one JSON object,
                    // and object is only replaced when parsing succeeds.
                    f = new File(f.getAbsolutePath() + "/" + fName);
                    br = new BufferedReader(new FileReader(f));
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        text.append(line);
                    }
                    object = new JSONObject(text.toString());
                    br.close();
                } catch (IOException | JSONException e) {
                    // Don't handle
                }
            }
        }

        keyStore = object;

		// These lists and arrays are created here; reset and ReleaseThread later set several of
		// them to null.
		this.sessions = new ArrayList<DrmSession>();
		this.pendingSessions = new ArrayList<DrmSession>();
		this.pendingRequests = new ArrayList<KeyInfo>();
		this.keyStatusMap = new HashMap();
		this.eventCounts = new int[18];
		this.eventHistory = new int[18];
	}

    /**
     * Returns true only when info was added. A request whose four arrays are all present and empty
     * is refused, but one with any array null is accepted, e.g. audioHeader null with the rest
     * empty. Duplicates are judged by KeyInfo.equals through contains.
     */
    public final boolean queueRequest(KeyInfo info)
    {
        if (this.released) {
            return false;
        }

        byte[] audioHeader = info.audioHeader;
        byte[] audioKid = info.audioKid;
        byte[] videoHeader = info.videoHeader;
        byte[] videoKid = info.videoKid;
        if (audioHeader != null && 0 == audioHeader.length
        &&  audioKid != null && 0 == audioKid.length
        &&  videoHeader != null && 0 == videoHeader.length
        &&  videoKid != null && 0 == videoKid.length) {
            return false;
        }

        // Locked because processPendingRequests holds this list's monitor while it processes, so a
        // new request waits until that work finishes.
        synchronized (this.pendingRequests)
        {
            if (this.pendingRequests.contains(info)) {
                return false;
            }
            this.pendingRequests.add(info);
        }
        return true;
    }

    /**
     * Processes at most one queued request per call, starting at pendingIndex. Example: with queue
     * [A with null videoHeader, B] and pendingIndex 0, A is skipped and pendingIndex becomes 1,
     * then B is taken and pendingIndex becomes 2, so B goes to processKeyRequest; the next call
     * finds nothing. Does nothing once released or after reset has nulled the list.
     */
    public final void processPendingRequests() throws LicenseException
    {
        if (this.released || null == this.pendingRequests) {
            return;
        }

        KeyInfo info = null;
        synchronized (this.pendingRequests)
        {
            this.stateCode = 1;

            for (int i = this.pendingIndex; this.pendingRequests.size() > i; i++)
            {
                info = this.pendingRequests.get(i);
                // The cursor advances even for skipped entries and for an entry abandoned because
                // released became true, so neither is looked at again.
                this.pendingIndex++;

                // An entry whose videoHeader is null is passed over unless it is the last one
                // queued; at most one request is processed per call.
                if (null == info.videoHeader && i < (this.pendingRequests.size() - 1)) {
                    continue;
                }

                if (this.released) {
                    return;
                }

                break;
            }

            // info is only null when the cursor was already at the end, because the last queued
            // entry is never skipped.
            if (null != info) {
                // Runs while this list's monitor is held, so queueRequest and other drains wait
                // until the key request finishes.
                this.processKeyRequest(info);
            }
        }
    }

	/**
	 * Blocks the caller until a temporary player reports back, then turns the outcome into an
	 * exception or a return. It is synchronized on this, so reset, setCurrentSession,
	 * setContentId, setServerUrls and the setup in processKeyRequest wait while it polls; only the
	 * unsynchronized player callbacks can end the wait.
	 */
	public final synchronized void openSession() throws LicenseException
    {
		AdPlayer mPlayer = new AdPlayer(this.appContext);
        int value = 2;
        // Rights mode from the table value: 1 gives 1, 2 keeps 2, 3 gives 3, and 4 or an unfilled
        // 0 gives 0.
        switch (DrmSessionStateMap.stateMap[CodecEnumIndex.ordinal(this.securityLevel)])
        {
            case 1:
                value = 1;
                break;
            case 2:
                break;
            case 3:
                value = 3;
                break;
            default:
                value = 0;
                break;
        }

        mPlayer.setRightsMode(value);
        // Registering this object is what ends the wait below: accept, onReady and onEvent with
        // id 3002 clear keyRequestPending.
        mPlayer.eventListeners.add(this);
        mPlayer.completionListeners2.add(this);
        mPlayer.stateListeners.add(this);

        if (null != this.contentId) {
            mPlayer.setContentUrl(this.contentId);
        }

        try {
            mPlayer.setDataSource(this.contentId);
        } catch (IOException e) {
            e.printStackTrace();
            DrmHelper.throwVOException(ErrorCode.ERROR_FILE_ACCESS);
        } catch (IllegalArgumentException e2) {
            e2.printStackTrace();
            DrmHelper.throwVOException(ErrorCode.ERROR_BAD_ARGUMENTS);
        }

        // The session built for the temporary player inherits this manager's request settings. Its
        // cachedTime receives this manager's security level, so its getSecurityLevel has a
        // fallback before it has a current session.
        MediaDrmSession s = createSession(mPlayer);
        s.setContentId(this.contentId);
        String token = this.token;
        synchronized (s) {
            s.token = token;
        }
        String[] cookies = this.cookies;
        synchronized (s) {
            s.cookies = cookies;
        }
        s.jsonChallenge = this.jsonChallenge;
        s.keyType = this.keyType;
        s.licenseStart = this.licenseStart;
        s.cachedTime = this.getSecurityLevel();
        s.licenseUrl = this.licenseUrl;
        s.headerPairs = this.headerPairs;
        s.securityLevel = this.securityLevel;

        // Set before prepare so that a callback fired during prepare is not overwritten; hasError
        // is cleared so only this run's accept calls count.
        this.keyRequestPending = true;
        this.hasError = false;
        mPlayer.prepare();

        // Polls every 50 ms. An interrupt is printed and polling goes on; only released or a
        // cleared flag leaves the loop.
        while (this.keyRequestPending)
        {
            try {
                if (!this.released) {
                    Thread.sleep(50);
                } else {
                    break;
                }
            } catch (InterruptedException e3) {
                e3.printStackTrace();
            }
        }

        // At security level 3, the key tracker of the player's current session is kept only when
        // its keys are ready; otherwise keyInfo becomes null.
        if (3 == this.securityLevel)
        {
            DrmSession ss = mPlayer.getDrmAgent().currentSession;
            this.keyInfo = (ss == null || !ss.keysReady)
                    ? null
                    : ss.keyStatusTracker;
        }

        mPlayer.release2();

        if (this.contentNotRecognized) {
            DrmHelper.throwVOException(ErrorCode.ERROR_DRM_CONTENT_NOT_RECOGNIZED);
        }

        // && binds tighter than ||, so this returns when there was no error, or at level 3 when no
        // key info was kept even after an error. Example: level 3, hasError true and keyInfo null
        // returns; level 3, hasError true and keyInfo set throws.
        if (3 == this.securityLevel && this.keyInfo == null || !this.hasError) {
            return;
        }

        DrmHelper.throwVOException(ErrorCode.ERROR_GENERAL_FAILURE);
	}

    /**
     * Builds one DrmSession for info and opens it on the shared MediaDrm; a null info does
     * nothing.
     */
    public final void processKeyRequest(KeyInfo info) throws LicenseException
    {
        if (null == info) {
            return;
        }

        DrmSession sess = null;
        DrmEventListener l = null;

        synchronized (this)
        {
            // The shared MediaDrm is created once; if construction throws, drmInitialized stays
            // false and the next call tries again.
            if (!this.drmInitialized && !this.released)
            {
                try {
                    this.mediaDrm = new MediaDrm(this.uuid);
                    this.mediaDrm.setPropertyString("sessionSharing", "enable");
                } catch (Exception drm) {
                    // Don't handle.
                }

                if (null != this.mediaDrm)
                {
                    // Key status and expiration listeners exist from API 23, so the richer
                    // listener is used only there; both kinds receive plain MediaDrm events.
                    if (Build.VERSION.SDK_INT >= 23)
                    {
                        eventListener = new DrmKeyStatusListener();
                        this.mediaDrm.setOnKeyStatusChangeListener((DrmKeyStatusListener) eventListener, null);
                        this.mediaDrm.setOnExpirationUpdateListener((DrmKeyStatusListener) eventListener, null);
                        l = eventListener;
                    } else {
                        eventListener = new DrmEventListener();
                        l = eventListener;
                    }

                    this.mediaDrm.setOnEventListener(l);
                    this.drmInitialized = true;
                }
            }
        }

        // eventListener is null here if no MediaDrm was created or after reset.
        sess = this.createKeySession(info, this.eventListener);
        // Licence type from the table value: 1 gives 2, 2 gives 4, 3 gives 5 and 4 gives 1; an
        // unfilled 0 leaves whatever createKeySession set.
        switch (DrmSessionStateMap.stateMap[CodecEnumIndex.ordinal(this.securityLevel)])
        {
            case 1:
                sess.licenseType = 2;
                break;
            case 2:
                sess.licenseType = 4;
                break;
            case 3:
                sess.licenseType = 5;
                break;
            case 4:
                sess.licenseType = 1;
                break;
        }

        // A session built after release is not registered, so no callback can find it.
        if (this.released) {
            return;
        }

        // Registering here is what lets findSessionByKey route MediaDrm callbacks for the new
        // session id.
        synchronized (this.sessions)
        {
            this.sessions.add(sess);
        }

        // Only a new session in state 1 is opened, and it is marked 2 first.
        if (1 == sess.state)
        {
            sess.state = 2;
            sess.openSessionWithRetry(true);

            // keyStatus 1 is the value the expiry and error callbacks set; for licence types 1 and
            // 2 the session is then closed and opened once more.
            if (1 == sess.keyStatus)
            {
                switch (sess.licenseType)
                {
                    case 1:
                    case 2:
                        if (!sess.released && null != sess.mediaDrm && null != sess.sessionId) {
                            // The id is cleared before closing so the session does not look open
                            // during the call. On failure the id is restored and the exception
                            // rethrown, except that from API 23 a MediaDrmResetException counts as
                            // closed.
                            byte[] closedId = sess.sessionId;
                            sess.sessionId = null;
                            try {
                                sess.mediaDrm.closeSession(closedId);
                            } catch (Exception drme) {
                                if (Build.VERSION.SDK_INT < 23) {
                                    sess.sessionId = closedId;
                                    throw drme;
                                }
                                if (!(drme instanceof MediaDrmResetException)) {
                                    sess.sessionId = closedId;
                                    throw drme;
                                }
                            }
                            // The shared DrmSession counter drops by one per closed session but
                            // never below 0.
                            if (0 < DrmSession.sessionCount) {
                                DrmSession.sessionCount--;
                            }
                        }

                        sess.openSessionWithRetry(true);
                        break;
                }
            }
        }
    }

    /**
     * Scans linearly and compares array contents, so a copy of the id matches; returns the first
     * match or null.
     */
    public static DrmSession findSessionByKey(MediaDrmSession pm, byte[] sessionId)
    {
        DrmSession s = null;
        synchronized (pm.sessions)
        {
            if (null != pm.sessions && pm.sessions.size() > 0) {
                for (int i = 0; pm.sessions.size() > i; i++) {
                    DrmSession candidate = pm.sessions.get(i);
                    if (null != candidate && null != candidate.sessionId
                            && Arrays.equals(candidate.sessionId, sessionId)) {
                        s = candidate;
                        break;
                    }
                }
            }
        }

        return s;
    }

    /**
     * The first argument, converted by AndroidVersion.bytesToString, becomes the JSON key;
     * removeKeys passes a session's psshData there. A null or empty keySetId removes the entry
     * instead of storing one.
     */
    public final void persistKey(byte[] sessionId, byte[] keySetId)
    {
        if (this.released) {
            return;
        }

        if (null == this.keyStore) {
            return;
        }

        try
        {
            if (null != keySetId && 0 < keySetId.length)
            {
                this.keyStore.put(
                        AndroidVersion.bytesToString(sessionId),
                        AndroidVersion.bytesToString(keySetId));
            } else {
                this.keyStore.remove(AndroidVersion.bytesToString(sessionId));
            }

            // The whole store overwrites the file on every call; a failed write leaves the file as
            // it was while keyStore already holds the change.
            FileWriter fw = new FileWriter(new File(this.appContext.getFilesDir(), this.fileName));
            fw.write(this.keyStore.toString());
            fw.close();
        } catch (IOException ioex) {
            // Don't handle.
        } catch (JSONException jsonex) {
            // Don't handle.
        }
    }

    /**
     * Clears per-content state and nulls the pending lists and the key status map, after which
     * processPendingRequests returns at once. eventCounts and eventHistory are zeroed rather than
     * replaced.
     */
    public final synchronized void reset()
    {
        this.keyRequestPending = false;
        this.callback = null;
        if (null != this.pendingRequests) {
            synchronized (this.pendingRequests)
            {
                this.pendingIndex = 0;
                this.pendingRequests.clear();
                this.pendingRequests = null;
            }
        }
        if (null != this.keyStatusMap) {
            synchronized (this.keyStatusMap)
            {
                this.keyStatusMap.clear();
                this.keyStatusMap = null;
            }
        }
        if (null != this.pendingSessions) {
            synchronized (this.pendingSessions)
            {
                this.pendingSessions.clear();
                this.pendingSessions = null;
            }
        }
        if (null != this.currentSession) {
            this.currentSession = null;
        }

        this.stateCode = 0;
        Arrays.fill(this.eventCounts, 0);
        Arrays.fill(this.eventHistory, 0);
        this.eventListener = null;
    }

    /**
     * Any filtered event ends the wait in openSession and marks it failed; its detail code is
     * kept as lastErrorCode.
     */
    @Override
    public final boolean accept(int eventCode, int value)
    {
        this.keyRequestPending = false;
        this.hasError = true;
        this.lastErrorCode = value;
        return false;
    }

    /**
     * Readiness ends the wait and sets contentNotRecognized, which makes openSession throw
     * ERROR_DRM_CONTENT_NOT_RECOGNIZED after it releases the player.
     */
    @Override
    public final void onReady(AdPlayer adPlayer)
    {
        this.keyRequestPending = false;
        this.contentNotRecognized = true;
    }

    @Override
    public final boolean onEvent(int eventCode, int id, Object params)
    {
        // Only event id 3002 ends openSession's wait, and it does not mark an error; every event
        // returns false.
        if (3002 == id) {
            this.keyRequestPending = false;
        }

        return false;
    }

    /**
     * Delegates to the current session when one is set and this manager is not released; otherwise
     * it returns cachedTime, which openSession fills for the sessions it creates.
     */
    @Override
	public final int getSecurityLevel()
    {
		int sec = this.cachedTime;
        DrmSession s = this.currentSession;
		if (null != s && !this.released) {
            sec = s.getSecurityLevel();
        }

		return sec;
	}

    /**
     * Both name methods go through securityLevelName, one with getRequestType and one with
     * getSecurityLevel.
     */
    @Override
    public final String getRequestTypeName()
    {
        return securityLevelName(getRequestType());
    }

    @Override
    public final String getSecurityLevelName()
    {
        return securityLevelName(getSecurityLevel());
    }

    /**
     * Licence server URLs in order of preference, as the player rewrote them for the content's key
     * id: the first non-empty one becomes licenseUrl; with none, licenseUrl is left as it was.
     */
    public final synchronized void setServerUrls(String[] urls)
    {
        for (String url : urls) {
            if (url != null && !url.isEmpty()) {
                this.licenseUrl = url;
                return;
            }
        }
    }

    public final int getStatus()
    {
        return this.status;
    }

    /**
     * session must not be null, because its renewal support is read at once.
     */
    public final synchronized void setCurrentSession(DrmSession session)
    {
        DrmSession previous = this.currentSession;
        this.currentSession = session;

        // A session that supports renewal reports status 6 to the callback, if one is set.
        if (this.currentSession.supportsRenewal() && null != this.callback) {
            this.status = 6;
            this.callback.dispatchStatus(6);
        }

        // For table values 1 and 3, no MediaCrypto is touched. Otherwise the first current session
        // creates both cryptos (argument 2 for primary, 1 for secondary); later ones, on API 23
        // and up, fill in any missing crypto and rebind both to the new session id.
        switch (DrmSessionStateMap.stateMap[CodecEnumIndex.ordinal(this.securityLevel)])
        {
            case 1:
            case 3:
                break;
            default:
                if (null == previous) {
                    this.primaryCrypto = this.currentSession.getMediaCrypto(2);
                    this.secondaryCrypto = this.currentSession.getMediaCrypto(1);
                }
                else if (Build.VERSION.SDK_INT >= 23)
                {
                    // A failure while creating or rebinding is ignored, leaving the cryptos bound
                    // as before; below API 23 a later session does not touch them at all.
                    try {
                        if (null == primaryCrypto) {
                            primaryCrypto = this.currentSession.getMediaCrypto(2);
                        }
                        if (null == secondaryCrypto) {
                            secondaryCrypto = this.currentSession.getMediaCrypto(1);
                        }

                        this.primaryCrypto.setMediaDrmSession(this.currentSession.sessionId);
                        this.secondaryCrypto.setMediaDrmSession(this.currentSession.sessionId);
                    } catch (Exception e) {
                        // Ignored.
                    }
                }
                break;
        }

        // The replaced session is retired rather than closed, so MediaDrm callbacks can still find
        // it in sessions.
        if (null != previous && previous != this.currentSession) {
            this.pendingSessions.add(previous);
        }

        // The oldest retired sessions are reset and removed from both lists until at most
        // maxSessions remain; with the default 8, a ninth retired session evicts the first.
        while (this.maxSessions < this.pendingSessions.size())
        {
            DrmSession sess = this.pendingSessions.remove(0);
            this.sessions.remove(sess);
            if (null != sess) {
                sess.reset();
            }
        }
    }

    @Override
    public final synchronized void setContentId(String contentId)
    {
        super.setContentId(contentId);

        DrmSession s = this.currentSession;
        // onEvent sets provisioningPending for a key request in mode 2. The key type is then
        // handled on a new thread so that this synchronized call does not wait for it.
        if (null != s && s.provisioningPending) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The thread reads currentSession when it runs, so it handles whichever
                    // session is current at that moment.
                    currentSession.handleKeyType();
                    currentSession.provisioningPending = false;
                }
            }).start();
        }
    }

    /**
     * Works only with keyType 1: it drops the current session's keys from MediaDrm and removes its
     * stored key-set id, keyed by psshData, from the file.
     */
    public final void removeKeys()
    {
        DrmSession s = currentSession;

        if (null != s && 1 == this.keyType)
        {
            if (null != s.mediaDrm) {
                s.mediaDrm.removeKeys(s.sessionId);
            }
            s.manager.persistKey(s.psshData, null);
        }
    }

    public class DrmEventListener implements MediaDrm.OnEventListener, DrmSession.SessionListener {
        /**
         * Reports eventType with pending counts folded in, then zeroes eventCounts and
         * eventHistory. For types 1, 4 and 5 with counts for both 0 and 3 above zero, those two
         * are reported instead of eventType; e.g. eventCounts[0] = 2, eventCounts[3] = 1 and type
         * 4 give notifyEvent(3), then notifyEvent(0), and no 4. Types 0 and 3 always report
         * themselves, with 3 before 0. Other types report nothing.
         */
        public final void handleEventType(int eventType)
        {
            switch (eventType)
            {
                case 0:
                    if (eventCounts[3] > 0) {
                        this.notifyEvent(3);
                    }
                    this.notifyEvent(eventType);
                    break;
                case 1:
                case 4:
                case 5:
                    if (eventCounts[0] == 0 || eventCounts[3] == 0)
                    {
                        this.notifyEvent(eventType);
                    }
                    else
                    {
                        if (eventCounts[3] > 0) {
                            this.notifyEvent(3);
                        }
                        if (eventCounts[0] > 0) {
                            this.notifyEvent(0);
                        }
                    }
                    break;
                case 3:
                    this.notifyEvent(eventType);
                    if (eventCounts[0] > 0) {
                        this.notifyEvent(0);
                    }
                    break;
                default:
                    break;
            }

            Arrays.fill(eventCounts, 0);
            Arrays.fill(eventHistory, 0);
        }

        /**
         * Records code as the manager's status, dispatches it to the callback if one is set, and
         * counts it; code must be below 18, the size of eventHistory.
         */
        public final void notifyEvent(int code) {
            status = code;
            if (null != callback) {
                callback.dispatchStatus(code);
            }
            eventHistory[code]++;
        }

        /**
         * eventType values follow the MediaDrm EVENT_ constants: 1 is provision required, 2 key
         * required and 3 key expired. Only a registered, unreleased session in state 3 or 4 with
         * licence type 1 or 2 reacts; all others are ignored.
         */
        @Override
        public final void onEvent(MediaDrm drm, byte[] sessionId, int eventType, int extra, byte[] data)
        {
            // Checked first because ReleaseThread nulls sessions, which findSessionByKey locks on.
            if (released) {
                return;
            }

            DrmSession session = null;
            session = findSessionByKey(MediaDrmSession.this, sessionId);
            if (null != session)
            {
                switch (session.state)
                {
                    case 3:
                    case 4:
                        if (!session.released) {
                            switch (session.licenseType)
                            {
                                case 1:
                                case 2:
                                    switch (eventType)
                                    {
                                        case 1:
                                            // On provision required, the session moves to state 3
                                            // and requests provisioning.
                                            session.state = 3;
                                            session.requestProvisioning();
                                            return;
                                        case 2:
                                            // On key required, mode 1 starts an ActionRunner
                                            // thread for the session, and mode 2 defers to
                                            // setContentId by setting provisioningPending and
                                            // reporting 9. Any other mode falls through and marks
                                            // the keys expired as event 3 does.
                                            switch (SessionStateMap.sessionStates[CodecEnumIndex.ordinal(session.keySystemMode)])
                                            {
                                                case 1:
                                                    new Thread(new ActionRunner(session)).start();
                                                    return;
                                                case 2:
                                                    session.provisioningPending = true;
                                                    session.notifyEvent(9);
                                                    return;
                                                default:
                                                    break;
                                            }
                                            break;
                                        case 3:
                                            break;
                                        default:
                                            return;
                                    }

                                    // Marks the keys unusable: the offline key-set id is dropped
                                    // and keyStatus becomes 1, the value processKeyRequest checks
                                    // after opening.
                                    session.offlineKeySetId = null;
                                    session.keyStatus = 1;
                                    break;
                            }
                        }
                }
            }
        }
    }

    /**
     * Tears down once. It sets released first so the listeners stop, resets every session, drops
     * the list, resets this manager and releases the MediaDrm, all under the sessions lock so
     * findSessionByKey cannot scan meanwhile; reset waits for any running openSession.
     */
    public final class ReleaseThread extends Thread
    {
        @Override
        public void run()
        {
            if (!released)
            {
                released = true;

                synchronized (sessions)
                {
                    for (int i = 0; sessions.size() > i; i++) {
                        sessions.get(i).reset();
                    }

                    sessions.clear();
                    sessions = null;
                    reset();

                    if (null != mediaDrm) {
                        mediaDrm.release();
                        mediaDrm = null;
                    }
                }
            }
        }
    }

    public final class DrmKeyStatusListener
            extends DrmEventListener
            implements MediaDrm.OnKeyStatusChangeListener, MediaDrm.OnExpirationUpdateListener
    {
        /**
         * expirationTime is milliseconds since the epoch as MediaDrm reports it, with 0 meaning no
         * expiry. A positive value becomes seconds left in lastRequestTime, e.g. 90,000 ms from
         * now gives 90; otherwise lastRequestTime becomes 0 and any keep-alive task is cancelled.
         */
        @Override
        public final void onExpirationUpdate(MediaDrm mediaDrm, byte[] sessionId, long expirationTime)
        {
            if (released) {
                return;
            }

            DrmSession session = findSessionByKey(MediaDrmSession.this, sessionId);
            if (null != session)
            {
                if (expirationTime > 0)
                {
                    session.lastRequestTime =
                            (expirationTime - System.currentTimeMillis()) / 1000;

                    int keyStatus = 1;
                    // For licence type 1 whose keyStatus is not 1, any running LicenseKeeper is
                    // cancelled and a new one is started from the seconds left and expiryTime,
                    // marked as renewing.
                    if (1 == session.licenseType)
                    {
                        keyStatus = 1;
                        if (keyStatus != session.keyStatus)
                        {
                            if (null != session.keepAliveTask)
                            {
                                session.keepAliveTask.cancel();
                                session.keepAliveTask = null;
                            }

                            session.keepAliveTask = new LicenseKeeper(
                                    session.lastRequestTime,
                                    session.expiryTime,
                                    session);
                            session.keepAliveTask.start();
                            session.keepAliveTask.renewing = true;
                        }
                    }
                }
                else
                {
                    session.lastRequestTime = 0;
                    LicenseKeeper t = session.keepAliveTask;
                    if (null != t)
                    {
                        t.cancel();
                        session.keepAliveTask = null;
                    }
                }
            }
        }

        /**
         * Every reported key's code goes into the manager-wide keyStatusMap, whatever session it
         * belongs to. For a registered session with a tracker, the codes are also stored as
         * MediaDrm.KeyStatus names keyed by bytesToString of the key id. Expired and
         * internal-error keys set keyStatus 1, and restoring is cleared for any matching session.
         */
        @Override
        public final void onKeyStatusChange(
                MediaDrm mediaDrm,
                byte[] sessionId,
                List<MediaDrm.KeyStatus> keyStatuses,
                boolean hasNewUsableKey)
        {
            if (released ) {
                return;
            }

            int status = 1;
            for (MediaDrm.KeyStatus ks : keyStatuses) {
                byte[] keyId = ks.getKeyId();
                status = ks.getStatusCode();

                synchronized (keyStatusMap) {
                    keyStatusMap.put(AndroidVersion.bytesToKey(keyId), status);
                }
            }

            DrmSession session = findSessionByKey(MediaDrmSession.this, sessionId);
            if (null != session)
            {
                if (null != session.keyStatusTracker) {
                    String statusString;
                    HashMap<String, String> map = session.keyStatusTracker.entries;
                    byte[] bs;
                    for (MediaDrm.KeyStatus ks : keyStatuses) {
                        bs = ks.getKeyId();
                        status = ks.getStatusCode();
                        switch (status) {
                            case 0:
                                statusString = "USABLE";
                                break;
                            case 1:
                                statusString = "EXPIRED";
                                session.keyStatus = 1;
                                break;
                            case 2:
                                statusString = "OUTPUT_NOT_ALLOWED";
                                break;
                            case 3:
                                statusString = "PENDING";
                                break;
                            case 4:
                                statusString = "INTERNAL_ERROR";
                                session.keyStatus = 1;
                                break;
                            default:
                                // Codes outside 0 to 4 are stored with their number.
                                statusString = "unknown : " + status;
                                break;
                        }

                        if (null != map) {
                            String id = AndroidVersion.bytesToString(bs);
                            map.put(id, statusString);
                        }
                    }
                }

                session.restoring = false;
            }
        }

    }

    /** Receives the DRM status codes of the manager's sessions. */
    public interface SessionCallback {
        void dispatchStatus(int status);
    }
}
