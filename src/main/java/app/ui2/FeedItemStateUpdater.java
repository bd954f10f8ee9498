/*
 * Refreshes the button state of a ButtonsData for one feed item. It first stores the item's
 * identifiers, then recomputes only the button groups selected by bits in flags: favourite, play,
 * trailer, recording scheduling and deletion, and purchasable locations. State comes from the
 * favourites manager, the location badges and formatter, and the recording manager. Groups whose
 * bit is clear keep their previous values, and a null ButtonsData leaves everything unchanged.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.npvr.network.ScheduledRecordingInfo;

import java.util.Iterator;
import java.util.Objects;

import app.authority.AuthoritiesManager;
import app.feed.ui.FeedItemFormatter;
import app.feed.ui.LocationBadges;
import app.vellaro.DefaultNpvrManager;
import app.settings4.ScheduledRecordingExtensionsKt;
import tile.ButtonsData;

import static kotlin.jvm.internal.Intrinsics.areEqual;

public final class FeedItemStateUpdater {

    /**
     * flags is a bit set; for example, 1 | 64 = 65 refreshes the favourite and play buttons only,
     * leaving the others as they were.
     */
    public static void updateFeedItemState(
            FeedItemStateUpdater updater,
            int flags,
            ButtonsData buttons,
            String contentId,
            FeedItem item,
            FeedItemLocationAll all
    ) {
        // The updater argument is only checked for null; a null updater throws.
        Objects.requireNonNull(updater);
        if (buttons != null) {
            // Storing the identifiers
            buttons.setSeriesId(contentId);
            buttons.setProgramFeedItem(item);
            buttons.setLocationRef(all);
            String channelId = all != null ? all.getChannelEpgId() : null;
            if ((flags & 1) == 1) {
                buttons.setFavoriteStateOn(AuthoritiesManager.INSTANCE.isFavourite(
                        contentId,
                        item,
                        channelId
                ));
            }
            // Updating play button state
            if ((flags & 64) == 64) {
                // Starting value; the kind switch below keeps it only for some kinds and replaces
                // or clears it otherwise.
                boolean playable = LocationBadges.isPlayableNow(all);
                String locationKind = null;
                if (all != null) {
                    locationKind = all.getKind();
                }

                if (locationKind != null) {
                    // Switches on the string's hash code, and the equals checks inside guard
                    // against other strings with the same hash. Only "scheduledevent", "catchup"
                    // and "recording" can leave the play button enabled. Every other kind, and a
                    // missing location or kind, disables it.
                    switch (locationKind.hashCode()) {
                        case 602478093:
                            if (locationKind.equals("scheduledevent")) {
                                // Scheduled events use the formatter's availability instead of the
                                // badge result.
                                playable = FeedItemFormatter.isAvailableNow(all);
                            } else {
                                playable = false;
                            }
                            break;

                        case 555760278:
                            if (!locationKind.equals("catchup")) {
                                playable = false;
                            }
                            break;

                        // "est", "tvod" and "svod" always disable the play button
                        case 100742:
                            playable = false;
                            break;

                        case 3572695:
                            playable = false;
                            break;

                        case 3542904:
                            playable = false;
                            break;

                        case 993558001:
                            if (locationKind.equals("recording")) {
                                // A recording must pass the badge check and must not be marked as
                                // failed.
                                playable = playable && !ScheduledRecordingExtensionsKt.isRecordingFailed(all);
                            } else {
                                playable = false;
                            }
                            break;

                        default:
                            playable = false;
                            break;
                    }

                } else {
                    playable = false;
                }

                buttons.setPlay(playable);
            }

            // Bit 512 only ever hides the trailer button; this method never enables it.
            if ((flags & 512) == 512) {
                buttons.setTrailer(false);
            }

            int it = flags & 2;
            // The recording block runs when bit 2, 4 or 2048 is set. Inside it, bit 2 drives the
            // schedule-single button and bit 2048 drives the delete button.
            if (it != 0 || (flags & 4) != 0 || (flags & 0x800) != 0) {
                // Both recording buttons depend on the location being playable now, so with a null
                // location each is turned off when its bit is set.
                boolean isRecordable = all != null && all.isPlayableNow();
                // Updating recording state
                if (it == 2) {
                    if (!isRecordable
                            || FeedItemFormatter.isExpired(all)) {
                        // Only the button's visibility is cleared here; its state-on and
                        // interactivity flags keep their previous values.
                        buttons.setRecScheduleSingle(false);
                    } else {
                        boolean containsUidActiveScheduledRecording = contentId != null
                                &&
                                DefaultNpvrManager.INSTANCE
                                        .hasActiveScheduledRecording(contentId, true);
                        FeedItemLocationAll listLocation =
                                DefaultNpvrManager.INSTANCE
                                        .findListLocation(item != null ? item.getId() : null, all);
                        ScheduledRecordingExtensionsKt.isRecordingFailed(listLocation);
                        FeedItemLocationAll futureLocation =
                                DefaultNpvrManager.INSTANCE
                                        .findFutureLocation(item != null ? item.getId() : null, all);
                        ScheduledRecordingExtensionsKt.isRecordingFailed(futureLocation);
                        // The button shows as on when the recording manager finds either a listed
                        // or a future recording location for this item.
                        boolean scheduleSingle = listLocation != null || futureLocation != null;

                        buttons.setRecScheduleSingle(true);

                        boolean scheduleSingleCanInteract;
                        // Without an active scheduled recording for contentId, the button is
                        // always interactive. With one, it is interactive if the future location
                        // has a matching scheduled recording whose description kind is "Single".
                        // When there is no future location, it is interactive if a listed location
                        // exists, and otherwise it is not.
                        if (!containsUidActiveScheduledRecording) {
                            scheduleSingleCanInteract = true;
                        } else {
                            scheduleSingleCanInteract = false;
                            if (futureLocation != null) {
                                Iterable<FeedItemLocationAll.MatchingScheduledRecording> matchingScheduledRecordings;
                                matchingScheduledRecordings = futureLocation.getMatchingScheduledRecordings();

                                FeedItemLocationAll.MatchingScheduledRecording matchingScheduledRecording = null;
                                if (matchingScheduledRecordings != null) {
                                    Iterator<FeedItemLocationAll.MatchingScheduledRecording> iter =
                                            matchingScheduledRecordings.iterator();
                                    // Stops at the first match whose kind is "Single"; recordings
                                    // the manager cannot find, or that have no description, are
                                    // skipped.
                                    while (true) {
                                        if (iter.hasNext()) {

                                            FeedItemLocationAll.MatchingScheduledRecording next = iter.next();
                                            ScheduledRecordingInfo info = DefaultNpvrManager.INSTANCE
                                                    .findScheduledRecordingById(next.getId());

                                            String recordingKind =
                                                    info != null && info.getDescription() != null
                                                            ? info.getDescription().getKind()
                                                            : null;

                                            if (!areEqual(recordingKind, "Single")) {
                                                continue;
                                            }

                                            matchingScheduledRecording = next;
                                            break;
                                        } else {
                                            break;
                                        }
                                    }
                                }

                                if (matchingScheduledRecording != null) {
                                    scheduleSingleCanInteract = true;
                                } else {
                                    scheduleSingleCanInteract = false;
                                }

                            } else if (listLocation != null) {
                                scheduleSingleCanInteract = true;
                            }
                        }


                        buttons.setRecScheduleSingleCanInteract(scheduleSingleCanInteract);
                        buttons.setRecScheduleSingleStateOn(scheduleSingle);
                    }
                }

                if ((flags & 2048) == 2048) {
                    if (!isRecordable) {
                        buttons.setRecDelete(false);
                    } else {
                        FeedItemLocationAll listLocation =
                                DefaultNpvrManager.INSTANCE
                                        .findListLocation(item != null ? item.getId() : null, all);
                        // Delete is offered only when a listed recording location exists and that
                        // recording has not failed.
                        boolean recDelete = listLocation != null && !ScheduledRecordingExtensionsKt.isRecordingFailed(listLocation);
                        buttons.setRecDelete(recDelete);
                    }
                }
            }

            if ((flags & 1024) == 1024) {
                // Bit 1024 only clears the purchasable locations; nothing here sets them.
                buttons.setPurchasableLocations(null);
            }

        }
    }

    /**
     * Implemented by handlers such as FeedItemActionHandler, which act on a button press using the
     * identifiers stored on ButtonsData.
     */
    public interface ActionCallback {
        public void handle(
                Context context,
                ButtonsData buttons
        );

    }
}
