/*
 * Callbacks through which ProgramCardInteractor hands back a loaded card, or the failure together
 * with the feed item that was requested.
 */
package programcard;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.ProgramCard;

public interface ProgramCardListener {
   void onProgramCardLoaded(ProgramCard card);

   void onProgramCardFailed(FeedItem feedItem, Throwable error);
}
