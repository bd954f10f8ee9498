package app.player;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.MediaCrypto;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import com.alrelio.evvera.remotemediaclient.ParcelListWriter;
import com.telvanex.drm.impl.VoDrmAgent;
import com.telvanex.drm.impl.VoDrmSession;
import com.telvanex.voplayer.DeviceTierResolver;
import com.telvanex.voplayer.PlayerView;
import drm.session.DrmAgent;
import drm.session.DrmSession;
import drm.session.MediaDrmSession;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;
import licensing.LicenseException;
import org.json.JSONArray;
import org.json.JSONException;

public final class AdPlayer {

    private static final int AUDIO_TRACK_THRESHOLD = 720;

    public enum DebugLevel {
        DBG_LVL_NO,
        DBG_LVL_ERROR,
        DBG_LVL_WARNING,
        DBG_LVL_INFO,
        DBG_LVL_ENTRY,
        DBG_LVL_DEV
    }

    /**
     * Despite its name, prepareAssetPath uses this as a once-per-process flag for the asset copy.
     */
    public static boolean verboseLogging = false;
    public static Vector<AdPlayer> instances = new Vector<>();

    public static int maxRetries = 2;
    public static int retryLimit = 5;
    public static boolean debugEnabled = false;
    public static HashMap debugLogMap = null;
    private static final String ANDROID_ASSET_NATIVE_PLACEHOLDER = "/android_asset/";
    private static final String ANDROID_ASSET_PLACEHOLDER = "file:///android_asset/";
    private static final String PR_MOD = "_pr_";
    private static final String WVPR_MOD = "_wvpr_";
    private static final String PRWV_MOD = "_prwv_";

    private static final String PLR_MOD = "_plr_";

    private static final String GENERAL_MOD = "_general_";
    private static final String MATURITY_LEVEL="maturityLevel";
    private static final String APP_FILES_SUBDIR = "/tmpforqp";

    public int audioTrack = -1;
    public int state2 = -1;
    public PlayerView playerView = null;
    public int state3 = 0;
    /**
     * Negative means not yet resolved; configurePorts fills it on first use.
     */
    public int videoPort = -1;
    public int videoInfoPort = -1;
    public int audioTrack2 = -1;

    public int state8 = -1;

    private Context context = null;

    public int state = 1;
    public String tag = null;
    public int mode = 0;
    public long startTime2 = 0L;
    public static String defaultCharset = null;

    public NetworkInfoThread activationThread = null;
    public String lastError = null;
    public MediaCrypto mediaCrypto = null;
    public MediaCrypto secondaryMediaCrypto = null;
    public String drmData = null;
    public DrmSession.DrmType drmType = DrmSession.DrmType.DRM_TYPE_UNKNOWN;
    public int playReadyMode = 1;
    public String extraInfo = null;
    public boolean enabledFlag = false;
    public CopyOnWriteArraySet<Listener> listeners;

