/*
 * Reports player activity to a measurement library by reacting to the player session's state
 * callbacks. The first constructor in the process sets up the library's shared static state,
 * guarded by the static initialized flag. State 4 builds a tag from the stream type and metadata
 * map, and states 5 and 6 send PLAY or PAUSE. For live streams, state 5 or 6 also switches the tag
 * between "LIVE" and "TIMESHIFTING" based on the live offset. States 7 to 9, or an end transition
 * into state 1, tear the tag down through release, which then reports back through onClose.
 */
package app.playback;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.audio2.PlayerControl;
import app.audio2.PlayerSession;

import kotlin.Unit;

import streaming.tag.e_2;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class MediametrieTracker implements PlayerControl.ItemListener {

    public final String url;
    /**
     * Null until the player reaches state 4, and set back to null by release.
     */
    @Nullable
    public e_2 tagger;
    /**
     * Set by playback event 0; until then handleLiveState never switches between live and
     * time-shifted labels.
     */
    public boolean ready;
    public final PlayerSession session;
    @Nullable
    public final String streamType;
    public final boolean chromecast;
    /**
     * Invoked at the end of release with the session and this listener.
     */
    public final Function2<PlayerSession, PlayerControl.ItemListener, Unit> onClose;
    @Nullable
    public final String contentId;
    /**
     * Keys read by createTagger include cmsSN, cmsS1 to cmsS5, cmsGR, dom, ml1 to ml11, msCid,
     * msCh, msDm and miCh.
     */
    @NonNull
    public final Map<String, String> metadata;
    /**
     * Passed to the tag only for streams that are not live.
     */
    public final androidx.core.view.inputmethod.a_2 taggerCallback;

    /**
     * Whether the measurement library has been set up in this process.
     */
    public static boolean initialized;

    public MediametrieTracker(Context context, PlayerSession session, boolean chromecast,
                              Function2<? super PlayerSession, ? super PlayerControl.ItemListener, Unit> onClose,
                              @Nullable String streamType,
                              String url,
                              @Nullable String contentId,
                              @NonNull Map<String, String> metadata) {
        this.session = session;
        this.chromecast = chromecast;
        this.onClose = (Function2<PlayerSession, PlayerControl.ItemListener, Unit>) onClose;
        this.streamType = streamType;
        this.url = url;
        this.contentId = contentId;
        this.metadata = metadata;
        if (!initialized) {
            // Static read that loads the library class before its setup.
            int libraryValue = ym.a_2.a;
            // Setup runs only when the library's stored context is still null, so a setup already
            // done elsewhere is not repeated; the flag is set either way.
            if (zm.a_2.d == null) {
                zm.a_2.c = null;
                if (en.b_2.f == null) {
                    en.b_2.f = new en.b_2(context);
                }
                zm.a_2.b = en.b_2.f;
                zm.a_2.d = context.getApplicationContext();
                // The handler built below runs on a dedicated background thread named "estat",
                // which is started before its looper is read.
                HandlerThread thread = new HandlerThread("estat");
                thread.start();
                zm.a_2.e = new Handler(thread.getLooper(), zm.a_2.g);
                zm.a_2.d.registerReceiver(zm.a_2.h, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                // An IOException while opening the "estat" file under the app files directory is
                // printed and skipped, leaving later setup steps undone while the flag is still
                // set.
                try {
                    zm.a_2.f = new nm.a_2<>(new File(zm.a_2.d.getFilesDir(), "estat"), new nm.c_2<>());
                    cn.a_2 stored = zm.a_2.d();
                    // Falls back to 0 when nothing stored is found.
                    zm.a_2.a.set(stored != null ? stored.C : 0);
                    zm.a_2.e();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            initialized = true;
        }
        int libraryValue = ym.a_2.a;
        en.a_2.a.set(false);
        taggerCallback = new androidx.core.view.inputmethod.a_2(this);
    }

    @Override
    public final void onPlaybackInfo(String eventType, String playbackType, String mode, String state, long time) {
    }

    @Override
    public final void onPlayerIdChanged(int playerId) {
    }

    @Override
    public final void onPlayerAttached(PlayerControl player) {
    }

    @Override
    public final void onPlayerInfo(int state, int player) {
    }

    /**
     * Event 1 on a live stream re-applies the player's current state, so the live/time-shift check
     * reruns without a state change.
     */
    @Override
    public final void onPlaybackEvent(int event) {
        if (event == 0) {
            ready = true;
        } else if (event == 1 && Objects.equals(streamType, "live")) {
            PlayerSession sess = this.session;
            Reference<?> playerRef = sess.player;
            if (playerRef != null) {
                PlayerControl player2 = (PlayerControl) playerRef.get();
                if (player2 != null) {
                    handleLiveState(player2.getState());
                }
            }
        }
    }

    /**
     * Builds the tag from stream type and metadata; live streams get serial "-", duration 0,
     * LIVE_TIME_SHIFTING and no callback. Other streams take the serial from cmsSN and the
     * duration in whole seconds, so 125500 ms gives 125. Optional labels are copied only when
     * their key is present. For non-live streams msCid and msDm are assigned directly, so a
     * missing key leaves those fields null. The return type is ym.b_2, and onStateChanged casts
     * the result back to e_2.
     */
    public final ym.b_2 createTagger(long duration) {
        String serial = "-";
        if (!Objects.equals(streamType, "live")) {
            serial = metadata.get("cmsSN");
        }
        ym.b_2.d_2 labels = new ym.b_2.d_2();
        String v;
        if ((v = metadata.get("cmsS3")) != null) {
            labels.a = v;
        }
        if ((v = metadata.get("cmsS2")) != null) {
            labels.b = v;
        }
        if ((v = metadata.get("cmsS1")) != null) {
            labels.c = v;
        }
        if ((v = metadata.get("cmsS4")) != null) {
            labels.d = v;
        }
        if ((v = metadata.get("cmsS5")) != null) {
            labels.e = v;
        }
        if ((v = metadata.get("cmsGR")) != null) {
            labels.f = v;
        }
        if ((v = metadata.get("dom")) != null) {
            labels.g = v;
        }
        labels.h = Objects.equals(streamType, "recording");
        int libraryValue = ym.a_2.a;
        e_2 tag = new e_2(
                contentId,
                serial,
                url,
                !Objects.equals(streamType, "live") && duration != 0 ? (int) (duration / 1000L) : 0,
                Objects.equals(streamType, "live") ? ym.b_2.f_2.LIVE_TIME_SHIFTING : ym.b_2.f_2.REPLAY,
                Objects.equals(streamType, "live") ? null : taggerCallback,
                labels,
                3);
        if ((v = metadata.get("ml1")) != null) {
            tag.c = v;
        }
        if ((v = metadata.get("ml2")) != null) {
            tag.d = v;
        }
        if ((v = metadata.get("ml3")) != null) {
            tag.e = v;
        }
        if ((v = metadata.get("ml4")) != null) {
            tag.f = v;
        }
        if ((v = metadata.get("ml5")) != null) {
            tag.g = v;
        }
        if ((v = metadata.get("ml6")) != null) {
            tag.h = v;
        }
        if ((v = metadata.get("ml7")) != null) {
            tag.i = v;
        }
        if ((v = metadata.get("ml8")) != null) {
            tag.j = v;
        }
        if ((v = metadata.get("ml9")) != null) {
            tag.k = v;
        }
        if ((v = metadata.get("ml10")) != null) {
            tag.l = v;
        }
        if ((v = metadata.get("ml11")) != null) {
            tag.m = v;
        }
        // Live streams use the fixed values "0" here and "LIVE" below instead of the metadata.
        tag.n = Objects.equals(streamType, "live") ? "0" : metadata.get("msCid");
        if ((v = metadata.get("msCh")) != null) {
            tag.p = v;
        }
        tag.o = Objects.equals(streamType, "live") ? "LIVE" : metadata.get("msDm");
        if ((v = metadata.get("miCh")) != null) {
            tag.q = v;
        }
        tag.O = chromecast;
        return tag;
    }

    /**
     * Does nothing unless the stream is live. The label switch depends on the player's current
     * state, while the PLAY or PAUSE sent afterwards depends on the state argument.
     */
    public final void handleLiveState(final int state) {
        if (Objects.equals(streamType, "live")) {
            PlayerSession sess = this.session;
            Reference<?> playerRef = sess.player;
            if (playerRef != null) {
                PlayerControl player2 = (PlayerControl) playerRef.get();
                if (player2 != null) {
                    int state2 = player2.getState();
                    if (ready && (state2 == 5 || state2 == 6)
                            && Objects.equals(streamType, "live")) {
                        String v = tagger != null ? tagger.o : null;
                        long offset = player2.getLivePosition();
                        // Switch between live and time-shifted measurement when the offset crosses the thresholds.
                        if (Objects.equals(v, "LIVE") && offset >= 60_000L) {
                            if (tagger != null) {
                                tagger.i(ym.b_2.e_2.STOP);
                            }
                            if (tagger != null) {
                                tagger.o = "TIMESHIFTING";
                            }
                        } else if (Objects.equals(v, "TIMESHIFTING") && offset <= 50_000L) {
                            if (tagger != null) {
                                tagger.i(ym.b_2.e_2.STOP);
                            }
                            if (tagger != null) {
                                tagger.o = "LIVE";
                            }
                        }
                    }
                }
            }
            switch (state) {
                case 5:
                    if (tagger != null) {
                        tagger.i(ym.b_2.e_2.PLAY);
                    }
                    break;
                case 6:
                    if (tagger != null) {
                        tagger.i(ym.b_2.e_2.PAUSE);
                    }
                    break;
            }
        }
    }

    /**
     * STOP is sent twice, and the A flag on the tag's M object is set between the two calls. The
     * tagger field is cleared before onClose runs, so a repeated call skips the tag teardown and
     * only invokes onClose again.
     */
    public final void release() {
        e_2 tag = tagger;
        if (tag != null) {
            ym.b_2.e_2 stop = ym.b_2.e_2.STOP;
            tag.i(stop);
            dn.c_2 probe = tag.M;
            if (probe != null) {
                probe.A = true;
            }
            tag.i(stop);
            tag.P = true;
            tag.x = null;
            tag.y = null;
            tag.a();
        }
        tagger = null;
        onClose.invoke(session, this);
    }

    @Override
    public final void onStateChanged(int oldState, int newState, @Nullable Object extra) {
        PlayerSession sess = this.session;
        Reference<?> playerRef = sess.player;
        if (playerRef != null) {
            PlayerControl player2 = (PlayerControl) playerRef.get();
            if (player2 != null) {
                // State 1 releases only when isEndTransition accepts the old and new states; all
                // other unlisted states are ignored.
                if (newState != 1) {
                    switch (newState) {
                        case 4:
                            try {
                                // If creation throws, the error is logged and tagger keeps its
                                // previous value.
                                tagger = (e_2) createTagger(player2.getDuration());
                            } catch (Exception e) {
                                rs.a_2.a.a("Exception during Mediametrie tagger creation: %s", e);
                            }
                            break;
                        case 5:
                        case 6:
                            handleLiveState(newState);
                            break;
                        case 7:
                        case 8:
                        case 9:
                            release();
                            break;
                        default:
                            break;
                    }
                } else if (PlayerControl.Companion.isEndTransition(oldState, newState)) {
                    release();
                }
            }
        }
    }

}
