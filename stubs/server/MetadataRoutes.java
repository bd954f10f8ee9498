/*
 * Stand-in for the operator's backend (see BackendServer): the programmes' and series' metadata, the
 * "program_metadata" and "series_metadata" endpoints (MetadataService). An asset's metadata is its
 * title in data/cards.json, answered as a MetadataServiceResponse.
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
    }
}
