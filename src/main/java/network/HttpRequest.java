/*
 * Parses a request given as byte arrays: the method, the URL, "Name: value" header lines, and the
 * body as the last element. For example, four parts GET, a URL, "Accept: text/xml" and an empty
 * array give method 1, one Accept header and an empty body. Any method other than GET, with case
 * ignored, becomes POST, code 2.
 */
package network;

import java.util.Arrays;
import java.util.HashMap;

public final class HttpRequest {
    public int method;
    public String url;
    public HashMap headers;
    public byte[] body;

    public HttpRequest(byte[][] parts) {
        this.headers = new HashMap();
        this.method = new String(parts[0]).equalsIgnoreCase("GET") ? 1 : 2;
        this.url = new String(parts[1]);
        for (int i = 2; i < parts.length - 1; i++) {
            String str = new String(parts[i]);
            String name = str.substring(0, str.indexOf(": "));
            String value = str.substring(str.indexOf(": ") + 2);
            this.headers.put(name, Arrays.asList(value));
        }
        this.body = parts[parts.length - 1];
    }
}
