package app.datacollection.playback;

import com.alrelio.datacollection.ntg.NtgDataCollection;
import com.alrelio.datacollection.ntg.NtgDataCollection.PlayerState;
import com.alrelio.datacollection.ntg.NtgDataCollection.PlayerState.PlaybackState;
import com.alrelio.datacollection.ntg.NtgEventHub;
import com.alrelio.datacollection.ntg.RetryUploadTimerTask;
import com.alrelio.datacollection.ntg.UploadTimerTask;
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint;

import app.auth.api.AlrelioAuth;
import app.auth.api.NtgTokenInterceptor;

import app.feed.ui.HttpClientProvider;

import dms.DmsSettingsManager;

import eventpipeline.EventPipeline;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;

import okhttp3.OkHttpClient;

import platform.PlatformEndpointResolver;

public final class DataCollectionManager {

    public static final DataCollectionManager INSTANCE = new DataCollectionManager();

    /**
     * Fixed once at class load, so every configure() call in a process compares the same bucket
     * against the sampling setting.
     */
    public static final int samplingBucket = f3.a_2.h0(new IntRange(1, 100));

    public final void configure() {
        DmsSettingsManager settings = DmsSettingsManager.provider.getInstance();
        // With no settings sections loaded, nothing happens: collection is neither configured nor
        // stopped.
        if (!settings.sections.isEmpty()) {
            int sampling = settings.getInt("datacollection", "sampling", 100);
            // The default sampling of 100 selects any bucket up to 100. Lower values keep only
            // buckets at or below them.
            final boolean selected = samplingBucket <= sampling;
            final boolean enabled = settings.getBoolean("datacollection", "enabled", false) && selected;
            if (enabled) {
                // Scan for disabled tracking
                DmsSettingsManager dmsSettings = DmsSettingsManager.provider.getInstance();

                NtgDataCollection observer = NtgDataCollection.INSTANCE;
                // Tracking is opt-in per type. A type without its own "enabled" flag set to true
                // is removed from registeredTypes.
                for (String type : NtgDataCollection.trackedTypes) {
                    if (!dmsSettings.getBoolean("datacollection." + type, "enabled", false)) {
                        NtgDataCollection.registeredTypes.remove(type);
                    }
                }

                // Setup stream type allow list for player
                dmsSettings = DmsSettingsManager.provider.getInstance();
                observer = NtgDataCollection.INSTANCE;
                // The allow list is comma-separated. A missing key leaves allowedStreamTypes as it
                // was.
                String streamTypes = dmsSettings.findValue("datacollection." + "v1_playerState", "streamTypes");
                List<String> streamTypeList = streamTypes != null
                        ? ar.p_2.l0(streamTypes, new String[]{","}, 0, 6) : null;
                if (streamTypeList != null) {
                    NtgDataCollection.allowedStreamTypes.addAll(streamTypeList);
                }

                // Configure HTTP client
                DmsSettingsManager configSettings = DmsSettingsManager.provider.getInstance();
                OkHttpClient.Builder clientFactoryOptions = HttpClientProvider.newClientBuilder(false, false);
                AlrelioAuth authManager = AlrelioAuth.instance;
                // The token interceptor must be added before the client is built. Both event hubs
                // share this one client.
                clientFactoryOptions.interceptors().add(new NtgTokenInterceptor(true));
                OkHttpClient dataSourceConfig = new OkHttpClient(clientFactoryOptions);

                PlatformApiEndpoint hotPlatformEndpoint = null;
                PlatformApiEndpoint coldPlatformEndpoint = null;
                PlatformApiEndpoint collectorEndpoint = null;
                // Each resolve failure is swallowed and leaves its endpoint null, which later
                // blocks creation of the hub that needs it.
                try {
                    hotPlatformEndpoint = PlatformEndpointResolver.INSTANCE.resolve("hot_stack", null);
                } catch (Exception e) {
                }
                try {
                    coldPlatformEndpoint = PlatformEndpointResolver.INSTANCE.resolve("cold_stack", null);
                } catch (Exception e) {
                }
                try {
                    collectorEndpoint = PlatformEndpointResolver.INSTANCE.resolve("collector_id", null);
                } catch (Exception e) {
                }

                // Configure pipeline
                int pipelineSpeedMaxEvents = configSettings.getInt("datacollection." + "speed", "maxflushsize", 100);
                // Flush delays are read in seconds and multiplied by 1000 for configureStream. The
                // default 100 becomes 100000 ms.
                long pipelineSpeedMaxDelaySec = configSettings.getLong("datacollection." + "speed", "maxflushdelay", 100);
                String speedHotIngestionUrl = null;
                String speedHotStorageUrl = null;
                // The sasdelay value, 86400 by default, is passed to NtgEventHub unscaled, unlike
                // the flush delays.
                long pipelineSpeedSASlifespan = configSettings.getLong("datacollection." + "speed", "sasdelay", 86400);
                String speedSASconnectionString = null;
                String speedSASrealm = null;
                if (collectorEndpoint != null) {
                    speedHotIngestionUrl = collectorEndpoint.uri;
                }
                if (hotPlatformEndpoint != null) {
                    speedHotStorageUrl = hotPlatformEndpoint.uri;
                    speedSASconnectionString = hotPlatformEndpoint.apiKeyId;
                }
                if (hotPlatformEndpoint != null)
                    speedSASrealm = hotPlatformEndpoint.apiKeyId;
                // The realm is looked up in section "platform.sas" under the endpoint's apiKeyId
                // as the key. A null result prevents the hub from being built.
                speedSASrealm = configSettings.findValue("platform." + "sas", speedSASrealm != null ? speedSASrealm : "");

                int batchPipelineMaxEvents = configSettings.getInt("datacollection." + "batch", "maxflushsize", 100);
                long batchPipelineMaxDelaySec = configSettings.getLong("datacollection." + "batch", "maxflushdelay", 100);
                String batchHotIngestionUrl = null;
                String batchHotStorageUrl = null;
                long batchSASlifespan = configSettings.getLong("datacollection." + "batch", "sasdelay", 86400);
                String batchSASconnectionString = null;
                String batchSASrealm = null;
                if (collectorEndpoint != null) {
                    batchHotIngestionUrl = collectorEndpoint.uri;
                }
                if (coldPlatformEndpoint != null) {
                    batchHotStorageUrl = coldPlatformEndpoint.uri;
                    batchSASconnectionString = coldPlatformEndpoint.apiKeyId;
                }
                if (coldPlatformEndpoint != null)
                    batchSASrealm = coldPlatformEndpoint.apiKeyId;
                batchSASrealm = configSettings.findValue("platform." + "sas", batchSASrealm != null ? batchSASrealm : "");

                String realm = configSettings.findValue("platform", "realm");
                EventPipeline pipeline = NtgDataCollection.pipeline;
                // Without a pipeline, the stream limits are skipped, but the hub can still be
                // created below.
                if (pipeline != null) {
                    pipeline.configureStream("speed", pipelineSpeedMaxEvents, pipelineSpeedMaxDelaySec * 1000);
                }
                // All five values must be present. Otherwise the field keeps whatever an earlier
                // configure() call left in it.
                if (speedHotIngestionUrl != null && speedHotStorageUrl != null && speedSASconnectionString != null && speedSASrealm != null && realm != null) {
                    NtgDataCollection.batchFilter = new NtgEventHub(dataSourceConfig, speedHotIngestionUrl, speedHotStorageUrl,
                            pipelineSpeedSASlifespan, speedSASconnectionString, speedSASrealm, realm,
                            NtgDataCollection.playerVersion, NtgDataCollection.platform, NtgDataCollection.deviceKind);
                }
                pipeline = NtgDataCollection.pipeline;
                if (pipeline != null) {
                    pipeline.configureStream("batch", batchPipelineMaxEvents, batchPipelineMaxDelaySec * 1000);
                }
                if (batchHotIngestionUrl != null && batchHotStorageUrl != null && batchSASconnectionString != null && batchSASrealm != null && realm != null) {
                    NtgDataCollection.speedFilter = new NtgEventHub(dataSourceConfig, batchHotIngestionUrl, batchHotStorageUrl,
                            batchSASlifespan, batchSASconnectionString, batchSASrealm, realm,
                            NtgDataCollection.playerVersion, NtgDataCollection.platform, NtgDataCollection.deviceKind);
                }
            } else {
                // Collection is stopped when it is disabled or when this process falls outside the
                // sampling bucket.
                NtgDataCollection.INSTANCE.stop();
            }
        }
    }

