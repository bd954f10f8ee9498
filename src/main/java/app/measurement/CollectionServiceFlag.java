/*
 * Holds one boolean flag, off by default, that is built once in the static initializer from the
 * shared flag URI. isEnabled reads the flag's current value.
 */
package app.measurement;

import android.net.Uri;

public final class CollectionServiceFlag implements Toggle {

    public static final Flag updateWithAnalyticsFlag;

    static {
        Uri uri = FlagUris.getUri();
        updateWithAnalyticsFlag = (Flag) (new FlagFactory(uri, false, true)).createFlag("measurement.collection.service.update_with_analytics_fix", false);
    }

    @Override
    public final boolean isEnabled() {
        return (Boolean) updateWithAnalyticsFlag.get();
    }
}
