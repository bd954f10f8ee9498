/*
 * Models the state of an operation as one of three subclasses: a shared Idle, a Failure holding an
 * exception, or a Success holding a value. Failure and Success compare and hash by their single
 * field, so results with equal payloads are equal. Idle has no equals of its own, so comparisons
 * rely on its single instance.
 */
package auth.flow;

import kotlin.jvm.internal.Intrinsics;

public abstract class Resource {
    public static final class Idle extends Resource {
        /**
         * Comparisons against Idle work by reference through this instance.
         */
        public static final Idle instance = new Idle();
    }

    public static final class Failure extends Resource {
        public final Exception exception;

        public Failure(Exception exc) {
            this.exception = exc;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return false;
            }
            Failure failure = (Failure) obj;
            return Intrinsics.areEqual(this.exception, failure.exception);
        }

        public final int hashCode() {
            Exception exc = this.exception;
            if (exc != null) {
                return exc.hashCode();
            }
            return 0;
        }

        public final String toString() {
            return "Failure(exception=" + this.exception + ")";
        }
    }

    public static final class Success<T> extends Resource {
        public final T value;

        public Success(T t) {
            this.value = t;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            // Type arguments are erased, so Success objects are equal whenever their values are,
            // whatever T was declared; a null value hashes to 0.
            Success success = (Success) obj;
            return Intrinsics.areEqual(this.value, success.value);
        }

        public final int hashCode() {
            T t = this.value;
            if (t != null) {
                return t.hashCode();
            }
            return 0;
        }

        public final String toString() {
            return "Success(value=" + this.value + ")";
        }
    }
}
