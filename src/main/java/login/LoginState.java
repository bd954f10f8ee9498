/*
 * Seven named states; declaration order sets each constant's ordinal, STOPPED being zero.
 */
package login;

public enum LoginState {
    STOPPED,
    UNCONFIGURED,
    UNREGISTERED,
    LOGIN_IN_PROGRESS,
    GUEST_COMPLETE,
    LOGIN_COMPLETE,
    LOGIN_ERROR
}
