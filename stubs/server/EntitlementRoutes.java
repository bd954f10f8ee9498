/*
 * Stand-in for the operator's backend (see BackendServer): the "entitlement" endpoints
 * (EntitlementService) that a channel with a stream resolver goes through before it plays. An
 * entitlement is granted when the subscriber of the request's platform token holds one of the offers
 * the service needs (data/entitlement.json); it is held for the subscriber until released.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class EntitlementRoutes implements Routes {
    @Override
    @SuppressWarnings("unchecked")
    public void register(BackendServer server) {
        Map<String, Object> data = server.data("entitlement");
        Map<String, List<Object>> services = (Map<String, List<Object>>) data.get("services");
        // The entitlements held, by subscriber: the request granted and the token handed out.
        Map<String, Map<String, Object>> held = new ConcurrentHashMap<>();
        server.data.put("entitlements", held);

        // POST get {applicationId, customData, service, url}: the stream URL, licence URL and DRM token.
        server.route("POST", "/entitlement/get", request -> {
            String subscriberId = request.token() == null ? null : server.tokens.get(request.token());
            if (subscriberId == null) {
                return BackendServer.Response.error(401, "Invalid token");
            }
            Map<String, Object> body = (Map<String, Object>) Json.parse(request.body);
            List<Object> needed = services.get((String) body.get("service"));
            if (needed == null) {
                return refusal(404, 10206, "Unknown service");
            }
            Map<String, Object> subscriber = server.<Map<String, Map<String, Object>>>data("subscribers").get(subscriberId);
            List<Object> offers = subscriber == null ? new ArrayList<>() : new ArrayList<>((List<Object>) subscriber.get("offers"));
            offers.retainAll(needed);
            if (!needed.isEmpty() && offers.isEmpty()) {
                return refusal(403, 10208, "No offer of the subscriber gives this service");
            }
            String token = UUID.randomUUID().toString();
            Map<String, Object> entitlement = new LinkedHashMap<>(body);
            entitlement.put("vuDrmToken", token);
            held.put(subscriberId, entitlement);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("streamUrl", body.get("url") + "?entitlement=" + token);
            answer.put("laUrl", data.get("licenceUrl"));
            answer.put("customData", body.get("customData"));
            answer.put("vuDrmToken", token);
            return BackendServer.Response.json(answer);
        });
        // POST release {the request of get}: the subscriber's entitlement for that service ends.
        server.route("POST", "/entitlement/release", request -> {
            String subscriberId = request.token() == null ? null : server.tokens.get(request.token());
            Map<String, Object> body = (Map<String, Object>) Json.parse(request.body);
            Map<String, Object> entitlement = subscriberId == null ? null : held.get(subscriberId);
            if (entitlement == null || !entitlement.get("service").equals(body.get("service"))) {
                return refusal(404, 10220, "No entitlement held");
            }
            held.remove(subscriberId);
            return BackendServer.Response.json(new LinkedHashMap<>());
        });
    }

    /** The platform's error body with its ntgCode, which the app maps to a delivery mode. */
    private static BackendServer.Response refusal(int status, int ntgCode, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", status);
        body.put("ntgCode", ntgCode);
        body.put("message", message);
        return new BackendServer.Response(status, "application/json; charset=utf-8", Json.write(body));
    }
}
