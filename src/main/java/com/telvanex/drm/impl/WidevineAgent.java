package com.telvanex.drm.impl;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;

import app.player.AdPlayer;
import com.telvanex.voplayer.KeyInfo;
import drm.session.DrmSession;
import drm.session.DrmSessionBase;
import drm.session.MediaDrmSession;
import drmapi.WidevineCallback;

import java.util.UUID;

public final class WidevineAgent extends MediaDrmSession implements WidevineCallback {
   public static final UUID WIDEVINE_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);
   public static int level = 0;
   public static String securityLevelProperty = "N/A";
   public static byte[] deviceUniqueId = null;

   // Probe the device once for its security level and unique id.
   static {
      // On an unsupported device, level stays 0, securityLevelProperty stays "N/A" and deviceUniqueId
      // stays null.
      if (MediaDrm.isCryptoSchemeSupported(WIDEVINE_UUID)) {
         MediaDrm mediaDrm = null;
         try {
            mediaDrm = new MediaDrm(WIDEVINE_UUID);
            securityLevelProperty = mediaDrm.getPropertyString("securityLevel");
            mediaDrm.getPropertyString("vendor");
            mediaDrm.getPropertyString("version");
            // The id is kept in a static field for the life of the process.
            deviceUniqueId = mediaDrm.getPropertyByteArray("deviceUniqueId");
            String model = Build.MODEL;
            // Nexus 5 (but not 5X), Nexus 7 and Nexus 9 always get level 1.
            if (model.contains("Nexus 5") && !model.contains("Nexus 5X") || model.contains("Nexus 7") || model.contains("Nexus 9")) {
               level = 1;
            } else {
               // Any other device uses the level parsed from the reported string.
               level = DrmSessionBase.parseSecurityLevel(securityLevelProperty);
            }
         } catch (Exception e) {
            // Only fields set before the failure keep their values. For example, securityLevelProperty
            // may be read while level is still 0.
            e.printStackTrace();
         } finally {
            if (mediaDrm != null) {
               // The probe instance is released on every path.
               mediaDrm.release();
            }
         }
      }
   }

   public WidevineAgent(Context context, AdPlayer player) {
      // Offline keys for this agent are stored in "wvOffline.json".
      super(context, DrmSessionBase.ClientConfig.DRM_TYPE_WIDEVINE, WIDEVINE_UUID, "wvOffline.json", player);
      ++sessionCount;
   }

   @Override
   public final int getRequestType() {
      // Every instance returns the same level, fixed at class load.
      return level;
   }

   @Override
   public final MediaDrmSession createSession(AdPlayer player) {
      return (MediaDrmSession)player.obtainWidevineDrm();
   }

   @Override
   public final DrmSession createKeySession(KeyInfo keyInfo, DrmSession.SessionListener listener) {
      // Unlike VoDrmSession, this passes the agent's key type and session type through.
      return new WidevineSession(this, this.keyStore, this.uuid, this.mediaDrm, this.keyType, this.cachedTime, keyInfo, listener, this.licenseStart, this.renewalIntervalSeconds, this.sessionType);
   }
}