    // Fills the module -> level map from a JSON array of {"module", "level"} entries.
    public static void parseDebugLevels(AdPlayer player, JSONArray array) throws JSONException {
        // The player argument is only checked for null; the map is static and shared by every
        // instance.
        Objects.requireNonNull(player);
        // Each call replaces the map, so modules from an earlier call are dropped. If a JSON entry
        // lacks "module" or "level", the exception leaves the map partly filled.
        debugLogMap = new HashMap<>();
        for (int index = 0; index < array.length(); index++) {
            String module = array.getJSONObject(index).getString("module");
            String level = array.getJSONObject(index).getString("level");
            DebugModule debugModule;
            switch (module) {
                case "M4OSA_DBG_ID_LVMC_AUDIO":
                    debugModule = DebugModule.DBG_MODULE_LVMC_AUDIO;
                    break;
                case "M4OSA_DBG_ID_LVMC_JNI":
                    debugModule = DebugModule.DBG_MODULE_LVMC_JNI;
                    break;
                case "M4OSA_DBG_ID_LVMC_VIDEO":
                    debugModule = DebugModule.DBG_MODULE_LVMC_VIDEO;
                    break;
                case "M4OSA_DBG_ID_NET_ENG":
                    debugModule = DebugModule.DBG_MODULE_NET_ENG;
                    break;
                case "M4OSA_DBG_ID_NET_ENG_AUCB":
                    debugModule = DebugModule.DBG_MODULE_NET_ENG_AUCB;
                    break;
                case "M4OSA_DBG_ID_VIDEO_SINK":
                    debugModule = DebugModule.DBG_MODULE_VIDEO_SINK;
                    break;
                case "M4OSA_DBG_ID_VPS":
                    debugModule = DebugModule.DBG_MODULE_VPS;
                    break;
                case "M4OSA_DBG_ID_VPS_API":
                    debugModule = DebugModule.DBG_MODULE_VPS_API;
                    break;
                case "M4OSA_DBG_ID_VPS_SUB":
                    debugModule = DebugModule.DBG_MODULE_VPS_SUB;
                    break;
                case "M4OSA_DBG_ID_VPSIL":
                    debugModule = DebugModule.DBG_MODULE_VPSIL;
                    break;
                case "M4OSA_DBG_ID_VPSIL_CB":
                    debugModule = DebugModule.DBG_MODULE_VPSIL_CB;
                    break;
                case "M4OSA_DBG_ID_VPSIL_OTHERS":
                    debugModule = DebugModule.DBG_MODULE_VPSIL_OTHERS;
                    break;
                case "M4OSA_DBG_ID_VPSIL_UTILS":
                    debugModule = DebugModule.DBG_MODULE_VPSIL_UTILS;
                    break;
                case "M4OSA_DBG_ID_VIDEO_DECODER":
                    debugModule = DebugModule.DBG_MODULE_VIDEO_DECODER;
                    break;
                case "M4OSA_DBG_ID_VIDEO_PRESENTER":
                    debugModule = DebugModule.DBG_MODULE_VIDEO_PRESENTER;
                    break;
                case "M4OSA_DBG_ID_VIDEO_RENDERER":
                    debugModule = DebugModule.DBG_MODULE_VIDEO_RENDERER;
                    break;
                case "M4OSA_DBG_ID_DRM":
                    debugModule = DebugModule.DBG_MODULE_DRM;
                    break;
                case "M4OSA_DBG_ID_LVVTB_VIDEO":
                    debugModule = DebugModule.DBG_MODULE_LVVTB_VIDEO;
                    break;
                case "M4OSA_DBG_ID_AUDIO_PRESENTER":
                    debugModule = DebugModule.DBG_MODULE_AUDIO_PRESENTER;
                    break;
                case "M4OSA_DBG_ID_QPPROXY":
                    debugModule = DebugModule.DBG_MODULE_QPPROXY;
                    break;
                case "M4OSA_DBG_ID_AUDIO_SERVICE":
                    debugModule = DebugModule.DBG_MODULE_AUDIO_SERVICE;
                    break;
                case "M4OSA_DBG_ID_PLAYER_GENERIC":
                    debugModule = DebugModule.DBG_MODULE_PLAYER_GENERIC;
                    break;
                case "M4OSA_DBG_ID_OFFLINE_VIEWING":
                    debugModule = DebugModule.DBG_MODULE_OFFLINE_VIEWING;
                    break;
                case "M4OSA_DBG_ID_SUBTITLE_DECODER":
                    debugModule = DebugModule.DBG_MODULE_SUBTITLE_DECODER;
                    break;
                case "M4OSA_DBG_ID_SSM":
                    debugModule = DebugModule.DBG_MODULE_SSM;
                    break;
                case "M4OSA_DBG_ID_VAST":
                    debugModule = DebugModule.DBG_MODULE_VAST;
                    break;
                case "M4OSA_DBG_ID_VMAP":
                    debugModule = DebugModule.DBG_MODULE_VMAP;
                    break;
                case "M4OSA_DBG_ID_DRM_AGENT":
                    debugModule = DebugModule.DBG_MODULE_DRM_AGENT;
                    break;
                case "M4OSA_DBG_ID_PGDL_ENG":
                    debugModule = DebugModule.DBG_MODULE_PGDL_ENG;
                    break;
                case "M4OSA_DBG_ID_HTTP_STACK":
                    debugModule = DebugModule.DBG_MODULE_HTTP_STACK;
                    break;
                case "M4OSA_DBG_ID_M4TOOL_URI":
                    debugModule = DebugModule.DBG_MODULE_M4TOOL_URI;
                    break;
                case "M4OSA_DBG_ID_AUDIO_DECODER":
                    debugModule = DebugModule.DBG_MODULE_AUDIO_DECODER;
                    break;
                case "M4OSA_DBG_ID_MSH":
                    debugModule = DebugModule.DBG_MODULE_MSH;
                    break;
                case "M4OSA_DBG_ID_VMX":
                    debugModule = DebugModule.DBG_MODULE_VMX;
                    break;
                case "M4OSA_DBG_ID_DEPACK":
                    debugModule = DebugModule.DBG_MODULE_DEPACK;
                    break;
                case "M4OSA_DBG_ID_DEMUX":
                    debugModule = DebugModule.DBG_MODULE_DEMUX;
                    break;
                case "M4OSA_DBG_ID_SUBTITLE_READER":
                    debugModule = DebugModule.DBG_MODULE_SUBTITLE_READER;
                    break;
                case "M4OSA_DBG_ID_HSDM":
                    debugModule = DebugModule.DBG_MODULE_HSDM;
                    break;
                case "M4OSA_DBG_ID_HTTPSTR_READER":
                    debugModule = DebugModule.DBG_MODULE_HTTPSTR_READER;
                    break;
                case "M4OSA_DBG_ID_M4TOOL_CIRCBUF":
                    debugModule = DebugModule.DBG_MODULE_M4TOOL_CIRCBUF;
                    break;
                case "M4OSA_DBG_ID_3GP_READER":
                    debugModule = DebugModule.DBG_MODULE_3GP_READER;
                    break;
                case "M4OSA_DBG_ID_AUTHENTEC":
                    debugModule = DebugModule.DBG_MODULE_AUTHENTEC;
                    break;
                case "M4OSA_DBG_ID_WAOTT":
                    debugModule = DebugModule.DBG_MODULE_WAO;
                    break;
                case "M4OSA_DBG_ID_MULTIVIEW_CONTROLLER":
                    debugModule = DebugModule.DBG_MODULE_MULTIVIEW_CONTROLLER;
                    break;
                case "M4OSA_DBG_ID_IPTV_STACK":
                    debugModule = DebugModule.DBG_MODULE_IPTV_STACK;
                    break;
                case "M4OSA_DBG_ID_NET_ENG_CACHE":
                    debugModule = DebugModule.DBG_MODULE_NET_ENG_CACHE;
                    break;
                case "M4OSA_DBG_ID_CRASH_REPORT":
                    debugModule = DebugModule.DBG_MODULE_CRASH_REPORT;
                    break;
                case "M4OSA_DBG_ID_PLAYBACK_SESSION_REPORT":
                    debugModule = DebugModule.DBG_MODULE_PLAYBACK_SESSION_REPORT;
                    break;
                case "M4OSA_DBG_ID_REALTIME_EVENT_REPORT":
                    debugModule = DebugModule.DBG_MODULE_REALTIME_EVENT_REPORT;
                    break;
                case "M4OSA_DBG_ID_BITSTREAM_PARSER":
                    debugModule = DebugModule.DBG_MODULE_BITSTREAM_PARSER;
                    break;
                case "M4OSA_DBG_ID_SCTE35_PARSER":
                    debugModule = DebugModule.DBG_MODULE_SCTE35_PARSER;
                    break;
                case "M4OSA_DBG_ID_AD_MANAGER":
                    debugModule = DebugModule.DBG_MODULE_AD_MANAGER;
                    break;
                case "M4OSA_DBG_ID_JSON_PARSER":
                    debugModule = DebugModule.DBG_MODULE_JSON_PARSER;
                    break;
                case "M4OSA_DBG_ID_VOTP":
                    debugModule = DebugModule.DBG_MODULE_VOTP;
                    break;
                case "M4OSA_DBG_ID_TUNER":
                    debugModule = DebugModule.DBG_MODULE_TUNER;
                    break;
                case "M4OSA_DBG_ID_MEDIATV_JNI":
                    debugModule = DebugModule.DBG_MODULE_MEDIATV_JNI;
                    break;
                case "M4OSA_DBG_ID_MEDIA_CAS_JNI":
                    debugModule = DebugModule.DBG_MODULE_MEDIA_CAS_JNI;
                    break;
                case "M4OSA_DBG_ID_COMMON_JNI":
                    debugModule = DebugModule.DBG_MODULE_COMMON_JNI;
                    break;
                case "M4OSA_DBG_ID_TUNER_BFM":
                    debugModule = DebugModule.DBG_MODULE_TUNER_BFM;
                    break;
                case "M4OSA_DBG_ID_VOTP_ENGINE":
                    debugModule = DebugModule.DBG_MODULE_VOTP_ENGINE;
                    break;
                // This name and any unknown module map to null and are skipped below, so they
                // never reach the map.
                case "M4OSA_DBG_ID_LVFIC":
                default:
                    debugModule = null;
                    break;
            }
            DebugLevel debugLevel;
            switch (level) {
                case "DEV":
                    debugLevel = DebugLevel.DBG_LVL_DEV;
                    break;
                case "INFO":
                    debugLevel = DebugLevel.DBG_LVL_INFO;
                    break;
                case "ENTRY":
                    debugLevel = DebugLevel.DBG_LVL_ENTRY;
                    break;
                case "ERROR":
                    debugLevel = DebugLevel.DBG_LVL_ERROR;
                    break;
                case "WARNING":
                    debugLevel = DebugLevel.DBG_LVL_WARNING;
                    break;
                case "NONE":
                // Unknown level strings turn logging off for that module rather than failing.
                default:
                    debugLevel = DebugLevel.DBG_LVL_NO;
                    break;
            }
            if (debugModule != null) {
                // For a module listed twice, the later entry wins.
                debugLogMap.put(debugModule, debugLevel);
            }
        }
    }

