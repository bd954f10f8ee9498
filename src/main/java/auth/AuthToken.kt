package auth

/**
 * A credential a BasicAuthManagementProvider keeps between requests; it is renewed when it no
 * longer holds.
 */
interface AuthToken {
    val isValid: Boolean
}
