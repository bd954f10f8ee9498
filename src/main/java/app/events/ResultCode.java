/*
 * Outcome codes: one success value and three distinct failure causes.
 */
package app.events;

public enum ResultCode {
    SUCCESS,
    SERVER_ERROR,
    NO_CONNECTIVITY,
    UNKNOWN_ERROR;
}
