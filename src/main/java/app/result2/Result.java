/*
 * Two-variant outcome: Success carries data, an int code and response headers, and Failure carries
 * a Throwable and a message. The base accessors check the runtime variant. getData returns data
 * only for Success, getException returns the exception only for Failure, and both return null
 * otherwise, so any Result can be queried without casting. Each variant compares by its fields.
 * Their int-taking constructors read the int as a bitmask of defaulted arguments.
 */
package app.result2;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;


public abstract class Result<T> {

    public final Throwable getException() {
        Throwable th = null;
        // A Success yields null here instead of a ClassCastException.
        Failure error = (Failure) (!(this instanceof Failure) ? null : this);
        if (error != null) {
            th = error.exception;
        }
        return th;
    }

    public final T getData() {
        T t = null;
        Success success = (Success) (!(this instanceof Success) ? null : this);
        if (success != null) {
            t = (T) success.data;
        }
        return t;
    }

    /**
     * The value of the named response header of a Success, matched without regard to case; null
     * for a Failure or a header the response did not carry.
     */
    public final String getHeader(String name) {
        if (!(this instanceof Success) || ((Success<T>) this).headers == null) {
            return null;
        }
        // Linear scan over the headers. If several keys differ only in case, the first one in map
        // iteration order wins.
        for (Map.Entry<String, String> header : ((Success<T>) this).headers.entrySet()) {
            if (header.getKey() != null && header.getKey().equalsIgnoreCase(name)) {
                return header.getValue();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        if (this instanceof Success) {
            return "Success[data=" + ((Success) this).data + "]";
        }
        if (this instanceof Failure) {
            Failure failure = (Failure) this;
            return "Error[exception=" + failure.exception + ", message=" + failure.message + "]";
        } else {
            // Reached only by a subclass other than the two shown that does not override toString.
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public static final class Success<T> extends Result<T> {

        @Override
        public final int hashCode() {
            int hashCode = this.data == null ? 0 : this.data.hashCode();
            return ((((hashCode * 31) + this.code) * 31) + (this.headers == null ? 0 : this.headers.hashCode()));
        }

        @Override
        public final String toString() {
            return "Success(data=" + this.data + ", code=" + this.code + ", headers=" + this.headers + ")";
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            if (!Intrinsics.areEqual(this.data, success.data)) {
                return false;
            }
            if (this.code != success.code) {
                return false;
            }
            if (!Intrinsics.areEqual(this.headers, success.headers)) {
                return false;
            }
            return true;
        }

        public final T data;
        public final int code;
        public final Map<String, String> headers;

        /**
         * Code defaults to 0, not 200, through the shorter constructors below.
         */
        public Success(T data, int code, Map<String, String> headers) {
            this.data = data;
            this.code = code;
           this.headers = headers;
        }

        /**
         * Bit 1 of the int drops obj. In every case the code becomes 0 and headers null, so the
         * int never becomes the stored code.
         */
        public Success(Object obj, int code) {
            this((T) ((code & 1) != 0 ? null : obj), 0, (Map) null);
        }

        public Success(T data) {
            this(data, 0, null);
        }

        /**
         * Mask 7 has bit 1 set, which gives null data, code 0 and no headers.
         */
        public Success() {
            this(null, 7);
        }
    }

    public static final class Failure<T> extends Result<T> {
        @Override
        public final int hashCode() {
            int hashCode = this.exception == null ? 0 : this.exception.hashCode();
            return ((hashCode * 31) + (this.message == null ? 0 : this.message.hashCode()));
        }

        @Override
        public final String toString() {
            return "Error(exception=" + this.exception + ", message=" + this.message + ")";
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return false;
            }
            Failure failure = (Failure) obj;
            if (!Intrinsics.areEqual(this.exception, failure.exception)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, failure.message)) {
                return false;
            }
            return true;
        }

        public final Throwable exception;
        public final String message;

        public Failure(Throwable th, int i) {
            super();
            // Bit 1 replaces th with a fresh Exception. Message is null from every constructor
            // shown.
            this.exception = (i & 1) != 0 ? new Exception() : th;
            this.message = null;
        }

        public Failure(Throwable th) {
            this(th, 0);
        }

        /**
         * Mask 3 has bit 1 set, so the exception is a new Exception and never null.
         */
        public Failure() {
            this(null, 3);
        }
    }
}
