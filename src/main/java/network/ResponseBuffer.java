/*
 * Copies the result of a finished RequestSender into memory: the status code, the headers and the
 * full body. readResponse must run after RequestSender.execute, because it reads responseCode and
 * the connection's headers and stream. getHeaderEntry and getHeaderCount then expose the headers
 * by position.
 */
package network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import errors.ErrorCode;

import license.LicenseException;

public final class ResponseBuffer {
    public ByteArrayOutputStream body;
    public HashMap headers;
    public int statusCode;

    public ResponseBuffer() {
        // -1 means no response has been read yet.
        this.statusCode = -1;
        this.headers = new HashMap();
    }

    public final boolean readResponse(RequestSender requestSender) throws LicenseException {
        this.statusCode = requestSender.responseCode;
        for (Map.Entry entry : (Set<Map.Entry>) requestSender.connection.responseHeaders.entrySet()) {
            // Only the first value of each header is kept.
            this.headers.put((String) entry.getKey(), Arrays.asList((String) ((List) entry.getValue()).get(0)));
        }
        // With no stream, such as an error status without a body, body is left unset and the read
        // still counts as successful.
        if (requestSender.connection.responseStream == null) {
            return true;
        }
        this.body = new ByteArrayOutputStream();
        // Drains the stream in 4096-byte chunks until read returns a negative count; the stream is
        // not closed here.
        byte[] buffer = new byte[4096];
        while (true) {
            try {
                int read = requestSender.connection.responseStream.read(buffer);
                if (read < 0) {
                    return true;
                }
                this.body.write(buffer, 0, read);
            } catch (IOException e) {
                throw new LicenseException(ErrorCode.ERROR_NETWORK_COMMUNICATION_FAILURE, null);
            }
        }
    }

    /**
     * Returns the entry at position i in the map's iteration order, or null when i is out of
     * range. HashMap order is not the order in which the headers arrived.
     */
    public final Map.Entry<String, List<String>> getHeaderEntry(int i) {
        Iterator it;
        it = this.headers.entrySet().iterator();
        int index = 0;
        while (it.hasNext()) {
            Map.Entry<String, List<String>> entry = (Map.Entry<String, List<String>>) it.next();
            if (index == i) {
                return entry;
            }
            index++;
        }
        return null;
    }

    public final int getHeaderCount() {
        return this.headers.size();
    }
}
