/*
 * A message type with four int values, all zero by default, and a shared default instance
 * registered at class load. dynamicMethod maps request numbers to results: 1 gives byte 1, 3 the
 * layout info, 4 a new message, 5 a builder and 6 the default. Any other number gives null.
 */
package app.core2;

public final class SettingsMessage extends GeneratedMessageLite<SettingsMessage, SettingsMessageBuilder> implements DefaultInstanceProvider {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField;
    private int valueA;
    private int valueB;
    private int valueC;
    private int valueD;

    static {
        SettingsMessage message = new SettingsMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, message);
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                return null;
            case 2:
            	Object[] objects = new Object[]{"", "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsMessageBuilder(1);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
