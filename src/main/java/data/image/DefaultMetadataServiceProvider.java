/*
 * A subclass of MetadataServiceProvider that adds no behaviour of its own.
 */
package data.image;

public final class DefaultMetadataServiceProvider extends MetadataServiceProvider {
    /**
     * Created once, when the class is first loaded, for callers to share.
     */
    public static final DefaultMetadataServiceProvider instance = new DefaultMetadataServiceProvider();
}
