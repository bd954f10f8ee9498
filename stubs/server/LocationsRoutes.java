/*
 * Stand-in for the operator's backend (see BackendServer): an asset's locations, the
 * "locations_catchup", "locations_vod", "locations_epg" and "locations_deeplink" endpoints
 * (LocationsApi). The asset is looked up among the programmes and series of data/cards.json and
 * answered as a FeedServiceResponse of one item, the asset, with the locations that its entry names
 * (a title of the VOD store), else, as a broadcast programme, one location of the asked kind if
 * that is a broadcast's (epg, catchup): no VOD or partner app location that it does not have.
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocationsRoutes implements Routes {
    @Override
    @SuppressWarnings("unchecked")
    public void register(BackendServer server) {
        // GET locations/{kind}?assetId=…: 404 for an asset that data/cards.json doesn't hold.
        server.route("GET", "/locations/{kind}", request -> {
            String assetId = request.param("assetId");
            Map<String, Object> asset = MetadataRoutes.asset(server, assetId);
            if (asset == null) {
                return BackendServer.Response.error(404, "Unknown asset " + assetId);
            }
            // An asset that names its locations (a title of the VOD store) has those, else one of the asked broadcast kind.
            String kind = request.param("kind");
            List<Object> locations = new ArrayList<>();
            for (Object id : (List<Object>) asset.getOrDefault("locations", List.of("epg", "catchup").contains(kind)
                    ? List.of(kind + "://alrelio/" + assetId.substring(assetId.lastIndexOf('/') + 1)) : List.of())) {
                locations.add(Collections.singletonMap("id", id));
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", assetId);
            item.put("locations", locations);
            return BackendServer.Response.json(Collections.singletonMap("result",
                    Collections.singletonMap("feed", Collections.singletonList(item))));
        });
    }
}
