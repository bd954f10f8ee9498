/*
 * Stand-in for the operator's backend (see BackendServer): network recordings, the "npvr" endpoints
 * (ScheduledRecordingService) with their type (scheduled, recordings) and action options. It starts
 * from data/npvr.json and keeps what the app creates, updates and deletes while it runs.
 */
package server;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NpvrRoutes implements Routes {
    /** Recordings and scheduled recordings by id, in the order the app lists them. */
    private final Map<String, Map<String, Object>> recordings = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Map<String, Object>> scheduled = Collections.synchronizedMap(new LinkedHashMap<>());
    private long quotaTotalSecs;
    private int nextScheduledId = 1;

    @Override
    @SuppressWarnings("unchecked")
    public void register(BackendServer server) {
        Map<String, Object> data = server.data("npvr");
        quotaTotalSecs = ((Number) data.get("quotaPVR")).longValue();
        for (Map<String, Object> recording : (List<Map<String, Object>>) data.get("recordings")) {
            recordings.put((String) recording.get("id"), new LinkedHashMap<>(recording));
        }
        for (Map<String, Object> item : (List<Map<String, Object>>) data.get("scheduledRecordings")) {
            scheduled.put((String) item.get("id"), new LinkedHashMap<>(item));
        }
        nextScheduledId = scheduled.size() + 1;
        server.data.put("recordings", recordings);
        server.data.put("scheduled", scheduled);

        // Scheduled recordings: their ids, one's metadata, create, update (its end) and delete.
        server.route("GET", "/npvr/scheduled/list", request -> {
            List<Object> ids = new ArrayList<>();
            synchronized (scheduled) {
                for (String id : scheduled.keySet()) {
                    ids.add(Collections.singletonMap("id", id));
                }
            }
            return result(Collections.singletonMap("scheduledRecordings", ids));
        });
        server.route("GET", "/npvr/scheduled/metadata", request -> {
            Map<String, Object> item = scheduled.get(request.param("assetId"));
            return item == null ? unknown(request) : result(info(item));
        });
        server.route("POST", "/npvr/scheduled/create", request -> {
            Map<String, Object> body = (Map<String, Object>) Json.parse(request.body);
            if (body == null || body.get("target") == null || body.get("scheduledRecordKind") == null) {
                return BackendServer.Response.error(400, "target and scheduledRecordKind are required");
            }
            Map<String, Object> description = new LinkedHashMap<>();
            description.put("kind", body.get("scheduledRecordKind"));
            description.put("channelId", body.get("channelId"));
            // A series recording names its series, the others the broadcast they record.
            boolean series = "Series".equals(body.get("scheduledRecordKind"));
            if (series) {
                description.put("seriesId", body.get("target"));
            } else {
                description.put("targetScheduledEventId", body.get("target"));
                description.put("requestedScheduledEventId", body.get("target"));
            }
            description.put("startMargin", "PT" + number(body.get("startMargin")) + "S");
            description.put("endMargin", "PT" + number(body.get("endMargin")) + "S");
            description.put("toUtc", body.get("endUtc"));
            Map<String, Object> item = new LinkedHashMap<>();
            synchronized (scheduled) {
                item.put("id", "scheduled-" + nextScheduledId++);
                item.put("program", series ? null : EpgRoutes.programAt(server, (String) body.get("target")));
                item.put("description", description);
                item.put("records", new ArrayList<>());
                item.put("episodes", series ? episodes(server, body.get("target"), body.get("channelId"), item.get("id")) : List.of());
                scheduled.put((String) item.get("id"), item);
            }
            return result(info(item));
        });
        server.route("PUT", "/npvr/scheduled/update", request -> {
            Map<String, Object> body = (Map<String, Object>) Json.parse(request.body);
            Map<String, Object> item = body == null ? null : scheduled.get((String) body.get("scheduledRecordId"));
            if (item == null) {
                return BackendServer.Response.error(404, "Unknown scheduled recording");
            }
            ((Map<String, Object>) item.get("description")).put("toUtc", body.get("toUtc"));
            return new BackendServer.Response(204, "application/json; charset=utf-8", "");
        });
        server.route("DELETE", "/npvr/scheduled/delete", request ->
            scheduled.remove(request.param("assetId")) == null ? unknown(request) : noContent());

        // Recordings: the list with the quota figures, the playback location of one, delete and retry.
        server.route("GET", "/npvr/recordings/list", request -> result(recordingList(true)));
        server.route("GET", "/npvr/recordings/future", request -> result(recordingList(false)));
        server.route("GET", "/npvr/recordings/quota", request -> {
            Map<String, Object> quota = new LinkedHashMap<>();
            quota.put("quotaPVR", quotaTotalSecs);
            quota.put("quotaPVRUsed", usedSecs(recordings));
            return result(quota);
        });
        server.route("GET", "/npvr/recordings/metadata", request -> {
            Map<String, Object> recording = recordings.get(request.param("assetId"));
            return recording == null ? unknown(request) : result(Collections.singletonMap("location", location(recording)));
        });
        server.route("DELETE", "/npvr/recordings/delete", request ->
            recordings.remove(request.param("assetId")) == null ? unknown(request) : noContent());
        server.route("PUT", "/npvr/recordings/retry", request -> {
            Map<String, Object> recording = recordings.get(request.param("assetId"));
            if (recording == null) {
                return unknown(request);
            }
            recording.put("recordOutcome", "Recorded");
            return noContent();
        });
    }

    /**
     * A RecordingList: counts and durations of done, expected and failed recordings, and the items: the
     * recordings (done) or the scheduled recordings nothing was recorded from yet (future).
     */
    private Map<String, Object> recordingList(boolean done) {
        List<Object> feed = new ArrayList<>();
        int failed = 0;
        int expected = 0;
        synchronized (recordings) {
            for (Map<String, Object> recording : recordings.values()) {
                if (done) {
                    feed.add(item(recording));
                }
                failed += "Recorded".equals(recording.get("recordOutcome")) ? 0 : 1;
            }
        }
        synchronized (scheduled) {
            for (Map<String, Object> item : scheduled.values()) {
                if (((List<?>) item.get("records")).isEmpty()) {
                    expected++;
                    if (!done) {
                        feed.add(futureItem(item));
                    }
                }
            }
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("current", figures(recordings.size(), usedSecs(recordings)));
        list.put("expectedSuccess", figures(expected, usedSecs(scheduled)));
        list.put("expectedError", figures(failed, 0));
        list.put("maxQuota", figures(0, quotaTotalSecs));
        list.put("feed", feed);
        return list;
    }

    /**
     * A scheduled recording as the future list's feed holds it: its programme (or, for one of no known
     * programme, its broadcast), with the broadcast as location, from the start that its id names, which
     * names the scheduled recording that matches it; for a series, the series, whose elements are the
     * episodes it schedules, less those that start after its end (toUtc) once it is stopped.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> futureItem(Map<String, Object> scheduledRecording) {
        Map<String, Object> description = (Map<String, Object>) scheduledRecording.get("description");
        if (description.get("seriesId") != null) {
            List<Object> episodes = new ArrayList<>((List<Object>) scheduledRecording.get("episodes"));
            if (description.get("toUtc") != null) {
                long end = EpgRoutes.parseDate((String) description.get("toUtc"));
                episodes.removeIf(episode -> start(episode) >= end);
            }
            return Map.of("id", description.get("seriesId"), "elements", episodes);
        }
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("id", description.get("targetScheduledEventId"));
        location.put("channelId", description.get("channelId"));
        String broadcast = String.valueOf(description.get("targetScheduledEventId"));
        location.put("startDate", Instant.ofEpochSecond(Long.parseLong(broadcast.substring(broadcast.lastIndexOf('/') + 1)) * 60).toString());
        location.put("matchingScheduledRecordings", List.of(Map.of("id", scheduledRecording.get("id"), "recordOutcome", "WillBeRecorded")));
        Map<String, Object> item = new LinkedHashMap<>();
        Object program = scheduledRecording.get("program");
        item.put("id", program != null ? program : description.get("targetScheduledEventId"));
        item.put("locations", Collections.singletonList(location));
        return item;
    }

    /**
     * What a series recording schedules: the broadcasts of the series' episodes (data/cards.json) on its channel that
     * start within the day to come, each matched to the scheduled recording.
     */
    @SuppressWarnings("unchecked")
    private static List<Object> episodes(BackendServer server, Object seriesId, Object channelId, Object scheduledId) {
        Map<String, Object> series = server.<Map<String, Map<String, Map<String, Object>>>>data("cards").get("series").get(seriesId);
        long now = System.currentTimeMillis();
        List<Object> episodes = new ArrayList<>();
        for (Object item : EpgRoutes.broadcasts(server, channelId, now, now + EpgRoutes.DAY)) {
            Map<String, Object> episode = (Map<String, Object>) item;
            if (series != null && ((List<Object>) series.get("episodes")).contains(episode.get("id")) && start(episode) >= now) {
                ((List<Map<String, Object>>) episode.get("locations")).get(0).put("matchingScheduledRecordings",
                        List.of(Map.of("id", scheduledId, "recordOutcome", "WillBeRecorded")));
                episodes.add(episode);
            }
        }
        return episodes;
    }

    /** When an episode's broadcast starts. */
    @SuppressWarnings("unchecked")
    private static long start(Object episode) {
        return EpgRoutes.parseDate((String) ((List<Map<String, Object>>) ((Map<String, Object>) episode).get("locations")).get(0).get("startDate"));
    }

    private static Map<String, Object> figures(int count, long secs) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("count", count);
        info.put("duration", "PT" + secs + "S");
        return info;
    }

    private static long usedSecs(Map<String, Map<String, Object>> items) {
        long total = 0;
        synchronized (items) {
            for (Map<String, Object> item : items.values()) {
                total += number(item.get("duration"));
            }
        }
        return total;
    }

    /** A recording as the list's feed holds it: its programme, with the recording as its one location. */
    private static Map<String, Object> item(Map<String, Object> recording) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", recording.get("program"));
        item.put("locations", Collections.singletonList(location(recording)));
        return item;
    }

    /**
     * A recording's Location: channel, date, duration, outcome and its playback URL, whose "videostreams"
     * operator offers the recording's stream to the player.
     */
    private static Map<String, Object> location(Map<String, Object> recording) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("id", recording.get("id"));
        location.put("channelId", recording.get("channelId"));
        location.put("startDate", recording.get("startDate"));
        location.put("duration", "PT" + number(recording.get("duration")) + "S");
        location.put("recordOutcome", recording.get("recordOutcome"));
        Map<String, Object> stream = Map.of("type", "hls", "path", recording.get("stream"));
        Map<String, Object> param = Map.of("name", "stream", "value", Map.of("op", "videostreams", "args", List.of(stream)));
        location.put("playbackUrl", Map.of("start", Map.of("uri", "{stream}", "params", List.of(param))));
        return location;
    }

    /** A ScheduledRecordingInfo: id, description and the recordings made from it. */
    private static Map<String, Object> info(Map<String, Object> item) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", item.get("id"));
        info.put("description", item.get("description"));
        info.put("records", item.get("records"));
        return info;
    }

    private static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    private static BackendServer.Response result(Object value) {
        return BackendServer.Response.json(Collections.singletonMap("result", value));
    }

    private static BackendServer.Response noContent() {
        return new BackendServer.Response(204, "application/json; charset=utf-8", "");
    }

    private static BackendServer.Response unknown(BackendServer.Request request) {
        return BackendServer.Response.error(404, "Unknown asset " + request.param("assetId"));
    }
}
