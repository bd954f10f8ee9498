/*
 * Routes callbacks from many unrelated interfaces through one class, and the int kind fixed at
 * construction chooses which branch each switching method runs. Static fields hold ready-made
 * instances for the kinds the switches test. h, onPreferenceClick, b, createExtractors and f
 * branch on kind, while the other methods act the same for every kind. g hands off to
 * createExtractors, so for any kind both entry points return the same choice of extractor.
 */
package app.dispatch3;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.leanback.widget.c1_2;
import androidx.leanback.widget.g1_2;
import androidx.leanback.widget.j1_2;
import androidx.leanback.widget.s0_2;
import androidx.preference.Preference;

import about.AppInfoFragment;
import app.settings.SettingsFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.components.ComponentRegistrar;

import diff.ItemDiffCallback;
import f6.r1_2;
import filtering.BaseFilterFragment;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CallbackDispatcher
        implements e5.m_2.a_2, b6.p_2.a_2, f6.h_2.a_2, e8.d_2,
        m6.m_2, e7.g_2.a_2, TextInputLayout.f_2, uc.f_2,
        cd.a_2.a_3, s0_2, Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    /**
     * Ready-made instances; kinds 2 and 5 have no preset and can still be made through the public
     * constructor.
     */
    public static final CallbackDispatcher ZERO = new CallbackDispatcher(0);
    public static final CallbackDispatcher ONE = new CallbackDispatcher(1);
    public static final CallbackDispatcher THREE = new CallbackDispatcher(3);
    public static final CallbackDispatcher FOUR = new CallbackDispatcher(4);
    public static final CallbackDispatcher SIX = new CallbackDispatcher(6);
    public static final CallbackDispatcher SEVEN = new CallbackDispatcher(7);
    public static final CallbackDispatcher EIGHT = new CallbackDispatcher(8);
    public static final CallbackDispatcher NINE = new CallbackDispatcher(9);
    public static final CallbackDispatcher TEN = new CallbackDispatcher(10);
    public static final CallbackDispatcher ELEVEN = new CallbackDispatcher(11);
    public static final CallbackDispatcher TWELVE = new CallbackDispatcher(12);
    public static final CallbackDispatcher THIRTEEN = new CallbackDispatcher(13);
    public static final CallbackDispatcher FOURTEEN = new CallbackDispatcher(14);
    public static final CallbackDispatcher FIFTEEN = new CallbackDispatcher(15);
    public static final CallbackDispatcher SIXTEEN = new CallbackDispatcher(16);
    public static final CallbackDispatcher SEVENTEEN = new CallbackDispatcher(17);
    public static final CallbackDispatcher EIGHTEEN = new CallbackDispatcher(18);

    /**
     * Chooses the branch in each switching method; any value that matches no case label falls to
     * that method's default branch.
     */
    public final int kind;

    public CallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void h(boolean enabled) {
        switch (kind) {
            case 0: {
                AppContext appContext = AppContext.INSTANCE;
                if (enabled) {
                    AppContext.featureEnabled = true;
                }
                break;
            }
            default: {
                if (enabled) {
                    u4.a_2 tracker = u4.a_2.a;
                    if (!j5.a_2.b(u4.a_2.class)) {
                        try {
                            // The static flag is set before a() runs, so it stays set even if a()
                            // throws.
                            u4.a_2.b = true;
                            tracker.a();
                        } catch (Throwable throwable) {
                            j5.a_2.a(throwable, u4.a_2.class);
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 16: {
                return SettingsFragment.postFavouriteChannelsEvent(preference);
            }
            default: {
                int id = AppInfoFragment.ID;
                // Fails fast on a null preference before anything is logged.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preference, "it");
                rs.a_2.a.g("applicationId = [" + preference.s() + "]");
            }
            return true;
        }
    }

    @Override
    public final Object b(JsonReader reader)
            throws IOException {
        switch (kind) {
            case 13: {
                nd.d_2 encoder = cd.a_2.a;
                bd.f_2.a_2 builder = new bd.f_2.a_2();
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                        case "contents": {
                            byte[] decode = Base64.decode(reader.nextString(), 2);
                            builder.b(decode);
                            break;
                        }
                        case "filename": {
                            String nextString = reader.nextString();
                            builder.c(nextString);
                            break;
                        }
                        default: {
                            // skipValue consumes the whole value, nested objects and arrays
                            // included, so the loop resumes on the next name.
                            reader.skipValue();
                            break;
                        }
                    }
                }
                reader.endObject();
                // The result is built only after every field is read; a missing key leaves
                // whatever the builder held at the start.
                return builder.a();
            }
            default:
                return cd.a_2.a(reader);
        }
    }

    @Override
    public final List a(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public final void accept(Object obj) {
        ((j6.g_2.a_2) obj).c();
    }

    @Override
    public final boolean c(int version, int id0, int id1, int id2, int id3) {
        CallbackDispatcher predicate = t6.d_2.u;
        // frame ids "COMM" and "MLLT"; version 2 ids only have three characters
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)
                || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2));
    }

    @Override
    public final void d(c1_2.a_2 itemHolder, Object item, j1_2.b_2 rowHolder, Object rowObject) {
        // A row object of any other type throws ClassCastException here.
        g1_2 row = (g1_2) rowObject;
        ItemDiffCallback diffCallback = BaseFilterFragment.diffCallback;
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        r5.b_2 encoding = b6.p_2.D;
        boolean moveToNext = cursor.moveToNext();
        long count = 0;
        if (moveToNext) {
            count = cursor.getLong(0);
        }
        return Long.valueOf(count);
    }

    /**
     * Kinds 6 and 8 each get their own extractor and every other kind gets x6.a_2. Each call
     * builds a new array with a new instance, so callers never share extractor state.
     */
    public final m6.h_2[] createExtractors() {
        switch (kind) {
            case 6:
                return new m6.h_2[] { new q6.b_2() };
            case 8:
                return new m6.h_2[] { new v6.c_2() };
            default:
                return new m6.h_2[] { new x6.a_2() };
        }
    }

    @Override
    public final f6.h_2 f(Bundle bundle) {
        switch (kind) {
            case 3: {
                return new f6.o_2(bundle);
            }
            default: {
                CallbackDispatcher groupCreator = r1_2.a_2.D;
                BundleCallbackDispatcher trackGroupCreator = j7.p0_2.D;
                Bundle trackGroupBundle = bundle.getBundle(r1_2.a_2.c(0));
                // A missing nested track-group bundle throws NullPointerException here, before the
                // creator is reached.
                Objects.requireNonNull(trackGroupBundle);
                j7.p0_2 trackGroup = (j7.p0_2) trackGroupCreator.f(trackGroupBundle);
                int[] intArray = bundle.getIntArray(r1_2.a_2.c(1));
                // Default arrays take their length from trackGroup.y; for example, y = 2 gives
                // {0,0} and {false,false} when those keys are absent.
                int[] emptyInts = new int[trackGroup.y];
                int[] support = intArray == null ? emptyInts : intArray;
                boolean[] booleanArray = bundle.getBooleanArray(r1_2.a_2.c(3));
                boolean[] emptyFlags = new boolean[trackGroup.y];
                boolean[] selection = booleanArray == null ? emptyFlags : booleanArray;
                boolean selected = bundle.getBoolean(r1_2.a_2.c(4), false);
                return new r1_2.a_2(trackGroup, selected, support, selection);
            }
        }
    }

    @Override
    public final m6.h_2[] g(Uri uri, Map map) {
        switch (kind) {
            case 8: {
                int flags = m6.l_2.a;
                break;
            }
            default: {
                int flags = m6.l_2.a;
                break;
            }
        }
        return createExtractors();
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        return SettingsFragment.onFavouriteChannelsToggled(preference, obj);
    }
}
