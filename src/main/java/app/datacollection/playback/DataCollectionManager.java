/*
 * Turns remote settings into data-collection setup on the shared PlayerStateReporter and starts
 * the timers that resample player state. configure compares a per-process random bucket with a
 * sampling percentage. If the process is selected and collection is enabled, it prunes tracked
 * types, extends the stream allow list and builds the speed and batch event hubs from resolved
 * endpoints; otherwise it stops the reporter. startPlayerStateLogging sends a Start report and
 * schedules one-shot ramp-up timers plus an optional periodic timer, kept in the reporter's shared
 * timer list. It checks the trackedTypeList that configure prunes, and may itself drop the
 * player-state type from it.
 */
package app.datacollection.playback;

import com.alrelio.datacollection.ntg.PlayerStateReporter;
import com.alrelio.datacollection.ntg.PlayerStateReporter.PlayerState;
import com.alrelio.datacollection.ntg.PlayerStateReporter.PlayerState.PlaybackState;
import com.alrelio.datacollection.ntg.NtgEventHub;
import com.alrelio.datacollection.ntg.RampUpTimerTask;
import com.alrelio.datacollection.ntg.SamplingTimerTask;
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint;

import app.auth.api.AuthHelper;
import app.auth.api.AuthTokenInterceptor;

import app.feed.ui.HttpClientProvider;

import dms.DmsSettingsManager;

import pipeline.Pipeline;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import kotlin.jvm.functions.Function0;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;

import app.player.source.PlatformRequests;

public final class DataCollectionManager {

    /**
     * Single shared instance; the class keeps no per-instance state.
     */
    public static final DataCollectionManager INSTANCE = new DataCollectionManager();

    /**
     * Drawn once when the class loads, uniformly from 1 to 100 inclusive, so a process stays in or
     * out of the sample on every configure call; with sampling 25, buckets 1 to 25 collect.
     */
    public static final int samplingBucket = RangesKt.random(new IntRange(1, 100), Random.Default);

