/*
 * Stand-in for the operator's backend (see BackendServer): the platform's rights, the
 * "rights_commercial_offers", "rights_default" and "rights_user" endpoints (RightsService).
 */
package server;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class RightsRoutes implements Routes {
    @Override
    @SuppressWarnings("unchecked")
    public void register(BackendServer server) {
        // Commercial offer -> the products it holds, from data/rights.json.
        server.route("GET", "/rights/commercial-offers", request ->
            BackendServer.Response.json(Collections.singletonMap("result", server.<Map<String, Object>>data("rights").get("commercialOffers"))));
        // The offers each kind of content needs (playback by kind, record, wishList, viewingHistory).
        server.route("GET", "/rights/default", request ->
            BackendServer.Response.json(Collections.singletonMap("result", server.<Map<String, Object>>data("rights").get("default"))));
        // The offers of the subscriber whose platform token the request carries (data/subscribers.json).
        server.route("GET", "/rights/user", request -> {
            String token = request.token();
            String subscriberId = token == null ? null : server.tokens.get(token);
            if (subscriberId == null) {
                return BackendServer.Response.error(401, "Invalid token");
            }
            Map<String, Object> subscriber = server.<Map<String, Map<String, Object>>>data("subscribers").get(subscriberId);
            List<Object> offers = subscriber == null ? null : (List<Object>) subscriber.get("offers");
            return BackendServer.Response.json(Collections.singletonMap("result",
                Collections.singletonMap("rights", offers == null ? Collections.emptyList() : offers)));
        });
    }
}
