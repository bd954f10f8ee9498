/*
 * Lets a host expose its shared AuthViewModel to code that needs it.
 */
package login;

public interface AuthViewModelOwner {
    AuthViewModel getAuthViewModel();
}