    public final void startPlayerStateLogging(final Function0<PlayerState> state) {
        // Configure state sampling techniques
        DmsSettingsManager configSettings = DmsSettingsManager.provider.getInstance();
        NtgDataCollection observer = NtgDataCollection.INSTANCE;

        // "rampup" holds comma-separated delays in seconds. Each entry schedules one extra state
        // upload.
        List<String> rampsec = ar.p_2.l0(configSettings.getString("datacollection." + "v1_playerState", "rampup", ""), new String[]{","}, 0, 6);
        List<Long> timerValues = new ArrayList<>(bo.o_2.L(rampsec, 10));
        Iterator<String> it = rampsec.iterator();
        while (true) {
            Long l = null;
            if (!it.hasNext()) {
                break;
            }
            String it1 = it.next();
            try {
                l = Long.parseLong(it1);
            } catch (Exception e) {
            }
            // Unparsable entries become 0, which fires at once. For example, "5,x,30" gives [5, 0,
            // 30] seconds.
            timerValues.add(l != null ? l : 0L);
        }

        long freqsec = configSettings.getLong("datacollection." + "v1_playerState", "frequency", 0);
        // Nothing is scheduled unless the player-state type survived configure().
        if (NtgDataCollection.registeredTypes.contains("v1_playerState")) {
            // With neither ramp-up delays nor a frequency, the type is unregistered, so later
            // state changes are not reported either.
            if (!timerValues.isEmpty() || freqsec != 0) {
                NtgDataCollection.startTimeMillis = System.currentTimeMillis();

                // The Start report goes out before any timer, so it is always the first record of
                // a session.
                observer.reportPlayerState(state.invoke(), PlaybackState.Start.getState());

                // Update state several times at intervals
                synchronized (NtgDataCollection.timers) {
                    List<Timer> ramptimers = new ArrayList<>(bo.o_2.L(timerValues, 10));
                    Iterator<Long> it2 = timerValues.iterator();
                    while (it2.hasNext()) {
                        long numSeconds = it2.next();
                        // Every ramp step gets its own Timer. It is kept in the timers list so
                        // that cancelTimers can reach it.
                        Timer timer = new Timer("timer-logPlayerState-" + numSeconds);
                        timer.schedule(new RetryUploadTimerTask(state), numSeconds * 1000);
                        ramptimers.add(timer);
                    }
                    NtgDataCollection.timers.addAll(ramptimers);

                    // Update state periodically if needed
                    if (freqsec > 0) {
                        // A negative frequency schedules no periodic timer, but the Start report
                        // and ramp timers still run. For example, frequency 30 fires first after
                        // 30000 ms and then every 30000 ms.
                        long period = freqsec * 1000;
                        Timer samplingTimer = q4.b_2.e0("timer-logPlayerState-sampling");
                        samplingTimer.schedule(new UploadTimerTask(state), period, period);
                        NtgDataCollection.timers.add(samplingTimer);
                    }
                }
            } else {
                NtgDataCollection.registeredTypes.remove("v1_playerState");
            }
        }
    }

}
