/*
 * Callbacks for an episode load, each carrying the episode id and series id that load used.
 */
package app.metadata;

import com.alrelio.diamondcore.base.data.model.MetadataProgram;

public interface MetadataEpisodeListener {

    void onEpisodeLoaded(String episodeId, String seriesId, MetadataProgram episodeMetadata,
                         MetadataProgram seriesMetadata);

    void onEpisodeError(String episodeId, String seriesId, Throwable error);

}
