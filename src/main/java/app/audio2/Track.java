package app.audio2;

/**
 * A track of the stream that the user can choose: an audio track (AudioTrackInfo) or a subtitle
 * track (SubtitleTrack). opaque is the player engine's own handle for the track.
 */
public abstract class Track {
    private final long id;
    private final String name;
    private final String language;
    private final Object opaque;

    public Track(long id, String name, String language, Object opaque) {
        this.id = id;
        this.name = name;
        this.language = language;
        this.opaque = opaque;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }

    public Object getOpaque() {
        return opaque;
    }
}
