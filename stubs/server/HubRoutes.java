/*
 * Stand-in for the operator's backend (see BackendServer): the hubs, the "avenues" endpoint
 * (AvenuesService) that the discovery list names "hub".
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HubRoutes implements Routes {
    @Override
    @SuppressWarnings("unchecked")
    public void register(BackendServer server) {
        // GET hubs/{key}: an AvenuesResponse whose result is the key's avenues in data/hubs.json. A
        // section model that names channels ("all" or a list of ids) gets them as a constant feed of
        // channel items, in the order of data/channels.json.
        server.route("GET", "/hubs/{key}", request -> {
            List<Map<String, Object>> avenues = (List<Map<String, Object>>) server.<Map<String, Object>>data("hubs").get(request.param("key"));
            if (avenues == null) {
                return BackendServer.Response.error(404, "Unknown hub " + request.param("key"));
            }
            List<Map<String, Object>> channels = server.data("channels");
            List<Object> result = new ArrayList<>();
            for (Map<String, Object> avenue : avenues) {
                Map<String, Object> copy = new LinkedHashMap<>(avenue);
                List<Object> sections = new ArrayList<>();
                for (Map<String, Object> section : (List<Map<String, Object>>) avenue.getOrDefault("sections", Collections.emptyList())) {
                    Map<String, Object> sectionCopy = new LinkedHashMap<>(section);
                    Map<String, Object> model = (Map<String, Object>) section.get("model");
                    if (model != null && model.containsKey("channels")) {
                        Map<String, Object> feed = new LinkedHashMap<>(model);
                        Object wanted = feed.remove("channels");
                        List<Object> items = new ArrayList<>();
                        for (Map<String, Object> channel : channels) {
                            if ("all".equals(wanted) || (wanted instanceof List && ((List<Object>) wanted).contains(channel.get("id")))) {
                                items.add(Collections.singletonMap("id", channel.get("id")));
                            }
                        }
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
}
