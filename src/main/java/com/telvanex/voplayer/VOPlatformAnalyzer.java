/*
 * Collects hardware facts used for tiering. The benchmark score and text come from native reads of
 * HWBenchmark.txt in the app's files directory and are cached in static fields, so they are shared
 * across the process. Further native calls return integer codes, a boolean flag, and text.
 * getAverageCpuMaxFreq averages per-core maximum frequencies from sysfs, and isExcludedDevice
 * checks Build.MODEL against two fixed lists. DeviceTierResolver relies on getAverageCpuMaxFreq
 * and isFlagEnabled.
 */
package com.telvanex.voplayer;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.util.Locale;
import java.util.regex.Pattern;

public final class VOPlatformAnalyzer {

    public static String benchmarkText;

    /**
     * -1 marks "not yet read". A negative native result keeps the field negative, so the file is
     * read again on the next call that has a Context.
     */
    public static int benchmarkScore = -1;

    public static final String[] EXCLUDED_MODELS = {"2710E", "X315", "Z710E"};

    public static final String[] EXCLUDED_MODEL_PREFIXES = {"HTC Sensation"};

    public static int getHwBenchmarkScore(Context context) {
        if ((benchmarkScore < 0) && (context != null)) {
            File filesDir = context.getFilesDir();
            if (filesDir != null) {
                benchmarkScore = MTRBMEU0NTFGRTc0NDAxMDkzMUQ1NDgzNUVDQzc3RTI(filesDir.getAbsolutePath() + "/HWBenchmark.txt");
            }
        }
        return benchmarkScore;
    }

    public static String getHwBenchmarkText(Context context) {
        // Only a null text triggers a reread; a null Context or files directory returns the
        // current cached value, which may be null.
        if (benchmarkText == null && context != null) {
            File filesDir = context.getFilesDir();
            if (filesDir != null) {
                benchmarkText = QUQ3NEY3RUJFMjVCNEE3ODlDOEEyNkUxN0JCNkRFNTc(filesDir.getAbsolutePath() + "/HWBenchmark.txt");
            }
        }

        return benchmarkText;
    }

    private static native int MTRBMEU0NTFGRTc0NDAxMDkzMUQ1NDgzNUVDQzc3RTI(String path);

    private static native int MzZFODg3NTdBQjlGNEFBMTkwQUY2RkFERDI2OTc0NkU();

    private static native int NTZGQUE4OUY3NTdDNEE3NkJBNkQ0QjY2QUUwRTQzN0Y();

    private static native int ODVFQ0E4OTNCMjM1NDBCMjg0QUVEOTYwRkM2NkI5RjM();

    private static native boolean QTJGMUIwQkRGNThENDRCREIyNzU1QzkyNDRCRkRBMEU();

    private static native String QUQ3NEY3RUJFMjVCNEE3ODlDOEEyNkUxN0JCNkRFNTc(String path);

    private static native String QzI2NDNCRTgzMzIzNEZFMEJCRUZENzhBQTJBODkzNjc();

    public static int getVendorCode() {
        return ODVFQ0E4OTNCMjM1NDBCMjg0QUVEOTYwRkM2NkI5RjM();
    }

    public static int getChipCode() {
        return NTZGQUE4OUY3NTdDNEE3NkJBNkQ0QjY2QUUwRTQzN0Y();
    }

    public static int getGpuCode() {
        return MzZFODg3NTdBQjlGNEFBMTkwQUY2RkFERDI2OTc0NkU();
    }

    public static int getAverageCpuMaxFreq() {
        // Accepts the per-core directories cpu0..cpu9
        final class CpuDirFilter implements FileFilter {
            @Override
            public final boolean accept(File file) {
                return Pattern.matches("cpu[0-9]", file.getName());
            }
        }

        // i counts cores read successfully and also serves as the core number in each path, so
        // cores are read in order from cpu0. Example: cores reporting 1800000 and 2400000 give a
        // sum of 4200000 over 2 cores, so the result is 2100000.
        int i = 0;
        int freqSum = 0;
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;

        try {
            // listFiles returns null when the directory cannot be listed; reading length then
            // throws and is caught, and the method returns -1.
            File[] cpuDirs = new File("/sys/devices/system/cpu/").listFiles(new CpuDirFilter());

            for (; i < cpuDirs.length; i++) {
                File maxFreqFile = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
                fileReader = new FileReader(maxFreqFile);
                bufferedReader = new BufferedReader(fileReader);
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    freqSum += Integer.parseInt(readLine.trim().replaceAll("[^\\d.]", ""));
                }
                bufferedReader.close();
                fileReader.close();
            }
        } catch (Exception e) {
            // Stop at the first core that cannot be read; the average covers the cores read so far
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                }
            }
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception e) {
                }
            }
        }
        // -1 when no core was read or the readings summed to zero; the integer division truncates.
        return (i <= 0 || freqSum == 0) ? -1 : freqSum / i;
    }

    public static String getBuildText() {
        return QzI2NDNCRTgzMzIzNEZFMEJCRUZENzhBQTJBODkzNjc();
    }

    /**
     * Returns true only when the model is on neither list. Exact names match ignoring case, and
     * prefixes match after lower-casing with Locale.US. For example, "htc sensation xe" matches
     * the prefix list and yields false. Both loops check every entry without stopping early.
     */
    public static boolean isExcludedDevice() {
        int i = 0;
        String str = Build.MODEL;
        boolean z = false;
        String[] strArr = EXCLUDED_MODELS;
        int length = strArr.length;
        int i2 = 0;
        while (i2 < length) {
            if (str.equalsIgnoreCase(strArr[i2])) {
                z = true;
            }
            i2++;
        }
        strArr = EXCLUDED_MODEL_PREFIXES;
        length = strArr.length;
        while (i < length) {
            if (str.toLowerCase(Locale.US).startsWith(strArr[i].toLowerCase(Locale.US))) {
                z = true;
            }
            i++;
        }
        return !z;
    }

    public static boolean isFlagEnabled() {
        return QTJGMUIwQkRGNThENDRCREIyNzU1QzkyNDRCRkRBMEU();
    }
}
