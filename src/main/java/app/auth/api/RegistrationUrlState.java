package app.auth.api;

/**
 * The state a RegistrationUrlProvider hands out from saveState and takes back in restoreState, so
 * that the chosen registration URLs survive a session reset.
 */
public interface RegistrationUrlState {
}
