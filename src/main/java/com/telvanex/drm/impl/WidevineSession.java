/*
 * Decides whether a WidevineAgent session's keys are still usable. It reads MediaDrm's key status
 * map. It may first wait in short, bounded sleeps for a restore to end, for a request time to be
 * recorded, or for offline keys to be dropped. When the license has run out it marks the session
 * expired: keyStatus becomes 1, licenseDuration is cleared and false is returned. Checks of
 * PlayAllowed and the remaining durations then differ by SDK band.
 */
package com.telvanex.drm.impl;

import android.media.MediaDrm;
import android.os.Build;

import com.telvanex.voplayer.KeyInfo;
import drm.session.DrmSession;
import drm.session.MediaDrmSession;
import util.AndroidVersion;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public final class WidevineSession extends DrmSession {
   public WidevineSession(MediaDrmSession agent, JSONObject keyStore, UUID uuid, MediaDrm mediaDrm, int keyType, int cachedTime, KeyInfo keyInfo, DrmSession.SessionListener listener, long licenseStart, long renewalIntervalSeconds, int sessionType) {
      // Unlike the other sessions, the agent's sessionType is passed on.
      super(agent, keyStore, uuid, mediaDrm, keyType, cachedTime, keyInfo, listener, licenseStart, renewalIntervalSeconds, sessionType);
      ++totalSessions;
   }

   @Override
   public final boolean isPersistent() {
      // A released session reports false without querying MediaDrm.
      if (this.released) {
         return false;
      } else {
         HashMap<String, String> status = this.mediaDrm.queryKeyStatus(this.sessionId);
         if (status.isEmpty()) {
            return false;
         } else {
            int attempts;
            if (Build.VERSION.SDK_INT >= 23) {
               attempts = 0;

               // Wait a bounded time for a pending restore to finish.
               while(this.restoring && !this.released) {
                  ++attempts;
                  if (1 < attempts) {
                     try {
                        Thread.sleep(100L);
                     } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                     }

                     if (attempts > 20) {
                        break;
                     }
                  }
               }

               // keyStatus 1, for example set by a failed restore, means the keys are unusable.
               if (this.keyStatus == 1) {
                  return false;
               }

               if (this.licenseDuration > 0L) {
                  attempts = 0;

                  // Wait a bounded time for the request time to be known.
                  while(-1L == this.lastRequestTime && !this.released) {
                     ++attempts;
                     if (1 < attempts) {
                        try {
                           Thread.sleep(100L);
                        } catch (InterruptedException e) {
                           Thread.currentThread().interrupt();
                           break;
                        }

                        if (attempts > 20) {
                           break;
                        }
                     }
                  }

                  long lastRequest = this.lastRequestTime;
                  // For example, licenseDuration 5000 with lastRequestTime 3000 expires the
                  // session; a time still at -1 or 0 skips the check.
                  if (lastRequest > 0L && this.licenseDuration > lastRequest) {
                     this.keyStatus = 1;
                     this.licenseDuration = 0L;
                     return false;
                  }
               }
            } else {
               // Below API 23, a "0" in either remaining field waits up to 10 sleeps of 20 ms,
               // about 200 ms, for offlineKeySetId to become null.
               if (status.get("LicenseDurationRemaining").equals("0") || status.get("PlaybackDurationRemaining").equals("0")) {
                  attempts = 0;

                  // Wait a bounded time for the offline keys to be dropped.
                  while(this.offlineKeySetId != null && !this.released) {
                     ++attempts;
                     if (1 < attempts) {
                        try {
                           Thread.sleep(20L);
                        } catch (InterruptedException e) {
                           Thread.currentThread().interrupt();
                           break;
                        }

                        if (attempts > 10) {
                           break;
                        }
                     }
                  }

                  // Returns early only when the keys were dropped and marked unusable; otherwise
                  // the duration checks run.
                  if (this.offlineKeySetId == null && this.keyStatus == 1) {
                     return false;
                  }
               }

               // A non-numeric value throws NumberFormatException out of this method.
               long licenseRemaining = Long.parseLong((String)status.get("LicenseDurationRemaining"));
               long playbackRemaining = Long.parseLong((String)status.get("PlaybackDurationRemaining"));
               // For example, licenseDuration 600 with 300 s of license remaining expires the
               // session; a remaining value of 0 skips its comparison.
               if (this.licenseDuration > 0L && (licenseRemaining > 0L && this.licenseDuration > licenseRemaining || playbackRemaining > 0L && this.licenseDuration > playbackRemaining)) {
                  this.keyStatus = 1;
                  this.licenseDuration = 0L;
                  return false;
               }
            }

            // Below 20 only PlayAllowed is checked, from 26 PlayAllowed and playback time, and
            // from 20 to 25 all three fields, each by exact string match.
            int sdkLevel = AndroidVersion.sdkLevel;
            if (sdkLevel < 20) {
               if (status.get("PlayAllowed").equals("False")) {
                  return false;
               }
            } else if (sdkLevel >= 26) {
               if (status.get("PlayAllowed").equals("False")) {
                  return false;
               }

               if (status.get("PlaybackDurationRemaining").equals("0")) {
                  return false;
               }
            } else {
               if (status.get("LicenseDurationRemaining").equals("0")) {
                  return false;
               }

               if (status.get("PlaybackDurationRemaining").equals("0")) {
                  return false;
               }

               if (status.get("PlayAllowed").equals("False")) {
                  return false;
               }
            }

            // Reached only when no check above found the keys unusable.
            return true;
         }
      }
   }
}
