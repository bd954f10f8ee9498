/*
 * Stand-in for the subscription-management service behind app.billing.QuametixApi2 (see
 * BackendServer): plans, items, item prices and subscriptions from data/quametix.json, under
 * "quametix/v2/". There is no app store behind it: a Play receipt is only known when a test has put
 * it into "receipts" (receipt -> item price id); any other receipt is refused, so nothing is paid.
 */
package server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each route reads the shared "quametix" data map: the listings accept any site's apiSecret as the
 * Authorization header, while the two SDK calls take the site named by sdkKey and require its
 * apiKey. A purchase whose receipt maps to the requested product id appends an active subscription
 * entry under a lock on that map, and the subscriptions listing then returns it for that customer
 * id.
 */
public final class QuametixRoutes implements Routes {
    @Override
    public void register(BackendServer server) {
        server.route("GET", "/quametix/v2/plans", request -> list(server, request, "plans", "plan", null));
        server.route("GET", "/quametix/v2/items", request -> list(server, request, "items", "item", null));
        server.route("GET", "/quametix/v2/item_prices", request -> list(server, request, "item_prices", "item_price", null));
        // The subscriptions of one customer, each with its customer.
        server.route("GET", "/quametix/v2/subscriptions", request ->
            list(server, request, "subscriptions", "subscription", request.param("customer_id[is]")));
        // The SDK checks its shared secret and application before it fetches the catalogue.
        server.route("POST", "/quametix/v2/in_app_details/{sdkKey}/verify_app_detail", request -> {
            Map<String, Object> site = site(server, request.param("sdkKey"));
            if (site == null || !String.valueOf(site.get("apiKey")).equals(request.header("Authorization"))) {
                return BackendServer.Response.error(401, "api_authentication_failed");
            }
            Map<String, String> form = form(request.body);
            if (!String.valueOf(site.get("sharedSecret")).equals(form.get("shared_secret"))) {
                return BackendServer.Response.error(400, "invalid shared secret");
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("resource_id", request.param("sdkKey"));
            detail.put("app_id", form.get("app_id"));
            detail.put("app_name", site.get("appName"));
            detail.put("status", "active");
            detail.put("product_catalog_version", site.get("productCatalogVersion"));
            return BackendServer.Response.json(map("in_app_detail", detail));
        });
        // A purchase counts once its receipt is known; it then becomes an active subscription.
        server.route("POST", "/quametix/v2/in_app_subscriptions/{sdkKey}/process_purchase_command", request -> {
            Map<String, Object> site = site(server, request.param("sdkKey"));
            if (site == null || !String.valueOf(site.get("apiKey")).equals(request.header("Authorization"))) {
                return BackendServer.Response.error(401, "api_authentication_failed");
            }
            Map<String, String> form = form(request.body);
            Map<String, Object> data = server.data("quametix");
            Object planId = ((Map<?, ?>) data.get("receipts")).get(form.get("receipt"));
            if (planId == null || !planId.equals(form.get("product[id]"))) {
                return BackendServer.Response.error(400, "receipt could not be verified");
            }
            String customerId = form.get("customer[id]");
            String subscriptionId = "sub-" + customerId + "-" + planId;
            Map<String, Object> subscription = new LinkedHashMap<>();
            subscription.put("id", subscriptionId);
            subscription.put("plan_id", planId);
            subscription.put("status", "active");
            subscription.put("channel", form.get("channel"));
            subscription.put("start_date", System.currentTimeMillis() / 1000);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("subscription", subscription);
            entry.put("customer", map("id", customerId));
            synchronized (data) {
                @SuppressWarnings("unchecked")
                List<Object> subscriptions = (List<Object>) data.get("subscriptions");
                subscriptions.add(entry);
            }
            Map<String, Object> receipt = new LinkedHashMap<>();
            receipt.put("subscription_id", subscriptionId);
            receipt.put("customer_id", customerId);
            receipt.put("plan_id", planId);
            return BackendServer.Response.json(map("in_app_subscription", receipt));
        });
    }

    @SuppressWarnings("unchecked")
    private static BackendServer.Response list(BackendServer server, BackendServer.Request request,
                                               String key, String wrapper, String customerId) {
        Map<String, Object> data = server.data("quametix");
        boolean known = false;
        for (Object site : ((Map<String, Object>) data.get("sites")).values()) {
            known |= String.valueOf(((Map<String, Object>) site).get("apiSecret")).equals(request.header("Authorization"));
        }
        if (!known) {
            return BackendServer.Response.error(401, "api_authentication_failed");
        }
        String limit = request.param("limit");
        int max = limit == null || limit.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(limit);
        List<Object> list = new ArrayList<>();
        synchronized (data) {
            for (Object element : (List<Object>) data.get(key)) {
                if (list.size() >= max) {
                    break;
                }
                if (customerId == null) {
                    list.add(map(wrapper, element));
                } else if (customerId.equals(((Map<String, Object>) ((Map<String, Object>) element).get("customer")).get("id"))) {
                    list.add(element);
                }
            }
        }
        return BackendServer.Response.json(map("list", list));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> site(BackendServer server, String sdkKey) {
        Map<String, Object> data = server.data("quametix");
        return (Map<String, Object>) ((Map<String, Object>) data.get("sites")).get(sdkKey);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.isEmpty() ? new String[0] : body.split("&")) {
            int eq = pair.indexOf('=');
            form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }
}