    public final void configure() {
        DmsSettingsManager settings = DmsSettingsManager.provider.getInstance();
        // With no sections the method returns without enabling or stopping anything.
        if (!settings.getSections().isEmpty()) {
            // A percentage: the default 100 selects every bucket, 0 selects none.
            int sampling = settings.getInt("datacollection", "sampling", 100);
            final boolean selected = samplingBucket <= sampling;
            final boolean enabled = settings.getBoolean("datacollection", "enabled", false) && selected;
            if (enabled) {
                // Scan for disabled tracking
                DmsSettingsManager dmsSettings = DmsSettingsManager.provider.getInstance();

                PlayerStateReporter observer = PlayerStateReporter.INSTANCE;
                // A type is kept only if its own section datacollection.<type> has enabled=true; a
                // missing key defaults to false and drops it. Removal is from trackedTypeList, not
                // from the trackedTypes being iterated.
                for (String type : PlayerStateReporter.trackedTypes) {
                    if (!dmsSettings.getBoolean("datacollection." + type, "enabled", false)) {
                        PlayerStateReporter.trackedTypeList.remove(type);
                    }
                }

                // Setup stream type allow list for player
                dmsSettings = DmsSettingsManager.provider.getInstance();
                observer = PlayerStateReporter.INSTANCE;
                // Comma-separated with no trimming, so "a, b" adds "a" and " b"; with no value the
                // allow list is left as it was.
                String streamTypes = dmsSettings.findValue("datacollection." + "v1_playerState", "streamTypes");
                List<String> streamTypeList = streamTypes != null
                        ? StringsKt.split(streamTypes, new String[]{","}, false, 0) : null;
                if (streamTypeList != null) {
                    PlayerStateReporter.allowedStreamTypes.addAll(streamTypeList);
                }

                // Configure HTTP client
                DmsSettingsManager configSettings = DmsSettingsManager.provider.getInstance();
                // The client carries an AuthTokenInterceptor and is shared by both hubs built
                // below.
                OkHttpClient.Builder clientFactoryOptions = HttpClientProvider.newClientBuilder(false, false);
                AuthHelper authManager = AuthHelper.instance;
                clientFactoryOptions.interceptors().add(new AuthTokenInterceptor(true));
                OkHttpClient dataSourceConfig = new OkHttpClient(clientFactoryOptions);

                PlatformApiEndpoint hotPlatformEndpoint = null;
                PlatformApiEndpoint coldPlatformEndpoint = null;
                PlatformApiEndpoint collectorEndpoint = null;
                // Each endpoint is resolved on its own; an exception leaves that one null, which
                // later keeps any hub that needs it from being created.
                try {
                    hotPlatformEndpoint = PlatformRequests.endpointResolver.resolveEndpoint("hot_stack", null);
                } catch (Exception e) {
                }
                try {
                    coldPlatformEndpoint = PlatformRequests.endpointResolver.resolveEndpoint("cold_stack", null);
                } catch (Exception e) {
                }
                try {
                    collectorEndpoint = PlatformRequests.endpointResolver.resolveEndpoint("collector_id", null);
                } catch (Exception e) {
                }

                // Configure pipeline
                int pipelineSpeedMaxEvents = configSettings.getInt("datacollection." + "speed", "maxflushsize", 100);
                // Flush delays are in seconds and are multiplied by 1000 for configureStream, so
                // the default 100 becomes 100000 ms.
                long pipelineSpeedMaxDelaySec = configSettings.getLong("datacollection." + "speed", "maxflushdelay", 100);
                String speedHotIngestionUrl = null;
                String speedHotStorageUrl = null;
                long pipelineSpeedSASlifespan = configSettings.getLong("datacollection." + "speed", "sasdelay", 86400);
                String speedSASconnectionString = null;
                String speedSASrealm = null;
                if (collectorEndpoint != null) {
                    speedHotIngestionUrl = collectorEndpoint.getUri();
                }
                if (hotPlatformEndpoint != null) {
                    speedHotStorageUrl = hotPlatformEndpoint.getUri();
                    speedSASconnectionString = hotPlatformEndpoint.getApiKeyId();
                }
                if (hotPlatformEndpoint != null)
                    speedSASrealm = hotPlatformEndpoint.getApiKeyId();
                // The hot endpoint's API key id serves as the key looked up in section
                // platform.sas, and the value found replaces it; with no hot endpoint the lookup
                // uses an empty key, and a null result blocks the speed hub.
                speedSASrealm = configSettings.findValue("platform." + "sas", speedSASrealm != null ? speedSASrealm : "");

                // The batch stream mirrors the speed stream but takes its storage URL and key id
                // from the cold endpoint; both use the collector URI for ingestion.
                int batchPipelineMaxEvents = configSettings.getInt("datacollection." + "batch", "maxflushsize", 100);
                long batchPipelineMaxDelaySec = configSettings.getLong("datacollection." + "batch", "maxflushdelay", 100);
                String batchHotIngestionUrl = null;
                String batchHotStorageUrl = null;
                long batchSASlifespan = configSettings.getLong("datacollection." + "batch", "sasdelay", 86400);
                String batchSASconnectionString = null;
                String batchSASrealm = null;
                if (collectorEndpoint != null) {
                    batchHotIngestionUrl = collectorEndpoint.getUri();
                }
                if (coldPlatformEndpoint != null) {
                    batchHotStorageUrl = coldPlatformEndpoint.getUri();
                    batchSASconnectionString = coldPlatformEndpoint.getApiKeyId();
                }
                if (coldPlatformEndpoint != null)
                    batchSASrealm = coldPlatformEndpoint.getApiKeyId();
                batchSASrealm = configSettings.findValue("platform." + "sas", batchSASrealm != null ? batchSASrealm : "");

                // Both hubs need this realm; when it is missing neither is created.
                String realm = configSettings.findValue("platform", "realm");
                Pipeline pipeline = PlayerStateReporter.pipeline;
                if (pipeline != null) {
                    // Stream limits are applied whenever the pipeline exists, even if the matching
                    // hub is not created.
                    pipeline.configureStream("speed", pipelineSpeedMaxEvents, pipelineSpeedMaxDelaySec * 1000);
                }
                // A hub is built only when all five inputs are non-null; otherwise any hub already
                // set on the reporter is left unchanged.
                if (speedHotIngestionUrl != null && speedHotStorageUrl != null && speedSASconnectionString != null && speedSASrealm != null && realm != null) {
                    PlayerStateReporter.speedHub = new NtgEventHub(dataSourceConfig, speedHotIngestionUrl, speedHotStorageUrl,
                            pipelineSpeedSASlifespan, speedSASconnectionString, speedSASrealm, realm,
                            PlayerStateReporter.playerVersion, PlayerStateReporter.platform, PlayerStateReporter.deviceKind);
                }
                pipeline = PlayerStateReporter.pipeline;
                if (pipeline != null) {
                    pipeline.configureStream("batch", batchPipelineMaxEvents, batchPipelineMaxDelaySec * 1000);
                }
                if (batchHotIngestionUrl != null && batchHotStorageUrl != null && batchSASconnectionString != null && batchSASrealm != null && realm != null) {
                    PlayerStateReporter.batchHub = new NtgEventHub(dataSourceConfig, batchHotIngestionUrl, batchHotStorageUrl,
                            batchSASlifespan, batchSASconnectionString, batchSASrealm, realm,
                            PlayerStateReporter.playerVersion, PlayerStateReporter.platform, PlayerStateReporter.deviceKind);
                }
            } else {
                // Reached when collection is switched off or this process's bucket is above the
                // sampling percentage.
                PlayerStateReporter.INSTANCE.stop();
            }
        }
    }

