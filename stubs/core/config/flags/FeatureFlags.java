// Stand-in for the vendor player SDK's feature switches (device SDK, not served by any registry).
// The SDK's scaled video view mode (display mode 6) is not part of this build, so it stays off.
package core.config.flags;

/** Switches of the vendor player, read once its views are built. */
public final class FeatureFlags {
    /** Display mode 6 (the scaled video view) may be used. */
    public static boolean videoSurfaceViewEnabled = false;

    private FeatureFlags() {
    }

    /** Sets the switches for this device: without the vendor's video view, mode 6 stays off. */
    public static void init() {
        videoSurfaceViewEnabled = false;
    }
}
