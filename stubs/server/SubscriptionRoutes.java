/*
 * Stand-in for the operator's backend (see BackendServer): the subscription service of the app
 * configuration's "paywallTemplateUrl" and "getUserInfoUrl" (app.subscription.SubscriptionService).
 * The paywall template comes from data/subscription.json; a user's info is the subscriber of the
 * platform token the request carries, with the account's login and the subscriptions that the
 * subscription-management stand-in (QuametixRoutes) holds for that customer.
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SubscriptionRoutes implements Routes {
    @Override
    @SuppressWarnings("unchecked")
    public void register(BackendServer server) {
        server.route("GET", "/subscription/paywall", request ->
            BackendServer.Response.json(Collections.singletonMap("paywall",
                server.<Map<String, Object>>data("subscription").get("paywall"))));
        server.route("GET", "/subscription/user-info", request -> {
            String token = request.token();
            String subscriberId = token == null ? null : server.tokens.get(token);
            if (subscriberId == null) {
                return BackendServer.Response.error(401, "Invalid token");
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", subscriberId);
            Map<String, Map<String, Object>> accounts = (Map<String, Map<String, Object>>)
                server.<Map<String, Object>>data("registration").get("accounts");
            for (Map.Entry<String, Map<String, Object>> account : accounts.entrySet()) {
                if (subscriberId.equals(account.getValue().get("subscriberId"))) {
                    user.put("email", account.getKey());
                }
            }
            List<Object> subscriptions = new ArrayList<>();
            Map<String, Object> quametix = server.data("quametix");
            synchronized (quametix) {
                for (Object element : (List<Object>) quametix.get("subscriptions")) {
                    Map<String, Object> entry = (Map<String, Object>) element;
                    if (subscriberId.equals(((Map<String, Object>) entry.get("customer")).get("id"))) {
                        Map<String, Object> subscription = (Map<String, Object>) entry.get("subscription");
                        Map<String, Object> info = new LinkedHashMap<>();
                        info.put("planId", subscription.get("plan_id"));
                        info.put("status", subscription.get("status"));
                        subscriptions.add(info);
                    }
                }
            }
            user.put("subscriptions", subscriptions);
            return BackendServer.Response.json(user);
        });
    }
}
