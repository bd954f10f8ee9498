/*
 * Stand-in for the operator's backend (see BackendServer): the website's deep links, the
 * "deeplink_program" and "deeplink_series" endpoints (DeepLinkApi). A link's program or series
 * value is looked up in data/deeplinks.json and answered as a ServiceResponse<DeepLinkResult>: the
 * platform's asset id, its kind and its channel.
 */
package server;

import java.util.Collections;
import java.util.Map;

public final class DeeplinkRoutes implements Routes {
    @Override
    public void register(BackendServer server) {
        for (String type : new String[] {"program", "series"}) {
            server.route("GET", "/deeplink/" + type + "/{assetId}", request -> {
                Object result = server.<Map<String, Map<String, Object>>>data("deeplinks").get(type).get(request.param("assetId"));
                if (result == null) {
                    return BackendServer.Response.error(404, "No " + type + " " + request.param("assetId"));
                }
                return BackendServer.Response.json(Collections.singletonMap("result", result));
            });
        }
    }
}
