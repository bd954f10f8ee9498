/*
 * Runs when the engine is ready and rebuilds the owning VoPlayer's audio and subtitle track lists,
 * picks the tracks to use, attaches the player view and moves the player to state 4. Audio sources
 * are deduplicated, turned into AudioTrackInfo entries and matched by preferred language, then
 * default language, then first entry. Subtitles start with a blank entry, then engine tracks, then
 * external files, and are picked by language and subtype. hasPendingSeek is reset just before
 * state 4 so PlayerInfoForwarder can notify again.
 */
package app.player2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.audio2.AudioTrackInfo;
import app.audio2.PlayerControl;
import app.audio2.SubtitleTrack;
import app.player.AdPlayer;
import app.player.SourceInfo;
import app.player.TrackInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class PlayerPreparedHandler implements AdPlayer.ControllerBinder {
    public final VoPlayer owner;

    public PlayerPreparedHandler(VoPlayer voPlayer) {
        this.owner = voPlayer;
    }

    @Override
    public final void onReady(AdPlayer adPlayer) {
        SubtitleTrack subtitleTrack;
        VoPlayer this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // trackList is reused across ready calls, so it is cleared first; without this each call
        // would append duplicates.
        ArrayList audioList = this$0.trackList;
        audioList.clear();
        ArrayList audioTrackInfo = new ArrayList();
        // A null or empty source array leaves one placeholder track with language "und", so the
        // selection below always has at least one entry to fall back on.
        SourceInfo[] audioTracks = this$0.getEngine().getAudioTracks();
        if (audioTracks != null) {
            CollectionsKt.addAll(audioTrackInfo, audioTracks);
        }
        if (audioTrackInfo.isEmpty()) {
            this$0.trackList.add(new AudioTrackInfo(-1164839597, "audio-unknown", "und", false, 0, null, 56));
        } else {
            // Sorting by descending resolution first means that, among sources sharing a key, the
            // highest-resolution one survives deduplication, since only the first source of each
            // key is kept.
            if (audioTrackInfo.size() > 1) {
                CollectionsKt.sortWith(audioTrackInfo, new DescendingTrackOrder<>());
            }
            // Keep one source per bitrate and language
            HashSet seenKeys = new HashSet();
            ArrayList uniqueSources = new ArrayList();
            for (Object element : audioTrackInfo) {
                SourceInfo source = (SourceInfo) element;
                int maxBitrate = source.maxBitrate;
                String referer = source.referer;
                if (referer == null) {
                    referer = "default";
                }
                // Example: a source with bitrate 128 and null referer and one with bitrate 128 and
                // referer "default" both give key "128-default", so only the first is kept.
                String key = maxBitrate + "-" + referer;
                if (seenKeys.add(key)) uniqueSources.add(element);
            }
            List sortedAudioList = CollectionsKt.toMutableList(uniqueSources);
            ArrayList sortedAudio = (ArrayList) sortedAudioList;
            // The survivors are then reordered by ascending bitrate, so the lowest bitrate comes
            // first and both the language searches and the first-entry fallback pick the
            // lowest-bitrate match.
            if (sortedAudio.size() > 1) {
                CollectionsKt.sortWith(sortedAudioList, new AscendingTrackOrder<>());
            }
            ArrayList targetTracks = this$0.trackList;
            ArrayList newTracks = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedAudioList, 10));
            Iterator sourceIterator = sortedAudio.iterator();
            while (sourceIterator.hasNext()) {
                // Each track's id is its URL hash, and its third argument reuses the
                // referer-or-"default" value from the dedup key.
                SourceInfo sourceInfo = (SourceInfo) sourceIterator.next();
                // For the fifth argument, type 4 or mode 4 gives 1, otherwise type 5 gives 2,
                // and anything else gives 0.
                newTracks.add(new AudioTrackInfo(sourceInfo.getUrl().hashCode(), sourceInfo.getUrl(), sourceInfo.referer != null ? sourceInfo.referer : "default", sourceInfo.secure, sourceInfo.type != 4 && sourceInfo.mode != 4 ? sourceInfo.type == 5 ? 2 : 0 : 1, null, 32));
            }
            targetTracks.addAll(newTracks);
        }
        // Audio selection tries the media item's preferred language, then its default language,
        // then the first track, each search taking the first match in list order; with no media
        // item both languages are null and a track whose language is also null would match.
        this$0.currentTrack = null;
        AudioTrackInfo match;
        PlayerControl.MediaItem mediaItem = this$0.mediaItem;
        String preferredLanguage = mediaItem != null ? mediaItem.preferredAudioTrackLanguage : null;
        Iterator trackIterator = this$0.trackList.iterator();
        while (true) {
            if (!trackIterator.hasNext()) {
                match = null;
                break;
            }
            match = (AudioTrackInfo) trackIterator.next();
            if (Intrinsics.areEqual(((AudioTrackInfo) match).getLanguage(), preferredLanguage)) {
                break;
            }
        }
        this$0.currentTrack = (AudioTrackInfo) match;
        if (this$0.currentTrack == null) {
            PlayerControl.MediaItem fallbackItem = this$0.mediaItem;
            String defaultLanguage = fallbackItem != null ? fallbackItem.defaultAudioTrackLanguage : null;
            Iterator fallbackIterator = this$0.trackList.iterator();
            while (true) {
                if (!fallbackIterator.hasNext()) {
                    match = null;
                    break;
                }
                match = (AudioTrackInfo) fallbackIterator.next();
                if (Intrinsics.areEqual(((AudioTrackInfo) match).getLanguage(), defaultLanguage)) {
                    break;
                }
            }
            this$0.currentTrack = (AudioTrackInfo) match;
        }
        // Since trackList is never empty at this point, this fallback always yields a track.
        if (this$0.currentTrack == null) {
            this$0.currentTrack = (AudioTrackInfo) CollectionsKt.firstOrNull(this$0.trackList);
        }
        AudioTrackInfo selectedTrack = this$0.currentTrack;
        if (selectedTrack != null) {
            this$0.getEngine().getTrackId(selectedTrack.name);
        }
        // Subtitle state is reset so a previous item's tracks and selection do not carry over.
        this$0.subtitleTracks.clear();
        this$0.subtitleTrack = null;
        PlayerControl.MediaItem subtitlesItem = this$0.mediaItem;
        Iterable externalSubtitles = subtitlesItem != null ? subtitlesItem.externalSubtitlesFiles : null;
        SubtitleTrack[] tracks;
        if (externalSubtitles != null) {
            ArrayList externalTracks = new ArrayList();
            Iterator fileIterator = externalSubtitles.iterator();
            while (fileIterator.hasNext()) {
                PlayerControl.MediaItem.ExternalSubtitlesFile externalSubtitlesFile = (PlayerControl.MediaItem.ExternalSubtitlesFile) fileIterator.next();
                String url = externalSubtitlesFile.url;
                // External files without a URL are dropped; a missing language becomes "und", a
                // missing type becomes 0, and captions set the fifth argument to 3.
                if (url == null) {
                    subtitleTrack = null;
                } else {
                    String language = externalSubtitlesFile.language;
                    if (language == null) {
                        language = "und";
                    }
                    Integer type = externalSubtitlesFile.type;
                    subtitleTrack = new SubtitleTrack(url.hashCode(), url, language, type != null ? type.intValue() : 0, externalSubtitlesFile.captions ? 3 : 0, true, url, null, 128);
                }
                if (subtitleTrack != null) {
                    externalTracks.add(subtitleTrack);
                }
            }
            tracks = (SubtitleTrack[]) externalTracks.toArray(new SubtitleTrack[0]);
        } else {
            tracks = null;
        }

        // A blank entry with id 0 always goes first, followed by the engine's tracks and then the
        // external files, so this order decides which track a language search finds first.
        this$0.subtitleTracks.add(new SubtitleTrack(0L, null, null, 0, 0, false, null, null, 255));
        TrackInfo[] trackList = this$0.getEngine().getTrackList();
        if (trackList != null) {
            int length = trackList.length;
            for (int i = 0; i < length; i++) {
                TrackInfo trackInfo = trackList[i];
                // Engine track width and height are looked up in VoPlayer's identityModes and
                // identityLevels tables, defaulting to 0 when absent, and a null track name
                // becomes "default".
                String trackName = trackInfo.trackName;
                ArrayList subtitleList = this$0.subtitleTracks;
                if (trackName == null) trackName = "default";
                SubtitleTrack withSubtype = new SubtitleTrack(trackInfo.getLabel().hashCode(), trackInfo.getLabel(), trackName, VoPlayer.identityModes.get(trackInfo.width, 0), VoPlayer.identityLevels.get(trackInfo.height, 0), false, null, null, 224);
                subtitleList.add(withSubtype);
            }
        }
        if (tracks != null) {
            CollectionsKt.addAll(this$0.subtitleTracks, tracks);
        }
        PlayerControl.MediaItem subtypeItem = this$0.mediaItem;
        Integer preferredSubtype = subtypeItem != null ? subtypeItem.preferredSubtitlesTrackSubtype : null;
        // A missing preferred subtype counts as 0, and the same value is used when matching the
        // default language.
        int subtype = preferredSubtype != null ? preferredSubtype : 0;
        PlayerControl.MediaItem languageItem = this$0.mediaItem;
        String preferredSubtitlesTrackLanguage = languageItem != null ? languageItem.preferredSubtitlesTrackLanguage : null;
        SubtitleTrack subtitle = null;
        // For a non-blank preferred language the search first wants both language and normFlags to
        // match the subtype, then accepts language alone.
        if (preferredSubtitlesTrackLanguage != null && !StringsKt.isBlank(preferredSubtitlesTrackLanguage)) {
            Iterator exactIterator = this$0.subtitleTracks.iterator();
            while (true) {
                if (!exactIterator.hasNext()) {
                    subtitle = null;
                    break;
                }
                subtitle = (SubtitleTrack) exactIterator.next();
                SubtitleTrack track = subtitle;
                if (Intrinsics.areEqual(track.getLanguage(), preferredSubtitlesTrackLanguage) && track.normFlags == subtype) {
                    break;
                }
            }
            if (subtitle == null) {
                Iterator languageIterator = this$0.subtitleTracks.iterator();
                while (true) {
                    if (!languageIterator.hasNext()) {
                        subtitle = null;
                        break;
                    }
                    subtitle = (SubtitleTrack) languageIterator.next();
                    if (Intrinsics.areEqual(((SubtitleTrack) subtitle).getLanguage(), preferredSubtitlesTrackLanguage)) {
                        break;
                    }
                }
            }
        }
        // Only when the preferred search finds nothing is the default language tried with the same
        // two-step search; a null or blank language skips its step entirely.
        if (subtitle == null) {
            PlayerControl.MediaItem defaultItem = this$0.mediaItem;
            String defaultSubtitlesTrackLanguage = defaultItem != null ? defaultItem.defaultSubtitlesTrackLanguage : null;
            if (defaultSubtitlesTrackLanguage != null && !StringsKt.isBlank(defaultSubtitlesTrackLanguage)) {
                Iterator exactIterator = this$0.subtitleTracks.iterator();
                while (true) {
                    if (!exactIterator.hasNext()) {
                        subtitleTrack = null;
                        break;
                    }
                    subtitleTrack = (SubtitleTrack) exactIterator.next();
                    SubtitleTrack track2 = subtitleTrack;
                    if (Intrinsics.areEqual(track2.getLanguage(), defaultSubtitlesTrackLanguage) && track2.normFlags == subtype) {
                        break;
                    }
                }
                if (subtitleTrack == null) {
                    Iterator languageIterator = this$0.subtitleTracks.iterator();
                    while (true) {
                        if (!languageIterator.hasNext()) {
                            subtitle = null;
                            break;
                        }
                        subtitle = (SubtitleTrack) languageIterator.next();
                        if (Intrinsics.areEqual(((SubtitleTrack) subtitle).getLanguage(), defaultSubtitlesTrackLanguage)) {
                            break;
                        }
                    }
                } else {
                    subtitle = subtitleTrack;
                }
            }
        }
        // If nothing matched, no subtitle is selected and the selection cleared above stays null;
        // selectSubtitle is always called with false as its second argument.
        if (subtitle != null) {
            this$0.selectSubtitle(subtitle, false);
        }

        // The view is cast to PlayerView, so a view of any other type throws ClassCastException
        // here, before the state change.
        adPlayer.attachPlayer((com.telvanex.voplayer.PlayerView) this$0.view);

        // Cleared before state 4, so the next 8003 event in PlayerInfoForwarder calls
        // notifyEvent(0) again.
        this$0.hasPendingSeek = false;
        this$0.setState(4, null);
    }
}
