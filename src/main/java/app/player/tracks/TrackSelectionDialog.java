/*
 * Builds a dialog that lists the player's audio and subtitle tracks, each group under a title row,
 * and passes the row index of each current track to the adapter. Tracks are read from the player
 * field when the dialog is created; a null player yields empty groups. In portrait the subtitle
 * rows are appended to the audio list and shown in one RecyclerView. In landscape they get a
 * second RecyclerView with its own adapter. Selections go to the two callbacks given to the
 * constructor, and onDestroy releases dismissCallback if one is set.
 */
package app.player.tracks;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio2.AudioTrackInfo;
import app.audio2.PlayerControl;
import app.audio2.SubtitleTrack;
import app.dialogs.DismissClickListener;
import app.player.tracks2.TrackAdapter;
import app.resources4.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrackSelectionDialog extends DialogFragment {
    public static final int NONE;
    /**
     * Read only in onCreateDialog, so it has to be assigned before the dialog is created for any
     * tracks to appear.
     */
    public PlayerControl player;
    public final Function1<AudioTrackInfo, Unit> onAudioSelected;
    public final Function1<SubtitleTrack, Unit> onSubtitlesSelected;
    /**
     * Passed unchanged to every TrackAdapter the dialog builds.
     */
    public final boolean showNoneOption;

    // ui
    public RecyclerView audioRecyclerView;
    public RecyclerView subtitlesRecyclerView;
    /**
     * Released in onDestroy if non-null; nothing in this class assigns it.
     */
    public Releasable dismissCallback;

    public TrackSelectionDialog(Function1<? super AudioTrackInfo, Unit> audioAction, Function1<? super SubtitleTrack, Unit> subtitlesAction, boolean showNone) {
        super();
        // The casts narrow the wildcard parameter types to the exact types the fields and
        // TrackAdapter use.
        this.onAudioSelected = (Function1<AudioTrackInfo, Unit>) audioAction;
        this.onSubtitlesSelected = (Function1<SubtitleTrack, Unit>) subtitlesAction;
        this.showNoneOption = showNone;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Context context = requireContext();
        int themeId = R.style.PlayerDialogTheme;

        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeId)
                .setPositiveButton(StringIds.s_common_ok, DismissClickListener.DISMISS);

        // Inflated with no parent; the view is attached when the builder sets it as the dialog's
        // content at the end.
        View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.player_track_popup, null);

        // The secondary list is only filled and shown in landscape.
        audioRecyclerView = (RecyclerView) view.findViewById(ResourceIds.recycler_view_main);
        subtitlesRecyclerView = (RecyclerView) view.findViewById(ResourceIds.recycler_view_secondary);

        ArrayList audioItems = new ArrayList<>();
        ArrayList<TrackItem> subtitlesItems = new ArrayList<>();

        PlayerControl playerControl = player;
        List tracks = playerControl != null ? playerControl.getAudioTracks() : null;
        // A null player, or a null list from it, falls back to an empty list.
        List source = tracks != null ? tracks : Collections.emptyList();

        PlayerControl playerControl2 = player;
        // The current audio and subtitle tracks may be null; a null one matches no row, and the
        // fallbacks below then apply.
        AudioTrackInfo audioTrackInfo = playerControl2 != null ? playerControl2.getCurrentAudioTrack() : null;

        PlayerControl playerControl3 = player;
        List tracks2 = playerControl3 != null ? playerControl3.getSubtitleTracks() : null;
        List source2 = tracks2 != null ? tracks2 : Collections.emptyList();

        PlayerControl playerControl4 = player;
        SubtitleTrack subtitleTrack = playerControl4 != null ? playerControl4.getCurrentSubtitleTrack() : null;

        Context context3 = requireContext();

        int subtitlesPosition = -1;
        int audioPosition = -1;

        for (AudioTrackInfo track : (List<AudioTrackInfo>) source) {
            String language = track.language;
            String displayLanguage = displayName(language);

            audioItems.add(new TrackItem(track, 1, displayLanguage));
        }

        // The title row is inserted only when there are tracks, so an empty group has no rows and
        // keeps position -1.
        if (!audioItems.isEmpty()) {
            String title = context3.getString(StringIds.s_player_tracks_audio_title);

            audioItems.add(0, new TrackItem(null, 0, title));
            int indexOf = source.indexOf(audioTrackInfo);

            // The +1 skips the title row: if the current track is the third in source, index 2
            // maps to row 3. A track not found maps to -1.
            audioPosition = indexOf > -1 ? indexOf + 1 : -1;
        }

        for (SubtitleTrack track2 : (List<SubtitleTrack>) source2) {
            String language2 = track2.getLanguage();
            String displayLanguage2 = displayName(language2);

            subtitlesItems.add(new TrackItem(track2, 2, displayLanguage2));
        }

        // Tests source2 rather than subtitlesItems; both have the same size at this point, because
        // each subtitle track adds exactly one row.
        if (!source2.isEmpty()) {
            String title2 = context3.getString(StringIds.s_player_tracks_subtitles_title);

            subtitlesItems.add(0, new TrackItem(null, 0, title2));
            int indexOf2 = source2.indexOf(subtitleTrack);

            // Unlike audio, a current subtitle that is missing or null falls back to 1, the first
            // subtitle row, rather than -1.
            subtitlesPosition = indexOf2 > -1 ? indexOf2 + 1 : 1;
        }

        // 1 in landscape: subtitles get their own list beside the audio list.
        int orientation = context3.getResources().getConfiguration().orientation == 2 ? 1 : 0;

        // Orientation 0 is portrait, where both groups share one list.
        if (orientation == 0) {
            if (subtitlesPosition > -1) {
                // The shift must happen before addAll, while audioItems still holds only audio
                // rows. For example, one title and three audio rows make 4, so subtitle row 1
                // becomes row 5.
                subtitlesPosition += audioItems.size();
            }

            audioItems.addAll(subtitlesItems);
        }

        Function1<AudioTrackInfo, Unit> audioAction = this.onAudioSelected;
        Function1<SubtitleTrack, Unit> subtitlesAction = this.onSubtitlesSelected;
        boolean showNone = this.showNoneOption;

        // In portrait this adapter holds every row; in landscape it holds only the audio group,
        // and the same positions are also passed to the second adapter.
        TrackAdapter trackAdapter = new TrackAdapter(audioItems, audioAction, subtitlesAction, audioPosition, subtitlesPosition, showNone);

        RecyclerView view2 = audioRecyclerView;
        if (view2 != null) {
            view2.setLayoutManager(new LinearLayoutManager(context3));
        }

        RecyclerView audioRecyclerView2 = this.audioRecyclerView;
        if (audioRecyclerView2 != null) {
            audioRecyclerView2.setHasFixedSize(true);
        }

        RecyclerView audioRecyclerView3 = this.audioRecyclerView;
        if (audioRecyclerView3 != null) {
            // trackAdapter serves as the decoration's StickyHeaderProvider, so headers come from the
            // same rows the adapter shows.
            StickyHeaderDecoration stickyHeaderDecoration = new StickyHeaderDecoration(trackAdapter);
            // The decoration draws headers for whatever adapter is set afterwards, since it reads
            // rows only through the provider it was given.
            audioRecyclerView3.addItemDecoration(stickyHeaderDecoration);
        }

        RecyclerView audioRecyclerView4 = this.audioRecyclerView;
        if (audioRecyclerView4 != null) {
            audioRecyclerView4.setAdapter(trackAdapter);
        }

        trackAdapter.notifyDataSetChanged();

        if (orientation != 0) {
            View view3 = this.subtitlesRecyclerView;
            if (view3 != null) {
                view3.setVisibility(View.VISIBLE);
            }

            // In landscape subtitlesPosition was never shifted, so it indexes subtitlesItems
            // directly.
            TrackAdapter trackAdapter2 = new TrackAdapter(subtitlesItems, audioAction, subtitlesAction, audioPosition, subtitlesPosition, showNone);

            RecyclerView subtitlesRecyclerView2 = this.subtitlesRecyclerView;
            if (subtitlesRecyclerView2 != null) {
                subtitlesRecyclerView2.setLayoutManager(new LinearLayoutManager(context3));
            }

            RecyclerView subtitlesRecyclerView3 = this.subtitlesRecyclerView;
            if (subtitlesRecyclerView3 != null) {
                subtitlesRecyclerView3.setHasFixedSize(true);
            }

            RecyclerView subtitlesRecyclerView4 = this.subtitlesRecyclerView;
            if (subtitlesRecyclerView4 != null) {
                StickyHeaderDecoration stickyHeaderDecoration2 = new StickyHeaderDecoration(trackAdapter2);
                subtitlesRecyclerView4.addItemDecoration(stickyHeaderDecoration2);
            }

            RecyclerView subtitlesRecyclerView5 = this.subtitlesRecyclerView;
            if (subtitlesRecyclerView5 != null) {
                subtitlesRecyclerView5.setAdapter(trackAdapter2);
            }
        }

        AlertDialog dialog = builder.setView(view).create();

        return dialog;
    }

    /**
     * A track's language as the list shows it: its name in the device's language, else the code
     * itself.
     */
    private static String displayName(String language) {
        String name = PlayerControl.states.languageName(language);
        // When the player gives no name, the raw code is shown, and a null code becomes an empty
        // string, so the label is never null.
        return name != null ? name : language != null ? language : "";
    }

    @Override
    public final void onDestroy() {
        // The callback is released before super.onDestroy, while the fragment is still in its
        // destroy step.
        Releasable dismissCallback = this.dismissCallback;
        if (dismissCallback != null) {
            dismissCallback.release();
        }

        super.onDestroy();
    }

    static {
        NONE = 0;
    }
}
