/*
 * Scores the device's CPU into a tier from 0 to 7 and resolves one integer per device from the XML
 * asset deviceAdaptationDb.xml. getAdaptationValue parses the asset through LimitsParser into a
 * table and tries several sources in order, stopping at the first positive value: the hardware or
 * software device map, the bitrate map, the hardware bitrate, and then the score map indexed by
 * estimatePerformanceTier. If all of these fail, it uses the table's fallback. findDeviceScore
 * performs the Build-based map lookups, and estimatePerformanceTier combines sysfs data with
 * VOPlatformAnalyzer results.
 */
package com.telvanex.voplayer;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Estimates a device performance tier (0-7) and resolves adaptation values
 * from an XML database of per-device values.
 */
public final class DeviceTierResolver {

    /**
     * Indexed by core count 0..8; counts above 8 use the last entry.
     */
    public static final double[] CPU_SCALE_FACTORS =
            {1.0, 1.0, 1.5, 1.8, 2.0, 2.3, 2.6, 2.8, 3.0};

    /**
     * Ascending cut-offs; a score above entry i gives tier i+1.
     */
    public static final double[] TIER_THRESHOLDS =
            {11.0, 14.0, 22.0, 26.0, 32.0, 48.0, 60.0};

    /**
     * Estimate performance tier index [0..7] based on CPU count, max clock
     * and device flag. Returns 0 if no tier threshold exceeded.
     */
    public static int estimatePerformanceTier() {
        // -1 means no core's maximum frequency could be read, and 800000 is used in its place.
        int maxFreq = VOPlatformAnalyzer.getAverageCpuMaxFreq();
        if (-1 == maxFreq) {
            maxFreq = 800000;
        }

        int cpuCount = -1;
        try {
            File presentFile = new File("/sys/devices/system/cpu/present");
            FileReader reader = new FileReader(presentFile);
            BufferedReader buf = new BufferedReader(reader);
            String line = buf.readLine();
            if (line != null) {
                // The present file holds a range such as "0-7", and the last number plus one gives
                // the count: "0-7" gives 8 and "0" gives 1. Any read or parse failure leaves
                // cpuCount at -1, which is treated as one core below.
                String[] parts = line.split("-");
                if (parts != null) {
                    cpuCount = Integer.parseInt(
                            parts[parts.length - 1].replaceAll("[^\\d.]", "")) + 1;
                }
            }
            if (buf != null) {
                buf.close();
            }
            if (reader != null) {
                reader.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (-1 == cpuCount) {
            cpuCount = 1;
        }

        boolean hwFlag = VOPlatformAnalyzer.isFlagEnabled();
        // Worked example: 2000000 with 8 cores gives 2000.0, then a cpuBase of 20.0, times 3.0
        // gives 60.0. The flag raises that to 72.0 and the offset to 75.0, which exceeds 60.0, so
        // the tier is 7. For one core at 800000, the score is 8.0 + 3.0 = 11.0, which is not above
        // 11.0, so the tier is 0.
        double ghz = maxFreq / 1000.0;

        double cpuBase = ghz / 100.0;
        double cpuScale = cpuCount <= 8
                ? CPU_SCALE_FACTORS[cpuCount]
                : CPU_SCALE_FACTORS[8];
        double score = cpuBase * cpuScale;

        if (hwFlag) {
            score *= 1.2;
        }
        score += 3.0;

        int tier = -1;
        // Scanning from the highest threshold down makes the first hit the largest tier exceeded;
        // the check below then maps "none exceeded" to 0, keeping the result in 0..7.
        for (int i = 6; i >= 0; --i) {
            if (score > TIER_THRESHOLDS[i]) {
                tier = i + 1;
                break;
            }
        }
        if (tier < 0) {
            tier = 0;
        }
        return tier;
    }

    /**
     * Find the best matching limit for the current device in a static limits
     * map. Lookup order: "DEVICE" then "DEVICE;SDK_INT" then "MODEL" then
     * "MODEL;SDK_INT". Returns -1 when no entry matches.
     */
    public static int findDeviceScore(Map map) {
        String key = Build.DEVICE;
        if (!map.containsKey(key)) {
            key = key.concat(";").concat(String.valueOf(Build.VERSION.SDK_INT));
            if (!map.containsKey(key)) {
                key = Build.MODEL;
                if (!map.containsKey(key)) {
                    key = key.concat(";").concat(String.valueOf(Build.VERSION.SDK_INT));
                    if (!map.containsKey(key)) {
                        return -1;
                    }
                }
            }
        }
        // Map values must be Integer; a null value under a present key fails on unboxing.
        return ((Integer) map.get(key));
    }

    /**
     * Returns -1 when the asset is missing or fails to parse. Otherwise it returns the first
     * positive value from the chain, or fallbackBitrate, which is not checked for being positive.
     */
    public static int getAdaptationValue(Context context, boolean useHwLimits) {
        LimitsParser parser = new LimitsParser();
        LimitsParser.LimitTable limitsTable = null;
        InputStream stream = null;
        InputSource src = null;

        LimitsParser tempParser = parser;
        try {
            stream = context.getAssets().open("deviceAdaptationDb.xml");
            src = new InputSource(stream);
            try {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser saxParser = factory.newSAXParser();
                XMLReader reader = saxParser.getXMLReader();
                // External entities are never fetched
                reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                LimitsParser.LimitsHandler handler = tempParser.new LimitsHandler();
                reader.setContentHandler(handler);
                reader.parse(src);
                // A handler that flagged parseError leaves limitsTable null, the same outcome as a
                // missing asset.
                if (!handler.parseError) {
                    limitsTable = handler.table;
                }
            } catch (ParserConfigurationException e) {
                // no table available
            } catch (SAXException e) {
                // no table available
            }
        } catch (IOException e) {
            // no table available
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // nothing to release
                }
            }
        }

        if (null == limitsTable) {
            return -1;
        }

        int perfTier = estimatePerformanceTier();
        int value = findDeviceScore(useHwLimits ? limitsTable.hwLimits : limitsTable.swLimits);

        // A missing key (-1) or a non-positive stored value both move the lookup on to
        // bitrateLimits.
        if (value <= 0) {
            value = findDeviceScore(limitsTable.bitrateLimits);
        }

        if (value <= 0) {
            if (useHwLimits && limitsTable.hwBitrate > 0) {
                value = limitsTable.hwBitrate;
            }
            if (value <= 0) {
                HashMap scoreMap = limitsTable.scoreLimits;
                boolean cachedValid = true;
                // scoreLimits must hold keys 0..size-1 with no gaps. For example, keys {0,1,3}
                // have size 3 but lack 2, so the value becomes -1 and the table fallback is used.
                for (int i = 0; i < scoreMap.size(); ++i) {
                    if (!limitsTable.scoreLimits.containsKey(i)) {
                        cachedValid = false;
                    }
                }

                if (!cachedValid) {
                    value = -1;
                } else if (perfTier < 0) {
                    value = -2;
                } else {
                    int idx = perfTier;
                    // Tiers beyond the map are clamped to its last key: tier 7 with 5 entries
                    // reads key 4.
                    if (perfTier >= scoreMap.size()) {
                        idx = scoreMap.size() - 1;
                    }
                    value = ((Integer) scoreMap.get(idx));
                }
            }
        }

        // Every non-positive outcome, including the -1 and -2 codes above, ends at the table's
        // fallback.
        if (value <= 0) {
            value = limitsTable.fallbackBitrate;
        }

        return value;
    }
}
