/*
 * Stand-in for the VOD store's backend (GarveMex and its services in the app), which can't be had:
 * under the "platform.vf" baseurl "{base}vod/" of the settings, the device authentication (a challenge
 * signed with the platform token the device holds), each distributor's discovery (its product id
 * and the URLs of its calls, which carry the identity), the purchase list, the favourites, the purchase
 * status of a title (with a coupon) and its purchase, from data/vodstore.json and what the app sends.
 * A purchase is granted only once confirmed with the HMAC of the store's challenge.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class VodStoreRoutes implements Routes {
    /** An identity's lifetime. */
    private static final long IDENTITY_LIFETIME_MS = 3_600_000L;

    /** Challenges handed out and not yet answered, by application id. */
    private final Map<String, String> challenges = new ConcurrentHashMap<>();
    /** Identities handed out, to the subscriber each belongs to. */
    private final Map<String, String> identities = new ConcurrentHashMap<>();
    /** Purchases awaiting their confirmation: the challenge, to the identity and title it was made for. */
    private final Map<String, String[]> pendingPurchases = new ConcurrentHashMap<>();
    /** Purchases and favourites by subscriber, starting from the data set. */
    private final Map<String, List<Map<String, Object>>> purchases = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> favorites = new ConcurrentHashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public void register(BackendServer server) {
        Map<String, Object> store = server.data("vodstore");
        ((Map<String, List<Map<String, Object>>>) store.get("purchases")).forEach((subscriber, list) ->
            purchases.put(subscriber, new ArrayList<>(list)));
        ((Map<String, List<String>>) store.get("favorites")).forEach((subscriber, list) -> {
            favorites.put(subscriber, ConcurrentHashMap.newKeySet());
            favorites.get(subscriber).addAll(list);
        });

        // GET device/{applicationId}/challenge (a distributor's app key): a challenge for the device.
        server.route("GET", "/vod/device/{applicationId}/challenge", request -> {
            if (distributorOf(store, request.header("X-App-Key")) == null) {
                return BackendServer.Response.error(401, "Unknown app key");
            }
            String challenge = UUID.randomUUID().toString();
            challenges.put(request.param("applicationId"), challenge);
            return BackendServer.Response.json(Map.of("challenge", challenge));
        });
        // POST device/{applicationId}/authenticate?hmac=: an identity, when hmac is the challenge signed
        // (HMAC-SHA1, hex) with a device key of a subscriber; 404 with the reason otherwise.
        server.route("POST", "/vod/device/{applicationId}/authenticate", request -> {
            String challenge = challenges.remove(request.param("applicationId"));
            String subscriber = challenge == null ? null : signer(server, challenge, request.param("hmac"));
            if (subscriber == null) {
                return new BackendServer.Response(404, "application/json", Json.write(Map.of("detail", "Device not authenticated")));
            }
            String identity = UUID.randomUUID().toString();
            identities.put(identity, subscriber);
            Map<String, Object> authentication = new LinkedHashMap<>();
            authentication.put("subId", subscriber);
            authentication.put("identity", identity);
            authentication.put("identityExpiration", System.currentTimeMillis() + IDENTITY_LIFETIME_MS);
            return BackendServer.Response.json(Map.of("authentication", authentication));
        });
        // GET discovery/{distributor} (the device's key, an identity): the product id and the URLs of
        // the distributor's calls for that identity.
        server.route("GET", "/vod/discovery/{distributor}", request -> {
            Map<String, Object> distributor = (Map<String, Object>) ((Map<String, Object>) store.get("distributors"))
                .get(request.param("distributor"));
            if (distributor == null || !store.get("device").equals(request.header("X-App-Key"))
                || !identities.containsKey(String.valueOf(request.header("X-Identity")))) {
                return BackendServer.Response.error(401, "Unknown device, distributor or identity");
            }
            String base = server.baseUrl + "vod/" + request.param("distributor") + "/" + request.header("X-Identity") + "/";
            List<Object> urls = new ArrayList<>();
            for (String[] url : new String[][] {{"purchaseList", "purchases"}, {"favoriteListJson", "favorites"},
                    {"addFavorite", "favorites/<TIT_ID>"}, {"deleteFavorite", "favorites/<TIT_ID>"},
                    {"purchaseStatus", "purchase-status"}, {"purchase", "purchase"},
                    {"purchaseConfirmation", "purchase-confirmation"}, {"androidInAppPurchaseProducts", "products"}}) {
                urls.add(Map.of("name", url[0], "url", base + url[1]));
            }
            return BackendServer.Response.json(Map.of("productId", distributor.get("productId"), "urls", urls));
        });
        server.route("GET", "/vod/{distributor}/{identity}/purchases", request -> {
            String subscriber = identities.get(request.param("identity"));
            if (subscriber == null) {
                return BackendServer.Response.error(401, "Unknown identity");
            }
            return BackendServer.Response.json(Map.of("purchases", purchases.getOrDefault(subscriber, List.of())));
        });
        server.route("GET", "/vod/{distributor}/{identity}/favorites", request -> {
            String subscriber = identities.get(request.param("identity"));
            if (subscriber == null) {
                return BackendServer.Response.error(401, "Unknown identity");
            }
            List<Object> list = new ArrayList<>();
            favorites.getOrDefault(subscriber, Set.of()).forEach(titId -> list.add(Map.of("titId", titId)));
            return BackendServer.Response.json(Map.of("favorites", list));
        });
        server.route("PUT", "/vod/{distributor}/{identity}/favorites/{titId}", request -> favorite(request, true));
        server.route("DELETE", "/vod/{distributor}/{identity}/favorites/{titId}", request -> favorite(request, false));
        // GET purchase-status?titId=&coupon=: the title's price and duration, the coupon's discount
        // applied; a title or coupon the store does not know gives its refusal.
        server.route("GET", "/vod/{distributor}/{identity}/purchase-status", request -> {
            Map<String, Object> title = (Map<String, Object>) ((Map<String, Object>) store.get("titles")).get(request.param("titId"));
            if (!identities.containsKey(request.param("identity")) || title == null) {
                return purchaseXml("TITLE_NOT_FOUND", "Unknown title", null, null, null);
            }
            String coupon = request.param("coupon");
            Number discount = coupon == null || coupon.isEmpty() ? 0 : (Number) ((Map<String, Object>) store.get("coupons")).get(coupon);
            if (discount == null) {
                return purchaseXml("INVALID_COUPON", "Unknown coupon " + coupon, null, null, null);
            }
            double price = Double.parseDouble((String) title.get("price")) * (100 - discount.intValue()) / 100;
            return purchaseXml("OK", null, String.format(java.util.Locale.ROOT, "%.2f", price), (String) title.get("duration"), null);
        });
        // POST purchase?titId=: the purchase waits for its confirmation, signed with the device's key.
        server.route("POST", "/vod/{distributor}/{identity}/purchase", request -> {
            if (!identities.containsKey(request.param("identity"))) {
                return purchaseXml("DEVICE_NOT_FOUND", "Unknown identity", null, null, null);
            }
            String challenge = UUID.randomUUID().toString();
            pendingPurchases.put(challenge, new String[] {request.param("identity"), request.param("titId")});
            return purchaseXml(null, null, null, null, challenge);
        });
        // POST purchase-confirmation: the title is bought when the body's hmac signs its challenge.
        server.route("POST", "/vod/{distributor}/{identity}/purchase-confirmation", request -> {
            String challenge = between(request.body, "<challenge>", "</challenge>");
            String[] pending = challenge == null ? null : pendingPurchases.remove(challenge);
            String subscriber = pending == null ? null : identities.get(pending[0]);
            if (subscriber == null || !subscriber.equals(signer(server, challenge, between(request.body, "<hmac>", "</hmac>")))) {
                return purchaseXml("PURCHASE_REFUSED", "Purchase not confirmed", null, null, null);
            }
            Map<String, Object> purchase = new LinkedHashMap<>();
            purchase.put("titId", pending[1]);
            purchases.computeIfAbsent(subscriber, id -> new ArrayList<>()).add(purchase);
            return purchaseXml("OK", null, null, null, null);
        });
        server.route("GET", "/vod/{distributor}/{identity}/products", request ->
            BackendServer.Response.json(((Map<String, Object>) store.get("titles")).keySet()));
    }

    /** Adds the request's title to the favourites of its identity's subscriber, or removes it. */
    private BackendServer.Response favorite(BackendServer.Request request, boolean add) {
        String subscriber = identities.get(request.param("identity"));
        if (subscriber == null) {
            return BackendServer.Response.error(401, "Unknown identity");
        }
        Set<String> list = favorites.computeIfAbsent(subscriber, id -> ConcurrentHashMap.newKeySet());
        if (add) {
            list.add(request.param("titId"));
        } else {
            list.remove(request.param("titId"));
        }
        return new BackendServer.Response(204, "application/json", "");
    }

    /** The distributor whose app key this is, or null. */
    @SuppressWarnings("unchecked")
    private static String distributorOf(Map<String, Object> store, String appKey) {
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) store.get("distributors")).entrySet()) {
            if (((Map<String, Object>) entry.getValue()).get("appKey").equals(appKey)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** The subscriber whose device signed the challenge into hmac with its platform token (its key here), or null. */
    private static String signer(BackendServer server, String challenge, String hmac) throws Exception {
        for (Map.Entry<String, String> token : server.tokens.entrySet()) {
            if (RegistrationRoutes.hmacSha1Hex(challenge, token.getKey()).equals(hmac)) {
                return token.getValue();
            }
        }
        return null;
    }

    private static String between(String text, String start, String end) {
        int from = text.indexOf(start);
        int to = text.indexOf(end);
        return from < 0 || to < from ? null : text.substring(from + start.length(), to);
    }

    /** The store's XML purchase status; null fields are left out. */
    private static BackendServer.Response purchaseXml(String status, String message, String price, String duration, String challenge) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><purchase>");
        String[][] fields = {{"status", status}, {"errormsg", message}, {"price", price}, {"duration", duration},
            {"state", challenge == null ? null : "authentication"}, {"challenge", challenge}};
        for (String[] field : fields) {
            if (field[1] != null) {
                xml.append('<').append(field[0]).append('>').append(field[1]).append("</").append(field[0]).append('>');
            }
        }
        return new BackendServer.Response(200, "text/xml; charset=utf-8", xml.append("</purchase>").toString());
    }
}
