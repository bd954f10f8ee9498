/*
 * Tracks which programme is playing by keeping metadata sorted by start time and checking it once
 * a second. A background Timer picks the entry whose start time is at or before an adjusted clock.
 * It invokes the callback only when that entry differs from the last one seen. The callback
 * therefore runs on the timer's thread, not the caller's. stop cancels the timer.
 */
package app.playback2;

import kotlin.jvm.internal.Intrinsics;
import app.audio2.PlayerControl;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class EpgUpdater {
    /**
     * Last programme reported, written only from the timer task and starting as null.
     */
    public PlayerControl.MediaItem.Metadata current;
    public final Function1<PlayerControl.MediaItem.Metadata, Unit> onProgramChanged;
    public final PlayerControl player;
    /**
     * Entries without a start time are dropped, and for duplicate start times toMap keeps the
     * later list entry.
     */
    public final TreeMap<Long, PlayerControl.MediaItem.Metadata> schedule;
    public Timer timer;

    public EpgUpdater(List<PlayerControl.MediaItem.Metadata> list, PlayerControl player, Function1<? super PlayerControl.MediaItem.Metadata, Unit> function1) {
        this.player = player;
        this.onProgramChanged = (Function1<PlayerControl.MediaItem.Metadata, Unit>) function1;
        ArrayList<Pair<Long, PlayerControl.MediaItem.Metadata>> pairs = new ArrayList<>();
        for (PlayerControl.MediaItem.Metadata metadata : list) {
            Long startTime = metadata.startTimeAbsoluteTimeMs;
            Pair<Long, PlayerControl.MediaItem.Metadata> pair;
            if (startTime != null) {
                pair = new Pair<>(startTime, metadata);
            } else {
                pair = null;
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        Map<Long, PlayerControl.MediaItem.Metadata> map = MapsKt.toMap(pairs);
        this.schedule = new TreeMap<>(map);
        Timer timer2 = new Timer("EpgMetadataUpdater");
        // The first check runs after 1 ms, then repeats with a 1000 ms delay between runs.
        timer2.schedule(new TimerTask() {
            @Override
            public final void run() {
                EpgUpdater updater = EpgUpdater.this;
                int state = updater.player.getState();
                long offset;
                // Adjust the wall clock by the player's position within its seekable range
                if (updater.player.isLive() && (state == 5 || state == 6)) {
                    long position = updater.player.getPosition();
                    long[] range = updater.player.getBufferedRanges();
                    // The offset is the position minus the buffered range's width. For example,
                    // position 20000 in a 0–60000 range gives -40000, so lookup uses a time 40 s
                    // earlier.
                    offset = position - (range[1] - range[0]);
                } else {
                    offset = 0L;
                }
                long time = System.currentTimeMillis() + offset;
                // The current programme is the latest one starting at or before the adjusted time
                Map.Entry<Long, PlayerControl.MediaItem.Metadata> entry = updater.schedule.floorEntry(time);
                PlayerControl.MediaItem.Metadata value;
                if (entry != null) {
                    value = entry.getValue();
                } else {
                    value = null;
                }
                // areEqual tolerates null. A time before every start time yields null, which is
                // reported only if a programme was reported before.
                if (!Intrinsics.areEqual(updater.current, value)) {
                    updater.current = value;
                    updater.onProgramChanged.invoke(value);
                }
            }
        }, 1L, 1000L);
        this.timer = timer2;
    }

    /**
     * The timer is not recreated, so updates cannot resume after this.
     */
    public final void stop() {
        Timer timer2 = this.timer;
        timer2.cancel();
        timer2.purge();
    }
}
