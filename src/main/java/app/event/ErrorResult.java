/*
 * Failure results: one wraps a throwable under a fixed code, and the other drops failReason when
 * flags has 2 and errorCode when it has 4.
 */
package app.event;

public final class ErrorResult extends BaseResult {
    public ErrorResult(Throwable throwable) {
        super(false, null, "STA004", throwable);
    }

    public ErrorResult(boolean isSuccessful, String failReason, String errorCode, int flags) {
        super(isSuccessful, (flags & 2) != 0 ? null : failReason, (flags & 4) != 0 ? null : errorCode, null);
    }
}
