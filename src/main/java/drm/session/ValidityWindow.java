/*
 * Takes the client config, event, time and tick settings at construction and keeps none of them;
 * the only work it does is pass each non-null time string to DrmHelper.getTimeFromString.
 */
package drm.session;

import drm.core.EventType;

public final class ValidityWindow {

    public ValidityWindow(DrmSessionBase.ClientConfig config, EventType event, boolean startIsAbsolute,
            String startInvalidTime, String endInvalidTime,
            boolean isDurationLicense, long leeway, boolean isSample,
            long startTicks, long endTicks)
    {
        // The time strings are parsed; the results are not kept.
        if (startInvalidTime != null)
            DrmHelper.getTimeFromString(startInvalidTime);
        if (endInvalidTime != null)
            DrmHelper.getTimeFromString(endInvalidTime);
    }
}
