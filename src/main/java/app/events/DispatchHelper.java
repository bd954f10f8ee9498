/*
 * Gathers many unrelated callbacks into one class. Each static constant is an instance with a
 * fixed mode from 0 to 18; methods that switch on that mode pick a branch, and the rest ignore it.
 * apply converts cursors, messages and app context to values or bytes, invoke sends notices to
 * player listeners, and createFromBundle restores objects from a Bundle. The other methods start
 * tracking, parse JSON, log a preference click or look up an extractor by reflection, and some
 * take no visible action. Instances hold no state beyond the final mode, so one constant can back
 * any number of registrations.
 */
package app.events;

import android.database.Cursor;
import android.os.Bundle;
import android.util.JsonReader;
import android.view.View;

import androidx.preference.Preference;

import app.dispatch3.ErrorLogger;
import app.groupadapter.OnItemClickListener;
import app.groupadapter.Item;
import app.settings2.SettingsFragment;
import app.util.ViewHelpers;

import callbacks.SessionCallbacks;

import checks.Preconditions;

import codecs.Codecs;

import collect.ListOps;

import com.alrelio.wifimeshlib.ui.dashboard.MeshEditSchedulesFragment;

import crash.CrashGuard;

import encoders.Encoder;

import encoding.JsonCodec;

import errors.PeriodComparator;

import eventstore.EventStoreCallback;

import extractors.Extractor;
import extractors.ExtractorSettings;

import groups.DeviceWrapper;

import logging.Logger2;

import messages.Message;

import metadata.ExtractorRegistry;

import parsing.JsonParser;

import player.AdPolicy;
import player.Bundleable;
import player.ChannelKey;
import player.ErrorInfo;
import player.FailureCause;
import player.Playback;
import player.PlaybackRequest;
import player.PlayerCore;

import playerutil.ChannelGridController;

import reports.AppContext;

import selection.GroupViewAdapter;

import sessions.ExtractorDefaults;
import sessions.ExtractorFactory;

import tracking.Tracker;

import tracks.MbTracks;

import transport.ActionHandler;
import transport.PayloadFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Shared callback implementation; {@code mode} selects which behaviour a method performs.
 */
