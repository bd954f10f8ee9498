// Stand-in for the vendor player/DRM SDK's helper class (byte and id formatting, the device's API
// level and a plain HTTP client for licence and provisioning calls); device SDK, not served by any
// registry.
package util;

import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AndroidVersion {
    public static final int sdkInt = Build.VERSION.SDK_INT;
    public static final int sdkLevel = Build.VERSION.SDK_INT;
    public static final int sdkVersion = Build.VERSION.SDK_INT;
    /** Upper-case hexadecimal digits. */
    public static final char[] chars = "0123456789ABCDEF".toCharArray();

    private AndroidVersion() {
    }

    /** One HTTP exchange: status, body of a 2xx answer, body of an error answer, and headers. */
    public static final class HttpResponse {
        public final int statusCode;
        public final byte[] body;
        public final byte[] errorBody;
        public final Map<String, List<String>> headers;

        public HttpResponse(int statusCode, byte[] body, byte[] errorBody, Map<String, List<String>> headers) {
            this.statusCode = statusCode;
            this.body = body;
            this.errorBody = errorBody;
            this.headers = headers;
        }
    }

    /** The 16 bytes of a key id as a UUID; null stays null and other lengths give the nil UUID. */
    /** Last probe description handed to the SDK's diagnostics. */
    public static String lastProbe = null;

    /** Takes a probe description for the SDK's diagnostics; the stand-in keeps the last one. */
    public static void handle(String probe) {
        lastProbe = probe;
    }

    public static UUID toUuid(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        if (bytes.length != 16) {
            return new UUID(0, 0);
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return new UUID(buffer.getLong(), buffer.getLong());
    }

    public static UUID fromBytes(byte[] bytes) {
        return toUuid(bytes);
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(chars[(b >> 4) & 0xf]).append(chars[b & 0xf]);
        }
        return sb.toString();
    }

    public static String formatBytes(byte[] bytes) {
        return bytes == null ? "null" : toHex(bytes);
    }

    /** Key of a key status map entry: the key id in hexadecimal. */
    public static String bytesToKey(byte[] bytes) {
        return toHex(bytes);
    }

    /** Session and key-set ids as stored in the offline key file: Base64 without line breaks. */
    public static String bytesToString(byte[] bytes) {
        return encode(bytes);
    }

    public static String encode(byte[] bytes) {
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return text == null ? null : Base64.decode(text, Base64.NO_WRAP);
    }

    /** SHA-256 of the UTF-8 text. */
    public static byte[] hash(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static HttpResponse request(String url, String method, byte[] body, Map<String, String> properties, boolean followRedirects) {
        return executeRequest(url, method, body, properties, followRedirects);
    }

    public static HttpResponse sendRequest(String url, String method, byte[] body, Map<String, String> properties, boolean followRedirects) {
        return executeRequest(url, method, body, properties, followRedirects);
    }

    /** Sends the request; null when the server cannot be reached or the exchange fails. */
    public static HttpResponse executeRequest(String url, String method, byte[] body, Map<String, String> properties, boolean followRedirects) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setInstanceFollowRedirects(followRedirects);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (properties != null) {
                for (Map.Entry<String, String> entry : properties.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            boolean ok = status >= 200 && status < 300;
            byte[] data = readAll(ok ? connection.getInputStream() : connection.getErrorStream());
            return new HttpResponse(status, ok ? data : null, ok ? null : data, connection.getHeaderFields());
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = stream.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
