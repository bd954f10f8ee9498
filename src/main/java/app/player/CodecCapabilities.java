/*
 * Holds a flat, mutable snapshot of media codec names, device identity, CPU and GPU scores, audio
 * output support and per-codec performance points, all as public fields that callers read and
 * write directly. toString turns most of them into newline-separated name=value lines for logging.
 * It uses performancePointsToString for the four per-codec point arrays, and leaves out the
 * hardware, software and HDR point arrays.
 */
package app.player;

public final class CodecCapabilities {
    public int codecColorFormat = 0;
    public int androidVersion = 0;
    public int screenWidth = 0;
    public int screenHeight = 0;
    public int cpuCount = 0;
    public int cpuMaxFrequency = 0;
    public int cpuScore = 0;
    public int gpuTextureUpScore = 0;
    public int cpuBenchmarkScore = 0;
    public int copyBenchmarkScore = 0;
    /**
     * -1 means no codec path has been set; toString prints it as Unknown, the same as 8 and any
     * value without a case.
     */
    public int codecTypeException = -1;
    public boolean codecAdaptivePlaybackSupported = false;
    public String codecName = null;
    public String secureCodecName = null;
    public String codecNameHevc = null;
    public String secureCodecNameHevc = null;
    /**
     * -1 marks the instance limit as not measured; toString prints the raw number.
     */
    public int maxVideoHwCodecSupportedInstances = -1;
    public String codecNameAAC = null;
    public String secureCodecNameAAC = null;
    public String codecNameAC3 = null;
    public String secureCodecNameAC3 = null;
    public String codecNameEC3 = null;
    public String secureCodecNameEC3 = null;
    /**
     * In toString, null and an empty array both print as "[ ]".
     */
    public int[] audioEncodings = null;
    public int audioChannels = 0;
    public String deviceModel = null;
    public String deviceManufacturer = null;
    public String deviceProduct = null;
    public String deviceBrand = null;
    public String deviceName = null;
    public String deviceBoard = null;
    public String hardware = null;
    public String devicePlatform = null;
    public String deviceId1 = null;
    public String deviceId2 = null;
    public String deviceId3 = null;
    public String deviceId4 = null;
    public boolean isEmulator = false;
    public boolean isTV = false;
    public boolean isAOSP = false;
    public String osArch = null;
    public String libArch = null;
    /**
     * These four arrays have no initializer, so they start null like the others, and toString
     * never prints them.
     */
    public VideoPerformancePoint[] performancePointsHw;
    public VideoPerformancePoint[] performancePointsSw;
    public VideoPerformancePoint[] performancePointsHwHdr;
    public VideoPerformancePoint[] performancePointsSwHdr;
    public VideoPerformancePoint[] performancePointsForH264 = null;
    public VideoPerformancePoint[] performancePointsForSecureH264 = null;
    public VideoPerformancePoint[] performancePointsForHEVC = null;
    public VideoPerformancePoint[] performancePointsForSecureHEVC = null;

