/*
 * Reports device and codec data to remote services and fetches a per-device codec exception type,
 * which it caches in shared preferences. BenchmarkTask is a thread whose run method picks one of
 * three jobs by taskType: 0 uploads capability and benchmark figures, 1 fetches the codec
 * exception value and caches it, and 2 uploads failure and success limits. getCodecExceptionType
 * decides whether the cached value needs a refresh, starts a type 1 task if so, and waits on a
 * semaphore for a bounded time before reading the cache. Every request carries a salted hash
 * header built by computePayloadHash, and fetchCodecException checks the response body against a
 * hash built the same way.
 */
package app.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.preference.PreferenceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import util.AndroidVersion;

import org.json.JSONException;
import org.json.JSONObject;

public final class CodecBenchmark {
    // Set when the stored codec exception was fetched for another OS or SDK version.
    public static boolean benchmarkStale;

    /**
     * A thread that runs one job chosen by taskType and then releases doneSignal, if one was
     * given, so that a waiting caller can stop waiting.
     */
    public static final class BenchmarkTask extends Thread {

        /**
         * Builds a type 2 task; only this constructor records the package name used in that job's
         * request path, and doneSignal stays null, so nobody waits for the job.
         */
        public BenchmarkTask(Context context, String sdkVersion, int limit_fail, int limit_success){
            this.context = context;
            this.sdkVersion = sdkVersion;
            this.packageName = context.getPackageName();
            this.taskType = 2;
            this.doneSignal = null;
            this.successLimit = limit_success;
            this.failLimit = limit_fail;
        }

        /**
         * Used for types 0 and 1; failLimit and successLimit stay -1 and packageName stays null.
         */
        public BenchmarkTask(Context context, String sdkVersion, int taskType, Semaphore doneSignal) {
            this.context = context;
            this.sdkVersion = sdkVersion;
            this.taskType = taskType;
            this.doneSignal = doneSignal;
        }

