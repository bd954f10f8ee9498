package app.resources6;

import kotlin.collections.CollectionsKt;

/**
 * Loading this class runs the static block below exactly once.
 */
public final class AuthProviderLists {
    public static final AuthProviderLists INSTANCE = new AuthProviderLists();

    static {
        // Provider lists are built here but not kept.
        CollectionsKt.listOf(new String[]{"apple.com", "email", "facebook.com", "google.com"});
        CollectionsKt.listOf(new String[]{"facebook.com", "google.com"});
    }
}
