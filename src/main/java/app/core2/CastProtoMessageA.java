/*
 * Message type with six fields whose single default instance is created and registered with e5_2.c
 * when the class loads; all its behavior is chosen in e by an integer code.
 */
package app.core2;

import app.core2.e5_2;
import app.core2.i6_2;
import app.core2.o1_2;
import app.core2.r6_2;

public final class CastProtoMessageA extends e5_2<CastProtoMessageA, o1_2> implements i6_2 {
    private static final CastProtoMessageA DEFAULT_INSTANCE;
    private boolean enabled_;
    private int flagsA_;
    private int flagsB_;
    private int flagsC_;
    private int flagsD_;
    private int internalCount;

    static {
        CastProtoMessageA castProtoMessageA = new CastProtoMessageA();
        DEFAULT_INSTANCE = castProtoMessageA;
        e5_2.c(CastProtoMessageA.class, castProtoMessageA);
    }

    public static CastProtoMessageA getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object e(int i, Object obj) {
        // The switch is on i - 1. So i = 1 returns byte 1, i = 3 an r6_2 over the default
        // instance, i = 4 a fresh instance, i = 5 a new o1_2(1) and i = 6 the default instance. i
        // = 2 and any other value return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new r6_2(DEFAULT_INSTANCE, "", new Object[]{"", "", db.e_2.E, "", p4.j_2.A, "", v4.j_2.B, "", ""});
            case 3:
                return new CastProtoMessageA();
            case 4:
                return new o1_2(1);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
