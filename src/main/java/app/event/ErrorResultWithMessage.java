/*
 * Result whose no-argument form means success and whose other form is a failure carrying the
 * caller's reason and cause.
 */
package app.event;

public final class ErrorResultWithMessage extends BaseResult {

    public ErrorResultWithMessage() {
        super(true, null, null, null);
    }

    public ErrorResultWithMessage(String s, Throwable errorMessage) {
        super(false, s, "STA005", errorMessage);
    }
}