    // Describes the DRM in use and its security levels for diagnostics.
    public final String getDrmInfo() throws LicenseException {
        // Stays empty if the lookup throws, so every contains test below is false and the embedded
        // level reads "NA".
        String capabilities = "";
        try {
            capabilities = (Nzg5N0Y2MTU5OTY0NEQ0Mzk3NEM4NTM4MjRCMUQwQjI(retryLimit) ? getDrmCapabilities(context)
                    : DrmSession.getBuildFlavor(context)).toLowerCase();
        } catch (Exception e) {
        }
        switch (drmType) {
            case DRM_TYPE_PLAYREADY: {
                String securityLevel;
                // Only mode 3 asks the live DRM object for its levels; other modes infer them from
                // the capability string.
                if (3 == playReadyMode) {
                    String sessionLevel = getPlayReadyDrm(3).getSessionLevel();
                    securityLevel = android.support.v4.media.b_2.f("Device:", getPlayReadyDrm(3).getDeviceLevel(),
                            ",Session:", sessionLevel);
                } else {
                    StringBuilder builder = android.support.v4.media.c_2.f("Embedded:");
                    boolean isPlayReady = capabilities.contains(PR_MOD) || capabilities.contains(WVPR_MOD)
                            || capabilities.contains(PRWV_MOD) || capabilities.contains(PLR_MOD);
                    boolean isGeneral = capabilities.contains(GENERAL_MOD);
                    // Any PlayReady marker gives SL2000, or SL150 if "_general_" is also present;
                    // with no marker it gives "NA".
                    securityLevel = builder.append(isPlayReady ? isGeneral ? "SL150" : "SL2000" : "NA").toString();
                }
                return android.support.v4.media.d_2.g("\nDRM: ", "PlayReady -> Security level : ", securityLevel);
            }
            case DRM_TYPE_NONE:
                return "\nDRM: Clear content";
            case DRM_TYPE_WIDEVINE: {
                String sessionLevel = ((MediaDrmSession) getWidevineDrm()).getSessionSecurityLevel();
                return ParcelListWriter.concat("\nDRM: ", "Widevine -> Security level, Device:",
                        ((MediaDrmSession) getWidevineDrm()).getDeviceSecurityLevel(), ",Session:", sessionLevel);
            }
            case DRM_TYPE_VODRM: {
                // -1 means the value was not read. An agent-less session reports 0 for both. A
                // missing "maturityLevel" key leaves contentMR at -1.
                int maturityLevel = -1;
                int contentMaturity = -1;
                int sessionMaturity = -1;
                // These two lookups sit outside the try, so a LicenseException here leaves the
                // method instead of yielding -1 values.
                String sessionLevel = ((MediaDrmSession) getVoDrm()).getSessionSecurityLevel();
                String deviceLevel = ((MediaDrmSession) getVoDrm()).getDeviceSecurityLevel();
                try {
                    DrmAgent agent = ((VoDrmSession) getVoDrm()).agent;
                    if (agent != null) {
                        // The agent of a voDrm session is assumed to be a VoDrmAgent; any other
                        // type throws ClassCastException.
                        VoDrmAgent voAgent = (VoDrmAgent) agent;
                        HashMap<String, String> keyStatus = voAgent.getKeyStatus(voAgent.sessionHandle);
                        if (keyStatus.containsKey(MATURITY_LEVEL)) {
                            maturityLevel = Integer.parseInt(keyStatus.get(MATURITY_LEVEL));
                        }
                    } else {
                        maturityLevel = 0;
                    }
                    contentMaturity = maturityLevel;
                    Objects.requireNonNull(getVoDrm());
                    // Reached only if nothing above threw; otherwise sessionMR stays -1 in the
                    // text.
                    sessionMaturity = 0;
                } catch (LicenseException e) {
                }
                return androidx.activity.o_2.f("\nDRM: ", "voDrm -> Security level, Device:", deviceLevel,
                                ",Session:", sessionLevel)
                        .append(",sessionMR:").append(sessionMaturity)
                        .append(",contentMR:").append(contentMaturity).toString();
            }
            case DRM_TYPE_VERIMATRIX:
                return "\nDRM: Verimatrix -> Security level : Software";
            default:
                return "\nDRM: Unknown";
        }
    }

