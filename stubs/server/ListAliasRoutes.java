/*
 * Stand-in for the operator's backend (see BackendServer): list aliases, the "list_alias" and
 * "multi_list_alias" endpoints (ListAliasService). A list of ids is kept under a short alias that
 * later requests can name in its place; the same list always gets the same alias.
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ListAliasRoutes implements Routes {
    /** Each list posted, under its alias (the server of the run, one at a time). */
    private static final Map<String, List<Object>> lists = new ConcurrentHashMap<>();

    /** A channel list parameter as the app sends it: a JSON array of ids, or the alias of one; absent for none. */
    @SuppressWarnings("unchecked")
    static List<Object> ids(String param) throws java.io.IOException {
        if (param == null || param.isEmpty()) {
            return Collections.emptyList();
        }
        return param.startsWith("[") ? (List<Object>) Json.parse(param) : lists.getOrDefault(param, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void register(BackendServer server) {
        lists.clear();
        // POST list-alias {"list": [id, …]}: the alias of that list.
        server.route("POST", "/list-alias", request -> {
            List<Object> list = (List<Object>) ((Map<String, Object>) Json.parse(request.body)).get("list");
            return BackendServer.Response.json(Collections.singletonMap("result", alias(list)));
        });
        // POST list-alias/multi {"list": [[id, …], …]}: the alias of each list, in order.
        server.route("POST", "/list-alias/multi", request -> {
            List<Object> result = new ArrayList<>();
            for (Object list : (List<Object>) ((Map<String, Object>) Json.parse(request.body)).get("list")) {
                result.add(alias((List<Object>) list));
            }
            return BackendServer.Response.json(Collections.singletonMap("result", result));
        });
    }

    private static synchronized String alias(List<Object> list) {
        for (Map.Entry<String, List<Object>> known : lists.entrySet()) {
            if (known.getValue().equals(list)) {
                return known.getKey();
            }
        }
        String alias = "alias-" + (lists.size() + 1);
        lists.put(alias, list);
        return alias;
    }
}
