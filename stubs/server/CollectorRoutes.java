/*
 * Stand-in for the operator's backend (see BackendServer): the usage data collector, the
 * "collector_id", "hot_stack" and "cold_stack" endpoints (NtgHubService). The collector id comes
 * from data/collector.json; each stack keeps the event hub messages posted to it under a shared
 * access signature that has not expired.
 */
package server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CollectorRoutes implements Routes {
    /** The messages each stack took, in the order they came. */
    public final List<Object> hot = new CopyOnWriteArrayList<>();
    public final List<Object> cold = new CopyOnWriteArrayList<>();

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/collector/id", request -> BackendServer.Response.json(server.data("collector")));
        server.route("POST", "/collector/hot", request -> post(request, hot));
        server.route("POST", "/collector/cold", request -> post(request, cold));
        // What each stack took, for a look at what the app sent.
        server.route("GET", "/collector/received/{stack}", request -> BackendServer.Response.json("hot".equals(request.param("stack")) ? hot : cold));
    }

    private static BackendServer.Response post(BackendServer.Request request, List<Object> stack) throws Exception {
        // "SharedAccessSignature sr=<resource>&sig=<signature>&se=<expiry, Unix seconds>&skn=<key name>"
        String authorization = request.header("Authorization");
        if (authorization == null || !authorization.startsWith("SharedAccessSignature ")) {
            return BackendServer.Response.error(401, "No shared access signature");
        }
        long expiry = 0;
        boolean signed = false;
        for (String pair : authorization.substring("SharedAccessSignature ".length()).split("&")) {
            if (pair.startsWith("se=")) {
                expiry = Long.parseLong(pair.substring(3));
            } else if (pair.startsWith("sig=") && pair.length() > 4) {
                signed = true;
            }
        }
        if (!signed || expiry < System.currentTimeMillis() / 1000L) {
            return BackendServer.Response.error(401, "Signature missing or expired");
        }
        Object messages = Json.parse(request.body);
        if (!(messages instanceof List)) {
            return BackendServer.Response.error(400, "Expected a list of messages");
        }
        for (Object message : (List<?>) messages) {
            if (!(message instanceof Map) || !(((Map<?, ?>) message).get("Body") instanceof String)) {
                return BackendServer.Response.error(400, "Message without Body");
            }
        }
        stack.addAll((List<?>) messages);
        return new BackendServer.Response(201, "application/json; charset=utf-8", "");
    }
}
