/*
 * Supplies a token wrapped in a Resource, which AuthInterceptor turns into an Authorization header
 * or an error.
 */
package auth2;

import app.result2.Resource;

public interface TokenProvider {
    Resource<String> getToken();
}
