package app.resources6;

import collections.CollectionHelpers;

/**
 * Loading this class runs the static block below exactly once.
 */
public final class AuthProviderLists {
    public static final AuthProviderLists INSTANCE = new AuthProviderLists();

    static {
        // Provider lists are built here but not kept.
        CollectionHelpers.fromArray(new String[]{"apple.com", "email", "facebook.com", "google.com"});
        CollectionHelpers.fromArray(new String[]{"facebook.com", "google.com"});
    }
}
