/*
 * Performs one HTTP exchange for license traffic on top of HttpURLConnection. send opens the
 * connection through open and sets GET or POST. It then adds the request's own headers, then the
 * caller's extra headers, then a default User-Agent, and writes any POST body. It finishes with
 * readResponse, which stores the status code, the response headers and the stream to read the body
 * from. Failures surface as LicenseException with an ErrorCode. sentHeaders records the names
 * already set, so an earlier source wins over a later one.
 */
package network;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import drm.session.DrmHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import errors.ErrorCode;

import license.LicenseException;

public final class HttpConnection {
    public int responseCode = 0;
    public HttpURLConnection connection = null;
    public InputStream responseStream = null;
    /**
     * Header name to value list as reported by the connection; a recognised status line is stored
     * under "Status Message".
     */
    public HashMap responseHeaders = null;
    /**
     * Names of headers already set on the current connection, each mapped to 1; open resets it.
     */
    public HashMap sentHeaders;
    /**
     * Connect timeout in milliseconds, passed to setConnectTimeout.
     */
    public int connectTimeout;

    public HttpConnection(int i) {
        this.connectTimeout = i;
    }

    public final void readResponse() throws LicenseException {
        try {
            // getResponseCode completes the request if that has not happened yet, so network
            // errors surface here as IOException.
            this.responseCode = this.connection.getResponseCode();
            Map<String, List<String>> headerFields = this.connection.getHeaderFields();
            this.responseHeaders = new HashMap();
            for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
                // HttpURLConnection reports the status line under a null key. If it matches a line
                // such as "HTTP/1.1 200 OK", it is kept under "Status Message"; otherwise it stays
                // under the null key.
                if (entry.getKey() == null) {
                    if (Pattern.compile("^HTTP/[0-9]\\.[0-9] [0-9]{3} .*$").matcher(entry.getValue().get(0)).find()) {
                        this.responseHeaders.put("Status Message", entry.getValue());
                    } else {
                        this.responseHeaders.put(entry.getKey(), entry.getValue());
                    }
                } else {
                    this.responseHeaders.put(entry.getKey(), entry.getValue());
                }
            }
            this.responseStream = null;
            // Any status other than 200 uses the error stream, which may be null when the server
            // sends no body; ResponseBuffer then skips reading.
            this.responseStream = this.responseCode != 200 ? this.connection.getErrorStream() : this.connection.getInputStream();
        } catch (IOException e) {
            throw new LicenseException(ErrorCode.ERROR_NETWORK_SERVER_NOT_REACHABLE, null);
        }
    }

    /**
     * Creates the connection for the URL and clears the previous response. It uses an HTTP proxy
     * only when a DrmHelper context exists and the http.proxyHost system property is non-empty.
     */
    public final void open(String str) throws LicenseException {
        this.responseStream = null;
        this.responseHeaders = null;
        try {
            URL url = new URL(str);
            this.sentHeaders = new HashMap();
            Context context = DrmHelper.getContext();
            URLConnection instrument;
            Proxy.Type type;
            Proxy noProxy;
            String property = System.getProperty("http.proxyHost");
            if (context == null || property == null || property.isEmpty()) {
                noProxy = Proxy.NO_PROXY;
            } else {
                // A missing or non-numeric http.proxyPort throws NumberFormatException, an
                // IllegalArgumentException, which RequestSender.execute maps to
                // ERROR_BAD_ARGUMENTS. A port of -1 means no proxy.
                int parseInt = Integer.parseInt(System.getProperty("http.proxyPort"));
                if (parseInt != -1) {
                    type = Proxy.Type.HTTP;
                    noProxy = new Proxy(type, new InetSocketAddress(property, parseInt));
                } else {
                    noProxy = Proxy.NO_PROXY;
                }
            }
            // The connection is wrapped by Firebase Performance instrumentation before use, and
            // the cast requires an HTTP or HTTPS URL.
            instrument = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection(noProxy));
            this.connection = (HttpURLConnection) instrument;
            this.connection.setConnectTimeout(this.connectTimeout);
        } catch (MalformedURLException e) {
            LicenseException exception = new LicenseException(ErrorCode.ERROR_BAD_ARGUMENTS, null);
            exception.initCause(e);
            throw exception;
        } catch (IOException e) {
            LicenseException exception = new LicenseException(ErrorCode.ERROR_BAD_ARGUMENTS, null);
            exception.initCause(e);
            throw exception;
        }
    }

    /**
     * Method code 1 means GET and 2 means POST, as set by HttpRequest. Any other code, or a null
     * URL, gives ERROR_BAD_ARGUMENTS.
     */
    public final void send(HttpRequest httpRequest, Map<String, List<String>> map) throws LicenseException {
        String str = httpRequest.url;
        if (str != null) {
            open(str);
            int i = httpRequest.method;
            if (i == 1) {
                try {
                    this.connection.setRequestMethod("GET");
                } catch (ProtocolException e) {
                    LicenseException exception = new LicenseException(ErrorCode.ERROR_BAD_ARGUMENTS, null);
                    exception.initCause(e);
                    throw exception;
                }
            } else if (i == 2) {
                try {
                    this.connection.setRequestMethod("POST");
                } catch (ProtocolException e) {
                    LicenseException exception = new LicenseException(ErrorCode.ERROR_BAD_ARGUMENTS, null);
                    exception.initCause(e);
                    throw exception;
                }
            } else {
                throw new LicenseException(ErrorCode.ERROR_BAD_ARGUMENTS, null);
            }
            long size = httpRequest.headers.size();
            // For each index, the inner loop walks the map again and takes the entry at that
            // position, so each request header is added once with only its first value. The work
            // grows with the square of the header count.
            for (int index = 0; index < size; index++) {
                StringBuffer keyBuffer = new StringBuffer();
                StringBuffer valueBuffer = new StringBuffer();
                Integer num = 0;
                for (Map.Entry<String, List<String>> entry : ((Map<String, List<String>>) httpRequest.headers).entrySet()) {
                    num = Integer.valueOf(num.intValue() + 1);
                    if (num.intValue() - 1 == index) {
                        keyBuffer.append(entry.getKey());
                        valueBuffer.append(entry.getValue().get(0));
                    }
                }
                if (!this.sentHeaders.containsKey(keyBuffer.toString())) {
                    this.connection.addRequestProperty(keyBuffer.toString(), valueBuffer.toString());
                    this.sentHeaders.put(keyBuffer.toString(), 1);
                }
            }
            // Extra headers are applied only for names the request did not set, and several values
            // are joined by ';'. For example, Accept with [a, b] is sent as "a;b".
            if (map != null && map.size() > 0) {
                for (Map.Entry<String, List<String>> header : map.entrySet()) {
                    if (!this.sentHeaders.containsKey(header.getKey())) {
                        String joinValues = RequestSender.joinValues(header.getValue());
                        this.connection.setRequestProperty(header.getKey(), joinValues);
                        this.sentHeaders.put(header.getKey(), 1);
                    }
                }
            }
            // The lookup is case-sensitive, so only a header named exactly "User-Agent" suppresses
            // this fixed default.
            if (!this.sentHeaders.containsKey("User-Agent")) {
                this.connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; U; Android 0.5; en-us) AppleWebKit/522+ (KHTML, like Gecko) Safari/419.3");
            }
            // Only a POST with a non-empty body writes output. The copy is written in a single
            // call, and only this case gets a 60-second read timeout.
            if (httpRequest.method == 2 && httpRequest.body.length != 0) {
                byte[] source = httpRequest.body;
                byte[] buffer = new byte[source.length];
                boolean fits = buffer.length >= source.length;
                int position = 0;
                while (true) {
                    byte[] body = httpRequest.body;
                    if (position >= body.length) {
                        break;
                    }
                    buffer[position] = body[position];
                    position++;
                }
                if (!fits) {
                    throw new LicenseException(ErrorCode.ERROR_GENERAL_FAILURE, null);
                }
                this.connection.setDoOutput(true);
                this.connection.setReadTimeout(60000);
                try {
                    OutputStream outputStream = this.connection.getOutputStream();
                    try {
                        outputStream.write(buffer);
                    } finally {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    LicenseException exception = new LicenseException(ErrorCode.ERROR_NETWORK_COMMUNICATION_FAILURE, null);
                    exception.initCause(e);
                    throw exception;
                }
            }
            // readResponse must follow the body write, because reading the status code completes
            // the request.
            readResponse();
            return;
        }
        throw new LicenseException(ErrorCode.ERROR_BAD_ARGUMENTS, null);
    }
}
