/*
 * Binds the scheme identified by VODRM_UUID to MediaDrmSession. When the class loads, it probes
 * the device once for the highest security level. That level is kept in deviceSecurityLevel and
 * returned as the request type. The constructor names "vodrmOffline.json" as the offline key
 * store. createKeySession hands the agent's key store, MediaDrm, cache time, license start and
 * renewal interval to each new VoDrmSession.
 */
package com.telvanex.drm.impl;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;

import app.player.AdPlayer;
import com.telvanex.voplayer.KeyInfo;
import drm.session.DrmSession;
import drm.session.DrmSessionBase;
import drm.session.MediaDrmSession;
import drmapi.VoDrmCallback;

import java.util.UUID;

public final class VoDrmAgent extends MediaDrmSession implements VoDrmCallback {
   public static final UUID VODRM_UUID = new UUID(-5458022420440088656L, -7735543098249644349L);
   public static String agentName = "VoDrmMediaDrmAgent";
   public static int deviceSecurityLevel = 0;

   // Probe the device once for the scheme's security level.
   static {
      int sdkInt = Build.VERSION.SDK_INT;
      // On a device without this scheme, deviceSecurityLevel stays 0.
      if (MediaDrm.isCryptoSchemeSupported(VODRM_UUID)) {
         MediaDrm mediaDrm = null;
         try {
            mediaDrm = new MediaDrm(VODRM_UUID);
            String level;
            if (sdkInt >= 28) {
               // From API 28 the static MediaDrm.getMaxSecurityLevel() is used, so no instance
               // property is needed and level stays empty.
               deviceSecurityLevel = MediaDrm.getMaxSecurityLevel();
               level = "";
            } else {
               // Before API 28 the "securityLevel" property string is read and converted by
               // DrmSessionBase.parseSecurityLevel.
               level = mediaDrm.getPropertyString("securityLevel");
               deviceSecurityLevel = DrmSessionBase.parseSecurityLevel(level);
            }

            // The vendor and version values are read but their results are discarded.
            mediaDrm.getPropertyString("vendor");
            mediaDrm.getPropertyString("version");
         } catch (Exception e) {
            // A failure keeps whatever deviceSecurityLevel was set before it, 0 if the level was
            // never read.
            e.printStackTrace();
         } finally {
            // The probing instance is released on success and on failure.
            if (mediaDrm != null) {
               mediaDrm.release();
            }
         }
      }
   }

   public VoDrmAgent(Context context, AdPlayer player) {
      super(context, DrmSessionBase.ClientConfig.DRM_TYPE_VODRM, VODRM_UUID, "vodrmOffline.json", player);
      ++sessionCount;
   }

   @Override
   public final int getRequestType() {
      return deviceSecurityLevel;
   }

   @Override
   public final MediaDrmSession createSession(AdPlayer player) {
      // The cast is unchecked; obtainVoDrm's result must be a MediaDrmSession.
      return (MediaDrmSession)player.obtainVoDrm();
   }

   @Override
   public final DrmSession createKeySession(KeyInfo keyInfo, DrmSession.SessionListener listener) {
      // No key type is passed here, because VoDrmSession fixes its own.
      return new VoDrmSession(this, this.keyStore, this.uuid, this.mediaDrm, this.cachedTime, keyInfo, listener, this.licenseStart, this.renewalIntervalSeconds);
   }
}
