/*
 * Stand-in for the operator's backend (see BackendServer): the programmes' and series' metadata, the
 * "program_metadata" and "series_metadata" endpoints (MetadataService). An asset's metadata is its
 * title in data/cards.json, answered as a MetadataServiceResponse. A location's metadata, the
 * "catchup_metadata" endpoint, is its entry in the "locations" table of data/cards.json: its
 * channel and, for an "app" location, the deep link that opens it in the partner app.
 */
package server;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MetadataRoutes implements Routes {
    @Override
    @SuppressWarnings("unchecked")
    public void register(BackendServer server) {
        // GET metadata/program/{assetId} and metadata/series/{assetId}: the asset's id and titles; 404 for
        // an asset that the "programs" or "series" table of data/cards.json does not hold.
        String[][] tables = {{"program", "programs"}, {"series", "series"}};
        for (String[] table : tables) {
            server.route("GET", "/metadata/" + table[0] + "/{assetId}", request -> {
                String assetId = request.param("assetId");
                Map<String, Object> asset = (Map<String, Object>) server.<Map<String, Map<String, Object>>>data("cards").get(table[1]).get(assetId);
                if (asset == null) {
                    return BackendServer.Response.error(404, "Unknown " + table[0] + " " + assetId);
                }
                Map<String, Object> title = new LinkedHashMap<>();
                title.put("lang", "en");
                title.put("type", "Principal");
                title.put("value", asset.get("title"));
                Map<String, Object> metadata = new LinkedHashMap<>();
                metadata.put("id", assetId);
                metadata.put("titles", List.of(title));
                return BackendServer.Response.json(Collections.singletonMap("result", Collections.singletonMap("metadata", metadata)));
            });
        }
        // GET metadata/catchup?assetId=…: the location with its playback URLs, as a LocationServiceResponse.
        server.route("GET", "/metadata/catchup", request -> {
            String assetId = request.param("assetId");
            Map<String, Object> entry = (Map<String, Object>) server.<Map<String, Map<String, Object>>>data("cards").get("locations").get(assetId);
            if (entry == null) {
                return BackendServer.Response.error(404, "Unknown location " + assetId);
            }
            Map<String, Object> location = new LinkedHashMap<>();
            location.put("id", assetId);
            location.put("channelId", entry.get("channelId"));
            if (entry.get("deeplink") != null) {
                location.put("playbackUrls", List.of(Map.of("player", "deeplink", "start", Map.of("uri", entry.get("deeplink")))));
            }
            return BackendServer.Response.json(Collections.singletonMap("result", Collections.singletonMap("location", location)));
        });
    }
}
