/*
 * Stand-in for the operator's backend (see BackendServer): the programmes' and series' metadata, the
 * "program_metadata" and "series_metadata" endpoints (MetadataService). An asset's metadata is its
 * title in data/cards.json, answered as a MetadataServiceResponse, and for an episode the series whose
 * episodes list it. An asset's image, the "image_with_variant_metadata" endpoint, is the file of data/
 * that its "image" names. A location's metadata, the
 * "catchup_metadata" endpoint, is its entry in the "locations" table of data/cards.json: its
 * channel, for a title of the VOD store its purchase options, and for an "app" location the deep link
 * that opens it in the partner app.
 */
package server;

import java.nio.file.Files;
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
                for (Map.Entry<String, Object> series : server.<Map<String, Map<String, Object>>>data("cards").get("series").entrySet()) {
                    List<Object> episodes = (List<Object>) ((Map<String, Object>) series.getValue()).get("episodes");
                    if (episodes.contains(assetId)) {
                        metadata.put("episodeOf", Map.of("id", series.getKey(),
                                "episodeNumber", String.valueOf(episodes.indexOf(assetId) + 1), "count", String.valueOf(episodes.size())));
                    }
                }
                return BackendServer.Response.json(Collections.singletonMap("result", Collections.singletonMap("metadata", metadata)));
            });
        }
        // GET metadata/image-variant?assetId=…&variant=…: the image of a programme or series of data/cards.json
        // (one image whatever the variant); 404 for an asset without one.
        server.route("GET", "/metadata/image-variant", request -> {
            String assetId = request.param("assetId");
            Map<String, Object> asset = asset(server, assetId);
            if (asset == null || asset.get("image") == null) {
                return BackendServer.Response.error(404, "No image of " + assetId);
            }
            return BackendServer.Response.png(Files.readAllBytes(server.dataDir.toPath().resolve((String) asset.get("image"))));
        });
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
            location.put("purchaseInfo", entry.get("purchaseInfo"));
            if (entry.get("deeplink") != null) {
                location.put("playbackUrls", List.of(Map.of("player", "deeplink", "start", Map.of("uri", entry.get("deeplink")))));
            }
            return BackendServer.Response.json(Collections.singletonMap("result", Collections.singletonMap("location", location)));
        });
    }

    /** The entry of a programme or series in data/cards.json, or null for an asset that it does not hold. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> asset(BackendServer server, String assetId) {
        Map<String, Map<String, Object>> cards = server.data("cards");
        return (Map<String, Object>) cards.get(cards.get("programs").containsKey(assetId) ? "programs" : "series").get(assetId);
    }
}
