/*
 * Stand-in for the operator's backend (see BackendServer): device registration under the
 * registrationServiceUrl "{base}registration/" of the app configuration, and the platform token a
 * registered device gets under its authDeviceUrl "{base}auth/" (AuthService). A guest gets a
 * registration of its own (GuestRegistrationApi); the registration data point the app at this
 * server's other areas.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class RegistrationRoutes implements Routes {
    /** A platform token's lifetime. */
    private static final long TOKEN_LIFETIME_MS = 3_600_000L;

    private final AtomicInteger guests = new AtomicInteger();
    /** The device keys handed out, by subscriber: the secret of each registered device. */
    private final Map<String, Set<String>> deviceKeys = new ConcurrentHashMap<>();
    /** Challenges handed out and not yet answered, to the subscriber each was made for. */
    private final Map<String, String> challenges = new ConcurrentHashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public void register(BackendServer server) {
        // GET guest: a new guest subscriber and this device's registration data (GuestRegistrationResponseData).
        server.route("GET", "/registration/guest", request ->
            BackendServer.Response.json(registration(server, "guest-" + guests.incrementAndGet())));

        // POST authenticate {subscriberId, applicationId}: a challenge for a subscriber with a registered device.
        server.route("POST", "/auth/authenticate", request -> {
            Map<String, Object> body = (Map<String, Object>) Json.parse(request.body);
            String subscriberId = (String) body.get("subscriberId");
            if (!applicationId(server).equals(body.get("applicationId")) || !deviceKeys.containsKey(subscriberId)) {
                return BackendServer.Response.json(status(401, "Unknown device"));
            }
            String challenge = UUID.randomUUID().toString();
            challenges.put(challenge, subscriberId);
            Map<String, Object> answer = status(201, null);
            answer.put("challenge", challenge);
            return BackendServer.Response.json(answer);
        });
        // GET challenge/...: the token, when hmac is the challenge signed (HMAC-SHA1, hex) with one of the
        // subscriber's device keys.
        server.route("GET", "/auth/challenge/{applicationId}/{challenge}/{hmac}/{subscriberId}", request -> {
            String subscriberId = request.param("subscriberId");
            if (!subscriberId.equals(challenges.remove(request.param("challenge")))) {
                return BackendServer.Response.json(status(404, "Unknown challenge"));
            }
            for (String key : deviceKeys.get(subscriberId)) {
                if (hmacSha1Hex(request.param("challenge"), key).equals(request.param("hmac"))) {
                    String token = UUID.randomUUID().toString();
                    server.tokens.put(token, subscriberId);
                    Map<String, Object> answer = status(201, null);
                    answer.put("token", token);
                    answer.put("expirationDate", System.currentTimeMillis() + TOKEN_LIFETIME_MS);
                    return BackendServer.Response.json(answer);
                }
            }
            return BackendServer.Response.json(status(403, "Wrong signature"));
        });
    }

    /** The registration data of a new device of subscriberId: its key, and the URLs of auth, settings and logout. */
    private Map<String, Object> registration(BackendServer server, String subscriberId) {
        String deviceKey = UUID.randomUUID().toString();
        deviceKeys.computeIfAbsent(subscriberId, id -> ConcurrentHashMap.newKeySet()).add(deviceKey);
        Map<String, Object> registration = new LinkedHashMap<>();
        registration.put("applicationId", applicationId(server));
        registration.put("authDeviceUrl", server.baseUrl + "auth/");
        registration.put("deviceKey", deviceKey);
        registration.put("subscriberId", subscriberId);
        registration.put("upgradeDeviceUrl", server.baseUrl + "dms/" + subscriberId + "/");
        registration.put("logoutUrl", server.baseUrl + "registration/logout");
        return registration;
    }

    private static String applicationId(BackendServer server) {
        return (String) server.<Map<String, Object>>data("registration").get("applicationId");
    }

    /** The token service's answer body: {"status": status} and, on a refusal, its message. */
    private static Map<String, Object> status(int status, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        if (message != null) {
            body.put("message", message);
        }
        return body;
    }

    private static String hmacSha1Hex(String message, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(message.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
