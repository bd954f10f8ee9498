/*
 * Stand-in for the operator's backend (see BackendServer): the app configuration, which the app
 * fetches from its discovery_urls setting with the {date} and {lang} it fills in (AppConfigApi).
 */
package server;

public final class AppConfigRoutes implements Routes {
    @Override
    public void register(BackendServer server) {
        // data/appconfig.json, an AppConfigurationResponse.
        server.route("GET", "/appconfig", request -> {
            if (request.param("date") == null || request.param("lang") == null) {
                return BackendServer.Response.error(400, "date and lang are required");
            }
            return BackendServer.Response.json(server.data("appconfig"));
        });
    }
}
