// Stand-in for the vendor player SDK's device profiler (device SDK, not served by any registry): it
// describes the device the player runs on from Android's own build, display and codec information.
package app.player;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Measures the device once and keeps the result until refresh().
 */
public final class DeviceProfiler {
    private static CodecCapabilities capabilities;

    private DeviceProfiler() {
    }

    public static synchronized CodecCapabilities getCapabilities(Context context) {
        if (capabilities == null) {
            capabilities = measure(context);
        }
        return capabilities;
    }

    /** The screen size is part of the capabilities. */
    public static CodecCapabilities getScreenInfo(Context context) {
        return getCapabilities(context);
    }

    /** The next query measures the device again. */
    public static synchronized void refresh() {
        capabilities = null;
    }

    /** The vendor's benchmark reporting service is not part of this build, so nothing is reported. */
    public static boolean isReportingEnabled() {
        return false;
    }

    private static CodecCapabilities measure(Context context) {
        CodecCapabilities result = new CodecCapabilities();
        result.androidVersion = Build.VERSION.SDK_INT;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        result.screenWidth = metrics.widthPixels;
        result.screenHeight = metrics.heightPixels;
        result.cpuCount = Runtime.getRuntime().availableProcessors();
        result.deviceModel = Build.MODEL;
        result.deviceManufacturer = Build.MANUFACTURER;
        result.deviceProduct = Build.PRODUCT;
        result.deviceBrand = Build.BRAND;
        result.deviceName = Build.DEVICE;
        result.deviceBoard = Build.BOARD;
        result.hardware = Build.HARDWARE;
        result.devicePlatform = Build.DEVICE;
        result.osArch = System.getProperty("os.arch");
        result.libArch = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null;
        result.isEmulator = Build.FINGERPRINT != null && Build.FINGERPRINT.startsWith("generic");
        result.isAOSP = Build.FINGERPRINT != null && Build.FINGERPRINT.contains("aosp");
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        result.isTV = uiModeManager != null
                && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        // The first decoders named for each format, plain and secure.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            String name = info.getName();
            boolean secure = name.endsWith(".secure");
            for (String type : info.getSupportedTypes()) {
                if ("video/avc".equalsIgnoreCase(type)) {
                    if (secure && result.secureCodecName == null) {
                        result.secureCodecName = name;
                    } else if (!secure && result.codecName == null) {
                        result.codecName = name;
                    }
                } else if ("video/hevc".equalsIgnoreCase(type)) {
                    if (secure && result.secureCodecNameHevc == null) {
                        result.secureCodecNameHevc = name;
                    } else if (!secure && result.codecNameHevc == null) {
                        result.codecNameHevc = name;
                    }
                } else if ("audio/mp4a-latm".equalsIgnoreCase(type) && result.codecNameAAC == null) {
                    result.codecNameAAC = name;
                } else if ("audio/ac3".equalsIgnoreCase(type) && result.codecNameAC3 == null) {
                    result.codecNameAC3 = name;
                } else if ("audio/eac3".equalsIgnoreCase(type) && result.codecNameEC3 == null) {
                    result.codecNameEC3 = name;
                }
            }
        }
        return result;
    }
}
