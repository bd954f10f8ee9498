/*
 * Estimates, for seven fixed video sizes from 720x480 up to 7680x4320, the highest frame rate that
 * a codec's VideoCapabilities support. On API 29 and later it reaches
 * MediaCodecInfo.VideoCapabilities.PerformancePoint through reflection and asks whether any
 * supported point covers a candidate. The class, constructor and covers method are cached in
 * static fields shared by every call. If the reflection or the supported-points query fails, or on
 * older devices, it probes areSizeAndRateSupported instead. Both paths use an exponential then
 * binary search per size and keep only the sizes after which the rate falls.
 * getCapabilitiesByCodecName looks up a codec by name and passes its capabilities to
 * fromCapabilities.
 */
package app.player;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Vector;

public final class VideoPerformancePoint {
    /**
     * Cached reflection handles, filled lazily by fromCapabilities and read by newPerformancePoint
     * and anyCovers; those two methods work only after a successful resolution.
     */
    public static Class performancePointClass;
    public static Constructor performancePointConstructor;
    public static Method coversMethod;
    private int width;
    private int height;
    /**
     * The third value passed to the PerformancePoint constructor; here it carries the highest
     * supported frame rate found for width x height.
     */
    private int macroBlocks;

    public VideoPerformancePoint(int w, int h, int mb) {
        width = w;
        height = h;
        macroBlocks = mb;
    }

    /**
     * Builds a platform PerformancePoint through the cached constructor. Any failure, including a
     * constructor that is not yet resolved, yields null.
     */
    public static Object newPerformancePoint(int w, int h, int mb) {
        try {
            Constructor constructor = performancePointConstructor;

            return constructor.newInstance(w, h, mb);
        } catch (Exception ignored) {
        }
        return null;
    }

