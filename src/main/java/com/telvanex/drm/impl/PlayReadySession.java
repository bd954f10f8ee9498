/*
 * Gives a DrmSession for the scheme identified by PlayReadyMediaDrm.PLAYREADY_UUID whose keys
 * always count as persistent. Each license request is sent as XML with a SOAP action header. A
 * response has its PSSH payload taken out by stripPssh. The underlying MediaDrm session is opened
 * lazily under the shared sessionLock.
 */
package com.telvanex.drm.impl;

import android.media.MediaDrm;
import android.util.Base64;

import com.telvanex.voplayer.KeyInfo;
import drm.session.DrmSession;
import drm.session.MediaDrmSession;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public final class PlayReadySession extends DrmSession {
   public PlayReadySession(MediaDrmSession agent, JSONObject keyStore, UUID uuid, MediaDrm mediaDrm, int keyType, int cachedTime, KeyInfo keyInfo, DrmSession.SessionListener listener, long licenseStart, long renewalIntervalSeconds) {
      // Passes a fixed session type of 0 to the base class and counts each instance in the shared
      // totalSessions counter.
      super(agent, keyStore, uuid, mediaDrm, keyType, cachedTime, keyInfo, listener, licenseStart, renewalIntervalSeconds, 0);
      ++totalSessions;
   }

   @Override
   public final byte[] stripPssh(byte[] response) {
      // Flag 0 is Base64.DEFAULT; parseSchemeSpecificData returns null when the decoded bytes are
      // not a PSSH box for this scheme's UUID.
      return PsshAtomUtil.parseSchemeSpecificData(Base64.decode(response, 0), PlayReadyMediaDrm.PLAYREADY_UUID);
   }

   @Override
   public final Map<String, String> getRequestHeaders() {
      HashMap<String, String> headers = new HashMap<>();
      headers.put("Content-Type", "text/xml");
      headers.put("SOAPAction", "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");
      return headers;
   }

   @Override
   public final boolean isPersistent() {
      return true;
   }

   @Override
   public final void openSession() throws Exception {
      // A session that is already open is reused, so repeated calls open only one MediaDrm
      // session.
      if (this.sessionId == null) {
         try {
            this.sessionLock.lock();
            this.sessionId = this.mediaDrm.openSession();
         } finally {
            this.sessionLock.unlock();
         }

      }
   }
}
