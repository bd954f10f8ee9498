/*
 * Declares the contracts between playback presenters and their screens. PlaybackView covers
 * playback, recording and location actions driven by the presenter. The nested PlaybackUiView
 * lists the setters a buttons-bar screen exposes, such as the setPlaybackProgress called by
 * CheckedShowPlayAction. RecordingMessages turns NPVR error codes and recording confirmation names
 * into string resources, plus whether a retry may be offered. That retry flag depends on the app
 * config's unlimitedQuota setting.
 */
package app.buttonsbar;

import android.content.Context;

import config.AppConfig;
import app.feed.ui.PlaybackData;
import app.vellaro.NpvrManager;
import app.presenter.Refreshable;
import app.resources4.StringResources;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.Location;
import kotlin.Pair;
import kotlin.Triple;

import java.util.List;

public interface PlaybackView extends Refreshable {
    void showLocations(List<Location> locations);

    void setProgress(int progress);

    boolean hasPurchase();

    void startPlayback(Context context);
    
    void stopPlayback(Context context);
    
    void updateRecordingState(Context context, boolean isRecording);
    
    boolean canRecord(Context context);

    void playTrailer();

    void onPlaybackEnded();

    void hideProgress();
    
    void showRecordingDialog(Context context);
    
    /**
     * The presenter passes the current location and its parent feed item, so the buttons can be
     * rebuilt for that item.
     */
    void updateButtons(boolean waitForSelection, boolean isLiveMode, String locationId, FeedItem parentFeedItem, FeedItemLocationAll currentLocation);

    /**
     * Screen-side setters used by the buttons bar. Presenters reach it by casting their view
     * field, as CheckedShowPlayAction does.
     */
    interface PlaybackUiView {

        void showTitleAndLocations(
                String title,
                String tagLine,
                List<? extends Location> locations,
                String category,
                String subcategory);

        void showOutcomeIssues(
                String errorMessage,
                List<NpvrManager.NpvrOutcomeIssue> issues);

        void setDeleteRecordingVisible(boolean visible);

        void setRecordingButtons(
                boolean canRecordNow,
                boolean singleRecordingsActive);

        void setRecordingState(
                boolean isRecording,
                boolean isScheduled,
                boolean canDelete);

        void setRecordingDeleteActionPending(boolean isPending);

        void setWishStatus(boolean checked);

        void setWishVisible(boolean visible);

        void setMoreInfoVisible(boolean visible);

        void setTrailerVisible(boolean visible);

        void showTrailer(String contentId, FeedItem parentFeedItem,
                                   PlaybackData playbackData);

        void setDownloadState(boolean isDownloading, boolean isDownloaded);

        void setRestartVisible(boolean visible);

        void showError(String message);

        void showRecordingFailure(String message);

        void showRecordingError();

        /**
         * CheckedShowPlayAction calls this with the playable flag and a percent already passed
         * through clamp with bounds 0 and 100.
         */
        void setPlaybackProgress(boolean isPlaying, int progress);

        void setPayVisible(boolean visible);

        /**
         * Stateless helper, shared as one instance, that maps recording outcomes to messages.
         */
        final class RecordingMessages {
            public static final RecordingMessages instance = new RecordingMessages();

            /**
             * Returns the message text and whether a retry may be offered. Quota and concurrency
             * errors allow a retry only when the config does not have unlimited quota. Any other
             * code, including null, gets the generic popup message with no retry.
             */
            public final Pair<String, Boolean> getRecordingErrorMessage(Context context, String code) {
                // When the config has unlimitedQuota set, requestRetryAllowed is false.
                boolean requestRetryAllowed = !((AppConfig) AppConfig.Companion.get(context)).unlimitedQuota;
                // Checked first because a switch on a null String throws NullPointerException.
                if (code != null) {
                    switch (code) {
                        case "NPVR004":
                            return new Pair<>(
                                    context.getString(StringResources.s_record_out_of_quota_error_message),
                                    requestRetryAllowed);
                        case "NPVR003":
                            return new Pair(
                                    context.getString(StringResources.s_record_exceeded_concurrency_error_message),
                                    requestRetryAllowed);
                        // Episode-not-allowed never allows a retry, whatever the quota setting.
                        case "NPVR002":
                            return new Pair(
                                    context.getString(StringResources.s_record_series_episode_not_allowed_error_message),
                                    false);
                    }
                }
                // The raw code, possibly null, is formatted into the generic error text.
                String errorMessage = context.getString(StringResources.s_player_error_popup_msg, code);
                return new Pair(errorMessage, false);
            }

            /**
             * Returns a string resource id, a second int, and a retry flag. Cancel, delete and
             * keep confirmations, and Series or Single without issues, give -1 and false. Series
             * or Single with issues give 0 and the quota-based retry flag.
             */
            public final Triple<Integer, Integer, Boolean> getRecordingResultMessage(Context context, String confirmation, List<NpvrManager.NpvrOutcomeIssue> outcomeIssues) {
                boolean requestRetryAllowed = !((AppConfig) AppConfig.Companion.get(context)).unlimitedQuota;
                // The null check keeps the string switch from throwing. outcomeIssues is read only
                // in the Series and Single cases, so it must be non-null there.
                if (confirmation != null) {
                    switch (confirmation) {
                        case "StopSeries":
                            return new Triple(
                                    StringResources.s_record_cancel_series_success_message,
                                    -1,
                                    false);
                        case "StopSingle":
                            return new Triple(
                                    StringResources.s_record_cancel_single_success_message,
                                    -1,
                                    false);
                        case "DeleteSingle":
                            return new Triple(
                                    StringResources.s_record_delete_single_success_message,
                                    -1,
                                    false);
                        case "KeepFromReplay":
                            return new Triple(
                                    StringResources.s_record_catchup_success_message,
                                    -1,
                                    false);
                        // Non-empty issues switch to the "with issues" message, and a retry is
                        // allowed only when quota is limited.
                        case "Series":
                            if (outcomeIssues.isEmpty()) {
                                return new Triple<>(
                                        StringResources.s_record_series_success_message,
                                        -1,
                                        false
                                );
                            } else {
                                return new Triple<>(
                                        StringResources.s_record_series_success_with_issues_message,
                                        0,
                                        requestRetryAllowed
                                );
                            }
                        case "Single":
                            if (outcomeIssues.isEmpty()) {
                                return new Triple<>(
                                        StringResources.s_record_single_success_message,
                                        -1,
                                        false
                                );
                            } else {
                                return new Triple<>(
                                        StringResources.s_record_single_success_with_issues_message,
                                        0,
                                        requestRetryAllowed
                                );
                            }
                    }
                }
                // An unknown or null confirmation yields resource id 0 with 0 and false, which the
                // caller must handle.
                return new Triple<>(0, 0, false);
            }
        }
    }
}