    public final void maybeStartTicker() {
        // Throttles restarts to one per 10 s and never starts in state 9. Because startTime2
        // starts at 0, the first call passes the time check.
        if (System.currentTimeMillis() >= startTime2 && 9 != state) {
            // Example: a call at t=5000 ms blocks further starts until t=15000 ms.
            startTime2 = System.currentTimeMillis() + 10000L;
            // The old thread is flagged and interrupted before the field is overwritten, so only
            // the newest thread is referenced.
            if (null != activationThread) {
                activationThread.cancelled = true;
                activationThread.interrupt();
                activationThread = null;
            }
            activationThread = new NetworkInfoThread();
            activationThread.start();
        }
    }

    public final void setQuality(int qualityLevel) {
        if (QTlBRjkxNkNGQTZENDJGNUI0QjMzQUEwMTY4NjBGMjY()) {
            // Under this condition level 2 is lowered to 1 before anything uses it.
            if (2 == qualityLevel) {
                qualityLevel = 1;
            }
        }
        REZFQTRFNUFCRTA3NEFGRkJBQTlGMDcxNEFFOUM0MUE(qualityLevel); // Native app call
        if (null != playerView) {
            try {
                // Exceptions from the rate change are swallowed so the resize below still runs.
                playerView.setPlaybackRate(NUUwODM1RUMxRUUyNDA3QzhGOTBDRjAxMURBRTlGRTQ());
            } catch (IllegalArgumentException e) {
            } catch (NullPointerException e) {
            }
            playerView.resizeVideo(qualityLevel, RjAyNzJGMjIwODYwNDFCQ0E4MDcwRUE5OUIxQjA5M0U(),
                    Q0ZCRThGNDg1MDI3NEVERUFEMzZENzk3MjMwNUY5MDU());
        }
        // Records the level after any remapping, not the one the caller passed.
        state3 = qualityLevel;
    }

