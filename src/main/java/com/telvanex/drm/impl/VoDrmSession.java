/*
 * Key session for VODRM_UUID. requestKeys asks MediaDrm for a key request. When nothing needs to
 * be fetched, it marks the keys as ready. Otherwise it sends the request through requester and
 * feeds the reply to onKeyResponse. isPersistent and supportsRenewal read MediaDrm's key status
 * map through queryKeyStatus. restoreOfflineKeys drops the stored key set when the restored keys
 * turn out not to be playable.
 */
package com.telvanex.drm.impl;

import android.media.MediaDrm;
import android.util.Base64;

import com.telvanex.voplayer.KeyInfo;
import drm.session.DrmSession;
import drm.session.MediaDrmSession;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public final class VoDrmSession extends DrmSession {
   /**
    * Must be set before openSession, which clamps it to 0..15, so 20 is sent as 15 and -3 as 0.
    */
   public int maturity = 0;

   public VoDrmSession(MediaDrmSession agent, JSONObject keyStore, UUID uuid, MediaDrm mediaDrm, int cachedTime, KeyInfo keyInfo, DrmSession.SessionListener listener, long licenseStart, long renewalIntervalSeconds) {
      // Key type is always 2, MediaDrm's KEY_TYPE_OFFLINE, whatever the agent holds.
      super(agent, keyStore, uuid, mediaDrm, 2, cachedTime, keyInfo, listener, licenseStart, renewalIntervalSeconds, 0);
      ++totalSessions;
   }

   @Override
   public final void requestKeys(byte[] initData, int keyType) {
      if (!this.released) {
         try {
            this.keyType = keyType;
            this.initData = initData;
            // The request is built from the psshData and mimeType fields, not from the initData
            // argument just stored.
            MediaDrm.KeyRequest keyRequest = this.mediaDrm.getKeyRequest(this.sessionId, this.psshData, this.mimeType, keyType, null);
            // Request type 3 is MediaDrm's REQUEST_TYPE_NONE; such a request, or one with no data,
            // needs no server trip, so state becomes 4 and keyStatus 2 (persistent) or 1.
            if (keyRequest == null || keyRequest.getData() == null || keyRequest.getData().length <= 0 || 3 == keyRequest.getRequestType()) {
               this.state = 4;
               if (this.isPersistent()) {
                  this.keyStatus = 2;
               } else {
                  this.keyStatus = 1;
               }

               this.notifyEvent(0);
               return;
            }

            // Event 2 is raised before the blocking exchange, whose reply goes straight to
            // onKeyResponse.
            this.notifyEvent(2);
            this.onKeyResponse(this.requester.executeKeyRequest(keyRequest));
            return;
         } catch (Exception e) {
            // Any failure, including one from the requester or onKeyResponse, goes to
            // handleKeyError; a released session does nothing.
            this.handleKeyError(e);
         }
      }

   }

   @Override
   public final byte[] stripPssh(byte[] response) {
      String text = new String(response);
      // lastIndexOf picks the last element when several are present.
      int end = text.lastIndexOf("</vodrm:ro>");
      int start = text.lastIndexOf("<vodrm:ro");
      if (-1 != start && -1 != end) {
         // Skip past the rest of the opening tag.
         while(start < end) {
            char current = text.charAt(start);
            ++start;
            if (current == '>') {
               break;
            }
         }

         byte[] decoded = Base64.decode(text.substring(start, end), 0);
         response = PsshAtomUtil.parseSchemeSpecificData(decoded, VoDrmAgent.VODRM_UUID);
         return response;
      }

      // If either tag is absent the response is returned unchanged.
      return response;
   }

   @Override
   public final boolean isPersistent() {
      HashMap<String, String> status = this.queryKeyStatus(this.sessionId);
      // An empty map means no MediaDrm or no session id, which counts as not persistent.
      if (status.isEmpty()) {
         return false;
      }

      // Only the exact value "False" blocks play; any other value counts as persistent.
      return !status.get("PlayAllowed").equals("False");
   }

   @Override
   public final boolean supportsRenewal() {
      // Using "True".equals makes a missing key read as no renewal.
      return "True".equals(this.queryKeyStatus(this.sessionId).get("sessionLocked"));
   }

   @Override
   public final void openSession() throws Exception {
      if (this.sessionId == null) {
         try {
            this.sessionLock.lock();
            this.sessionId = this.mediaDrm.openSession();
            if (this.mediaDrm != null) {
               // The clamped maturity is sent as one byte, right after the session opens.
               byte[] value = new byte[]{(byte)Math.min(Math.max(this.maturity, 0), 15)};
               this.mediaDrm.setPropertyByteArray("setMaturity", value);
            }
         } finally {
            this.sessionLock.unlock();
         }

      }
   }

   @Override
   public final boolean restoreOfflineKeys() {
      // restoring is cleared on entry, whatever the outcome.
      this.restoring = false;

      try {
         this.mediaDrm.restoreKeys(this.sessionId, this.psshData);
         if (!this.isPersistent()) {
            int licenseType = this.licenseType;
            // With license type 1 or 2, unplayable restored keys cause the stored key set to be
            // erased and keyStatus set to 1; other license types still return true.
            if (licenseType == 1 || licenseType == 2) {
               this.keyStatus = 1;
               this.manager.persistKey(this.psshData, null);
               this.offlineKeySetId = null;
               return false;
            }
         }

         return true;
      } catch (Exception e) {
         // Any restore failure erases the stored key set regardless of license type.
         this.manager.persistKey(this.psshData, null);
         this.offlineKeySetId = null;
         this.keyStatus = 1;
         return false;
      }
   }

   /**
    * Returns an empty map when there is no MediaDrm or session, else MediaDrm's own map.
    */
   public final HashMap<String, String> queryKeyStatus(byte[] session) {
      HashMap<String, String> status = new HashMap<>();
      MediaDrm mediaDrm = this.mediaDrm;
      if (mediaDrm != null && session != null) {
         return mediaDrm.queryKeyStatus(session);
      }

      return status;
   }
}
