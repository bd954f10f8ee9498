/*
 * Message class with limit, mode and status ints and one default instance built at class load and
 * passed to e5_2.c. Its e method follows the same numbered layout as ConfigProto, differing in the
 * r6_2 table and the builder.
 */
package app.core2;

import app.checks.EnumChecks;

import app.core2.e5_2;
import app.core2.r6_2;

public final class RouteOptionsProto extends e5_2<RouteOptionsProto, SettingsMessageBuilder> implements DefaultInstanceProvider {
    private static final RouteOptionsProto DEFAULT_INSTANCE;
    private int limit;
    private int mode;
    private int status;

    static {
        RouteOptionsProto routeOptionsProto = new RouteOptionsProto();
        DEFAULT_INSTANCE = routeOptionsProto;
        e5_2.c(RouteOptionsProto.class, routeOptionsProto);
    }

    @Override
    public final Object e(int i, Object obj) {
        // i = 1 gives byte 1, i = 3 an r6_2 over the default with EnumChecks.VERIFIER twice in its
        // table, i = 4 a new instance, i = 5 a SettingsMessageBuilder(6), i = 6 the default; i = 2
        // and other values give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new r6_2(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumChecks.VERIFIER, "", EnumChecks.VERIFIER});
            case 3:
                return new RouteOptionsProto();
            case 4:
                return new SettingsMessageBuilder(6);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static RouteOptionsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
