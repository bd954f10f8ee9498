package com.alrelio.diamondcore;

/**
 * The build's constants for the app's package (an Android build generates this class; this one is written
 * with the fields the sources read).
 */
public final class BuildConfig {
    /** Scheme of the app's own deep links on the device, as in alrelio://section/&lt;group id&gt;. */
    public static final String APP_DEVICE_SCHEME = "alrelio";
}
