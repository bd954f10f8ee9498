/*
 * Message type with eight fields; its one default instance is registered with e5_2.c at class
 * load, and e picks each behavior from an integer code.
 */
package app.core2;

import app.core2.e1_2;
import app.core2.e5_2;
import app.core2.i6_2;
import app.core2.r6_2;

public final class CastProtoMessageB extends e5_2<CastProtoMessageB, e1_2> implements i6_2 {
    private static final CastProtoMessageB DEFAULT_INSTANCE;
    private boolean enabled1_;
    private boolean enabled2_;
    private boolean enabled3_;
    private boolean enabled4_;
    private boolean enabled_;
    private int flagsA_;
    private int sizeA_;
    private int valueA_;

    static {
        CastProtoMessageB castProtoMessageB = new CastProtoMessageB();
        DEFAULT_INSTANCE = castProtoMessageB;
        e5_2.c(CastProtoMessageB.class, castProtoMessageB);
    }

    public static CastProtoMessageB getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object e(int i, Object obj) {
        // Because of i - 1, i = 1 gives byte 1, so AbstractMessageBuilder.build accepts instances
        // without the helper's check. i = 4 gives a new instance, i = 5 a new e1_2(5) and i = 6
        // the default instance. i = 2 and unknown codes give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new r6_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", e5.f_2.C, "", e5.f_2.C, ""});
            case 3:
                return new CastProtoMessageB();
            case 4:
                return new e1_2(5);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
