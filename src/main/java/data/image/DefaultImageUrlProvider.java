package data.image;

/**
 * A shared MetadataServiceProvider instance that declares no members of its own.
 */
public final class DefaultImageUrlProvider extends MetadataServiceProvider {
    public static final DefaultImageUrlProvider instance = new DefaultImageUrlProvider();
}
