/*
 * Exception describing a failed HTTP exchange: its URL, status code and message, raw error body,
 * headers, and an optional chained TechnicalErrorProvider. equals, hashCode and toString treat it
 * as a value over those fields. Two separately thrown instances with identical fields therefore
 * compare equal. technicalError produces a short code string and prefers whatever the chained
 * cause reports.
 */
package app.result2;

import kotlin.jvm.internal.Intrinsics;
import app.util.WifiEnumUtil;

import java.util.Map;

public final class HttpError extends Exception implements TechnicalErrorProvider {

    @Override
    public final int hashCode() {
        int hash = ((this.url.hashCode() * 31) + this.statusCode) * 31;
        hash = WifiEnumUtil.combineHash(this.statusMessage, hash, 31);
        // Null fields contribute 0 to the hash.
        return ((((hash + (this.errorBody == null ? 0 : this.errorBody.hashCode())) * 31) + (this.rawErrorBody == null ? 0 : this.rawErrorBody.hashCode())) * 31) + (this.headers != null ? this.headers.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.url;
        int i = this.statusCode;
        String str2 = this.statusMessage;
        String str3 = this.errorBody;
        Object obj = this.rawErrorBody;
        Map map = this.headers;
        StringBuilder sb = new StringBuilder();
        
        sb.append("HttpError(url=");
        sb.append(str);
        sb.append(", statusCode=");
        sb.append(i);
        sb.append(", statusMessage=");
        sb.append(str2).append(", errorBody=").append(str3).append(", rawErrorBody=");
        sb.append(obj);
        sb.append(", headers=");
        sb.append(map);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpError)) {
            return false;
        }
        HttpError httpError = (HttpError) obj;
        if (!Intrinsics.areEqual(this.url, httpError.url)) {
            return false;
        }
        if (this.statusCode != httpError.statusCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.statusMessage, httpError.statusMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorBody, httpError.errorBody)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rawErrorBody, httpError.rawErrorBody)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headers, httpError.headers)) {
            return false;
        }
        return true;
    }

    /**
     * url must be non-null, since checkNotNullParameter throws otherwise. errorBody is always null
     * from this constructor, and the Exception's own message and cause are left unset.
     */
    public HttpError(String str, int i, String str2, Object obj, Map map) {
        super();

        Intrinsics.checkNotNullParameter(str, "url");
        this.url = str;
        this.statusCode = i;
        this.statusMessage = str2;
        this.errorBody = null;
        this.rawErrorBody = obj;
        this.headers = map;
    }

    @Override
    public final String technicalError() {
        if (this.cause != null) {
            String technicalError = this.cause.technicalError();
            if (technicalError != null) {
                return technicalError;
            }
        }
        // Example: statusCode 404 with statusMessage "Not Found" yields "404:Not Found". An empty
        // message yields just "404".
        return this.statusMessage.length() > 0 ? this.statusCode + ":" + this.statusMessage : String.valueOf(this.statusCode);
    }

    /**
     * Separate from Throwable's own cause. Only technicalError reads it, and the constructor never
     * sets it.
     */
    public TechnicalErrorProvider cause;
    public final int statusCode;
    public final String statusMessage;
    public final String errorBody;
    public final Object rawErrorBody;
    public final Map<String, String> headers;
    public final String url;
}
