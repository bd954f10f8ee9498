/*
 * Stand-in for the operator's backend (see BackendServer): device registration under the
 * registrationServiceUrl "{base}registration/" of the app configuration, with the accounts of
 * data/registration.json and their device limit (DeviceRegistrationApi); the short-code sign-in under
 * shortCodeServiceUrl "{base}shortcode/", completed by the user on shortCodeWebUrl (ShortCodeApi); and
 * the platform token a registered device gets under its authDeviceUrl "{base}auth/" (AuthService). A
 * guest gets a registration of its own (GuestRegistrationApi); the registration data point the app at
 * this server's other areas.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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
    /** Short codes handed out: each one's bearer secret, device and, once signed in on the web page, registration. */
    private final Map<String, Map<String, Object>> shortCodes = new ConcurrentHashMap<>();
    private final AtomicInteger codeCounter = new AtomicInteger();

    @Override
    @SuppressWarnings("unchecked")
    public void register(BackendServer server) {
        // GET guest: a new guest subscriber and this device's registration data (GuestRegistrationResponseData).
        server.route("GET", "/registration/guest", request ->
            BackendServer.Response.json(registration(server, "guest-" + guests.incrementAndGet(), null)));

        // POST devices/{androidId} (Basic login:password): registers the device on the account, 409 when the
        // account already holds its limit of other devices.
        server.route("POST", "/registration/devices/{androidId}", request -> {
            Map<String, Object> account = account(server, request);
            if (account == null) {
                return BackendServer.Response.error(401, "Wrong login or password");
            }
            String androidId = request.param("androidId");
            List<Map<String, Object>> devices = (List<Map<String, Object>>) account.get("devices");
            boolean known = devices.stream().anyMatch(device -> androidId.equals(device.get("deviceId")));
            if (!known && devices.size() >= ((Number) server.<Map<String, Object>>data("registration").get("deviceLimit")).intValue()) {
                return BackendServer.Response.error(409, "Too many devices");
            }
            if (!known) {
                Map<String, Object> device = new LinkedHashMap<>((Map<String, Object>) Json.parse(request.body));
                device.put("deviceId", androidId);
                device.put("persistent", false);
                device.put("lastConnection", Instant.now().toString());
                devices.add(device);
            }
            return BackendServer.Response.json(registration(server, (String) account.get("subscriberId"),
                ((Map<String, Object>) Json.parse(request.body)).get("deviceOS")));
        });
        // GET devices: the account's devices.
        server.route("GET", "/registration/devices", request -> {
            Map<String, Object> account = account(server, request);
            return account == null ? BackendServer.Response.error(401, "Wrong login or password")
                : BackendServer.Response.json(Collections.singletonMap("devices", account.get("devices")));
        });
        // DELETE devices/{deviceId}: takes the device off the account.
        server.route("DELETE", "/registration/devices/{deviceId}", request -> {
            Map<String, Object> account = account(server, request);
            if (account == null) {
                return BackendServer.Response.error(401, "Wrong login or password");
            }
            List<Map<String, Object>> devices = (List<Map<String, Object>>) account.get("devices");
            return devices.removeIf(device -> request.param("deviceId").equals(device.get("deviceId")))
                ? new BackendServer.Response(204, "application/json", "")
                : BackendServer.Response.error(404, "Unknown device");
        });

        // POST shortcode (ShortCodeBody): a code for the device to show, and the bearer secret it polls with.
        server.route("POST", "/shortcode", request -> {
            Map<String, Object> body = (Map<String, Object>) Json.parse(request.body);
            String code = String.format("%06d", (codeCounter.incrementAndGet() * 7919) % 1_000_000);
            Map<String, Object> entry = new ConcurrentHashMap<>();
            entry.put("auth", UUID.randomUUID().toString());
            entry.put("device", body.get("requestData"));
            shortCodes.put(code, entry);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("auth", entry.get("auth"));
            answer.put("shortCode", code);
            answer.put("expirationDate", Instant.now().plusSeconds(300).truncatedTo(ChronoUnit.SECONDS).toString());
            return BackendServer.Response.json(answer);
        });
        // GET shortcode/response/{code} (Bearer secret): 204 until signed in on the web page, then the registration.
        server.route("GET", "/shortcode/response/{code}", request -> {
            Map<String, Object> entry = shortCodes.get(request.param("code"));
            if (entry == null || !("Bearer " + entry.get("auth")).equals(request.header("Authorization"))) {
                return BackendServer.Response.error(404, "Unknown code");
            }
            Object registration = entry.get("registration");
            return registration == null ? new BackendServer.Response(204, "application/json", "")
                : BackendServer.Response.json(Collections.singletonMap("responseData", registration));
        });
        // POST shortcode/web {shortCode} (Basic login:password): the user signs in on the web page for that code.
        server.route("POST", "/shortcode/web", request -> {
            Map<String, Object> account = account(server, request);
            Map<String, Object> entry = shortCodes.get((String) ((Map<String, Object>) Json.parse(request.body)).get("shortCode"));
            if (account == null || entry == null) {
                return BackendServer.Response.error(account == null ? 401 : 404, "Wrong login or code");
            }
            entry.put("registration", registration(server, (String) account.get("subscriberId"),
                ((Map<String, Object>) entry.get("device")).get("deviceos")));
            return new BackendServer.Response(204, "application/json", "");
        });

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

    /**
     * The registration data of a new device of subscriberId: its key, and the URLs of auth, settings and logout. Its
     * settings URL is its own, kept with the device type it sent (deviceOS; none for a guest) for the settings service.
     */
    private Map<String, Object> registration(BackendServer server, String subscriberId, Object deviceOS) {
        String deviceKey = UUID.randomUUID().toString();
        String device = UUID.randomUUID().toString();
        server.devices.put(device, new HashMap<>(Collections.singletonMap("deviceOS", deviceOS)));
        deviceKeys.computeIfAbsent(subscriberId, id -> ConcurrentHashMap.newKeySet()).add(deviceKey);
        Map<String, Object> registration = new LinkedHashMap<>();
        registration.put("applicationId", applicationId(server));
        registration.put("authDeviceUrl", server.baseUrl + "auth/");
        registration.put("deviceKey", deviceKey);
        registration.put("subscriberId", subscriberId);
        registration.put("upgradeDeviceUrl", server.baseUrl + "dms/" + device + "/");
        registration.put("logoutUrl", server.baseUrl + "registration/logout");
        return registration;
    }

    /** The account of data/registration.json that the request's Basic login:password opens, or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> account(BackendServer server, BackendServer.Request request) {
        String authorization = request.header("Authorization");
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String[] credentials = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        Map<String, Object> account = ((Map<String, Map<String, Object>>) server.<Map<String, Object>>data("registration")
            .get("accounts")).get(credentials[0]);
        return account != null && credentials.length == 2 && credentials[1].equals(account.get("password")) ? account : null;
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

    static String hmacSha1Hex(String message, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(message.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
