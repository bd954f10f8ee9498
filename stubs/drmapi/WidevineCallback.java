// Stand-in for the vendor DRM SDK's Widevine callback type (device SDK, not served by any registry).
package drmapi;

/** Marks the agent the native Widevine glue calls back into. */
public interface WidevineCallback {
}
