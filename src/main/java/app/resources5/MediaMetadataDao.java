package app.resources5;

import java.util.List;

/**
 * Access to the TvMediaMetadata table: the programs that the app published to the TV launcher.
 */
public interface MediaMetadataDao {
    void insert(ProgramEntity... items);

    void update(ProgramEntity item);

    void delete(ProgramEntity item);

    ProgramEntity getById(String id);

    List<ProgramEntity> getAll();

    List<ProgramEntity> getByCollection(String collectionId);
}
