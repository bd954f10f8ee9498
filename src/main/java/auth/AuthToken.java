package auth;

/**
 * A credential a BasicAuthManagementProvider keeps between requests; it is renewed when it no
 * longer holds.
 */
public interface AuthToken {
    boolean isValid();
}
