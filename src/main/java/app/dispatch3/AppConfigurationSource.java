/*
 * Packs many unrelated callbacks into one final class, where each instance carries an integer kind
 * fixed at construction and every interface method switches on that kind to choose its behaviour.
 * The shared static constants are prebuilt callbacks handed to different listeners: rows read from
 * a Cursor, objects rebuilt from Bundle keys, extractor arrays, one-shot startup toggles, a pair
 * of metadata responses and a codec ranking. The methods share no mutable instance state, and only
 * g delegates to a(). Because a kind missing from a switch falls to its default branch, an
 * instance must be passed only where its kind has the intended case.
 */
package app.dispatch3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Pair;
import android.util.SparseBooleanArray;

import androidx.preference.Preference;

import com.google.firebase.FirebaseCommonRegistrar;
import com.alrelio.diamondcore.base.network.MetadataServiceResponse;

import f6.e1_2;
import f6.h1_2;
import f6.n1_2;
import f6.r1_2;

import app.dispatch3.a0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class AppConfigurationSource implements e5.m_2.a_2, b6.p_2.a_2, f6.h_2.a_2, e8.n_2.b_2,
    m6.m_2, y6.r_2.f_2, gc.b_2.a_2, ne.f_2.a_2, io.reactivex.functions.BiFunction, cd.a_2.a_3, Preference.e_2 {

    /**
     * Each constant fixes its kind for every method, so one instance can answer several
     * interfaces; for example CURSOR_READER (4) given to apply reads rows, while
     * OPEN_TIMEOUT_HANDLER (3) rethrows.
     */
    public static final AppConfigurationSource SDK_FLAG_CALLBACK = new AppConfigurationSource(0);
    public static final AppConfigurationSource CRASH_CALLBACK = new AppConfigurationSource(1);
    public static final AppConfigurationSource MONITOR_CALLBACK = new AppConfigurationSource(2);
    public static final AppConfigurationSource OPEN_TIMEOUT_HANDLER = new AppConfigurationSource(3);
    public static final AppConfigurationSource CURSOR_READER = new AppConfigurationSource(4);
    public static final AppConfigurationSource INT_TRIPLE_CREATOR = new AppConfigurationSource(5);
    public static final AppConfigurationSource BOOLEAN_RATING_CREATOR = new AppConfigurationSource(6);
    public static final AppConfigurationSource METADATA_CREATOR = new AppConfigurationSource(7);
    public static final AppConfigurationSource FLOAT_RATING_CREATOR = new AppConfigurationSource(9);
    public static final AppConfigurationSource BYTES_CREATOR = new AppConfigurationSource(11);
    public static final AppConfigurationSource NO_EXTRACTORS = new AppConfigurationSource(13);
    public static final AppConfigurationSource EXTRACTORS_14 = new AppConfigurationSource(14);
    public static final AppConfigurationSource EXTRACTORS_15 = new AppConfigurationSource(15);
    public static final AppConfigurationSource EXTRACTORS_16 = new AppConfigurationSource(16);
    public static final AppConfigurationSource EXTRACTORS_17 = new AppConfigurationSource(17);
    public static final AppConfigurationSource GROUP_ARRAY_CREATOR = new AppConfigurationSource(18);
    public static final AppConfigurationSource INSTANCE_20 = new AppConfigurationSource(20);
    public static final AppConfigurationSource INSTANCE_21 = new AppConfigurationSource(21);
    public static final AppConfigurationSource INSTANCE_22 = new AppConfigurationSource(22);
    public static final AppConfigurationSource INSTANCE_24 = new AppConfigurationSource(24);
    public static final AppConfigurationSource INSTANCE_25 = new AppConfigurationSource(25);
    public static final AppConfigurationSource INSTANCE_26 = new AppConfigurationSource(26);

    /**
     * Set once in the constructor and read by every switch; a value no case names takes that
     * method's default.
     */
    public final int kind;

    public AppConfigurationSource(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 23 reads through cd.a_2.d and every other kind through cd.a_2.a; either read may throw
     * IOException from the JsonReader.
     */
    @Override // cd.a_2.a_3
    public final Object b(JsonReader jsonReader)
            throws IOException {
        switch (kind) {
            case 23:
                return cd.a_2.d(jsonReader);
            default:
                return cd.a_2.a(jsonReader);
        }
    }

    /**
     * Kind 3 treats the argument as a Throwable and always throws, never returning; any other kind
     * treats it as a Cursor.
     */
    @Override // b6.p_2.a_2
    public final Object apply(Object arg) {
        switch (kind) {
            case 3: {
                Throwable cause = (Throwable) arg;
                r5.b_2 log = b6.p_2.D;
                throw new c6.a_2("Timed out while trying to open db.", cause);
            }
            default: {
                Cursor values = (Cursor) arg;
                r5.b_2 log = b6.p_2.D;
                // Rows are read from the cursor's current position onward; the cursor is neither
                // reset nor closed here, and column 0 is never read.
                ArrayList dbTransportContexts = new ArrayList<>();
                while (values.moveToNext()) {
                    u5.q_2.a_2 builder = u5.q_2.a();
                    builder.a(values.getString(1));
                    r5.d_2 priority = e6.a_2.b(values.getInt(2));
                    // The builder from u5.q_2.a() is cast so fields c and b can be set directly; a
                    // builder of another type fails with ClassCastException.
                    u5.i_2.a_2 transportContext = (u5.i_2.a_2) builder;
                    transportContext.c = priority;
                    String extras = values.getString(3);
                    // A null column 3 keeps b null; otherwise the text is decoded with Base64
                    // DEFAULT flags, and malformed input throws IllegalArgumentException.
                    transportContext.b = extras == null ? null : Base64.decode(extras, 0);
                    dbTransportContexts.add(transportContext.b());
                }
                return dbTransportContexts;
            }
        }
    }

    /**
     * Works the same for every kind: returns an empty string when the package manager records no
     * installer for this package, else the installer name passed through
     * FirebaseCommonRegistrar.b.
     */
    @Override // gc.b_2.a_2
    public final String c(Object arg) {
                Context context = (Context) arg;
                PackageManager pm = context.getPackageManager();
                String installerName = pm.getInstallerPackageName(context.getPackageName());
                return installerName == null ? "" : FirebaseCommonRegistrar.b(installerName);
    }

    /**
     * Rebuilds an object from a Bundle for the current kind; keys come from each target type's own
     * index-to-key helper, so writer and reader must use the same indices.
     */
    @Override // f6.h_2.a_2
    public final f6.h_2 f(Bundle bundle) {
        switch (kind) {
        case 5: {
                // Missing keys read as 0, so an empty bundle yields f6.n_2(0, 0, 0).
                int commentsForCurrentPosition = bundle.getInt(f6.n_2.b(0), 0);
                int count = bundle.getInt(f6.n_2.b(1), 0);
                int offsetUs = bundle.getInt(f6.n_2.b(2), 0);
                return new f6.n_2(commentsForCurrentPosition, count, offsetUs);
            }
        case 6: {
                // The int at index 0 must be 0 for the check passed to ag.a_2.m to hold; a missing
                // key reads -1 and fails it.
                ag.a_2.m(bundle.getInt(f6.n0_2.b(0), -1) == 0);
                // Only when the flag at index 1 is true is the boolean at index 2 used; otherwise
                // the no-argument constructor applies.
                if (bundle.getBoolean(f6.n0_2.b(1), false)) {
                    return new f6.n0_2(bundle.getBoolean(f6.n0_2.b(2), false));
                }
                return new f6.n0_2();
            }
        case 7: {
                f6.s0_2.a_2 builder = new f6.s0_2.a_2();
                builder.a=bundle.getCharSequence(f6.s0_2.c(0));
                builder.b=bundle.getCharSequence(f6.s0_2.c(1));
                builder.c=bundle.getCharSequence(f6.s0_2.c(2));
                builder.d=bundle.getCharSequence(f6.s0_2.c(3));
                builder.e=bundle.getCharSequence(f6.s0_2.c(4));
                builder.f=bundle.getCharSequence(f6.s0_2.c(5));
                builder.g=bundle.getCharSequence(f6.s0_2.c(6));
                byte[] array = bundle.getByteArray(f6.s0_2.c(10));
                // The int at index 29 is boxed only when its key is present, so absence stays null
                // rather than becoming 0.
                Integer num = bundle.containsKey(f6.s0_2.c(29)) ? Integer.valueOf(bundle.getInt(f6.s0_2.c(29))) : null;
                // Cloning keeps the builder from sharing the byte array stored in the bundle.
                builder.j=array != null ? (byte[]) array.clone() : null;
                builder.k=num;
                builder.l=(Uri) bundle.getParcelable(f6.s0_2.c(11));
                builder.w=bundle.getCharSequence(f6.s0_2.c(22));
                builder.x=bundle.getCharSequence(f6.s0_2.c(23));
                builder.y=bundle.getCharSequence(f6.s0_2.c(24));
                builder.B=bundle.getCharSequence(f6.s0_2.c(27));
                builder.C=bundle.getCharSequence(f6.s0_2.c(28));
                builder.D=bundle.getCharSequence(f6.s0_2.c(30));
                builder.E=bundle.getBundle(f6.s0_2.c(1000));
                // Nested bundles at indices 8 and 9 are rebuilt through h1_2.y.f only when the key
                // exists and its value is non-null.
                if (bundle.containsKey(f6.s0_2.c(8))) {
                    Bundle extras = bundle.getBundle(f6.s0_2.c(8));
                    if (extras != null) {
                    builder.h=(h1_2) h1_2.y.f(extras);
                    }
                }
                if (bundle.containsKey(f6.s0_2.c(9))) {
                    Bundle bundle2 = bundle.getBundle(f6.s0_2.c(9));
                    if (bundle2 != null) {
                    builder.i=(h1_2) h1_2.y.f(bundle2);
                    }
                }
                // Each numeric or boolean field is set only when its key exists, so builder
                // defaults survive for absent keys.
                if (bundle.containsKey(f6.s0_2.c(12))) {
                    builder.m=bundle.getInt(f6.s0_2.c(12));
                }
                if (bundle.containsKey(f6.s0_2.c(13))) {
                    builder.n=bundle.getInt(f6.s0_2.c(13));
                }
                if (bundle.containsKey(f6.s0_2.c(14))) {
                    builder.o=bundle.getInt(f6.s0_2.c(14));
                }
                if (bundle.containsKey(f6.s0_2.c(15))) {
                    builder.p=bundle.getBoolean(f6.s0_2.c(15));
                }
                if (bundle.containsKey(f6.s0_2.c(16))) {
                    builder.q=bundle.getInt(f6.s0_2.c(16));
                }
                if (bundle.containsKey(f6.s0_2.c(17))) {
                    builder.r=bundle.getInt(f6.s0_2.c(17));
                }
                if (bundle.containsKey(f6.s0_2.c(18))) {
                    builder.s=bundle.getInt(f6.s0_2.c(18));
                }
                if (bundle.containsKey(f6.s0_2.c(19))) {
                    builder.t=bundle.getInt(f6.s0_2.c(19));
                }
                if (bundle.containsKey(f6.s0_2.c(20))) {
                    builder.u=bundle.getInt(f6.s0_2.c(20));
                }
                if (bundle.containsKey(f6.s0_2.c(21))) {
                    builder.v=bundle.getInt(f6.s0_2.c(21));
                }
                if (bundle.containsKey(f6.s0_2.c(25))) {
                    builder.z=bundle.getInt(f6.s0_2.c(25));
                }
                if (bundle.containsKey(f6.s0_2.c(26))) {
                    builder.A=bundle.getInt(f6.s0_2.c(26));
                }
                return new f6.s0_2(builder);
            }
        case 8: {
                e1_2.a_2 empty = e1_2.a_2.z;
                ArrayList<Integer> commands = bundle.getIntegerArrayList(Integer.toString(0, 36));
                // A missing list returns the shared empty instance instead of building a new one.
                if (commands == null) {
                    return e1_2.a_2.z;
                }
                SparseBooleanArray flags = new SparseBooleanArray();
                for (int i = 0; i < commands.size(); i++) {
                    // Each listed integer becomes a true entry; repeats collapse, so [3, 1, 3]
                    // yields keys 1 and 3 set.
                    flags.append(commands.get(i).intValue(), true);
                }
                return new e1_2.a_2(new e8.h_2(flags));
            }
        case 9: {
                // The int at index 0 must equal 2; the state defaults to 5 when absent.
                ag.a_2.m(bundle.getInt(n1_2.b(0), -1) == 2);
                int state = bundle.getInt(n1_2.b(1), 5);
                float startPositionMs = bundle.getFloat(n1_2.b(2), -1.0f);
                // -1.0f marks an absent float, so both a missing key and a stored -1.0f choose the
                // single-argument constructor.
                return startPositionMs == -1.0f ? new n1_2(state) : new n1_2(state, startPositionMs);
            }
        case 10: {
                r1_2 empty = r1_2.z;
                ArrayList featureBundles = bundle.getParcelableArrayList(Integer.toString(0, 36));
                com.google.common.collect.r_2 features;
                // A missing list maps to the shared empty collection g0_2.C; otherwise each bundle
                // is converted through r1_2.a_2.D.
                if (featureBundles == null) {
                    com.google.common.collect.r_2.b_2 emptyIterator = com.google.common.collect.r_2.z;
                    features = com.google.common.collect.g0_2.C;
                } else {
                    features = e8.a_2.a(r1_2.a_2.D, featureBundles);
                }
                return new r1_2(features);
            }
        case 12: {
                // Absent keys default to 0, 0, 1, 1 and 0 in argument order.
                return new h6.d_2(
                    bundle.containsKey(h6.d_2.c(0)) ? bundle.getInt(h6.d_2.c(0)) : 0,
                    bundle.containsKey(h6.d_2.c(1)) ? bundle.getInt(h6.d_2.c(1)) : 0,
                    bundle.containsKey(h6.d_2.c(2)) ? bundle.getInt(h6.d_2.c(2)) : 1,
                    bundle.containsKey(h6.d_2.c(3)) ? bundle.getInt(h6.d_2.c(3)) : 1,
                    bundle.containsKey(h6.d_2.c(4)) ? bundle.getInt(h6.d_2.c(4)) : 0);
            }

        case 18: {
                j7.q0_2 empty = j7.q0_2.B;
                ArrayList itemGroupBundles = bundle.getParcelableArrayList(Integer.toString(0, 36));
                // A missing list gives the no-argument instance; otherwise converted groups are
                // copied into an array.
                return itemGroupBundles == null
                               ? new j7.q0_2()
                               : new j7.q0_2((j7.p0_2[]) e8.a_2.a(j7.p0_2.D, itemGroupBundles)
                                                                                   .toArray(new j7.p0_2[0]));
            }
        case 19: {
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(r7.c_2.b(0));
                com.google.common.collect.r_2 streamKeys = parcelableArrayList == null
                                         ? com.google.common.collect.g0_2.C
                                         : e8.a_2.a(r7.a_2.Q, parcelableArrayList);
                // getLong returns 0 when the index 1 key is absent.
                return new r7.c_2(streamKeys, bundle.getLong(r7.c_2.b(1)));
            }
        // Kind 11 and any other unnamed kind land here: three ints default to -1 and the byte
        // array stays null when absent.
        default:
            return new f8.b_2(
                bundle.getInt(f8.b_2.d(0), -1), bundle.getInt(f8.b_2.d(1), -1),
                bundle.getInt(f8.b_2.d(2), -1), bundle.getByteArray(f8.b_2.d(3)));
        }
    }

    @Override // m6.m_2
    public final m6.h_2[] g(Uri uri, Map map) {
        switch (kind) {
        case 15: {
                int i = m6.l_2.a;
                return a();
            }
        default: {
                int i = m6.l_2.a;
                return a();
            }
        }
    }

    // m6.m_2
    public final m6.h_2[] a() {
        switch (kind) {
        case 13: {
                int i = m6.l_2.a;
                return new m6.h_2[0];
            }
        case 14: {
                return new m6.h_2[] { new p6.b_2() };
            }
        case 15: {
                return new m6.h_2[] { new t6.d_2() };
            }
        default: return new m6.h_2[] { new w6.e_2(0) };
        }
    }

    @Override // e5.m_2.a_2
    public final void h(boolean z) {
        switch (kind) {
        case 0: {
                a0_2 manager = a0_2.a;
                if (z) {
                    // The flag is only ever set here, never cleared.
                    a0_2.n = true;
                }
                return;
            }
        case 1:
            if (z) {
                y4.e_2 crashReporterManager = y4.e_2.a;
                // Skipped when j5.a_2.b reports the class; any throwable from the call goes to
                // j5.a_2.a instead of propagating.
                if (!j5.a_2.b(y4.e_2.class)) {
                    try {
                        e5.f0_2.O(y4.d_2.z);
                    } catch (Throwable th) {
                        j5.a_2.a(th, y4.e_2.class);
                    }
                }
            }
            return;
        default:
            if (z) {
                h5.d_2 monitorScheduler = h5.d_2.a;
                Class<h5.d_2> monitorClass = h5.d_2.class;
                // Locking on the class object serializes concurrent callers with other code
                // synchronized on h5.d_2.
                synchronized (monitorClass) {
                    if (!j5.a_2.b(monitorClass)) {
                        try {
                            // getAndSet flips false to true on the first call only, so later true
                            // values skip the block and the task is scheduled once per process.
                            if (!h5.d_2.b.getAndSet(true)) {
                                a0_2 manager = a0_2.a;
                                if (a0_2.c()) {
                                    h5.d_2.a();
                                }

                                h5.a_2 monitorTask = h5.a_2.a;
                                if (!j5.a_2.b(h5.a_2.class)) {
                                    try {
                                        // Runs h5.a_2.e immediately and then every 500
                                        // milliseconds.
                                        h5.a_2.c.scheduleAtFixedRate(h5.a_2.e, 0L, 500, TimeUnit.MILLISECONDS);
                                    } catch (Throwable th) {
                                        j5.a_2.a(th, h5.a_2.class);
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            // Failures anywhere in the block are handed to j5.a_2.a, leaving the
                            // flag already set.
                            j5.a_2.a(th, monitorClass);
                        }
                    }
                }
            }
        }
    }

    @Override // Preference.e_2
    public final boolean k(Preference preference) {
        int defaultFlags = app.settings2.SettingsFragment.DEFAULT_FLAGS;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preference, "it");
        rs.a_2.a.g(
                  new StringBuilder().append("subscriberId = [").append(preference.s()).append("]").toString());

        return true;
    }

    @Override // y6.r_2.f_2
    public final int d(Object arg) {
        y6.n_2 codecInfo = (y6.n_2) arg;
        Pattern pattern = y6.r_2.a;
        return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override // io.reactivex.functions.BiFunction
    public final Object e(Object downloadUrlsResponse, Object onDemandContentResponse) {
        MetadataServiceResponse oDownloadUrlsResponse = (MetadataServiceResponse) downloadUrlsResponse;
        MetadataServiceResponse oOnDemandContentResponse = (MetadataServiceResponse) onDemandContentResponse;
        return new Pair<>(oDownloadUrlsResponse.getMetadata(), oOnDemandContentResponse.getMetadata());
    }

    @Override // e8.n_2.b_2
    public final void i(Object listener, e8.h_2 flags) {
        // Nothing to do once the iteration has finished.
        g6.b_2 target = (g6.b_2) listener;
    }

}