        @Override
        public final void run() {
            if(taskType == 0) {
                // The upload runs only when reporting is enabled; otherwise the job finishes at
                // once and the semaphore is still released.
                if (DeviceProfiler.isReportingEnabled()) {
                    Context context = this.context;
                    CodecCapabilities capabilities = DeviceProfiler.getCapabilities(context);
                    String sdkVersion = this.sdkVersion;
                    // Spaces become underscores before URL encoding, so a model such as "Pixel 7"
                    // forms the single path segment "Pixel_7".
                    String deviceModel = capabilities.deviceModel.replace(" ", "_");
                    try { deviceModel = URLEncoder.encode(deviceModel, "UTF-8");
                        } catch (UnsupportedEncodingException e) { }
                    int capabilitiesVersion = Build.VERSION.SDK_INT;
                    // With sdkVersion "3_2_1", that model and SDK level 33, the path suffix is
                    // "/3_2_1/Pixel_7/33/".
                    String payload = "/" + sdkVersion + "/" + deviceModel + "/" + capabilitiesVersion + "/";
                    String endpoint = "https://market.service.example/v1/market_info" + payload;
                    String postData = "ColorFormat=0x" + Integer.toHexString(capabilities.codecColorFormat) + "\n"
                            + "CodecName=" + capabilities.codecName + "\n"
                            + "ScreenWidth=" + capabilities.screenWidth + "\n"
                            + "ScreenHeight=" + capabilities.screenHeight + "\n"
                            + "CPUCount=" + capabilities.cpuCount + "\n"
                            + "CPUFrequency=" + capabilities.cpuMaxFrequency + "\n"
                            + "CPUArch=" + capabilities.osArch + "\n"
                            + "DevicePlatform=" + capabilities.devicePlatform + "\n"
                            + "DeviceBrand=" + Build.BRAND + "\n"
                            + "GPUBenchmark=" + capabilities.gpuTextureUpScore + "\n"
                            + "CPUBenchmark=" + capabilities.cpuBenchmarkScore + "\n"
                            + "MemcopyBenchmark=" + capabilities.copyBenchmarkScore;
                    // The hash covers the route, the path suffix and the body, so changing any of
                    // them changes the header value.
                    String uniquePayloadId = computePayloadHash("/v1/market_info", payload, postData);
                    HashMap<String, String> requestProperties = new HashMap<>(0);
                    requestProperties.put("payload-hash", uniquePayloadId);
                    AndroidVersion.HttpResponse response = AndroidVersion.request(endpoint, "PUT", postData.getBytes(), requestProperties, true);
            
                    // Only a 2xx response records the reported OS release and SDK version, in a
                    // preferences file separate from the codec cache.
                    if (response != null && response.statusCode >= 200 && response.statusCode < 300) {
                        SharedPreferences.Editor editor = context.getSharedPreferences("quickplayerActivationPrefs", 0).edit();
                        editor.putString("lastFrag_OSSignature", android.os.Build.VERSION.RELEASE);
                        editor.putString("lastFrag_SdkVersion", sdkVersion);
                        editor.commit();
                    }
                    
                }
            } else if (1 == taskType) {
                Context context = this.context;
                CodecCapabilities deviceInfo = DeviceProfiler.getCapabilities(context);
                String playerVersion = AdPlayer.getVersionTag(context);

                String customBaseUrl = null;
                // A build name, when one is available, serves as the base URL; an exception or
                // null falls back to the default host.
                try { customBaseUrl = AdPlayer.getBuildName(context);
                    } catch (Exception ex) {}
                if (customBaseUrl == null) { customBaseUrl = "https://codec.service.example"; }

                // A result of -1 means no usable answer: no response, a non-2xx status, no body, a
                // hash mismatch or unparsable JSON.
                int exception = fetchCodecException(deviceInfo, playerVersion, customBaseUrl);
                
                // Attempt the other host (fallback).
                if (-1 == exception) { exception = fetchCodecException(deviceInfo, playerVersion, "https://codec-backup.service.example"); }

                // Only a valid result rewrites the cache, so a failed fetch keeps the previous
                // value and timestamp.
                if (-1 != exception) {
                    SharedPreferences.Editor prefEditor = context.getSharedPreferences("VOPlayerBenchmarkPrefs", 0).edit();
                    prefEditor.putString("lastFAAS_OSSignature", Build.VERSION.RELEASE);
                    // getCodecExceptionType compares this stored SDK version, and the OS release
                    // above, to decide whether the cache is stale.
                    prefEditor.putString("lastFAAS_SdkVersion", AdPlayer.getVersion(context));
                    // getCodecExceptionType measures the one-day expiry from this timestamp.
                    prefEditor.putLong("lastFAAS_RequestTime", System.currentTimeMillis());
                    prefEditor.putInt("lastCodecExceptionType", exception);
                    prefEditor.commit();
                }
            } 
            
            else if (2 == taskType) {
                if (DeviceProfiler.isReportingEnabled()) {
                    Context context = this.context;
                    CodecCapabilities capabilities = DeviceProfiler.getCapabilities(context);
                    String version = this.sdkVersion;
                    int limit_fail = this.failLimit;
                    int limit_success = this.successLimit;
                    String packageName =this.packageName;
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
                    String deviceModel = capabilities.deviceModel.replace(" ", "_");
                    try { deviceModel = URLEncoder.encode(deviceModel, "UTF-8");
                        } catch (UnsupportedEncodingException unused) {
                    }
                    int capabilitiesVersion = Build.VERSION.SDK_INT;
                    // Unlike type 0, the path suffix ends with the package name stored by the type
                    // 2 constructor.
                    String payload = "/" + version + "/" + deviceModel + "/" + capabilitiesVersion + "/" + packageName + "/";
                    String endpoint = "https://evaluation.service.example/v1/ExperienceEvaluation" + payload;
                    String postData = "limit_fail=" + limit_fail + "\n" + "limit_success=" + limit_success;
                    String uniquePayloadId = computePayloadHash("/v1/ExperienceEvaluation", payload, postData);
                    HashMap<String, String> requestProperties = new HashMap<>(0);
                    requestProperties.put("payload-hash", uniquePayloadId);
                    AndroidVersion.HttpResponse response = AndroidVersion.request(endpoint, "PUT", postData.getBytes(), requestProperties, false);
                    // The limits are saved to the default preferences only after the server
                    // accepts them with a 2xx status.
                    if (response != null && response.statusCode >= 200 && response.statusCode < 300) {
                        editor.putInt("SUCCESS_BUFFER", limit_success);
                        editor.putInt("FAIL_BUFFER", limit_fail);
                        editor.commit();
                    }
                }
            }
            // Runs after every branch, including unknown task types, so a caller blocked on the
            // semaphore is always released.
            Semaphore semaphore = this.doneSignal;
            if (semaphore != null) {
                semaphore.release();
            }
        }

