package app.resources5;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * One program that the app published to the TV launcher, as a row of TvMediaMetadata. The fields
 * follow the table's column order, which MediaMetadataDaoImpl binds and reads by position.
 */
@Entity(tableName = "TvMediaMetadata")
public final class ProgramEntity {
    @PrimaryKey
    @NonNull
    public String id;
    public String collectionId;
    public String title;
    public String searchableTitle;
    public String author;
    public Integer year;
    public Long playbackDurationMillis;
    public Long playbackPositionMillis;
    public List<String> ratings;
    public List<String> genres;
    public String description;
    public Integer trackNumber;
    public Uri artUri;
    public Uri trailerUri;
    public String channelName;
    public Uri channelLogoUri;
    public int artAspectRatio;
    public boolean hidden;
    public boolean watchNext;
    public int programType;
    public String locationChannelId;
    public String locationKind;
    public String offerPrice;
    public String startingPrice;

    public ProgramEntity(@NonNull String id, String collectionId, String title, String searchableTitle,
            String author, Integer year, Long playbackDurationMillis, Long playbackPositionMillis,
            List<String> ratings, List<String> genres, String description, Integer trackNumber, Uri artUri,
            Uri trailerUri, String channelName, Uri channelLogoUri, int artAspectRatio, boolean hidden,
            boolean watchNext, int programType, String locationChannelId, String locationKind,
            String offerPrice, String startingPrice) {
        this.id = id;
        this.collectionId = collectionId;
        this.title = title;
        this.searchableTitle = searchableTitle;
        this.author = author;
        this.year = year;
        this.playbackDurationMillis = playbackDurationMillis;
        this.playbackPositionMillis = playbackPositionMillis;
        this.ratings = ratings;
        this.genres = genres;
        this.description = description;
        this.trackNumber = trackNumber;
        this.artUri = artUri;
        this.trailerUri = trailerUri;
        this.channelName = channelName;
        this.channelLogoUri = channelLogoUri;
        this.artAspectRatio = artAspectRatio;
        this.hidden = hidden;
        this.watchNext = watchNext;
        this.programType = programType;
        this.locationChannelId = locationChannelId;
        this.locationKind = locationKind;
        this.offerPrice = offerPrice;
        this.startingPrice = startingPrice;
    }

    /** Whether the launcher shows the program in its watch-next row (the watchNext column). */
    public boolean isOnWatchNext() {
        return watchNext;
    }

    public void setOnWatchNext(boolean onWatchNext) {
        this.watchNext = onWatchNext;
    }

    /**
     * Whether the user took the program off its launcher channel (the hidden column), which the
     * launcher reports as the preview program's browsable flag being disabled.
     */
    public boolean isEditable() {
        return hidden;
    }

    public void setEditable(boolean editable) {
        this.hidden = editable;
    }
}
