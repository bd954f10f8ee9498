/*
 * Message class with a nested SessionInfo, a list of SessionInfo items, a state, a bit field, and
 * timestamp, retries, timeout and priority values. One default instance is built when the class
 * loads and registered through e5_2.c; e serves it, fresh instances, a DescriptorBuilder(6) and an
 * r6_2 table.
 */
package app.core2;

import app.codes.CodeVerifiers;
import app.rules.RuleVerifiers;
import app.validation.ValueValidators;

import app.core2.e5_2;
import app.core2.r6_2;

public final class SessionProto extends e5_2<SessionProto, DescriptorBuilder> implements DefaultInstanceProvider {
    private static final SessionProto DEFAULT_INSTANCE;
    private int bitField;
    private SessionInfo session;
    private int state;
    /**
     * Starts as the shared ProtoArrayList.EMPTY list rather than a list of its own, so each new
     * instance begins with no items.
     */
    private ProtoList<SessionInfo> items = (ProtoList<SessionInfo>) (ProtoList) ProtoArrayList.EMPTY;
    private long timestamp = 0;
    private int retries = 0;
    private int timeout = 0;
    private int priority = 0;

    static {
        SessionProto sessionProto = new SessionProto();
        DEFAULT_INSTANCE = sessionProto;
        e5_2.c(SessionProto.class, sessionProto);
    }

    @Override
    public final Object e(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // For i = 3 the r6_2 table carries the CodeVerifiers, RuleVerifiers and
                // ValueValidators objects, FeatureFlag.FLAG_TWO and SessionInfo.class; i = 2 and
                // values outside 1 to 6 return null.
                return new r6_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", CodeVerifiers.VERIFIER, "", RuleVerifiers.VERIFIER, "", FeatureFlag.FLAG_TWO, "", ValueValidators.VALIDATOR, "", "", SessionInfo.class});
            case 3:
                return new SessionProto();
            case 4:
                return new DescriptorBuilder(6);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static SessionProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
