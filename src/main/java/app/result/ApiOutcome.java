/*
 * Two-case result type for API calls. Success wraps the retrofit Response, and Failure wraps an
 * ApiCallResult. Each case compares and hashes by its single field, so callers branch on the case
 * with instanceof and read that field.
 */
package app.result;

import retrofit2.Response;

public abstract class ApiOutcome<R> {

    public static final class Success<T> extends ApiOutcome<T> {
        public final Response<T> response;

        public Success(final Response<T> response) {
            this.response = response;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ApiOutcome.Success)) {
                return false;
            }
            ApiOutcome.Success other = (ApiOutcome.Success) o;
            // areEqual treats two null responses as equal and otherwise defers to the Response's
            // own equals.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(response, other.response)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            Response<T> value = response;
            // A null response hashes to 0, matching equals, which counts two nulls as equal.
            return value == null ? 0 : value.hashCode();
        }

        @Override
        public final String toString() {
            return "Success(response=" + response + ")";
        }
    }

    public static final class Failure<T> extends ApiOutcome<T> {
        public final ApiCallResult<T> error;

        public Failure(final ApiCallResult<T> error) {
            this.error = error;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ApiOutcome.Failure)) {
                return false;
            }
            ApiOutcome.Failure other = (ApiOutcome.Failure) o;
            // ApiCallResult does not override equals, so two Failures are equal only when they
            // hold the same ApiCallResult instance.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(error, other.error)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Unlike Success.hashCode, this dereferences error directly, so error must be non-null
            // before a Failure is hashed or put in a hash-based collection.
            return error.hashCode();
        }

        @Override
        public final String toString() {
            // The text says Error, not Failure, so log searches or tests matching on this string
            // must use Error.
            return "Error(error=" + error + ")";
        }
    }
}
