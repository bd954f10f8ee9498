package app.resources5;

/**
 * The TV media database's DAO for the launcher's media. Nothing in the app queries through it yet:
 * the programs it published are read and written through {@link MediaMetadataDao}.
 */
public interface MediaDao {
}
