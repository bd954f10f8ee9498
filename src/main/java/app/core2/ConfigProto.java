/*
 * Message class holding count, flags, version and a nested SettingsMessage, with one shared
 * default instance built at class load; its e method answers numbered requests.
 */
package app.core2;

import app.validation.EnumValidators;

import app.core2.e5_2;
import app.core2.r6_2;

public final class ConfigProto extends e5_2<ConfigProto, DescriptorBuilder> implements DefaultInstanceProvider {
    private static final ConfigProto DEFAULT_INSTANCE;
    private int count;
    private int flags;
    private SettingsMessage settings;
    private int version;

    static {
        ConfigProto configProto = new ConfigProto();
        DEFAULT_INSTANCE = configProto;
        e5_2.c(ConfigProto.class, configProto);
    }

    @Override
    public final Object e(int i, Object obj) {
        // Switches on i - 1: i = 1 gives byte 1, i = 3 an r6_2 over the default with
        // EnumValidators.VALIDATOR in its table, i = 4 a new instance, i = 5 a
        // DescriptorBuilder(2), i = 6 the default; i = 2 and other values give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new r6_2(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumValidators.VALIDATOR, "", ""});
            case 3:
                return new ConfigProto();
            case 4:
                return new DescriptorBuilder(2);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