    // Copies the "dc=" asset files once into the app files directory and passes that directory on.
    public final void prepareAssetPath(String assetPath) {
        Context theContext = context;

        // Paths without the asset prefix, or calls made before a context is set, are passed on
        // unchanged.
        if (null != assetPath && assetPath.contains(ANDROID_ASSET_NATIVE_PLACEHOLDER) && theContext != null) {
            File filesDir = theContext.getFilesDir();
            if (!verboseLogging) {
                String trimmedAssetPath = assetPath.replaceAll(ANDROID_ASSET_PLACEHOLDER, "")
                        .replaceAll(ANDROID_ASSET_NATIVE_PLACEHOLDER, "");
                InputStream in = null;
                OutputStream out = null;
                AssetManager assets = theContext.getAssets();

                String[] assetFiles;
                try {
                    // AssetManager.list is given the folder without its trailing slash, so "sub/"
                    // is listed as "sub". The open call below appends the file name to the
                    // unstripped path, so "sub/" opens "sub/dc=x".
                    assetFiles = assets.list(trimmedAssetPath.length() > 0
                            && trimmedAssetPath.charAt(trimmedAssetPath.length() - 1) == '/'
                            ? trimmedAssetPath.substring(0, trimmedAssetPath.length() - 1) : trimmedAssetPath);
                } catch (IOException e) {
                    // If listing fails, null is passed on instead of the original path, and the
                    // copy flag stays unset so a later call tries again.
                    assetPath = null;
                    NkM0MkM1RDBEM0E5NEYzMTlGQjI0Q0FEQ0RDQjZCNjg(assetPath);
                    return;
                }
                if (assetFiles.length > 0) {
                    String assetFile;
                    for (String s : assetFiles) {
                        assetFile = s;
                        if (null != assetFile && assetFile.startsWith("dc=")) {
                            try {
                                in = assets.open(trimmedAssetPath + assetFile);
                                File outFile = new File(filesDir.getAbsolutePath()
                                        + APP_FILES_SUBDIR + "/"
                                        + assetFile);
                                File outDir = outFile.getParentFile();
                                // mkdir creates only the last folder level; the app files
                                // directory above it already exists.
                                outDir.mkdir();
                                out = new FileOutputStream(outFile);
                                // Copies in 1 KB chunks until read returns no more bytes.
                                byte[] bits = new byte[1024];
                                int read;
                                while ((read = in.read(bits)) > 0) {
                                    out.write(bits, 0, read);
                                }
                                out.close();
                                in.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
                // This static flag marks the copy as done for the whole process, across all
                // instances. It is set even when the list was empty or single files failed, so
                // later calls only redirect the path.
                verboseLogging = true;
            }
            // Once a path names an asset, it is always redirected to the copied folder, even when
            // this call copied nothing.
            assetPath = filesDir.getAbsolutePath() + APP_FILES_SUBDIR;
        }
        NkM0MkM1RDBEM0E5NEYzMTlGQjI0Q0FEQ0RDQjZCNjg(assetPath);
    }

    public final void configurePorts(Context theContext) {
        // Ports are looked up only while negative, so values set earlier are kept. A resolver
        // result of -1 falls back to the fixed defaults.
        if (videoPort < 0) {
            videoPort = DeviceTierResolver.getAdaptationValue(theContext, false);
            if (videoPort == -1) {
                videoPort = 49999;
            }
        }

        if (videoInfoPort < 0) {
            videoInfoPort = DeviceTierResolver.getAdaptationValue(theContext, true);
            if (videoInfoPort == -1) {
                videoInfoPort = 99999;
            }
        }

        int audioPort = audioTrack;

        boolean workAround;
        workAround = Nzg5N0Y2MTU5OTY0NEQ0Mzk3NEM4NTM4MjRCMUQwQjI(maxRetries);
        if (!workAround) {

            // Here the screen height replaces audioTrack, and heights under 720 become 640. For
            // example, 600 gives 640 and 1080 stays 1080.
            audioPort = DeviceProfiler.getScreenInfo(theContext).screenHeight;
            if (AUDIO_TRACK_THRESHOLD > audioPort) {
                audioPort = 640;
            }
        }

        // Keeps the value actually passed to the native call below.
        audioTrack2 = audioPort;
        RUM2MUFGQURBRTFGNEEzMEEwOTZEMTNBMUFENEEwRkY(videoPort, videoInfoPort, audioPort);
    }

    public final String getWifiInfo() {
        // Needs a context to have been set; with a null context this throws NullPointerException.
        WifiManager wifi =
                (WifiManager)
                        context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifi.getConnectionInfo();
        updateNetworkType();
        String result = null;
        // Returns null when no connection info is available.
        if (null != wifiInfo) {
            final String SSID_UNKNOWN = "<unknown ssid>";
            // Android reports "<unknown ssid>" when the SSID can't be read, and then the SSID part
            // is left out. Example output: "\nWIFI: SSID:\"home\" RSSI:-60(dbm) LinkSpeed:72Mbps".
            result =
                    !SSID_UNKNOWN.equals(wifiInfo.getSSID())
                            ? ("\nWIFI: SSID:" + wifiInfo.getSSID() + " RSSI:")
                            : "\nWIFI: RSSI:";
            result +=
                    wifiInfo.getRssi()
                            + "(dbm)"
                            + " LinkSpeed:"
                            + wifiInfo.getLinkSpeed()
                            + "Mbps";
        }
        return result;
    }

}
