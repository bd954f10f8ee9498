/*
 * Stand-in for the operator's backend (see BackendServer): the feed of a search result section, the
 * endpoint that the "search" hub's section and the home hub's search results name in data/hubs.json
 * with the user's searchString.
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SearchRoutes implements Routes {
    @Override
    public void register(BackendServer server) {
        // GET search?q=<text>: a FeedServiceResponse whose feed holds the channels (data/channels.json)
        // whose name holds the text, case aside, each as the programme it airs now (as the hubs
        // serve it); an empty text matches nothing.
        server.route("GET", "/search", request -> {
            String query = request.param("q") == null ? "" : request.param("q").trim().toLowerCase(Locale.ROOT);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> channel : server.<List<Map<String, Object>>>data("channels")) {
                String name = String.valueOf(channel.get("name")).toLowerCase(Locale.ROOT);
                if (!query.isEmpty() && name.contains(query)) {
                    items.add(HubRoutes.broadcast(server, channel, null, System.currentTimeMillis()));
                }
            }
            return BackendServer.Response.json(Collections.singletonMap("result", Collections.singletonMap("feed", items)));
        });
    }
}