    public static List<VideoPerformancePoint> fromCapabilities(MediaCodecInfo.VideoCapabilities videoCapabilities) {
        VideoPerformancePoint videoPerformancePoint;
        Object supportedPoints;
        Object[] points;
        boolean resolved = false;
        int[][] sizes = {new int[]{720, 480}, new int[]{720, 576}, new int[]{1280, 720}, new int[]{1920, 1080}, new int[]{3840, 2160}, new int[]{4096, 2160}, new int[]{7680, 4320}};
        if (videoCapabilities == null) {
            throw new IllegalArgumentException();
        }
        Vector vector = null;
        // PerformancePoint and getSupportedPerformancePoints exist from API 29, so older devices
        // go straight to the fallback path.
        if (29 <= Build.VERSION.SDK_INT) {
            // PerformancePoint is reached through reflection.
            try {
                if (performancePointClass == null) {
                    performancePointClass = Class.forName("android.media.MediaCodecInfo$VideoCapabilities$PerformancePoint");
                }
                if (performancePointConstructor == null) {
                    performancePointConstructor = performancePointClass.getConstructor(Integer.TYPE, Integer.TYPE, Integer.TYPE);
                }
                if (coversMethod == null) {
                    coversMethod = performancePointClass.getMethod("covers", performancePointClass);
                }
                // resolved stays false if any lookup throws. Handles found before the failure stay
                // cached for later calls.
                resolved = true;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (resolved) {
                try {
                    supportedPoints = MediaCodecInfo.VideoCapabilities.class.getMethod("getSupportedPerformancePoints", new Class[0]).invoke(videoCapabilities, new Object[0]);
                    points = (Object[]) supportedPoints.getClass().getMethod("toArray", new Class[0]).invoke(supportedPoints, new Object[0]);
                } catch (Exception ignored) {
                    points = null;
                }
                // A failed supported-points query leaves both points and vector null, so the
                // areSizeAndRateSupported path below runs instead.
                if (points != null) {
                    vector = new Vector();
                    videoPerformancePoint = null;
                    for (int[] size : sizes) {
                        int w = size[0];
                        int h = size[1];
                        int high = 24;
                        int low = 0;
                        // Double the rate while covered, then binary-search the highest covered one.
                        while (anyCovers(points, newPerformancePoint(w, h, high))) {
                            low = high;
                            high *= 2;
                        }
                        // Example: if rates up to 60 are covered, doubling tests 24, 48 and 96 and
                        // leaves low 48 and high 96. Bisection then tests 72, 60, 66, 63 and 61
                        // and ends with low 60.
                        while (high - low > 1) {
                            int mid = (low + high) / 2;
                            if (anyCovers(points, newPerformancePoint(w, h, mid))) {
                                low = mid;
                            } else {
                                high = mid;
                            }
                        }
                        // Sizes are in ascending order, so once no rate at all is covered the
                        // larger sizes are skipped. If this happens at the first size, the method
                        // returns an empty list, and the fallback is not tried because vector is
                        // already set.
                        if (low == 0) {
                            break;
                        }
                        VideoPerformancePoint point = new VideoPerformancePoint(w, h, low);
                        // The previous size is kept only when this size's rate is lower; a size
                        // with an equal or higher rate replaces it. Example: with rates 120, 120
                        // and 60 for the first three sizes and none covered after that, the method
                        // keeps 720x576@120 and then 1280x720@60, and drops 720x480.
                        if (videoPerformancePoint != null && point.macroBlocks < videoPerformancePoint.macroBlocks) {
                            vector.add(videoPerformancePoint);
                        }
                        videoPerformancePoint = point;
                    }
                    // The last size that had a rate is always added, since no later size was
                    // compared against it.
                    if (videoPerformancePoint != null) {
                        vector.add(videoPerformancePoint);
                    }
                }
            }
        }
        if (vector == null) {
            Vector fallback = new Vector();
            videoPerformancePoint = null;
            for (int[] size : sizes) {
                int w = size[0];
                int h = size[1];
                // Each dimension is rounded up to a multiple of 16 before probing; e.g. 1920x1080
                // is probed as 1920x1088. The stored point keeps the unaligned size.
                int alignedWidth = ((w + 15) / 16) * 16;
                int alignedHeight = ((h + 15) / 16) * 16;
                int high = 24;
                int low = 0;
                while (videoCapabilities.areSizeAndRateSupported(alignedWidth, alignedHeight, high)) {
                    low = high;
                    high = high * 2;
                }
                while (high - low > 1) {
                    int mid = (low + high) / 2;
                    if (videoCapabilities.areSizeAndRateSupported(alignedWidth, alignedHeight, mid)) {
                        low = mid;
                    } else {
                        high = mid;
                    }
                }
                int rate = (int) (double) low;
                // Unlike the reflection path, a size with no supported rate is skipped here rather
                // than ending the loop.
                if (rate != 0) {
                    VideoPerformancePoint point = new VideoPerformancePoint(w, h, rate);
                    if (videoPerformancePoint != null && rate < videoPerformancePoint.macroBlocks) {
                        fallback.add(videoPerformancePoint);
                    }
                    videoPerformancePoint = point;
                }
            }
            if (videoPerformancePoint != null) {
                fallback.add(videoPerformancePoint);
            }
            // An empty result leaves vector null, so this path returns null rather than an empty
            // list.
            if (!fallback.isEmpty()) {
                vector = fallback;
            }
        }
        return vector;
    }

    public static List getCapabilitiesByCodecName(String name) {
        MediaCodecInfo.VideoCapabilities videoCapabilities;
        // Rejects a null or empty name up front with IllegalArgumentException.
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException();
        }
        MediaCodecInfo[] codecInfos = new MediaCodecList(1).getCodecInfos();
        int length = codecInfos.length;
        int i = 0;
        videoCapabilities = null;
        // Only the first codec with a matching name is considered.
        while (i < length) {
            MediaCodecInfo codecInfo = codecInfos[i];
            // Names are compared case-insensitively, and capabilities are read for video/avc only.
            // A codec that does not support that type throws IllegalArgumentException, which
            // leaves videoCapabilities null.
            if (name.equalsIgnoreCase(codecInfo.getName())) {
                try {
                    videoCapabilities = codecInfo.getCapabilitiesForType("video/avc").getVideoCapabilities();
                } catch (IllegalArgumentException ignored) {
                }
                break;
            }
            i++;
        }
        // Returns null when no codec matched or when no AVC video capabilities were obtained.
        if (videoCapabilities != null) {
            return fromCapabilities(videoCapabilities);
        }
        return null;
    }

    /**
     * Calls covers reflectively on each supported point and stops at the first true result. Any
     * exception from the reflective call counts as not covered, which also ends the doubling loop
     * in fromCapabilities.
     */
    public static boolean anyCovers(Object[] points, Object point) {
        try {
            for (Object candidate : points) {
                if (Boolean.TRUE.equals(coversMethod.invoke(candidate, point))) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final String toString() {
        // Formats the point as (widthxheight@rate), e.g. (1920x1080@60).
        StringBuilder builder = new StringBuilder("(");
        builder.append(width);
        builder.append("x");
        builder.append(height);
        builder.append("@");
        builder.append(macroBlocks);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        // Requires the exact same class, not a subclass, and equal width, height and rate.
        if (other != null && VideoPerformancePoint.class.equals(other.getClass())) {
            VideoPerformancePoint videoPerformancePoint = (VideoPerformancePoint) other;
            return width == videoPerformancePoint.width && height == videoPerformancePoint.height && macroBlocks == videoPerformancePoint.macroBlocks;
        }
        return false;
    }
}