public final class DispatchHelper
        implements PeriodComparator.Listener,
        EventStoreCallback.Listener,
        ChannelGridController.GridListener,
        Bundleable.Creator,
        ExtractorFactory.Listener,
        ExtractorSettings.Callback.Kind,
        ExtractorRegistry.Listener,
        SessionCallbacks.Listener,
        JsonParser.Callback,
        ActionHandler,
        Preference.OnPreferenceClickListener,
        OnItemClickListener {

    /**
     * A mode with no case of its own falls to each switch's default branch; mode 0, for example,
     * takes the default in apply, invoke and createFromBundle.
     */
    public static final DispatchHelper MODE_ZERO = new DispatchHelper(0);
    public static final DispatchHelper MODE_ONE = new DispatchHelper(1);
    public static final DispatchHelper MODE_TWO = new DispatchHelper(2);
    public static final DispatchHelper MODE_THREE = new DispatchHelper(3);
    public static final DispatchHelper MODE_FOUR = new DispatchHelper(4);
    public static final DispatchHelper MODE_FIVE = new DispatchHelper(5);
    public static final DispatchHelper MODE_SIX = new DispatchHelper(6);
    public static final DispatchHelper MODE_SEVEN = new DispatchHelper(7);
    public static final DispatchHelper MODE_EIGHT = new DispatchHelper(8);
    public static final DispatchHelper MODE_NINE = new DispatchHelper(9);
    public static final DispatchHelper MODE_TEN = new DispatchHelper(10);
    public static final DispatchHelper MODE_ELEVEN = new DispatchHelper(11);
    public static final DispatchHelper MODE_TWELVE = new DispatchHelper(12);
    public static final DispatchHelper MODE_THIRTEEN = new DispatchHelper(13);
    public static final DispatchHelper MODE_FOURTEEN = new DispatchHelper(14);
    public static final DispatchHelper MODE_FIFTEEN = new DispatchHelper(15);
    public static final DispatchHelper MODE_SIXTEEN = new DispatchHelper(16);
    public static final DispatchHelper MODE_SEVENTEEN = new DispatchHelper(17);
    public static final DispatchHelper MODE_EIGHTEEN = new DispatchHelper(18);

    /**
     * This is fixed at construction and read by apply, invoke and createFromBundle to choose a
     * branch.
     */
    public final int mode;

    public DispatchHelper(final int mode) {
        this.mode = mode;
    }

    @Override
    public final void enableTracking(final boolean enabled) {
        // Only true has any effect: false leaves the tracker as it is rather than stopping it.
        if (enabled) {
            final Tracker tracker = Tracker.INSTANCE;
            // The enabled flag is set before startTracking. The whole step is skipped while
            // CrashGuard has flagged the Tracker class, and any throwable goes to CrashGuard.
            if (!CrashGuard.isObjectCrashing(Tracker.class)) {
                try {
                    Tracker.enabled.set(true);
                    Tracker.startTracking();
                } catch (Throwable e) {
                    CrashGuard.handleThrowable(e, Tracker.class);
                }
            }
        }
    }

    @Override
    public final Object apply(final Object thing) {
        switch (mode) {
            case 1:
                final Cursor cursor = (Cursor)thing;
                final PayloadFormat format = EventStoreCallback.DEFAULT_FORMAT;
                // Advances the cursor one row and returns column 0 of that row as a Long, or null
                // once no row remains. For example, a one-row cursor gives its value on the first
                // call and null on the second.
                return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
            case 2:
                // Returns only whether another row existed, as a Boolean, and moves the cursor
                // past that row.
                return ((Cursor)thing).moveToNext();
            case 15:
                final AppContext c = (AppContext)thing;
                // The JSON text of the context, encoded as UTF-8 bytes.
                return JsonCodec.DEFAULT.encode(c).getBytes(Charset.forName("UTF-8"));
            default:
                // Every other mode expects a Message and serializes it into memory with the binary
                // encoder.
                final Message message = (Message)thing;
                Objects.requireNonNull(message);
                final Encoder encoder = Codecs.BINARY;
                Objects.requireNonNull(encoder);
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                try {
                    // If encode throws partway through, the bytes written so far are still
                    // returned.
                    encoder.encode(message, baos);
                } catch (IOException ignored) {
                    // writing to an in-memory stream; failures are ignored
                }
                return baos.toByteArray();
        }
    }

    @Override
    public final void invoke(final Object o) {
        switch (mode) {
            case 3:
                final Playback.Listener listener = (Playback.Listener)o;
                final int flags = PlayerCore.FLAGS;
                // Mode 3 reports a fixed error to the listener instead of asking it to update;
                // every other mode calls update.
                listener.onError(ErrorInfo.create(new FailureCause(1), 1003));
                break;
            default:
                ((Playback.Listener)o).update();
        }
    }

    @Override
    public final Bundleable createFromBundle(final Bundle bundle) {
        switch (mode) {
            case 5:
                // Mode 5 reads keys 0 to 4. A missing media id becomes the empty string, and each
                // missing nested bundle falls back to that type's DEFAULT.
                final String mediaId = bundle.getString(PlaybackRequest.intToStringMaxRadix(0), "");
                Objects.requireNonNull(mediaId);
                final Bundle bundle2 = bundle.getBundle(PlaybackRequest.intToStringMaxRadix(1));
                final PlaybackRequest.Format format = (bundle2 == null) ? PlaybackRequest.Format.DEFAULT : (PlaybackRequest.Format) PlaybackRequest.Format.CREATOR.createFromBundle(bundle2);
                final Bundle bundle3 = bundle.getBundle(PlaybackRequest.intToStringMaxRadix(2));
                final ChannelKey channelKey = (bundle3 == null) ? ChannelKey.DEFAULT : (ChannelKey) ChannelKey.CREATOR.createFromBundle(bundle3);
                final Bundle bundle4 = bundle.getBundle(PlaybackRequest.intToStringMaxRadix(3));
                final PlaybackRequest.Bound bound = (bundle4 == null) ? PlaybackRequest.Bound.DEFAULT : (PlaybackRequest.Bound) PlaybackRequest.BoundsCodec.CREATOR.createFromBundle(bundle4);
                PlaybackRequest.Details details;
                final Bundle bundle5 = bundle.getBundle(PlaybackRequest.intToStringMaxRadix(4));
                if (bundle5 == null) {
                    details = PlaybackRequest.Details.DEFAULT;
                } else {
                    final PlaybackRequest.Details defaultDetails = PlaybackRequest.Details.DEFAULT;
                    details = (PlaybackRequest.Details) ErrorLogger.SIX.createFromBundle(bundle5);
                }
                // The constructor order differs from the key order: the bound from key 3 comes
                // before the format from key 1 and the channel key from key 2.
                return new PlaybackRequest(mediaId, bound, format, channelKey, details);
            case 6:
                // Missing int fields default to -1, and both long fields share one fixed default.
                // A missing request bundle leaves the request null.
                final int index = bundle.getInt(Playback.Info.intToStringMaxRadix(0), -1);
                final Bundle bundle6 = bundle.getBundle(Playback.Info.intToStringMaxRadix(1));
                PlaybackRequest request;
                if (bundle6 == null) {
                    request = null;
                } else {
                    request = (PlaybackRequest) PlaybackRequest.CREATOR.createFromBundle(bundle6);
                }
                return new Playback.Info(null, index, request, null, bundle.getInt(Playback.Info.intToStringMaxRadix(2), -1), bundle.getLong(Playback.Info.intToStringMaxRadix(3), -9223372036854775807L), bundle.getLong(Playback.Info.intToStringMaxRadix(4), -9223372036854775807L), bundle.getInt(Playback.Info.intToStringMaxRadix(5), -1), bundle.getInt(Playback.Info.intToStringMaxRadix(6), -1));
            case 7:
                // The bundle must carry 3 under key 0. Any other value, or a missing key read as
                // -1, fails the state check before anything is built.
                Preconditions.checkState(bundle.getInt(AdPolicy.intToStringMaxRadix(0), -1) == 3);
                AdPolicy policy;
                // When key 1 is true, the policy takes key 2's flag; otherwise the no-argument
                // constructor is used and key 2 is ignored.
                if (bundle.getBoolean(AdPolicy.intToStringMaxRadix(1), false)) {
                    policy = new AdPolicy(bundle.getBoolean(AdPolicy.intToStringMaxRadix(2), false));
                } else {
                    policy = new AdPolicy();
                }
                return policy;
            case 11:
                final ArrayList parcelableArrayList = bundle.getParcelableArrayList(MbTracks.key(1));
                MbTracks.Instant[] instants;
                // A missing list yields an empty array. Each element present must be a Bundle, or
                // the cast throws.
                if (parcelableArrayList == null) {
                    instants = new MbTracks.Instant[0];
                } else {
                    instants = new MbTracks.Instant[parcelableArrayList.size()];
                    for (int i = 0; i < parcelableArrayList.size(); i++) {
                        instants[i] = (MbTracks.Instant) MbTracks.Instant.CREATOR.createFromBundle((Bundle)parcelableArrayList.get(i));
                    }
                }
                // The missing longs default to 0 and to the shared fixed default. Key 4 is read
                // with getInt's own default of 0.
                return new MbTracks(null, instants, bundle.getLong(MbTracks.key(2), 0L), bundle.getLong(MbTracks.key(3), -9223372036854775807L), bundle.getInt(MbTracks.key(4)));
            default:
                final Bundle bundle7 = bundle.getBundle(GroupViewAdapter.intToStringMaxRadix(0));
                // Both key 0's bundle and key 1's int array are required here; a missing one
                // throws NullPointerException.
                Objects.requireNonNull(bundle7);
                final DeviceWrapper device = (DeviceWrapper) DeviceWrapper.CREATOR.createFromBundle(bundle7);
                final int[] intArray = bundle.getIntArray(GroupViewAdapter.intToStringMaxRadix(1));
                Objects.requireNonNull(intArray);
                // An empty array maps to the shared empty list rather than a wrapper. For example,
                // {} gives emptyList(), and {2, 5} gives an IntArrayList over those values.
                return new GroupViewAdapter(device, (intArray.length == 0) ? Collections.emptyList() : new ListOps.IntArrayList(intArray));
        }
    }

    @Override
    public final Object readJson(final JsonReader reader) {
        // Ignores mode and hands the reader straight to JsonParser.
        return JsonParser.parse(reader);
    }

    @Override
    public final boolean shouldHandleAction(final int n, final int n2, final int n3, final int n4, final int n5) {
        final DispatchHelper predicate = ExtractorRegistry.DEFAULT;
        // Every mode returns false, whatever the five arguments are.
        return false;
    }

    @Override
    public final boolean onPreferenceClick(final Preference it) {
        final int defaultValue = SettingsFragment.DEFAULT;
        ViewHelpers.checkNotNullParam(it, "it");
        Logger2.INSTANCE.log("notificationToken = [" + it.s() + "]");
        // Returning true tells the preference framework that the click was handled.
        return true;
    }

    @Override
    public final void release() {
        final int defaults = ExtractorDefaults.DEFAULT;
    }

    @Override
    public final void onItemClick(final Item item, final View view) {
        final MeshEditSchedulesFragment.Companion companion = MeshEditSchedulesFragment.Companion;
        // Only checks both arguments for null and takes no other action.
        ViewHelpers.checkNotNullParam(item, "item");
        ViewHelpers.checkNotNullParam(view, "view");
    }

    @Override
    public final Constructor getFlacExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final int[] order = ExtractorSettings.ORDER;
        // The library's static isAvailable is called reflectively. Only an exact Boolean.TRUE
        // result counts, so false or null gives a null constructor.
        if (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
            // Returns the extractor's constructor that takes one int. A missing class or method
            // propagates as one of the declared checked exceptions.
            return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
        }
        return null;
    }
}
