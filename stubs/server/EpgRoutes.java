/*
 * Stand-in for the operator's backend (see BackendServer): the programme guide, the "epg" endpoint
 * (EpgService) and the channels' metadata, the "channels_metadata" endpoint (ChannelService). Each
 * channel's day repeats the schedule that data/epg.json gives it, from midnight UTC.
 */
package server;

import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EpgRoutes implements Routes {
    static final long DAY = Duration.ofDays(1).toMillis();
    /** The app keys a channel by its epg id under this scheme (Channel's "channel://alrelio/" + epgid). */
    static final String CHANNEL_KEY = "channel://alrelio/";

    @Override
    @SuppressWarnings("unchecked")
    public void register(BackendServer server) {
        // GET epg?channels=["id",…]&start=<ISO date>&range=<ISO duration>: a FeedServiceResponse whose
        // feed holds one program item a broadcast that overlaps the range, located on its channel.
        server.route("GET", "/epg", request -> {
            List<Object> channels = channelList(request.param("channels"));
            long start;
            long end;
            try {
                start = parseDate(request.param("start"));
                end = start + Duration.parse(request.param("range")).toMillis();
            } catch (DateTimeParseException | NullPointerException e) {
                return BackendServer.Response.error(400, "Bad start or range");
            }
            List<Object> feed = new ArrayList<>();
            for (Object channel : channels) {
                feed.addAll(broadcasts(server, channel, start, end));
            }
            return BackendServer.Response.json(Collections.singletonMap("result", Collections.singletonMap("feed", feed)));
        });
        // GET metadata/channels?channels=["key",…]: the ChannelMetadata of each listed channel of
        // data/channels.json (every channel when the list is empty), with the languages, tags,
        // base line and group that data/channels_metadata.json gives it.
        server.route("GET", "/metadata/channels", request -> {
            List<Object> wanted = new ArrayList<>();
            for (Object key : channelList(request.param("channels"))) {
                wanted.add(epgId(key));
            }
            List<Object> result = new ArrayList<>();
            for (Object entry : server.<List<Object>>data("channels")) {
                Map<String, Object> channel = (Map<String, Object>) entry;
                if (!wanted.isEmpty() && !wanted.contains(channel.get("epgid"))) {
                    continue;
                }
                Map<String, Object> metadata = new LinkedHashMap<>();
                metadata.put("channelId", CHANNEL_KEY + channel.get("epgid"));
                metadata.put("name", channel.get("name"));
                metadata.putAll(server.<Map<String, Map<String, Object>>>data("channels_metadata")
                    .getOrDefault(channel.get("epgid"), Collections.emptyMap()));
                Map<String, Object> npvr = (Map<String, Object>) ((Map<String, Object>) channel.get("data")).get("npvr");
                metadata.put("isRecordable", npvr.get("record"));
                metadata.put("hasCatchup", npvr.get("catchup"));
                metadata.put("hasKeepFromReplay", npvr.get("keep"));
                result.add(metadata);
            }
            return BackendServer.Response.json(Collections.singletonMap("result", result));
        });
    }

    /**
     * The programme that a broadcast id of the epg (scheduledevent://alrelio/<epg id>/<start minute>) names: the
     * one its channel's day in data/epg.json airs at that time of day; null for an unknown channel or time.
     */
    @SuppressWarnings("unchecked")
    static String programAt(BackendServer server, String broadcastId) {
        String[] parts = broadcastId.split("/");
        List<Object> day = (List<Object>) server.<Map<String, Object>>data("epg").get(parts[parts.length - 2]);
        long time = Math.floorMod(Long.parseLong(parts[parts.length - 1]) * 60_000L, DAY);
        for (Object entry : day == null ? Collections.emptyList() : day) {
            Map<String, Object> broadcast = (Map<String, Object>) entry;
            time -= ((Number) broadcast.get("minutes")).longValue() * 60_000L;
            if (time < 0) {
                return (String) broadcast.get("program");
            }
        }
        return null;
    }

    /** The program items of the channel's broadcasts that overlap the range, located on it; none for an unknown channel. */
    @SuppressWarnings("unchecked")
    static List<Object> broadcasts(BackendServer server, Object channel, long start, long end) {
        List<Object> day = (List<Object>) server.<Map<String, Object>>data("epg").get(epgId(channel));
        List<Object> feed = new ArrayList<>();
        for (long midnight = start - Math.floorMod(start, DAY) - DAY; day != null && midnight < end; midnight += DAY) {
            long time = midnight;
            for (Object entry : day) {
                Map<String, Object> broadcast = (Map<String, Object>) entry;
                long length = ((Number) broadcast.get("minutes")).longValue() * 60_000L;
                if (time < end && time + length > start) {
                    feed.add(program((String) broadcast.get("program"), String.valueOf(channel), time, length));
                }
                time += length;
            }
        }
        return feed;
    }

    /** The app's channel list parameter: a JSON array of channel ids or its list alias, absent for none. */
    private static List<Object> channelList(String param) throws java.io.IOException {
        return ListAliasRoutes.ids(param);
    }

    /** The epg id of data/channels.json that an app's channel key names. */
    private static String epgId(Object key) {
        String id = String.valueOf(key);
        return id.startsWith(CHANNEL_KEY) ? id.substring(CHANNEL_KEY.length()) : id;
    }

    static long parseDate(String text) {
        try {
            return OffsetDateTime.parse(text).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return java.time.LocalDateTime.parse(text).toInstant(ZoneOffset.UTC).toEpochMilli();
        }
    }

    static Map<String, Object> program(String id, String channel, long start, long length) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("id", "scheduledevent://alrelio/" + epgId(channel) + "/" + start / 60_000L);
        location.put("startDate", Instant.ofEpochMilli(start).toString());
        location.put("duration", Duration.ofMillis(length).toString());
        location.put("channelId", channel);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("locations", Collections.singletonList(location));
        return item;
    }
}
