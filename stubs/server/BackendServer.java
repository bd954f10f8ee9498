/*
 * Stand-in for the operator's backend, which can't be had: a small HTTP server on 127.0.0.1 that the
 * tests and the start command run in-process. It answers from the data set in stubs/server/data (read
 * at start, "{base}" in it replaced by this server's URL) and keeps what the app sends in memory.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer {
    /** Every area's routes, one line each. */
    private static final Routes[] ROUTES = {
        new AppConfigRoutes(),
        new DmsRoutes(),
        new DiscoveryRoutes(),
        new DefaultConfigRoutes(),
        new RightsRoutes(),
        new HubRoutes(),
        new EpgRoutes(),
        new CardRoutes(),
        new MetadataRoutes(),
        new NpvrRoutes(),
        new PersonalDataRoutes(),
        new CollectorRoutes(),
        new DeeplinkRoutes(),
        new LocationsRoutes(),
        new ListAliasRoutes(),
        new MeshRoutes(),
        new QuametixRoutes(),
        new EntitlementRoutes(),
        new RegistrationRoutes(),
        new SearchRoutes(),
        new SubscriptionRoutes(),
        new VodStoreRoutes(),
    };

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** "http://127.0.0.1:<port>/", which "{base}" in the data stands for. */
    public final String baseUrl;
    /** Each data file, parsed, under its name without ".json". */
    public final Map<String, Object> data = new HashMap<>();
    /** stubs/server/data, which also holds the files that the data names (images). */
    public final File dataDir;
    /** Each device by the segment of its settings URL: the type it registered with (deviceOS) and the info it posted. */
    public final Map<String, Map<String, Object>> devices = new ConcurrentHashMap<>();
    /** Platform tokens handed out, to the subscriber each belongs to. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(HttpServer http, File dataDir) throws IOException {
        this.http = http;
        this.dataDir = dataDir;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("No data directory " + dataDir.getAbsolutePath());
        }
        for (File file : files) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            data.put(file.getName().replace(".json", ""), Json.parse(text.replace("{base}", baseUrl)));
        }
        for (Routes area : ROUTES) {
            area.register(this);
        }
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) with the data of stubs/server/data. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        File dataDir = new File(System.getProperty("basedir", "."), "stubs/server/data");
        BackendServer server;
        try {
            server = new BackendServer(http, dataDir);
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            throw e;
        }
        http.createContext("/", server::dispatch);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** Serves method on pattern, a path whose "{name}" segments become request params. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.split("/"), handler));
    }

    @SuppressWarnings("unchecked")
    public <T> T data(String name) {
        return (T) data.get(name);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        try {
            response = answer(exchange);
        } catch (Exception e) {
            response = Response.error(500, String.valueOf(e));
        }
        byte[] body = response.bytes != null ? response.bytes : response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        response.headers.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Response answer(HttpExchange exchange) throws Exception {
        String[] segments = exchange.getRequestURI().getRawPath().split("/");
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = route.match(segments);
            if (params == null) {
                continue;
            }
            pathKnown = true;
            if (route.method.equals(exchange.getRequestMethod())) {
                String query = exchange.getRequestURI().getRawQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    int eq = pair.indexOf('=');
                    params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                return route.handler.handle(new Request(params, exchange, body));
            }
        }
        return pathKnown ? Response.error(405, "Method not allowed") : Response.error(404, "Not found");
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String[] pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }

        Map<String, String> match(String[] segments) {
            if (segments.length != pattern.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    params.put(pattern[i].substring(1, pattern[i].length() - 1), decode(segments[i]));
                } else if (!pattern[i].equals(segments[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    public static final class Request {
        private final Map<String, String> params;
        private final HttpExchange exchange;
        public final String body;

        Request(Map<String, String> params, HttpExchange exchange, String body) {
            this.params = params;
            this.exchange = exchange;
            this.body = body;
        }

        /** A path segment's or query parameter's value, or null. */
        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The platform token the request carries ("Authorization: Bearer", else "Ntg-Auth-Token"), or null. */
        public String token() {
            String authorization = header("Authorization");
            return authorization != null && authorization.startsWith("Bearer ")
                ? authorization.substring("Bearer ".length())
                : header("Ntg-Auth-Token");
        }
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final String body;
        /** A body that is not text (an image), sent in place of body; else null. */
        public final byte[] bytes;
        /** Further response headers, such as an ETag. */
        public final Map<String, String> headers = new HashMap<>();

        public Response(int status, String contentType, String body) {
            this(status, contentType, body, null);
        }

        private Response(int status, String contentType, String body, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.bytes = bytes;
        }

        /** A PNG image's bytes. */
        public static Response png(byte[] bytes) {
            return new Response(200, "image/png", "", bytes);
        }

        public static Response json(Object value) {
            return new Response(200, "application/json; charset=utf-8", Json.write(value));
        }

        /** The platform's error body: {"code": status, "message": message}. */
        public static Response error(int status, String message) {
            Map<String, Object> body = new HashMap<>();
            body.put("code", status);
            body.put("message", message);
            return new Response(status, "application/json; charset=utf-8", Json.write(body));
        }
    }
}
