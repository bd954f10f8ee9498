/*
 * Routes callbacks from a second set of interfaces, and the int kind fixed at construction chooses
 * each switching method's branch. The largest method, f, rebuilds several value objects from
 * Bundle entries, filling in defaults for absent keys. b parses a JSON object into a bd.q_2
 * builder, and apply either queries SQLite through b6.p_2.R or calls me.i_2.r(). h switches on
 * startup features behind j5.a_2 checks, including a process-wide uncaught exception handler and
 * the upload of stored reports. g returns a new extractor array from createExtractors and ignores
 * its uri and map.
 */
package app.dispatch3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.util.JsonReader;

import com.google.firebase.FirebaseCommonRegistrar;

import f6.b1_2;
import f6.q1_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class TypedCallbackDispatcher implements e5.m_2.a_2,
        b6.p_2.a_2, f6.h_2.a_2, e8.d_2,
        m6.m_2, ne.f_2.a_2, cd.a_2.a_3, r5.e_2 {
    /**
     * Ready-made instances; kinds 3, 8, 9 and 10 have switch branches but no preset, so they must
     * be made with the public constructor.
     */
    public static final TypedCallbackDispatcher ZERO = new TypedCallbackDispatcher(0);
    public static final TypedCallbackDispatcher ONE = new TypedCallbackDispatcher(1);
    public static final TypedCallbackDispatcher TWO = new TypedCallbackDispatcher(2);
    public static final TypedCallbackDispatcher FOUR = new TypedCallbackDispatcher(4);
    public static final TypedCallbackDispatcher FIVE = new TypedCallbackDispatcher(5);
    public static final TypedCallbackDispatcher SIX = new TypedCallbackDispatcher(6);
    public static final TypedCallbackDispatcher SEVEN = new TypedCallbackDispatcher(7);
    public static final TypedCallbackDispatcher ELEVEN = new TypedCallbackDispatcher(11);
    public static final TypedCallbackDispatcher TWELVE = new TypedCallbackDispatcher(12);
    public static final TypedCallbackDispatcher THIRTEEN = new TypedCallbackDispatcher(13);
    public static final TypedCallbackDispatcher FOURTEEN = new TypedCallbackDispatcher(14);
    public static final TypedCallbackDispatcher FIFTEEN = new TypedCallbackDispatcher(15);
    public static final TypedCallbackDispatcher SIXTEEN = new TypedCallbackDispatcher(16);
    public static final TypedCallbackDispatcher SEVENTEEN = new TypedCallbackDispatcher(17);
    public static final TypedCallbackDispatcher EIGHTEEN = new TypedCallbackDispatcher(18);
    public static final TypedCallbackDispatcher NINETEEN = new TypedCallbackDispatcher(19);

    public final int kind;

    public TypedCallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 8: {
                ((j6.g_2.a_2) obj).a();
                break;
            }
            default: {
                ((j7.h0_2.b_2) obj).b.release();
                break;
            }
        }
    }

    @Override
    public final Object b(JsonReader jsonReader)
            throws IOException {
        nd.d_2 encoder = cd.a_2.a;
        bd.q_2.b_2 builder = new bd.q_2.b_2();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one in the builder.
            switch (jsonReader.nextName()) {
                case "frames": {
                    ArrayList arrayList = new ArrayList();
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        // All elements share this reader, so each cd.a_2.a call must consume
                        // exactly one array value for hasNext to move on.
                        arrayList.add(cd.a_2.a(jsonReader));
                    }
                    jsonReader.endArray();
                    builder.c = new bd.b0_2<>(arrayList);
                    break;
                }
                case "importance": {
                    int nextInt = jsonReader.nextInt();
                    builder.b = nextInt;
                    break;
                }
                case "name": {
                    String name = jsonReader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    builder.a = name;
                    break;
                }
                default: {
                    jsonReader.skipValue();
                    break;
                }
            }
        }
        jsonReader.endObject();
        return builder.a();
    }

    /**
     * Kinds 9, 10 and 11 each get their own extractor, the last two built with argument 0, and
     * every other kind gets w6.a_2. Each call returns a new array and a new instance.
     */
    public final m6.h_2[] createExtractors() {
        switch (kind) {
            case 9:
                return new m6.h_2[] { new n6.a_2() };
            case 10:
                return new m6.h_2[] { new s6.d_2(0) };
            case 11:
                return new m6.h_2[] { new u6.g_2(0) };
            default:
                return new m6.h_2[] { new w6.a_2() };
        }
    }

    @Override
    public final m6.h_2[] g(Uri uri, Map map) {
        switch (kind) {
            case 11: {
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
    public final Object apply(Object obj) {
        switch (kind) {
            case 3: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                r5.b_2 encoding = b6.p_2.D;
                // The join on e.context_id = t._id leaves out contexts that have no events, and
                // distinct lists a context once even when it has several events.
                final String query = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
                // The empty argument array matches the query, which has no ? placeholders.
                return (List) b6.p_2.R(
                        database.rawQuery(
                                query,
                                new String[0]
                        ), CursorCallbackDispatcher.TRANSPORT_CONTEXTS);
            }
            default:
                return ((me.i_2) obj).r();
        }
    }

    @Override
    public final f6.h_2 f(Bundle bundle) {
        switch (kind) {
            case 4: {
                f6.l0_2 empty = f6.l0_2.e0;
                f6.l0_2.a_2 builder = new f6.l0_2.a_2();
                if (bundle != null) {
                    // The class loader is set before any getParcelable call, so the bundle can
                    // unparcel the z6.a_2 and j6.d_2 values read below.
                    ClassLoader classLoader = e8.a_2.class.getClassLoader();
                    int level = e8.e0_2.a;
                    bundle.setClassLoader(classLoader);
                }
                f6.l0_2 defaults = f6.l0_2.e0;
                // Each string, parcelable and number key falls back to the matching field of the
                // e0 instance; for example, with no string under key 0, builder.a takes e0.y.
                String value = bundle.getString(f6.l0_2.e(0));
                builder.a = value == null ? defaults.y : value;
                value = bundle.getString(f6.l0_2.e(1));
                builder.b = value == null ? defaults.z : value;
                value = bundle.getString(f6.l0_2.e(2));
                builder.c = value == null ? defaults.A : value;
                builder.d = bundle.getInt(f6.l0_2.e(3), defaults.B);
                builder.e = bundle.getInt(f6.l0_2.e(4), defaults.C);
                builder.f = bundle.getInt(f6.l0_2.e(5), defaults.D);
                builder.g = bundle.getInt(f6.l0_2.e(6), defaults.E);
                value = bundle.getString(f6.l0_2.e(7));
                builder.h = value == null ? defaults.G : value;
                z6.a_2 parcelable = (z6.a_2) bundle.getParcelable(f6.l0_2.e(8));
                builder.i = parcelable == null ? defaults.H : parcelable;
                value = bundle.getString(f6.l0_2.e(9));
                builder.j = value == null ? defaults.I : value;
                value = bundle.getString(f6.l0_2.e(10));
                builder.k = value == null ? defaults.J : value;
                builder.l = bundle.getInt(f6.l0_2.e(11), defaults.K);
                ArrayList list = new ArrayList<>();
                int index = 0;
                byte[] byteArray;
                // byte arrays are stored under consecutive keys up to the first missing one
                while ((byteArray = bundle.getByteArray(f6.l0_2.f(index))) != null) {
                    list.add(byteArray);
                    index++;
                }
                // These keys come from f6.l0_2.f(index), not e(n), and the first gap ends the
                // scan, so arrays stored under indexes 0, 1 and 3 give a list of two.
                builder.m = list;
                // No fallback is applied here or for the byte array under key 20, so an absent
                // entry leaves the field null.
                builder.n = (j6.d_2) bundle.getParcelable(f6.l0_2.e(13));
                f6.l0_2 fallback = f6.l0_2.e0;
                builder.o = bundle.getLong(f6.l0_2.e(14), fallback.N);
                builder.p = bundle.getInt(f6.l0_2.e(15), fallback.O);
                builder.q = bundle.getInt(f6.l0_2.e(16), fallback.P);
                builder.r = bundle.getFloat(f6.l0_2.e(17), fallback.Q);
                builder.s = bundle.getInt(f6.l0_2.e(18), fallback.R);
                builder.t = bundle.getFloat(f6.l0_2.e(19), fallback.S);
                builder.u = bundle.getByteArray(f6.l0_2.e(20));
                builder.v = bundle.getInt(f6.l0_2.e(21), fallback.U);
                // The nested bundle is decoded through f8.b_2.D only when present; otherwise
                // builder.w keeps its starting value.
                Bundle nested = bundle.getBundle(f6.l0_2.e(22));
                if (nested != null) {
                    builder.w = (f8.b_2) f8.b_2.D.f(nested);
                }
                builder.x = bundle.getInt(f6.l0_2.e(23), fallback.W);
                builder.y = bundle.getInt(f6.l0_2.e(24), fallback.X);
                builder.z = bundle.getInt(f6.l0_2.e(25), fallback.Y);
                builder.A = bundle.getInt(f6.l0_2.e(26), fallback.Z);
                builder.B = bundle.getInt(f6.l0_2.e(27), fallback.a0);
                builder.C = bundle.getInt(f6.l0_2.e(28), fallback.b0);
                builder.D = bundle.getInt(f6.l0_2.e(29), fallback.c0);
                return new f6.l0_2(builder);
            }
            case 5:
                // The five values come from keys 0 to 4. Absent ones get fixed non-zero defaults,
                // so a missing value stays distinct from a stored 0.
                return new f6.r0_2.f_2(
                        bundle.getLong(f6.r0_2.f_2.b(0), -9223372036854775807L),
                        bundle.getLong(f6.r0_2.f_2.b(1), -9223372036854775807L),
                        bundle.getLong(f6.r0_2.f_2.b(2), -9223372036854775807L),
                        bundle.getFloat(f6.r0_2.f_2.b(3), -3.4028235E38f),
                        bundle.getFloat(f6.r0_2.f_2.b(4), -3.4028235E38f)
                );
            case 6:
                return new b1_2(bundle);
            // Absent index and position read as 0 and an absent flag as false. With no nested
            // bundle under key 4, the stored k7.a_2.E is used instead of decoding through
            // k7.a_2.G. j receives two null leading arguments.
            case 7: {
                int index = bundle.getInt(q1_2.b_2.i(0), 0);
                long duration = bundle.getLong(q1_2.b_2.i(1), -9223372036854775807L);
                long position = bundle.getLong(q1_2.b_2.i(2), 0);
                boolean flag = bundle.getBoolean(q1_2.b_2.i(3));
                Bundle nested = bundle.getBundle(q1_2.b_2.i(4));
                k7.a_2 state = nested != null ? (k7.a_2) k7.a_2.G.f(nested) : k7.a_2.E;
                q1_2.b_2 builder = new q1_2.b_2();
                builder.j(null, null, index, duration, position, state, flag);
                return builder;
            }
            // Paired values (line with its line type, and text size with its type) are read only
            // when both keys exist. If either is missing, both get their unset markers, so a line
            // with no type is dropped. Other absent values become Integer.MIN_VALUE or
            // -3.4028235E38f, and an absent shear becomes 0.
            case 14: {
                boolean colorSet = true;
                CharSequence text = bundle.getCharSequence(r7.a_2.c(0));
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(r7.a_2.c(1));
                Layout.Alignment secondAlignment = (Layout.Alignment) bundle.getSerializable(r7.a_2.c(2));
                Bitmap bitmap = (Bitmap) bundle.getParcelable(r7.a_2.c(3));
                float line;
                int lineType;
                if (bundle.containsKey(r7.a_2.c(4)) && bundle.containsKey(r7.a_2.c(5))) {
                    line = bundle.getFloat(r7.a_2.c(4));
                    lineType = bundle.getInt(r7.a_2.c(5));
                } else {
                    line = -3.4028235E38f;
                    lineType = Integer.MIN_VALUE;
                }
                int lineAnchor = bundle.containsKey(r7.a_2.c(6)) ? bundle.getInt(r7.a_2.c(6)) : Integer.MIN_VALUE;
                float position = bundle.containsKey(r7.a_2.c(7)) ? bundle.getFloat(r7.a_2.c(7)) : -3.4028235E38f;
                int positionAnchor = bundle.containsKey(r7.a_2.c(8)) ? bundle.getInt(r7.a_2.c(8)) : Integer.MIN_VALUE;
                float textSize;
                int textSizeType;
                if (bundle.containsKey(r7.a_2.c(10)) && bundle.containsKey(r7.a_2.c(9))) {
                    textSize = bundle.getFloat(r7.a_2.c(10));
                    textSizeType = bundle.getInt(r7.a_2.c(9));
                } else {
                    textSizeType = Integer.MIN_VALUE;
                    textSize = -3.4028235E38f;
                }
                float size = bundle.containsKey(r7.a_2.c(11)) ? bundle.getFloat(r7.a_2.c(11)) : -3.4028235E38f;
                float bitmapHeight = bundle.containsKey(r7.a_2.c(12)) ? bundle.getFloat(r7.a_2.c(12)) : -3.4028235E38f;
                int color;
                // colorSet records whether key 13 was stored, apart from the color's own default.
                if (bundle.containsKey(r7.a_2.c(13))) {
                    color = bundle.getInt(r7.a_2.c(13));
                } else {
                    colorSet = false;
                    color = -16777216;
                }
                // True only if key 14 is true and a color was stored; key 14 true with no key 13
                // gives false and the default color.
                boolean useColor = bundle.getBoolean(r7.a_2.c(14), false) && colorSet;
                int verticalType = bundle.containsKey(r7.a_2.c(15)) ? bundle.getInt(r7.a_2.c(15)) : Integer.MIN_VALUE;
                float shear = bundle.containsKey(r7.a_2.c(16)) ? bundle.getFloat(r7.a_2.c(16)) : 0.0f;
                return new r7.a_2(text, alignment, secondAlignment, bitmap, line, lineType, lineAnchor, position,
                        positionAnchor, textSizeType, textSize, size, bitmapHeight, useColor, color, verticalType,
                        shear);
            }
            default: {
                // Index and type default to -1, so a missing key makes the condition passed to
                // ag.a_2.m false; for example, index 2 with type -1 fails it.
                int index = bundle.getInt(b8.f_2.d_2.b(0), -1);
                int[] indices = bundle.getIntArray(b8.f_2.d_2.b(1));
                int type = bundle.getInt(b8.f_2.d_2.b(2), -1);
                ag.a_2.m(index >= 0 && type >= 0);
                // A missing int array throws NullPointerException before the object is built.
                Objects.requireNonNull(indices);
                return new b8.f_2.d_2(index, indices, type);
            }
        }
    }

    @Override
    public final String c(Object obj) {
        return FirebaseCommonRegistrar.a(((Context) obj));
    }

    @Override
    public final void h(boolean enabled) {
        switch (kind) {
            // When enabled and j5.a_2.b(p4.p_2.class) is false, this adds a new p4.o_2 to the
            // static e5.r_2.e collection and then calls e5.r_2.c(). Any Throwable goes to j5.a_2.a
            // under p4.p_2.
            case 0: {
                AppContext appContext = AppContext.INSTANCE;
                if (enabled && !j5.a_2.b(p4.p_2.class)) {
                    try {
                        e5.r_2 registry = e5.r_2.a;
                        p4.o_2 callback = new p4.o_2();
                        e5.r_2.e.add(callback);
                        e5.r_2.c();
                    } catch (Throwable throwable) {
                        j5.a_2.a(throwable, p4.p_2.class);
                    }
                }
                return;
            }
            case 1: {
                if (enabled) {
                    q4.a_2 instance = q4.a_2.y;
                    if (!j5.a_2.b(q4.a_2.class)) {
                        try {
                            try {
                                // The inner catch takes any Exception from getExecutor or execute,
                                // so only Errors and other non-Exception throwables reach
                                // j5.a_2.a.
                                AppContext.getExecutor().execute(p4.b_2.A);
                            } catch (Exception e) {
                                // a task that cannot be scheduled is skipped
                            }
                        } catch (Throwable throwable) {
                            j5.a_2.a(throwable, q4.a_2.class);
                        }
                    }
                }
                return;
            }
            default: {
                if (enabled) {
                    i5.b_2.a_2 handlers = i5.b_2.b;
                    // Locking the shared handlers object stops two calls at once from both seeing
                    // d as null and installing two handlers.
                    synchronized (handlers) {
                        if (AppContext.isInitialized()) {
                            handlers.a();
                        }
                        // the handler is installed only once
                        if (i5.b_2.d == null) {
                            // The current default handler is captured and passed to the new i5.b_2
                            // before that handler replaces the default for every thread.
                            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            i5.b_2 handler = new i5.b_2(defaultUncaughtExceptionHandler);
                            i5.b_2.d = handler;
                            Thread.setDefaultUncaughtExceptionHandler(handler);
                        }
                    }
                    e5.m_2 manager = e5.m_2.a;
                    // Reports are uploaded only when e5.m_2.c returns true for CrashShield and the
                    // later app check passes. Inside this branch, ag.a_2.z and j5.a_2.c are set
                    // whether or not anything is sent.
                    if (e5.m_2.c(e5.m_2.b_2.CrashShield)) {
                        ag.a_2.z = true;
                        if (AppContext.isInitialized() && !e5.f0_2.C()) {
                            File directory = y4.h_2.u();
                            // A null directory, or listFiles returning null on an I/O error,
                            // becomes an empty array, so the loop runs zero times.
                            File[] listFiles = directory != null ? directory.listFiles(
                                    g5.c_2.a) : null;
                            if (listFiles == null) {
                                listFiles = new File[0];
                            }
                            ArrayList<ApiRequest> arrayList = new ArrayList<>();
                            int length = listFiles.length;
                            for (int i = 0; i < length; i++) {
                                File file = listFiles[i];
                                g5.b_2 report = g5.b_2.a_2.a(file);
                                // Only reports whose c() is true become requests. Each one is a
                                // POST to the application id followed by /instruments, with the
                                // report text under "crash_shield" and a g5.a_2 callback tied to
                                // that report.
                                if (report.c()) {
                                    JSONObject jSONObject = new JSONObject();
                                    // A JSONException skips only this report; the others are still
                                    // batched.
                                    try {
                                        jSONObject.put("crash_shield", report.toString());
                                        ApiRequest.Factory factory = ApiRequest.FACTORY;
                                        AppContext appContext = AppContext.INSTANCE;
                                        String format = String.format("%s/instruments", AppContext.getApplicationId());
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
                                                format,
                                                "java.lang.String.format(format, *args)"
                                        );
                                        ApiRequest request = factory.newPostRequest(null, format, jSONObject, new g5.a_2(report, 0));
                                        arrayList.add(request);
                                    } catch (JSONException e) {
                                    }
                                }
                            }
                            // All requests are sent in one async batch, and no call is made when
                            // no report qualified.
                            if (!arrayList.isEmpty()) {
                                ApiRequestBatch batch = new ApiRequestBatch(arrayList);
                                ApiRequest.FACTORY.executeBatchAsync(batch);
                            }
                        }
                        j5.a_2 shield = j5.a_2.a;
                        j5.a_2.c = true;
                    }
                    e5.m_2 threadManager = e5.m_2.a;
                    e5.m_2.c(e5.m_2.b_2.ThreadCheck);
                }
                return;
            }
        }
    }
}
