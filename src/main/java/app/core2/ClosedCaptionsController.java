/*
 * Keeps a closed-captions button's enabled state and content description in step with the cast
 * media session. The button starts disabled. Connecting enables it, and updateState then settles
 * the final state from the current media's tracks. Status updates rerun that check, and ending the
 * session or sending a request disables the button.
 */
package app.core2;

import android.content.Context;
import android.view.View;

import app.cast.CastStrings;
import app.cast.ConnectedSession;
import app.cast.media.MediaSession;
import app.cast.ui.CastUiController;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;

import java.util.Iterator;
import java.util.List;

public final class ClosedCaptionsController extends CastUiController {
   public final View closedCaptionsButton;
   public final String ccLabel;
   public final String unavailableLabel;

   public ClosedCaptionsController(View button, Context context) {
      this.closedCaptionsButton = button;
      this.ccLabel = context.getString(CastStrings.cast_closed_captions);
      this.unavailableLabel = context.getString(CastStrings.cast_closed_captions_unavailable);
      button.setEnabled(false);
   }

   @Override
   public final void onSessionConnected(ConnectedSession session) {
      super.onSessionConnected(session);
      this.closedCaptionsButton.setEnabled(true);
      // Runs after the enable so that updateState has the final say and can disable the button
      // again.
      this.updateState();
   }

   @Override
   public final void onSessionEnded() {
      this.closedCaptionsButton.setEnabled(false);
      // With the session cleared, any later updateState falls through to the disabled state.
      this.mediaSession = null;
   }

   public final void updateState() {
   	MediaSession session = this.mediaSession;
      if (session != null && session.isReady()) {
         MediaInfo info = session.getMediaInfo();
         if (info != null) {
        	List<MediaTrack> tracks = info.D;
            if (tracks != null && !tracks.isEmpty()) {
               Iterator<MediaTrack> iterator = tracks.iterator();
               int matchCount = 0;
               int type;

               // Stops at the first type-1 track or at the second type-2 track.
               do {
                  if (!iterator.hasNext()) {
                     this.closedCaptionsButton.setEnabled(false);
                     this.closedCaptionsButton.setContentDescription(this.unavailableLabel);
                     return;
                  }
                  // For track types [2, 3, 2], the first 2 counts once, the 3 is skipped and the
                  // second 2 ends the loop. For [2, 3], the tracks run out and the button is
                  // disabled.
                  type = iterator.next().z;
               } while (type == 2 ? ++matchCount <= 1 : type != 1);

               // A matching track still leaves the button disabled when the session is restricted,
               // through the fallthrough below.
               if (!session.isRestricted()) {
                  this.closedCaptionsButton.setEnabled(true);
                  this.closedCaptionsButton.setContentDescription(this.ccLabel);
                  return;
               }
            }
         } 
      }

      this.closedCaptionsButton.setEnabled(false);
      this.closedCaptionsButton.setContentDescription(this.unavailableLabel);
   }

   @Override
   public final void onStatusUpdated() {
      this.updateState();
   }

   @Override
   public final void onRequestSent() {
      // Only disables the button; the label stays until the next status update reruns updateState.
      this.closedCaptionsButton.setEnabled(false);
   }
}
