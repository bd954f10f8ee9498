/*
 * Stand-in for the mesh Wi-Fi backend (see BackendServer), under DMS mesh/baseurl = {base}mesh/ and
 * mesh/helpurl = {base}mesh/help: the MeshApi.MeshService endpoints (login, renewal, passwords,
 * account, controllers, live topology, Wi-Fi configuration, access control, renames) and the help
 * document. It starts from data/mesh.json and keeps what the app changes while it runs. Tokens are
 * issued at login; calls that need one take "Authorization: Bearer <idToken>". A confirmation code
 * (forgotten password, e-mail change) is the "mail" this stand-in sends: it is printed on stdout and kept,
 * by username, as data "mesh_codes" until it is used.
 */
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MeshRoutes implements Routes {
    private final Map<String, Map<String, Object>> accounts = Collections.synchronizedMap(new LinkedHashMap<>());
    /** idToken, accessToken and refreshToken → username. */
    private final Map<String, String> idTokens = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, String> accessTokens = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, String> refreshTokens = Collections.synchronizedMap(new HashMap<>());
    /** resetToken (first login) → username; username → pending confirmation code. */
    private final Map<String, String> resetTokens = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, String> codes = Collections.synchronizedMap(new HashMap<>());
    /** username → attribute being changed and its new value, until it is verified. */
    private final Map<String, String[]> pendingAttributes = Collections.synchronizedMap(new HashMap<>());
    private final SecureRandom random = new SecureRandom();
    /**
     * The lifetime that each session reports, taken from data/mesh.json; no route here checks it,
     * so issued tokens stay valid as long as the server runs, whereas a real token service rejects
     * a token once it has expired.
     */
    private long expiresIn;

    @Override
    @SuppressWarnings("unchecked")
    public void register(BackendServer server) {
        Map<String, Object> data = server.data("mesh");
        server.data.put("mesh_codes", codes);
        for (Map<String, Object> account : (List<Map<String, Object>>) data.get("accounts")) {
            accounts.put((String) account.get("username"), new LinkedHashMap<>(account));
        }
        expiresIn = ((Number) data.get("expiresIn")).longValue();
        List<Map<String, Object>> controllers = (List<Map<String, Object>>) data.get("controllers");
        Map<String, List<Map<String, Object>>> topology = (Map<String, List<Map<String, Object>>>) data.get("topology");
        Map<String, Object> configuration = Collections.synchronizedMap(new HashMap<>((Map<String, Object>) data.get("configuration")));
        Map<String, Object> accessControl = Collections.synchronizedMap(new HashMap<>((Map<String, Object>) data.get("accessControl")));

        // Sign-in: login, renewal, first-time password, forgotten password.
        server.route("POST", "/mesh/login", request -> {
            Map<String, Object> body = (Map<String, Object>) Json.parse(request.body);
            Map<String, Object> account = body == null ? null : accounts.get((String) body.get("username"));
            if (account == null) {
                return error(404, "userNotFound", "Unknown user");
            }
            if (!account.get("password").equals(body.get("password"))) {
                return error(401, "invalidCredentials", "Wrong password");
            }
            if (Boolean.TRUE.equals(account.get("mustChangePassword"))) {
                String resetToken = UUID.randomUUID().toString();
                resetTokens.put(resetToken, (String) account.get("username"));
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("username", account.get("username"));
                result.put("resetToken", resetToken);
                return authentication(result);
            }
            return authentication(session(account, UUID.randomUUID().toString()));
        });
        server.route("GET", "/mesh/login/renew/{username}", request -> {
            String username = request.param("username");
            String refreshToken = request.header("RefreshToken");
            if (refreshToken == null || !username.equals(refreshTokens.get(refreshToken))) {
                return error(401, "invalidRefreshToken", "Refresh token not valid");
            }
            Map<String, Object> result = session(accounts.get(username), refreshToken);
            result.remove("refreshToken");
            return authentication(result);
        });
        server.route("POST", "/mesh/login/changepassword", request -> {
            Map<String, Object> body = (Map<String, Object>) Json.parse(request.body);
            String username = resetTokens.get(request.header("ResetToken"));
            if (username == null || body == null || !username.equals(body.get("username"))) {
                return error(401, "invalidResetToken", "Reset token not valid");
            }
            Map<String, Object> account = accounts.get(username);
            account.put("password", body.get("password"));
            account.put("mustChangePassword", false);
            resetTokens.remove(request.header("ResetToken"));
            return noContent();
        });
        server.route("GET", "/mesh/login/forgotpassword/sendconfirmationcode/{username}", request -> {
            String username = request.param("username");
            if (!accounts.containsKey(username)) {
                return error(404, "userNotFound", "Unknown user");
            }
            sendCode(username);
            return noContent();
        });
        server.route("POST", "/mesh/login/forgotpassword", request -> {
            Map<String, Object> body = (Map<String, Object>) Json.parse(request.body);
            String username = body == null ? null : (String) body.get("username");
            if (username == null || !accounts.containsKey(username)) {
                return error(404, "userNotFound", "Unknown user");
            }
            if (!String.valueOf(body.get("confirmationCode")).equals(codes.get(username))) {
                return error(400, "invalidConfirmationCode", "Wrong confirmation code");
            }
            codes.remove(username);
            accounts.get(username).put("password", body.get("password"));
            return noContent();
        });

        // The account: password change, e-mail change and its verification.
        server.route("POST", "/mesh/changepassword/{username}", request -> {
            String username = request.param("username");
            if (!username.equals(user(request)) || !username.equals(accessTokens.get(request.header("AccessToken")))) {
                return error(401, "notAuthorized", "Not signed in");
            }
            Map<String, Object> body = (Map<String, Object>) Json.parse(request.body);
            Map<String, Object> account = accounts.get(username);
            if (body == null || !account.get("password").equals(body.get("oldPassword"))) {
                return error(400, "invalidCredentials", "Wrong password");
            }
            account.put("password", body.get("newPassword"));
            return noContent();
        });
        server.route("POST", "/mesh/updateuserinfo", request -> {
            String username = signedIn(request);
            if (username == null) {
                return error(401, "notAuthorized", "Not signed in");
            }
            Map<String, Object> body = (Map<String, Object>) Json.parse(request.body);
            List<Map<String, Object>> attributes = body == null ? null : (List<Map<String, Object>>) body.get("attributes");
            if (attributes == null || attributes.isEmpty()) {
                return error(400, "badRequest", "No attribute");
            }
            Map<String, Object> attribute = attributes.get(0);
            pendingAttributes.put(username, new String[] {(String) attribute.get("attributeName"), (String) attribute.get("attributeValue")});
            sendCode(username);
            return noContent();
        });
        server.route("POST", "/mesh/verifyuserinfo", request -> {
            String username = signedIn(request);
            if (username == null) {
                return error(401, "notAuthorized", "Not signed in");
            }
            Map<String, Object> body = (Map<String, Object>) Json.parse(request.body);
            String[] pending = pendingAttributes.get(username);
            if (body == null || pending == null || !pending[0].equals(body.get("attributeName"))
                || !String.valueOf(body.get("verifyCode")).equals(codes.get(username))) {
                return error(400, "badRequest", "Wrong verification code");
            }
            Map<String, Object> account = accounts.get(username);
            account.put(pending[0], pending[1]);
            if ("email".equals(pending[0])) {
                account.put("emailVerified", true);
            }
            pendingAttributes.remove(username);
            codes.remove(username);
            return noContent();
        });

        // The network: controllers, live topology, renames.
        server.route("GET", "/mesh/controllers", request -> user(request) == null ? unauthorized()
            : BackendServer.Response.json(Collections.singletonMap("controllersInfo", controllers)));
        server.route("GET", "/mesh/controllers/latest/{cID}", request -> {
            if (user(request) == null) {
                return unauthorized();
            }
            for (Map<String, Object> controller : controllers) {
                if (controller.get("controllerId").equals(request.param("cID"))) {
                    return BackendServer.Response.json(Collections.singletonMap("controllerInfo", controller));
                }
            }
            return error(404, "controllerNotFound", "Unknown controller");
        });
        server.route("GET", "/mesh/topology/live/{cID}", request -> {
            if (user(request) == null) {
                return unauthorized();
            }
            List<Map<String, Object>> nodes = topology.get(request.param("cID"));
            return nodes == null ? error(404, "controllerNotFound", "Unknown controller")
                : BackendServer.Response.json(Collections.singletonMap("topologyInfo", nodes));
        });
        BackendServer.Handler rename = request -> {
            if (user(request) == null) {
                return unauthorized();
            }
            Map<String, Object> body = (Map<String, Object>) Json.parse(request.body);
            List<Map<String, Object>> nodes = body == null ? null : topology.get((String) body.get("cID"));
            for (Map<String, Object> node : nodes == null ? new ArrayList<Map<String, Object>>() : nodes) {
                if (node.get("nodeMacAddress").equals(body.get("macAddress"))) {
                    synchronized (nodes) {
                        ((Map<String, Object>) node.get("lookupInfo")).put("givenName", body.get("givenName"));
                    }
                    return noContent();
                }
            }
            return error(404, "nodeNotFound", "Unknown node");
        };
        server.route("POST", "/mesh/apinfo", rename);
        server.route("POST", "/mesh/stainfo", rename);

        // Wi-Fi configuration and access control of a controller.
        server.route("GET", "/mesh/configuration/{cID}", request -> {
            Object config = configuration.get(request.param("cID"));
            return user(request) == null ? unauthorized() : config == null ? error(404, "controllerNotFound", "Unknown controller")
                : BackendServer.Response.json(Collections.singletonMap("configurationSettings", config));
        });
        server.route("POST", "/mesh/configuration/{cID}", request -> {
            Map<String, Object> body = (Map<String, Object>) Json.parse(request.body);
            if (user(request) == null) {
                return unauthorized();
            }
            if (!configuration.containsKey(request.param("cID")) || body == null || body.get("desiredConfig") == null) {
                return error(400, "badRequest", "No configuration");
            }
            configuration.put(request.param("cID"), body.get("desiredConfig"));
            return noContent();
        });
        server.route("GET", "/mesh/accesscontrol/{cID}", request -> {
            Object config = accessControl.get(request.param("cID"));
            return user(request) == null ? unauthorized() : config == null ? error(404, "controllerNotFound", "Unknown controller")
                : BackendServer.Response.json(config);
        });
        server.route("POST", "/mesh/accesscontrol/{cID}", request -> {
            Map<String, Object> body = (Map<String, Object>) Json.parse(request.body);
            if (user(request) == null) {
                return unauthorized();
            }
            if (!accessControl.containsKey(request.param("cID")) || body == null || body.get("accessControlList") == null) {
                return error(400, "badRequest", "No access control list");
            }
            accessControl.put(request.param("cID"), body);
            return noContent();
        });

        // The help document (MeshHelpApi.getHelp).
        server.route("GET", "/mesh/help", request -> BackendServer.Response.json(data.get("help")));
    }

    /** Tokens of a new session of account; the refresh token given is kept for renewals. */
    private Map<String, Object> session(Map<String, Object> account, String refreshToken) {
        String username = (String) account.get("username");
        String idToken = UUID.randomUUID().toString();
        String accessToken = UUID.randomUUID().toString();
        idTokens.put(idToken, username);
        accessTokens.put(accessToken, username);
        refreshTokens.put(refreshToken, username);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("username", username);
        result.put("idToken", idToken);
        result.put("accessToken", accessToken);
        result.put("refreshToken", refreshToken);
        result.put("expiresIn", expiresIn);
        result.put("email", account.get("email"));
        result.put("name", account.get("name"));
        result.put("emailVerified", account.get("emailVerified"));
        return result;
    }

    private void sendCode(String username) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(username, code);
        System.out.println("mesh: confirmation code for " + username + ": " + code);
    }

    /** The user whose idToken the request carries, or null. */
    private String user(BackendServer.Request request) {
        String authorization = request.header("Authorization");
        return authorization == null || !authorization.startsWith("Bearer ") ? null : idTokens.get(authorization.substring(7));
    }

    /** The user of both the idToken and the AccessToken header, or null. */
    private String signedIn(BackendServer.Request request) {
        String username = user(request);
        return username != null && username.equals(accessTokens.get(request.header("AccessToken"))) ? username : null;
    }

    private static BackendServer.Response authentication(Map<String, Object> result) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errorCode", null);
        body.put("authenticationResult", result);
        return BackendServer.Response.json(body);
    }

    /** The mesh API's error body: {"message": …, "errorCode": …}. */
    private static BackendServer.Response error(int status, String errorCode, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("message", message);
        body.put("errorCode", errorCode);
        return new BackendServer.Response(status, "application/json; charset=utf-8", Json.write(body));
    }

    private static BackendServer.Response unauthorized() {
        return error(401, "notAuthorized", "Not signed in");
    }

    private static BackendServer.Response noContent() {
        return new BackendServer.Response(204, "application/json; charset=utf-8", "");
    }
}
