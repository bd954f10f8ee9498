/*
 * Runs one license HTTP request. execute creates an HttpConnection with a 60-second connect
 * timeout, merges extra headers into those given at construction, sends the HttpRequest and copies
 * the status code. ResponseBuffer then reads the result from connection, and close releases the
 * stream and the connection afterwards.
 */
package network;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import license.LicenseException;

import errors.ErrorCode;

public final class RequestSender {
    public HttpConnection connection;
    public int responseCode;
    public HttpRequest request;
    public HashMap headers = null;
    public int timeout = 60000;

    public RequestSender(HttpRequest httpRequest, Map map) {
        this.request = httpRequest;
        this.responseCode = 0;
        // The map is copied, so later changes by the caller do not reach this sender.
        this.headers = new HashMap(map);
    }

    // Joins the values with ';' between them.
    public static String joinValues(List list) {
        String str = new String("");
        Iterator it = list.iterator();
        if (!it.hasNext()) {
            return str;
        }
        String separator = "";
        while (true) {
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append(separator);
            sb.append((String) it.next());
            str = sb.toString();
            if (!it.hasNext()) {
                return str;
            }
            separator = ";";
        }
    }

    public final void execute(Map<String, List<String>> map) throws LicenseException {
        this.connection = new HttpConnection(this.timeout);
        try {
            // Entries in map replace same-named constructor headers, and the merged map stays in
            // headers for later calls.
            this.headers.putAll(map);
            HttpRequest httpRequest = this.request;
            if (httpRequest != null) {
                this.connection.send(httpRequest, this.headers);
                this.responseCode = this.connection.responseCode;
            } else {
                throw new LicenseException(ErrorCode.ERROR_BAD_ARGUMENTS, null);
            }
        } catch (IllegalArgumentException e) {
            throw new LicenseException(ErrorCode.ERROR_BAD_ARGUMENTS, null);
        }
    }

    public final void close() {
        // Nothing is closed or disconnected unless a response stream was obtained, and errors
        // while closing are ignored.
        if (this.connection != null && this.connection.connection != null && this.connection.responseStream != null) {
            try {
                this.connection.responseStream.close();
                this.connection.connection.disconnect();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void finalize() {
        close();
    }
}
