/*
 * Stand-in for the operator's backend (see BackendServer): the subscriber's personal data, the
 * "personal_data" endpoints (PersonalDataApi). A "single" entry is one JSON value under a key, a
 * "list" entry one value per item of a list; "perUser" data belongs to the subscriber of the
 * platform token, "perDevice" data to the token itself. Each entry carries an ETag: a GET whose
 * If-None-Match still matches answers 304, a POST or DELETE whose If-Match is stale answers 412.
 */
package server;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class PersonalDataRoutes implements Routes {
    /** Owner + "/" + key (single) or owner + "/" + listId + "/" + itemId (list) -> stored value. */
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    /** The same keys, and owner + "/" + listId for a whole list -> its current ETag. */
    private final Map<String, String> etags = new ConcurrentHashMap<>();
    private final AtomicLong versions = new AtomicLong();

    @Override
    public void register(BackendServer server) {
        server.data.put("personal_data", values);
        for (String access : new String[] {"perUser", "perDevice"}) {
            server.route("GET", "/personal-data/single/" + access, request -> get(server, request, access, false));
            server.route("POST", "/personal-data/single/" + access, request -> send(server, request, access, false));
            server.route("DELETE", "/personal-data/single/" + access, request -> delete(server, request, access, false));
            server.route("GET", "/personal-data/list/" + access, request -> get(server, request, access, true));
            server.route("POST", "/personal-data/list/" + access, request -> send(server, request, access, true));
            server.route("DELETE", "/personal-data/list/" + access, request -> delete(server, request, access, true));
        }
    }

    private BackendServer.Response get(BackendServer server, BackendServer.Request request, String access, boolean list) {
        String entry = entry(server, request, access, list);
        if (entry == null) {
            return BackendServer.Response.error(401, "Invalid token");
        }
        String etag = etags.get(entry);
        if (etag == null) {
            return BackendServer.Response.error(404, "No personal data");
        }
        if (etag.equals(request.header("If-None-Match"))) {
            return withEtag(new BackendServer.Response(304, "application/json; charset=utf-8", ""), etag);
        }
        Object value = values.get(entry);
        if (value == null) {
            // A whole list: its items' values by item id (the viewing history's statuses by key).
            Map<String, Object> items = new LinkedHashMap<>();
            for (Map.Entry<String, Object> item : new LinkedHashMap<>(values).entrySet()) {
                if (item.getKey().startsWith(entry + "/")) {
                    items.put(item.getKey().substring(entry.length() + 1), item.getValue());
                }
            }
            value = items;
        }
        return withEtag(BackendServer.Response.json(Collections.singletonMap("personalData", value)), etag);
    }

    @SuppressWarnings("unchecked")
    private BackendServer.Response send(BackendServer server, BackendServer.Request request, String access, boolean list) throws Exception {
        String entry = entry(server, request, access, list);
        if (entry == null) {
            return BackendServer.Response.error(401, "Invalid token");
        }
        if (stale(request, entry)) {
            return BackendServer.Response.error(412, "ETag does not match");
        }
        Object body = Json.parse(request.body);
        Object value = body instanceof Map && ((Map<String, Object>) body).containsKey("personalData")
            ? ((Map<String, Object>) body).get("personalData")
            : body;
        values.put(entry, value == null ? Collections.emptyMap() : value);
        String etag = bump(entry, wholeList(request, entry, list));
        return withEtag(new BackendServer.Response(200, "application/json; charset=utf-8", ""), etag);
    }

    private BackendServer.Response delete(BackendServer server, BackendServer.Request request, String access, boolean list) {
        String entry = entry(server, request, access, list);
        if (entry == null) {
            return BackendServer.Response.error(401, "Invalid token");
        }
        if (stale(request, entry)) {
            return BackendServer.Response.error(412, "ETag does not match");
        }
        values.remove(entry);
        etags.remove(entry);
        // Deleting a whole list drops its items too.
        values.keySet().removeIf(key -> key.startsWith(entry + "/"));
        etags.keySet().removeIf(key -> key.startsWith(entry + "/"));
        String whole = wholeList(request, entry, list);
        if (whole != null) {
            // The list holding the deleted item changes too.
            bump(entry, whole);
            etags.remove(entry);
        }
        return new BackendServer.Response(204, "application/json; charset=utf-8", "");
    }

    /** The stored entry a request names, or null when its token is unknown. */
    private static String entry(BackendServer server, BackendServer.Request request, String access, boolean list) {
        String token = request.token();
        String subscriberId = token == null ? null : server.tokens.get(token);
        if (subscriberId == null) {
            return null;
        }
        String owner = access + "/" + ("perUser".equals(access) ? subscriberId : token);
        if (!list) {
            return owner + "/" + request.param("key");
        }
        String itemId = request.param("itemId");
        return owner + "/" + request.param("listId") + (itemId == null || itemId.isEmpty() ? "" : "/" + itemId);
    }

    private boolean stale(BackendServer.Request request, String entry) {
        String ifMatch = request.header("If-Match");
        return ifMatch != null && !ifMatch.isEmpty() && !ifMatch.equals(etags.get(entry));
    }

    /** For a list item's entry, the entry of its whole list (item ids such as program://… hold slashes); else null. */
    private static String wholeList(BackendServer.Request request, String entry, boolean list) {
        String itemId = request.param("itemId");
        return list && itemId != null && !itemId.isEmpty() ? entry.substring(0, entry.length() - itemId.length() - 1) : null;
    }

    /** A new ETag for the entry and, for a list item, for its whole list. */
    private String bump(String entry, String whole) {
        String etag = "\"" + versions.incrementAndGet() + "\"";
        etags.put(entry, etag);
        if (whole != null) {
            etags.put(whole, etag);
        }
        return etag;
    }

    private static BackendServer.Response withEtag(BackendServer.Response response, String etag) {
        response.headers.put("ETag", etag);
        return response;
    }
}