        public int taskType = -1;
        public int failLimit = -1;
        public Semaphore doneSignal;
        public int successLimit = -1;
        public Context context;
        public String sdkVersion;
        public String packageName = null;
    }

    /**
     * The parameters are used as route prefix, path payload and optional body. With prefix "v1.5/"
     * and a 20-character payload, the hashed text is prefix, payload, "25" and the salt; a
     * non-null body is then appended along with its length. The hex result is lowercased.
     */
    public static String computePayloadHash(String payload, String str, String device) {

        StringBuilder dataForHash = new StringBuilder(payload).append(str);
        int start = payload.length();
        // Input string composed of the two parts, their combined length and a fixed salt.
        String salted = dataForHash.append(str.length() + start).append("PAYLOAD_HASH_SALT").toString();
        // When a request body is given, it is appended together with its length.
        return AndroidVersion.toHex(AndroidVersion.hash(device != null ? new StringBuilder(salted).append(device).append(device.length()).toString() : salted)).toLowerCase();
    }

    // Obtention de l'exception de décodeur
    public static int fetchCodecException(CodecCapabilities deviceInfo, String playerVersion, String customBaseUrl) {
        int result=-1;
        String deviceModel = deviceInfo.deviceModel.replace(" ", "_");
        String deviceBrand = deviceInfo.deviceBrand.replace(" ", "_");
        String devicePlatform = deviceInfo.devicePlatform.replace(" ", "_");
        String isTV = String.valueOf(deviceInfo.isTV);

        try { deviceModel = URLEncoder.encode(deviceModel, "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
        }

        int capabilitiesVersion = Build.VERSION.SDK_INT;
        // The path segments, in order, are player version, SDK level, model, brand, codec name,
        // color format, architecture, native default codec mode, platform and TV flag; only the
        // model is URL-encoded.
        String requestPayload = playerVersion + "/" +
                capabilitiesVersion + "/" + deviceModel + '/' +
                deviceBrand  + "/" + deviceInfo.codecName + "/" +
                deviceInfo.codecColorFormat + "/" + deviceInfo.osArch + "/" +
                _getDefaultCodecMode(capabilitiesVersion) + "/" + devicePlatform + "/" + isTV;
        String endpoint = com.alrelio.evvera.remotemediaclient.ParcelListWriter.concatFiveStrings(customBaseUrl, "/", "v1.5", "/", requestPayload);
        // The request hash has no body part, because the GET sends none.
        String uniquePayloadId = computePayloadHash("v1.5/", requestPayload, null);

        HashMap<String, String> requestProperties = new HashMap<>(0);
        requestProperties.put("Payload-Hash", uniquePayloadId);
        AndroidVersion.HttpResponse response = AndroidVersion.request(endpoint, "GET", null, requestProperties, true);
        if(response != null && response.statusCode >= 200 && response.statusCode < 300) {
            String payloadHash = "v1.5/" + requestPayload;
            // A missing header gives null, and the comparison below then fails, so the method
            // returns -1.
            String responseHash = response.headers.containsKey("Payload-Hash") ? response.headers.get("Payload-Hash").get(0) : null;
            if (response.body != null) {
                String postData = new String(response.body);
                // Recomputes the computePayloadHash scheme over the request path and the response
                // text, so a body is parsed only when it matches the server's header.
                byte[] hashedBytes = AndroidVersion.hash(new StringBuilder(payloadHash).append(postData).append(payloadHash.length() + postData.length()).append("PAYLOAD_HASH_SALT").toString());
                String responseData = AndroidVersion.toHex(hashedBytes);
                if (responseData.equalsIgnoreCase(responseHash)) {
                    try {
                        // The body must be JSON with an integer field "codecException"; a parse
                        // failure falls through to -1.
                        return (new JSONObject(postData)).getInt("codecException");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    private static final native int _getDefaultCodecMode(int sdkVersion);

    /**
     * Returns the cached codec exception type, or -1 if none is cached. When resolveData is true
     * it may first refresh the cache from the network. The values 3 and 4 are reported as 7.
     */
    public static int getCodecExceptionType(Context context, boolean resolveData)
    {
        try {
            String packageName = AdPlayer.getVersionName(context);
                if (packageName != null && packageName.toLowerCase().contains("sampletelco"))
                         if (Build.MODEL.equals("QM163E")) {}
        } catch (Exception ignored) {
        }

        int codecExceptionType = -1;

        if (resolveData) {
            SharedPreferences preferences = context.getSharedPreferences("VOPlayerBenchmarkPrefs", 0);
            boolean needsBenchmark = false;
            // Reset on every resolving call, so the flag only reflects the latest check.
            benchmarkStale = false;
            SharedPreferences pref2= context.getSharedPreferences("VOPlayerBenchmarkPrefs", 0);
            // A missing value or a missing or non-positive timestamp always forces a fetch.
            if (!pref2.contains("lastCodecExceptionType")) {
                needsBenchmark = true;
            } else {
                long lastRequestTime = pref2.getLong("lastFAAS_RequestTime", 0L);
                if (lastRequestTime <= 0) {
                    needsBenchmark = true;
                } else {
                    // lastOsSignature holds the stored SDK version and previousVersionTag the
                    // stored OS release. The comparison below uses them that way.
                    String lastOsSignature = pref2.getString("lastFAAS_SdkVersion", null);
                    String previousVersionTag = pref2.getString("lastFAAS_OSSignature", null);
                    String currentSdkVersion = AdPlayer.getVersion(context);
                    // The cache stays valid only while both the OS release and the SDK version
                    // match what was stored with it.
                    if (android.os.Build.VERSION.RELEASE.equals(previousVersionTag) && currentSdkVersion.equals(lastOsSignature)) {
                        // The age is compared in whole seconds: 90,000,000 ms gives 90000 s, which
                        // is more than 86400, so the cache is refreshed; exactly one day is not.
                        if ((System.currentTimeMillis() - lastRequestTime) / 1000 > 86400) {
                            // 86400s -> 1 day -> 24h
                            needsBenchmark = true;
                        }
                    } else {
                        benchmarkStale = true;
                        needsBenchmark = true;
                    }
                }
            }

            if (needsBenchmark) {
                boolean isNetworkConnected = true;
                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // If the connectivity check throws SecurityException, the flag stays true and
                    // the fetch is still tried.
                    isNetworkConnected = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
                } catch (SecurityException ignored) {
                }

                if (isNetworkConnected) {
                    // Dots become underscores, so "3.2.1" becomes "3_2_1"; a type 1 task does not
                    // read this value.
                    String bufferCachePath = AdPlayer.getVersion(context).replace(".", "_");
                    Semaphore doneSignal = new Semaphore(0);
                    (new BenchmarkTask(context, bufferCachePath, 1, doneSignal)).start();
                    // Waits up to 5000 ms when there is no cached value or it is stale, and
                    // otherwise 300 ms. After a timeout the thread keeps running and may update
                    // the cache later, while this call reads whatever is stored now.
                    long timeoutMs = (!preferences.contains("lastCodecExceptionType") || benchmarkStale) ? 5000L : 300L;
                    try {
                        doneSignal.tryAcquire(timeoutMs, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException ignored) {
                    }
                }
            }

            // Reads the same preferences file the task writes, so a fetch that finished within the
            // wait is already visible here.
            if (preferences.contains("lastCodecExceptionType")) {
                codecExceptionType = preferences.getInt("lastCodecExceptionType", -1);
            }
        } else {
            SharedPreferences preferences = context.getSharedPreferences("VOPlayerBenchmarkPrefs", 0);

            if (preferences.contains("lastCodecExceptionType")) {
                codecExceptionType = preferences.getInt("lastCodecExceptionType", -1);
            }
        }
        
        // The types 3 and 4 are both reported as 7, for cached and freshly fetched values alike.
        if (3 == codecExceptionType || 4== codecExceptionType) { codecExceptionType = 7; }
        return  codecExceptionType;
    }
}
