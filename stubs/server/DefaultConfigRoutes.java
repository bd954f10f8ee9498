/*
 * Stand-in for the operator's backend (see BackendServer): the platform's default configuration,
 * the "default_config" endpoint (ConfigService).
 */
package server;

import java.util.Collections;
import java.util.Map;

public final class DefaultConfigRoutes implements Routes {
    @Override
    public void register(BackendServer server) {
        // GET config/default/{defaultKey}, the key being the settings' platform defaultkey: a
        // ServiceResponse<ConfigResponse> whose result is the key's entry in data/default_config.json.
        server.route("GET", "/config/default/{defaultKey}", request -> {
            Object config = server.<Map<String, Object>>data("default_config").get(request.param("defaultKey"));
            if (config == null) {
                return BackendServer.Response.error(404, "No default configuration " + request.param("defaultKey"));
            }
            return BackendServer.Response.json(Collections.singletonMap("result", config));
        });
    }
}
