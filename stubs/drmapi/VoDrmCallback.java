// Stand-in for the vendor DRM SDK's VO DRM callback type (device SDK, not served by any registry).
package drmapi;

/** Marks the agent the native VO DRM library calls back into. */
public interface VoDrmCallback {
}