    @Override
    public final String toString() {
        String str3;
        // Maps the numeric codec path to a short label; case 8 shares the default branch, so 8, -1
        // and any unlisted value all read Unknown, and no int can make this switch fail.
        switch (this.codecTypeException) {
            case -1:
                str3 = "Unknown";
                break;
            case 0:
                str3 = "Default";
                break;
            case 1:
                str3 = "HW/MC_TU";
                break;
            case 2:
                str3 = "HW/MC_NT";
                break;
            case 3:
                str3 = "HW/SF_TU";
                break;
            case 4:
                str3 = "HW/SF_NT";
                break;
            case 5:
                str3 = "SW";
                break;
            case 6:
                str3 = "AML";
                break;
            case 7:
                str3 = "HW/MC_TU_TV";
                break;
            case 8:
            default:
                str3 = "Unknown";
                break;
            case 9:
                str3 = "HW/TUNER_HAL";
                break;
        }
        // Each encoding gets a leading space and the list is closed with " ]", so {2, 5} gives "[
        // 2 5 ]".
        StringBuilder sb = new StringBuilder("[");
        if (this.audioEncodings != null) {
            for (int i = 0; i < this.audioEncodings.length; i++) {
                sb.append(" " + this.audioEncodings[i]);
            }
        }
        sb.append(" ]");
        // The color format is printed in hex without padding, e.g. 255 gives 0xff, and a negative
        // value shows its 32-bit two's-complement form; null strings print as null rather than
        // failing, and the hardware field appears under the key deviceHardware.
        return new String("codecColorFormat=0x" + Integer.toHexString(this.codecColorFormat) + "\nmaxVideoHwCodecSupportedInstances=" + this.maxVideoHwCodecSupportedInstances + "\ncodecName=" + this.codecName + "\nsecureCodecName=" + this.secureCodecName + "\ncodecNameHevc=" + this.codecNameHevc + "\nsecureCodecNameHevc=" + this.secureCodecNameHevc + "\ncodecNameAAC=" + this.codecNameAAC + "\nsecureCodecNameAAC=" + this.secureCodecNameAAC + "\ncodecNameAC3=" + this.codecNameAC3 + "\nsecureCodecNameAC3=" + this.secureCodecNameAC3 + "\ncodecNameEC3=" + this.codecNameEC3 + "\nsecureCodecNameEC3=" + this.secureCodecNameEC3 + "\ncodecTypeException=" + str3 + "\ncodecAdaptivePlaybackSupported=" + this.codecAdaptivePlaybackSupported + "\naudioEncodings=" + sb.toString() + "\naudioChannels=" + this.audioChannels + "\nandroidVersion=" + this.androidVersion + "\nscreenWidth=" + this.screenWidth + "\nscreenHeight=" + this.screenHeight + "\ncpuCount=" + this.cpuCount + "\ncpuMaxFrequency=" + this.cpuMaxFrequency + "\ncpuScore=" + this.cpuScore + "\ngpuTextureUpScore=" + this.gpuTextureUpScore + "\ncpuBenchmarkScore=" + this.cpuBenchmarkScore + "\ncopyBenchmarkScore=" + this.copyBenchmarkScore + "\ndeviceModel=" + this.deviceModel + "\ndeviceManufacturer=" + this.deviceManufacturer + "\ndeviceProduct=" + this.deviceProduct + "\ndeviceBrand=" + this.deviceBrand + "\ndeviceName=" + this.deviceName + "\ndeviceBoard=" + this.deviceBoard + "\ndevicePlatform=" + this.devicePlatform + "\ndeviceHardware=" + this.hardware + "\ndeviceId1=" + this.deviceId1 + "\ndeviceId2=" + this.deviceId2 + "\ndeviceId3=" + this.deviceId3 + "\ndeviceId4=" + this.deviceId4 + "\nisEmulator=" + this.isEmulator + "\nisTV=" + this.isTV + "\nisAOSP=" + this.isAOSP + "\nosArch=" + this.osArch + "\nlibArch=" + this.libArch + "\nperformancePointsForH264=" + performancePointsToString(this.performancePointsForH264) + "\nperformancePointsForSecureH264=" + performancePointsToString(this.performancePointsForSecureH264) + "\nperformancePointsForHEVC=" + performancePointsToString(this.performancePointsForHEVC) + "\nperformancePointsForSecureHEVC=" + performancePointsToString(this.performancePointsForSecureHEVC));
    }

    /**
     * Renders a point array as "[ p1 p2 ]" using each element's toString; a null or empty array
     * gives "[ ]", and a null element prints as null.
     */
    public static String performancePointsToString(VideoPerformancePoint[] performancePoints) {
        StringBuilder sb = new StringBuilder("[");
        if (performancePoints != null) {
            int length = performancePoints.length;
            for (int i = 0; i < length; i++) {
                sb.append(" " + performancePoints[i]);
            }
        }
        sb.append(" ]");
        return sb.toString();
    }
}
