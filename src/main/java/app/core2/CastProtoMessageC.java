/*
 * Message type with four int fields and a default instance registered with e5_2.c at class load; e
 * answers integer codes.
 */
package app.core2;

import app.core2.e5_2;
import app.core2.g1_2;
import app.core2.i6_2;
import app.core2.r6_2;

public final class CastProtoMessageC extends e5_2<CastProtoMessageC, g1_2> implements i6_2 {
    private static final CastProtoMessageC DEFAULT_INSTANCE;
    private int internalValue3_;
    private int value1_;
    private int value2_;
    private int value4_;

    static {
        CastProtoMessageC castProtoMessageC = new CastProtoMessageC();
        DEFAULT_INSTANCE = castProtoMessageC;
        e5_2.c(CastProtoMessageC.class, castProtoMessageC);
    }

    public static CastProtoMessageC getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object e(int i, Object obj) {
        // With i - 1, i = 4 yields a fresh instance, which the builder uses as its working message
        // and as the target of copies. i = 5 yields a new g1_2(5), and i = 2 or unlisted codes
        // yield null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new r6_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new CastProtoMessageC();
            case 4:
                return new g1_2(5);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
