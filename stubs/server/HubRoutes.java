/*
 * Stand-in for the operator's backend (see BackendServer): the hubs, the "avenues" endpoint
 * (AvenuesService) that the discovery list names "hub".
 */
package server;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HubRoutes implements Routes {
    private static final long DAY = Duration.ofDays(1).toMillis();

    @Override
    @SuppressWarnings("unchecked")
    public void register(BackendServer server) {
        // GET hubs/{key}: an AvenuesResponse whose result is the key's avenues in data/hubs.json. A
        // section model that names channels ("all" or a list of ids, in the order of
        // data/channels.json) gets a constant feed of the programme each of them airs now; one that
        // names programmes ("programs", ids of data/cards.json) gets each at its broadcast of the
        // day (a series named there: one item whose elements are its episodes so). Each item is a
        // programme located at its broadcast on its channel, as the epg serves it.
        server.route("GET", "/hubs/{key}", request -> {
            Map<String, Object> hubs = server.data("hubs");
            Object hub = hubs.get(request.param("key"));
            // A hub given as {"of": key, "without": [section ids]} is that hub's avenues less those sections.
            List<Object> without = Collections.emptyList();
            if (hub instanceof Map) {
                without = (List<Object>) ((Map<String, Object>) hub).get("without");
                hub = hubs.get(((Map<String, Object>) hub).get("of"));
            }
            List<Map<String, Object>> avenues = (List<Map<String, Object>>) hub;
            if (avenues == null) {
                return BackendServer.Response.error(404, "Unknown hub " + request.param("key"));
            }
            List<Map<String, Object>> channels = server.data("channels");
            long now = System.currentTimeMillis();
            List<Object> result = new ArrayList<>();
            for (Map<String, Object> avenue : avenues) {
                Map<String, Object> copy = new LinkedHashMap<>(avenue);
                List<Object> sections = new ArrayList<>();
                for (Map<String, Object> section : (List<Map<String, Object>>) avenue.getOrDefault("sections", Collections.emptyList())) {
                    if (without.contains(section.get("id"))) {
                        continue;
                    }
                    Map<String, Object> sectionCopy = new LinkedHashMap<>(section);
                    Map<String, Object> model = (Map<String, Object>) section.get("model");
                    if (model != null && (model.containsKey("channels") || model.containsKey("programs"))) {
                        Map<String, Object> feed = new LinkedHashMap<>(model);
                        Object wanted = feed.remove("channels");
                        List<Object> items = new ArrayList<>();
                        for (Map<String, Object> channel : channels) {
                            if ("all".equals(wanted) || (wanted instanceof List && ((List<Object>) wanted).contains(channel.get("id")))) {
                                items.add(broadcast(server, channel, null, now));
                            }
                        }
                        for (Object program : (List<Object>) feed.getOrDefault("programs", Collections.emptyList())) {
                            // A series of data/cards.json is one item, its episodes at their broadcasts its elements.
                            Map<String, Object> series = server.<Map<String, Map<String, Map<String, Object>>>>data("cards").get("series").get(program);
                            List<Object> broadcasts = new ArrayList<>();
                            for (Object episode : series == null ? List.of(program) : (List<Object>) series.get("episodes")) {
                                broadcasts.addAll(broadcasts(server, episode, now));
                            }
                            items.addAll(series == null ? broadcasts : List.of(Map.of("id", program, "elements", broadcasts)));
                        }
                        items.removeIf(item -> item == null);
                        feed.remove("programs");
                        feed.put("value", items);
                        sectionCopy.put("model", feed);
                    }
                    sections.add(sectionCopy);
                }
                copy.put("sections", sections);
                result.add(copy);
            }
            return BackendServer.Response.json(Collections.singletonMap("result", result));
        });
    }

    /** The programme's items at its broadcasts of the day (see broadcast), on every channel of data/channels.json. */
    static List<Object> broadcasts(BackendServer server, Object program, long time) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> channel : server.<List<Map<String, Object>>>data("channels")) {
            Map<String, Object> item = broadcast(server, channel, program, time);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * The programme item of a channel of data/channels.json at its broadcast of the day (the day
     * of data/epg.json from midnight UTC): the given programme's, or with none the one on air at
     * the time; null where the channel's day doesn't hold it.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> broadcast(BackendServer server, Map<String, Object> channel, Object program, long time) {
        List<Map<String, Object>> day = (List<Map<String, Object>>) server.<Map<String, Object>>data("epg").get(channel.get("epgid"));
        long start = time - Math.floorMod(time, DAY);
        for (Map<String, Object> entry : day == null ? Collections.<Map<String, Object>>emptyList() : day) {
            long length = ((Number) entry.get("minutes")).longValue() * 60_000L;
            if (program == null ? time < start + length : program.equals(entry.get("program"))) {
                return EpgRoutes.program((String) entry.get("program"), EpgRoutes.CHANNEL_KEY + channel.get("epgid"), start, length);
            }
            start += length;
        }
        return null;
    }
}
