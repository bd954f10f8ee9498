/*
 * Presents a list of players as one PlayerControl. canPlayItem picks a player for each item, and
 * most other calls are forwarded to that current player, with defaults such as 0, null, false or
 * an empty list while none is chosen. A forwarding listener on the current player relays its
 * callbacks to this switcher's own listeners and moves to the new player on each switch. The
 * switcher owns a RelativeLayout container: attachView puts it into the root and fills it with the
 * current player's view. isPrepared, isLive and isSeekable instead ask every player and report
 * true if any does.
 */
package app.audio2;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import kotlin.NotImplementedError;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;

import androidx.leanback.media.PlayerAdapter;
import okhttp3.OkHttpClient;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class PlayerSwitcher extends BasePlayer {
    /**
     * Candidate players in selection order; canPlayItem takes the first match. The list is only
     * read here and never modified.
     */
    public final List<BasePlayer> players;
    /**
     * Registered only on the current player; it calls this switcher's listeners directly rather
     * than posting through the handler.
     */
    public final PlayerControl.PlayerListener listenerForwarder;
    /**
     * Created lazily by attachView or getAttachView; release sets it to null, after which a new
     * one is made.
     */
    public RelativeLayout containerLayout;
    /**
     * Null until canPlayItem selects a player, so the forwarding methods do nothing before that.
     */
    public BasePlayer currentPlayer;
    /**
     * Returned by getTimeline when there is no current player or it has no timeline.
     */
    public final StubTimeTracker timeTracker;

    public PlayerSwitcher(List<? extends BasePlayer> players) {
        super();
        this.players = (List<BasePlayer>) players;
        this.timeTracker = new StubTimeTracker(this);
        // Each callback loops over listeners at once, on whatever thread the inner player calls it
        // from.
        this.listenerForwarder = new PlayerControl.PlayerListener() {
            @Override
            public final void onEvent(int oldState, int newState, Object extra) {
                for (PlayerControl.PlayerListener listener : listeners) {
                    listener.onEvent(oldState, newState, extra);
                }
            }

            @Override
            public final void onVideoSizeChanged(int width, int height) {
                for (PlayerControl.PlayerListener listener : listeners) {
                    listener.onVideoSizeChanged(width, height);
                }
            }

            @Override
            public final void onLoadingChanged(int percent) {
                for (PlayerControl.PlayerListener listener : listeners) {
                    listener.onLoadingChanged(percent);
                }
            }

            @Override
            public final void onPlayWhenReadyChanged(int event) {
                for (PlayerControl.PlayerListener listener : listeners) {
                    listener.onPlayWhenReadyChanged(event);
                }
            }

            @Override
            public final void onPlayerChanged(PlayerControl previous) {
                for (PlayerControl.PlayerListener listener : listeners) {
                    listener.onPlayerChanged(previous);
                }
            }
        };
    }

    @Override
    public void attachView(ViewGroup root) {
        Context context = root.getContext();
        // The container is also created here, so attachView works even if getAttachView was never
        // called.
        if (this.containerLayout == null) {
            this.containerLayout = new RelativeLayout(context);
        }

        RelativeLayout layout = this.containerLayout;
        if (layout == null) {
            return;
        }

        // removeView detaches only the container from its previous parent.
        ViewParent parent = layout.getParent();
        // addView throws IllegalStateException for a child that already has a parent, so the
        // container must leave its old parent before it is added to root.
        if (parent != null) {
            ((ViewGroup) parent).removeView(layout);
        }

        // The base attachView calls the overridden getAttachView, so it is the container that is
        // added to root, with match-parent params.
        super.attachView(root);
        BasePlayer player = this.currentPlayer;
        if (player != null) {
            // The current player's view goes into the container, and because the container is a
            // RelativeLayout the base code picks RelativeLayout params. A player selected after
            // this call stays hidden until attachView runs again, because canPlayItem only clears
            // the container.
            player.attachView(layout);
        }
    }

    @Override
    public final View getAttachView(Context context) {
        // The context is used only when the container does not exist yet.
        if (this.containerLayout == null) {
            this.containerLayout = new RelativeLayout(context);
        }
        return this.containerLayout;
    }

    @Override
    public void refresh() {
        ViewGroup layout = this.containerLayout;
        if (layout != null) {
            // Views are cleared before the inner refresh and come back only through a later
            // attachView.
            layout.removeAllViews();
        }
        BasePlayer player = this.currentPlayer;
        if (player != null) {
            player.refresh();
        }
    }

    @Override
    public boolean canPlayItem(PlayerControl.MediaItem item) {
        BasePlayer player;
        // TV input items go to the first TV input player, others to the first other player
        if (Objects.equals(item.streamFormat, "tvinput")) {
            List<BasePlayer> list = players;
            player = null;
            Iterator<BasePlayer> iterator = list.iterator();
            // The test is isSeekable(): a tvinput item gets the first player for which it is true,
            // any other item the first for which it is false. With [A not seekable, B seekable], a
            // tvinput item gets B and any other gets A; if no player fits, player stays null.
            if (iterator.hasNext()) {
                player = iterator.next();
                while (!player.isSeekable()) {
                    if (!iterator.hasNext()) {
                        player = null;
                        break;
                    }
                    player = iterator.next();
                }
            }
        } else {
            List<BasePlayer> list = players;
            player = null;
            Iterator<BasePlayer> iterator = list.iterator();
            if (iterator.hasNext()) {
                player = iterator.next();
                while (player.isSeekable()) {
                    if (!iterator.hasNext()) {
                        player = null;
                        break;
                    }
                    player = iterator.next();
                }
            }
        }

        if (player == null) {
            // When no player fits, the current player, listeners and views are left untouched.
            return false;
        }

        // Switching only when the choice changes keeps the forwarder from being added twice.
        if (!Objects.equals(player, this.currentPlayer)) {
            BasePlayer old = this.currentPlayer;
            if (old != null) {
                // Removing the forwarder first stops the old player's events from reaching this
                // switcher's listeners.
                old.removeListener(this.listenerForwarder);
            }

            ViewGroup layout = this.containerLayout;
            if (layout != null) {
                // The old player's view leaves the container; the new player's view is added only
                // on the next attachView.
                layout.removeAllViews();
            }

            player.addListener(this.listenerForwarder);
            this.currentPlayer = player;

            for (PlayerControl.PlayerListener listener : listeners) {
                // old is null on the first selection.
                listener.onPlayerChanged(old);
            }
        }

        // The chosen player's own result is ignored; true means only that a player was selected,
        // even when that player rejects an empty URI.
        player.canPlayItem(item);
        return true;
    }

    @Override
    public void release() {
        // Every player is released, not only the current one, and currentPlayer stays set.
        for (BasePlayer player : this.players) {
            player.release();
        }

        ViewGroup layout = this.containerLayout;
        if (layout != null) {
            layout.removeAllViews();
        }

        // Dropping the container makes the next attachView or getAttachView build a new one.
        this.containerLayout = null;
    }

    @Override
    public void removeListener(PlayerListener listener) {
        super.removeListener(listener);
    }

    @Override
    public boolean isPrepared() {
        List<BasePlayer> list = this.players;
        boolean result = false;
        // For a List the instanceof test always holds, so this becomes a non-empty check: an empty
        // list gives false, otherwise the result is true once any player is prepared.
        if ((!(list instanceof java.util.Collection)) || !list.isEmpty()) {
            Iterator<BasePlayer> iterator = list.iterator();
            while (iterator.hasNext()) {
                BasePlayer pr = iterator.next();
                if (pr.isPrepared()) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public long[] getBufferedRanges() {
        BasePlayer player = this.currentPlayer;
        long[] ranges = player != null ? player.getBufferedRanges() : null;
        // Returns an empty array when there is no current player or it returns null.
        return ranges != null ? ranges : new long[0];
    }

    @Override
    public PositionProvider getTimeline() {
        BasePlayer player = this.currentPlayer;
        PositionProvider timeline = player != null ? player.getTimeline() : null;
        return timeline != null ? timeline : this.timeTracker;
    }

    @Override
    public boolean hasVideo() {
        BasePlayer player = this.currentPlayer;
        // No video is reported without a current player.
        return player != null ? player.hasVideo() : false;
    }

    @Override
    public long getStartPosition() {
        BasePlayer player = this.currentPlayer;
        return player != null ? player.getStartPosition() : 0L;
    }

    @Override
    public void setStartPosition(long l) {
        BasePlayer player = this.currentPlayer;
        if (player != null) {
            player.setStartPosition(l);
        }
    }

    @Override
    public long getLivePosition() {
        BasePlayer player = this.currentPlayer;
        return player != null ? player.getLivePosition() : 0L;
    }

    @Override
    public boolean isLive() {
        List<BasePlayer> list = this.players;
        boolean result = false;
        // True if any player, current or not, reports live; an empty list gives false.
        if ((!(list instanceof java.util.Collection)) || !list.isEmpty()) {
            Iterator<BasePlayer> iterator = list.iterator();
            while (iterator.hasNext()) {
                BasePlayer pr = iterator.next();
                if (pr.isLive()) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public List<SubtitleTrack> getSubtitleTracks() {
        BasePlayer player = this.currentPlayer;
        List tracks = player != null ? player.getSubtitleTracks() : null;
        // Returns an empty list, not null, when nothing is selected or the player returns null.
        return tracks != null ? tracks : CollectionsKt.emptyList();
    }

    @Override
    public SubtitleTrack getCurrentSubtitleTrack() {
        BasePlayer player = this.currentPlayer;
        return player != null ? player.getCurrentSubtitleTrack() : null;
    }

    @Override
    public void setSubtitleTrack(SubtitleTrack track) {
        BasePlayer player = this.currentPlayer;
        if (player != null) {
            player.setSubtitleTrack(track);
        }
    }

    @Override
    public AudioTrackInfo getCurrentAudioTrack() {
        BasePlayer player = this.currentPlayer;
        return player != null ? player.getCurrentAudioTrack() : null;
    }

    @Override
    public List<AudioTrackInfo> getAudioTracks() {
        BasePlayer player = this.currentPlayer;
        List tracks = player != null ? player.getAudioTracks() : null;
        // Returns an empty list, not null, when nothing is selected or the player returns null.
        return tracks != null ? tracks : CollectionsKt.emptyList();
    }

    @Override
    public void setAudioTrack(AudioTrackInfo track) {
        BasePlayer player = this.currentPlayer;
        if (player != null) {
            player.setAudioTrack(track);
        }
    }

    @Override
    public void prepareSource(Context context, String userAgent, OkHttpClient.Builder factoryOptions) {
        BasePlayer player = this.currentPlayer;
        if (player != null) {
            player.prepareSource(context, userAgent, factoryOptions);
        }
    }

    @Override
    public void initialize() {
        BasePlayer player = this.currentPlayer;
        if (player != null) {
            player.initialize();
        }
    }

    @Override
    public void addListener(PlayerListener listener) {
        super.addListener(listener);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        BasePlayer player = this.currentPlayer;
        if (player != null) {
            player.setAutoPlay(autoPlay);
        }
    }

    @Override
    public void play() {
        BasePlayer player = this.currentPlayer;
        if (player != null) {
            player.play();
        }
    }

    @Override
    public void pause() {
        BasePlayer player = this.currentPlayer;
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void stop() {
        BasePlayer player = this.currentPlayer;
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void resetPlayer() {
        PlayerControl p = this.currentPlayer;
        if (p != null) {
            p.resetPlayer();
        }
    }

    @Override
    public void clearState() {
        PlayerControl p = this.currentPlayer;
        if (p != null) {
            p.clearState();
        }
    }

    @Override
    public void setVolume(float volume) {
        PlayerControl p = this.currentPlayer;
        if (p != null) {
            p.setVolume(volume);
        }
    }

    @Override
    public int getState() {
        BasePlayer player = this.currentPlayer;
        // State 0 is reported before a player is chosen, the same value BasePlayer starts with.
        return player != null ? player.getState() : 0;
    }

    @Override
    public long getPosition() {
        PlayerControl p = this.currentPlayer;
        return p != null ? p.getPosition() : 0L;
    }

    @Override
    public long getDuration() {
        PlayerControl p = this.currentPlayer;
        return p != null ? p.getDuration() : 0L;
    }

    @Override
    public void seekTo(long position) {
        PlayerControl p = this.currentPlayer;
        if (p != null) {
            p.seekTo(position);
        }
    }

    @Override
    public void skipToNext() {
        PlayerControl p = this.currentPlayer;
        if (p != null) {
            p.skipToNext();
        }
    }

    @Override
    public boolean isReady() {
        BasePlayer player = this.currentPlayer;
        return player != null ? player.isReady() : false;
    }

    @Override
    public boolean isEnded() {
        PlayerControl p = this.currentPlayer;
        return p != null ? p.isEnded() : false;
    }

    @Override
    public boolean isBuffering() {
        BasePlayer player = this.currentPlayer;
        return player != null ? player.isBuffering() : false;
    }

    @Override
    public PlayerControl.MediaItem getCurrentItem() {
        BasePlayer player = this.currentPlayer;
        return player != null ? player.getCurrentItem() : null;
    }

    @Override
    public Pair<PlayerControl.PlayerState.ErrorCode, String> getErrorInfo(int errorCode, int extra) {
        BasePlayer player = currentPlayer;
        if (player != null) {
            Pair<PlayerControl.PlayerState.ErrorCode, String> info = player.getErrorInfo(errorCode, extra);
            if (info != null) {
                return info;
            }
        }

        // Falls back to UNKNOWN with a null message, unlike the base version, which formats both
        // codes in hex.
        return new Pair<>(PlayerControl.PlayerState.ErrorCode.UNKNOWN, null);
    }

    @Override
    public boolean isSeekable() {
        List<BasePlayer> list = this.players;
        boolean result = false;
        // True if any player is seekable; canPlayItem splits the players by this same flag.
        if ((!(list instanceof java.util.Collection)) || !list.isEmpty()) {
            Iterator<BasePlayer> iterator = list.iterator();
            while (iterator.hasNext()) {
                BasePlayer pr = iterator.next();
                if (pr.isSeekable()) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public String getStreamType() {
        return this.currentPlayer != null ? this.currentPlayer.getStreamType() : null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Surface callbacks reach only the player that is current at that moment; a player chosen
        // later does not receive earlier ones.
        BasePlayer player = this.currentPlayer;
        if (player != null) {
            player.surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int p2, int p3, int p4) {
        BasePlayer player = this.currentPlayer;
        if (player != null) {
            player.surfaceChanged(holder, p2, p3, p4);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        BasePlayer player = this.currentPlayer;
        if (player != null) {
            player.surfaceDestroyed(holder);
        }
    }

    @Override
    public PlayerAdapter createPlayerAdapter(Context context) {
        BasePlayer player = this.currentPlayer;
        // Null without a current player, as in the base version.
        return player != null ? player.createPlayerAdapter(context) : null;
    }

    /**
     * PlaybackTiming bound to this switcher that getTimeline falls back to; setWindow and the
     * live-window getters come from PlaybackTiming.
     */
    public static final class StubTimeTracker extends BasePlayer.PlaybackTiming<PlayerSwitcher> {
        public StubTimeTracker(PlayerSwitcher pr) {
            super(pr);
        }

        @Override
        public final void refresh() {
            throw new NotImplementedError(
                    "An operation is not implemented: Not yet implemented");
        }

        @Override
        public final long getBufferedPosition() {
            throw new NotImplementedError(
                "An operation is not implemented: Not yet implemented");
        }

        @Override
        public final long getDuration() {
            throw new NotImplementedError(
                "An operation is not implemented: Not yet implemented");
        }

        @Override
        public final long getCurrentPosition() {
            throw new NotImplementedError(
                "An operation is not implemented: Not yet implemented");
        }

        @Override
        public final long clampPosition(long position, boolean roundDown) {
            throw new NotImplementedError(
                "An operation is not implemented: Not yet implemented");
        }

        @Override
        public final long getLiveEdgePosition() {
            throw new NotImplementedError(
                "An operation is not implemented: Not yet implemented");
        }
    }
}
