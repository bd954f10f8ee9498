/*
 * Builds the new set of active ids from the dialog's two adapters, sends it to the media session,
 * then dismisses the dialog. It takes the y value of the selected audio and text tracks, adds
 * previously active ids that match no track listed in the dialog, sorts the result and passes it
 * to setActiveTrackIds. If the dialog is not initialized or the session has no media session, it
 * only dismisses.
 */
package app.cast.media;

import android.content.DialogInterface;

import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Click listener that applies the tracks chosen in the dialog's adapters to the media session.
 */
public final class TrackSelectionClickListener implements DialogInterface.OnClickListener
{

    public final TrackSelectionDialog dialog;
    public final TrackListAdapter audioAdapter;
    public final TrackListAdapter textAdapter;

    public TrackSelectionClickListener(TrackSelectionDialog dialog, TrackListAdapter audioAdapter,
                                TrackListAdapter textAdapter)
    {
        this.dialog = dialog;
        this.audioAdapter = audioAdapter;
        this.textAdapter = textAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int button)
    {
        MediaSession mediaSession;
        long[] activeTrackIds;
        // Both guards dismiss the dialog without calling setActiveTrackIds, so nothing is sent to
        // the session.
        if (!dialog.initialized)
        {
            dialog.dismissDialog();
            return;
        }
        mediaSession = dialog.mediaSession;
        Objects.requireNonNull(mediaSession, "null reference");
        if (!mediaSession.hasMediaSession())
        {
            dialog.dismissDialog();
            return;
        }

        List<Long> activeTrackList = new ArrayList<>();
        MediaTrack selectedAudioTrack = audioAdapter.getSelectedTrack();
        // An audio track whose y is -1 is left out, while a selected text track is added whatever
        // its y is.
        if (selectedAudioTrack != null && selectedAudioTrack.y != -1)
        {
            activeTrackList.add(selectedAudioTrack.y);
        }
        MediaTrack textTrack = textAdapter.getSelectedTrack();
        if (textTrack != null)
        {
            activeTrackList.add(textTrack.y);
        }
        activeTrackIds = dialog.activeTrackIds;
        if (activeTrackIds != null && activeTrackIds.length > 0)
        {
            // keep previously active tracks that are not offered in this dialog
            Set<Long> nonSelectableIds = new HashSet<>();
            // The set holds the y of every listed track, selected or not, so an old id belonging
            // to any listed track is dropped and only the adapters' choice decides it.
            for (MediaTrack track : (ArrayList<MediaTrack>) dialog.textTracks)
            {
                nonSelectableIds.add(track.y);
            }
            for (MediaTrack track : (ArrayList<MediaTrack>) dialog.audioTracks)
            {
                nonSelectableIds.add(track.y);
            }
            // For example, with text tracks 1 and 2, audio track 3, previously active ids 2 and 5,
            // and the selections audio 3 and text 1: the list starts as 3, 1; 2 is dropped because
            // it is listed; 5 is kept; sorting gives 1, 3, 5.
            for (long e : activeTrackIds)
            {
                Long currentTrackId = e;
                if (!nonSelectableIds.contains(currentTrackId))
                {
                    activeTrackList.add(currentTrackId);
                }
            }
        }
        long[] activeTrackArray = new long[activeTrackList.size()];
        for (int i = 0; i < activeTrackList.size(); i++)
        {
            activeTrackArray[i] = activeTrackList.get(i);
        }
        Arrays.sort(activeTrackArray);
        mediaSession.setActiveTrackIds(activeTrackArray);
        // The dialog is dismissed only after the new ids have been handed to the session.
        dialog.dismissDialog();
    }
}
