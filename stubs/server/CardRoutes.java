/*
 * Stand-in for the operator's backend (see BackendServer): the programme and series cards, the
 * "program_card", "program_card_with_key", "series_card" and "series_card_with_key" endpoints
 * (ProgramCardApi, SeriesCardApi). A card is built from data/cards.json: its title, and one row
 * of the programme's related items or the series' episodes, each at its broadcast of the day.
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CardRoutes implements Routes {
    @Override
    public void register(BackendServer server) {
        // GET cards/program/{assetId} and cards/program-key/{key}/{assetId}: a ProgramCardResponse.
        server.route("GET", "/cards/program/{assetId}", request -> card(server, "programs", request.param("assetId"), null));
        server.route("GET", "/cards/program-key/{key}/{assetId}", request -> card(server, "programs", request.param("assetId"), request.param("key")));
        // GET cards/series/{assetId} and cards/series-key/{key}/{assetId}: a SeriesCardResponse.
        server.route("GET", "/cards/series/{assetId}", request -> card(server, "series", request.param("assetId"), null));
        server.route("GET", "/cards/series-key/{key}/{assetId}", request -> card(server, "series", request.param("assetId"), request.param("key")));
    }

    /**
     * The card of assetId in the given table of data/cards.json, 404 for an unknown asset. A key
     * that names no hub of data/hubs.json is refused, as the platform keys cards by hub.
     */
    @SuppressWarnings("unchecked")
    private static BackendServer.Response card(BackendServer server, String table, String assetId, String key) {
        if (key != null && !server.<Map<String, Object>>data("hubs").containsKey(key)) {
            return BackendServer.Response.error(404, "Unknown hub " + key);
        }
        Map<String, Object> entry = (Map<String, Object>) server.<Map<String, Object>>data("cards").get(table);
        Map<String, Object> asset = entry == null ? null : (Map<String, Object>) entry.get(assetId);
        if (asset == null) {
            return BackendServer.Response.error(404, "Unknown asset " + assetId);
        }
        boolean series = "series".equals(table);
        List<Object> items = new ArrayList<>();
        // Each item a programme located at its broadcast of the day, as the hubs serve it (HubRoutes), so a tile
        // finds its title and its card through its location; one the day doesn't hold stays a bare id.
        long now = System.currentTimeMillis();
        for (Object id : (List<Object>) asset.getOrDefault(series ? "episodes" : "related", Collections.emptyList())) {
            List<Object> broadcasts = HubRoutes.broadcasts(server, id, now);
            items.add(broadcasts.isEmpty() ? Collections.singletonMap("id", id) : broadcasts.get(0));
        }
        Map<String, Object> feed = new LinkedHashMap<>();
        feed.put("provider", "Constant");
        feed.put("itemType", "program");
        feed.put("modelType", "program");
        feed.put("value", items);
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("id", assetId + (series ? "-episodes" : "-related"));
        section.put("kind", "sectionList");
        section.put("title", title(series ? "Episodes" : "Related"));
        section.put("model", feed);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", assetId);
        card.put("kind", series ? "seriesCard" : "programCard");
        card.put("title", title((String) asset.get("title")));
        card.put("sections", Collections.singletonList(section));
        return BackendServer.Response.json(Collections.singletonMap("result", card));
    }

    private static List<Object> title(String value) {
        Map<String, Object> translation = new LinkedHashMap<>();
        translation.put("lang", "en");
        translation.put("type", "Principal");
        translation.put("value", value);
        return Collections.singletonList(translation);
    }
}
