/*
 * Holds the settings a feed fetch reads: the query options, whether to rewrite the request URL's
 * authority, and the authority to substitute.
 */
package app.feed3;

import app.feed2.AvenueOptions;

public abstract class BaseFeedRequest {
    public final AvenueOptions options;
    public final boolean overrideAuthority;
    public final String authority;

    public BaseFeedRequest(AvenueOptions avenueOptions, boolean overrideAuthority, String authority) {
        this.options = avenueOptions;
        this.overrideAuthority = overrideAuthority;
        this.authority = authority;
    }
}
