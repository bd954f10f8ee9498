/*
 * Builds a TrackSelectionDialog over a PlayerControl proxy that answers only the track queries,
 * shows it in a Robolectric activity, and reads the rows from the audio RecyclerView's
 * TrackAdapter. show() wires the subtitle callback to the shared chosen list, which the first test
 * checks after a click. The adapter's flat list puts a header before each group, so positions
 * count headers too. A null player gives an empty list with no audio selected.
 */
package app.player.tracks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.audio2.AudioTrackInfo;
import app.audio2.PlayerControl;
import app.audio2.SubtitleTrack;
import app.player.tracks2.TrackAdapter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The phone player's track dialog lists the player's audio and subtitle tracks under their
 * languages, and a tap on a track hands it to the player's action.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackSelectionDialogTest {
    /**
     * French is the only audio track and is also the one the proxy reports as current, so its row
     * (position 1) is the selected audio.
     */
    private final AudioTrackInfo french = new AudioTrackInfo(1L, "audio-0", "fr", false, 0, null, 0);
    private final SubtitleTrack english = new SubtitleTrack(2L, "subtitles-0", "en", 0, 0, false, null, null);
    private final SubtitleTrack german = new SubtitleTrack(3L, "subtitles-1", "de", 0, 3, false, null, null);
    /**
     * Filled by the dialog's subtitle callback. A fresh instance per test means it starts empty
     * each time.
     */
    private final List<SubtitleTrack> chosen = new ArrayList<>();

    /**
     * The player must be set before show(), because the tracks are only read when the dialog
     * builds its views.
     */
    private TrackSelectionDialog show(PlayerControl player) {
        TrackSelectionDialog dialog = new TrackSelectionDialog(
                audio -> Unit.INSTANCE, subtitles -> { chosen.add(subtitles); return Unit.INSTANCE; }, false);
        dialog.player = player;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog.show(activity.getSupportFragmentManager(), "tracks");
        // Running the main looper commits the show transaction and creates the dialog's views, so
        // audioRecyclerView is set when the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void tracksAreListedByLanguageAndATapChoosesOne() {
        // The player engine is a device SDK; only what the dialog asks answers here.
        PlayerControl player = (PlayerControl) Proxy.newProxyInstance(PlayerControl.class.getClassLoader(),
                new Class<?>[] {PlayerControl.class}, (proxy, method, args) -> {
                    // Any other call, including void ones, returns null, so the dialog sees no
                    // current subtitle track.
                    switch (method.getName()) {
                        case "getAudioTracks": return Arrays.asList(french);
                        case "getCurrentAudioTrack": return french;
                        case "getSubtitleTracks": return Arrays.asList(english, german);
                        default: return null;
                    }
                });
        TrackSelectionDialog dialog = show(player);
        TrackAdapter adapter = (TrackAdapter) dialog.audioRecyclerView.getAdapter();

        List<String> rows = new ArrayList<>();
        for (TrackItem item : adapter.getTracks()) {
            rows.add(item.displayName);
        }
        // Positions follow this order: 0 audio header, 1 French, 2 subtitles header, 3 English, 4
        // German.
        assertEquals(Arrays.asList("Audio", "French", "Subtitles", "English", "German"), rows);
        assertEquals(1, adapter.getSelectedAudioIndex());

        // A holder is made and bound by hand, so the click lands on a row bound to position 4
        // (German) without laying out the list.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(dialog.audioRecyclerView, 2);
        adapter.onBindViewHolder(row, 4);
        row.itemView.performClick();
        assertEquals(1, chosen.size());
        assertSame(german, chosen.get(0));
        // The click both hands German to the callback and moves the subtitle selection to its
        // position, 4.
        assertEquals(4, adapter.getSelectedSubtitleIndex());
    }

    @Test
    public void aRowReusedForAPlainTrackDropsTheAudioDescriptionIcon() {
        // Differs from french only in its fourth argument, true here, which makes its row carry
        // the end-side icon.
        AudioTrackInfo described = new AudioTrackInfo(4L, "audio-1", "fr", true, 0, null, 0);
        PlayerControl player = (PlayerControl) Proxy.newProxyInstance(PlayerControl.class.getClassLoader(),
                new Class<?>[] {PlayerControl.class}, (proxy, method, args) ->
                        method.getName().equals("getAudioTracks") ? Arrays.asList(described, french) : null);
        TrackSelectionDialog dialog = show(player);
        TrackAdapter adapter = (TrackAdapter) dialog.audioRecyclerView.getAdapter();

        // One holder is bound twice, the way RecyclerView reuses a view. Binding must clear the
        // icon when the next track has none.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(dialog.audioRecyclerView, 1);
        TextView text = (TextView) row.itemView;
        adapter.onBindViewHolder(row, 1);
        // Index 2 of getCompoundDrawables() is the right-hand drawable.
        assertNotNull(text.getCompoundDrawables()[2]);
        adapter.onBindViewHolder(row, 2);
        assertNull(text.getCompoundDrawables()[2]);
    }

    @Test
    public void withoutPlayerTheListIsEmpty() {
        TrackAdapter adapter = (TrackAdapter) show(null).audioRecyclerView.getAdapter();
        assertEquals(0, adapter.getItemCount());
        // -1 marks that no audio row is selected.
        assertEquals(-1, adapter.getSelectedAudioIndex());
    }
}
