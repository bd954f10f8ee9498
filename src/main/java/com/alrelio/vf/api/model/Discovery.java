package com.alrelio.vf.api.model;

import java.util.List;

/**
 * A distributor's VOD store discovery: its product id and the named URLs of the store's calls
 * (createStream, purchaseList, favoriteListJson …), looked up by name. Plain fields, which Moshi
 * reads without a generated adapter.
 */
public final class Discovery {
    public String productId;
    public List<Url> urls;

    public List<Url> getUrls() {
        return urls;
    }

    public static final class Url {
        public String name;
        public String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