    /**
     * The supplier is invoked now for the Start report and handed to every timer task created
     * here.
     */
    public final void startPlayerStateLogging(final Function0<PlayerState> state) {
        // Configure state sampling techniques
        DmsSettingsManager configSettings = DmsSettingsManager.provider.getInstance();
        PlayerStateReporter observer = PlayerStateReporter.INSTANCE;

        String rampup = configSettings.getStringOrDefault("datacollection." + "v1_playerState", "rampup", "");
        // Ramp-up delays are comma-separated seconds and an entry that does not parse becomes 0:
        // "5,30,x" gives 5, 30 and 0, the last firing at once. An empty value gives no ramp-up
        // timers.
        List<String> rampsec = rampup.isEmpty() ? new ArrayList<String>() : StringsKt.split(rampup, new String[]{","}, false, 0);
        List<Long> timerValues = new ArrayList<>(rampsec.size());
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
            timerValues.add(l != null ? l : 0L);
        }

        long freqsec = configSettings.getLong("datacollection." + "v1_playerState", "frequency", 0);
        if (PlayerStateReporter.trackedTypeList.contains("v1_playerState")) {
            // With neither ramp-up delays nor a frequency, the player-state type is removed from
            // trackedTypeList, so later calls here and reports from PlayerStateTracker skip it.
            if (!timerValues.isEmpty() || freqsec != 0) {
                PlayerStateReporter.startTimeMillis = System.currentTimeMillis();

                observer.reportPlayerState(state.invoke(), PlaybackState.Start.getState());

                // Update state several times at intervals
                synchronized (PlayerStateReporter.timers) {
                    List<Timer> ramptimers = new ArrayList<>(timerValues.size());
                    Iterator<Long> it2 = timerValues.iterator();
                    while (it2.hasNext()) {
                        long numSeconds = it2.next();
                        // Each delay gets its own Timer and thread and fires once; delays 5 and 30
                        // fire 5000 ms and 30000 ms after this call.
                        Timer timer = new Timer("timer-logPlayerState-" + numSeconds);
                        timer.schedule(new RampUpTimerTask(state), numSeconds * 1000);
                        ramptimers.add(timer);
                    }
                    PlayerStateReporter.timers.addAll(ramptimers);

                    // Update state periodically if needed
                    if (freqsec > 0) {
                        long period = freqsec * 1000;
                        Timer samplingTimer = new Timer("timer-logPlayerState-sampling");
                        // Fixed-delay schedule: frequency 60 first fires after 60000 ms, then
                        // every 60000 ms.
                        samplingTimer.schedule(new SamplingTimerTask(state), period, period);
                        PlayerStateReporter.timers.add(samplingTimer);
                    }
                }
            } else {
                PlayerStateReporter.trackedTypeList.remove("v1_playerState");
            }
        }
    }

}
