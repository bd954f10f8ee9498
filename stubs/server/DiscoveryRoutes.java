/*
 * Stand-in for the operator's backend (see BackendServer): the platform's endpoint list
 * ("discovery"), fetched from the settings' platform.discovery url (EndpointsApi).
 */
package server;

import java.util.Collections;
import java.util.Map;

public final class DiscoveryRoutes implements Routes {
    @Override
    @SuppressWarnings("unchecked")
    public void register(BackendServer server) {
        // GET discovery/{realm}?q={date}/{apiKeyId} with header NTG_SAS_API_KEY_ID: a
        // PlatformApiEndpointsResponse whose result is the realm's entry in data/discovery.json. The
        // key must be the one the settings hand out.
        server.route("GET", "/discovery/{realm}", request -> {
            Map<String, Object> discovery = (Map<String, Object>) server.<Map<String, Object>>data("settings").get("platform.discovery");
            String apiKeyId = discovery == null ? null : (String) discovery.get("apikeyid");
            String query = request.param("q");
            if (apiKeyId == null || !apiKeyId.equals(request.header("NTG_SAS_API_KEY_ID"))
                    || query == null || !query.endsWith("/" + apiKeyId)) {
                return BackendServer.Response.error(403, "Unknown API key");
            }
            Object endpoints = server.<Map<String, Object>>data("discovery").get(request.param("realm"));
            if (endpoints == null) {
                return BackendServer.Response.error(404, "Unknown realm " + request.param("realm"));
            }
            return BackendServer.Response.json(Collections.singletonMap("result", endpoints));
        });
    }
}
