/*
 * Holds the bindable state of one tile: display text, channel, timing, loading flags, series and
 * program metadata, recording outcomes and location references. It implements data binding's
 * Observable by keeping listeners in a lazily created PropertyChangeRegistry, and refresh tells
 * every listener that all properties changed. The parental checks read the rating of the original
 * location's parent feed item and compare it with limits held by ParentalControl, with
 * ChannelsManager used to test whether the tile's channel is blocked. equals, hashCode and
 * toString cover every field declared here except the listener registry, so registering a listener
 * never changes equality.
 */
package tile;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import app.authority.ChannelsManager;

import app.authority.ParentalControl;

import app.feed2.Channel;

import app.feed2.ItemBase;

import app.parental.ParentalLockable;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.MetadataProgram;

import content.TileContent;

import java.util.Date;
import java.util.List;

public final class TileData extends ItemBase implements TileContent, Observable, ParentalLockable {
    /**
     * Process-wide singletons read by the parental checks: channelLookup by hasRecordingChannel,
     * and config by canShowProgress and isPastReleaseLimit.
     */
    public static final ChannelsManager channelLookup = ChannelsManager.INSTANCE;
    public static final ParentalControl config = ParentalControl.INSTANCE;
    public boolean hasRecording;
    public int mainLocationRecOutcome;
    public int matchingRecLocationRecOutcome;
    /**
     * The registry is built only when a listener is added or removed or a change is announced, so
     * a tile that is never bound carries no registry.
     */
    public final Lazy callbackRegistryLazy$delegate = LazyKt.lazy(CallbackRegistryFactory.INSTANCE);
    public Channel channel;
    public ButtonsData buttonsData;
    /**
     * Final, like kind, so these two are the only fields fixed at construction. It is null when
     * mask 1024 of the constructor's i2 is set, and every rating check then falls back to 0.
     */
    public final FeedItemLocationAll originalLocationRef;
    public CharSequence title;
    public CharSequence subtitle;
    public Object imageUrl;
    public boolean showChannelLogo;
    /**
     * These Long fields and the two Boolean flags below can be null: the constructor gives them 0L
     * or FALSE only when their mask in i is set.
     */
    public Long eventDurationMs;
    public Long eventProgressMs;
    public int hint;
    public Boolean isLoading;
    public Boolean metadataBuilt;
    public CharSequence seriesTitle;
    public List<MetadataProgram.Image> seriesImages;
    public String seriesCategory;
    public String seriesGenre;
    public List<String> seriesCastDirectors;
    public List<String> seriesCastActors;
    public String seriesTagLine;
    public String seriesSynopsis;
    public String seriesReleaseDate;
    public int seriesParentalGuidance;
    public String seriesProductionCountry;
    public CharSequence programTitle;
    public List<MetadataProgram.Image> programImages;
    public String programCategory;
    public String programGenre;
    public CharSequence programInfo;
    public List<String> programCastDirectors;
    public List<String> programCastActors;
    public String programTagLine;
    public String programSynopsis;
    public String programReleaseDate;
    public int programParentalGuidance;
    public String programProductionCountry;
    public Date eventExpirationDate;
    public Date eventAvailabilityDate;
    public int contentKind;
    public long timeToUpdateProgramForChannelMs;
    /**
     * epgLocationRef and matchingRecLocationRef always start null; unlike originalLocationRef they
     * can be replaced after construction.
     */
    public FeedItemLocationAll epgLocationRef;
    public FeedItemLocationAll matchingRecLocationRef;
    /**
     * Final and part of equality and hashCode, so a tile's kind is fixed for its lifetime; it is 0
     * when mask 1 of i is set.
     */
    public final int kind;

    // Bits set in i and i2 mark the values that take their defaults
    public TileData(int kind, CharSequence title, Channel channel, FeedItemLocationAll originalLocationRef, int i, int i2) {
        // Masks of i: 1 kind, 4 title, 32 channel, 64 showChannelLogo, 128 eventDurationMs, 256
        // eventProgressMs, 1024 isLoading, 2048 metadataBuilt. A set mask gives the default (0,
        // null, true, 0L or FALSE); a clear mask keeps the argument where there is one, and
        // otherwise gives null or false.
        Long valueOf = (i & 128) != 0 ? Long.valueOf(0L) : null;
        Long valueOf2 = (i & 256) != 0 ? Long.valueOf(0L) : null;
        Boolean valueOf3 = ((i & 1024) != 0) ? Boolean.FALSE : null;
        Boolean valueOf4 = ((i & 2048) != 0) ? Boolean.FALSE : null;
        // Masks of i2: 256 buttonsData, 512 timeToUpdateProgramForChannelMs, 1024
        // originalLocationRef. The null check on the next line fails when mask 256 is clear, so
        // every caller must set that mask.
        ButtonsData buttonsData = ((i2 & 256) != 0) ? new ButtonsData() : null;
        Intrinsics.checkNotNullParameter(buttonsData, "buttonsData");
        CharSequence title2 = (i & 4) != 0 ? null : title;
        Channel channel2 = (i & 32) != 0 ? null : channel;
        boolean z = (i & 64) != 0;
        // Long.MAX_VALUE when mask 512 of i2 is set, otherwise 0; no argument supplies this value.
        long j = (i2 & 512) != 0 ? 9223372036854775807L : 0L;
        FeedItemLocationAll originalLocationRef2 = (i2 & 1024) != 0 ? null : originalLocationRef;
        this.kind = (i & 1) != 0 ? 0 : kind;
        // These fields ignore both masks: they always start at 0, null or false whatever the
        // arguments.
        this.contentKind = 0;
        this.title = title2;
        this.subtitle = null;
        this.imageUrl = null;
        this.channel = channel2;
        this.showChannelLogo = z;
        this.eventDurationMs = valueOf;
        this.eventProgressMs = valueOf2;
        this.hint = 0;
        this.isLoading = valueOf3;
        this.metadataBuilt = valueOf4;
        this.seriesTitle = null;
        this.seriesImages = null;
        this.seriesCategory = null;
        this.seriesGenre = null;
        this.seriesCastDirectors = null;
        this.seriesCastActors = null;
        this.seriesTagLine = null;
        this.seriesSynopsis = null;
        this.seriesReleaseDate = null;
        this.seriesParentalGuidance = 0;
        this.seriesProductionCountry = null;
        this.programTitle = null;
        this.programImages = null;
        this.programCategory = null;
        this.programGenre = null;
        this.programInfo = null;
        this.programCastDirectors = null;
        this.programCastActors = null;
        this.programTagLine = null;
        this.programSynopsis = null;
        this.programReleaseDate = null;
        this.programParentalGuidance = 0;
        this.programProductionCountry = null;
        this.hasRecording = false;
        this.mainLocationRecOutcome = 0;
        this.matchingRecLocationRecOutcome = 0;
        this.eventExpirationDate = null;
        this.eventAvailabilityDate = null;
        this.buttonsData = buttonsData;
        this.timeToUpdateProgramForChannelMs = j;
        this.originalLocationRef = originalLocationRef2;
        this.epgLocationRef = null;
        this.matchingRecLocationRef = null;
    }

    /**
     * The checks run in a fixed order. If ParentalControl.pinChecked is false, the result is false
     * at once. Next, a rating at or above ParentalControl.defaultAgeLimit gives true whatever the
     * PIN setting. Otherwise the result needs the PIN enabled and either a blocked channel or a
     * rating at or above firstUnlockedAge. Example: pinChecked true, PIN enabled, rating 12, limit
     * 16 and unlocked age 12 give true through isPastReleaseLimit.
     */
    @Override
    public final boolean canShowProgress() {
        ParentalControl parentalControl = config;
        boolean pinChecked = ParentalControl.pinChecked;
        boolean z = false;
        if (!pinChecked) {
            return false;
        }
        if (isWithinEventWindow()) {
            return true;
        }
        // isPinEnabled is checked first. When it is false, neither the channel lookup nor the
        // rating comparison runs, and isPastReleaseLimit runs only when the channel test is false.
        return parentalControl.isPinEnabled() && (hasRecordingChannel() || isPastReleaseLimit()) ? true : z;
    }

    /**
     * A tile asks for the parental PIN in the cases where it hides its progress (see
     * canShowProgress).
     */
    @Override
    public final boolean isParentallyLocked() {
        return canShowProgress();
    }

    /**
     * Takes the rating as the parental age of originalLocationRef's parent feed item, reading it
     * again with 0 as the fallback when the first read yields null. It returns true when that
     * rating is at least ParentalControl.defaultAgeLimit. Example: with no originalLocationRef the
     * rating is 0, so the result is true only if the limit is 0 or below, while a rating of 18
     * against a limit of 16 gives true.
     */
    public final boolean isWithinEventWindow() {
        FeedItemLocationAll feedItemLocationAll = this.originalLocationRef;
        FeedItem feedItem;
        Number number;
        if (feedItemLocationAll != null && (feedItem = feedItemLocationAll.getParentFeedItem()) != null) {
            number = feedItem.getParentalAge();
        } else {
            number = null;
        }
        boolean z = false;
        // The fallback to 0 applies only when the location ref or its parent item is missing;
        // otherwise the second read returns the same getParentalAge value.
        if (number == null) {
            FeedItemLocationAll feedItemLocationAll2 = this.originalLocationRef;
            FeedItem parentFeedItem;
            int rating;
            if (feedItemLocationAll2 != null && (parentFeedItem = feedItemLocationAll2.getParentFeedItem()) != null) {
                rating = parentFeedItem.getParentalAge();
            } else {
                rating = 0;
            }
            number = rating;
        }
        int intValue = number.intValue();
        return intValue >= ParentalControl.defaultAgeLimit ? true : z;
    }

    /**
     * Looks the channel up again through ChannelsManager by this tile's channel epgId, passing
     * null when the tile has no channel. It returns true only when a channel is found and that
     * channel reports itself blocked; the tile's own Channel object is never asked.
     */
    public final boolean hasRecordingChannel() {
        ChannelsManager channelsManager = channelLookup;
        Channel channel2 = this.channel;
        String epgId = null;
        if (channel2 != null) {
            epgId = channel2.epgId;
        }
        Channel findChannelByKey = channelsManager.findChannelByKey(epgId);
        return findChannelByKey != null && findChannelByKey.isBlocked();
    }

    /**
     * Same rating resolution as isWithinEventWindow, compared with
     * config.firstUnlockedAge().getAge(); change both together. Example: rating 12 against a
     * value of 12 gives true, against 16 gives false.
     */
    public final boolean isPastReleaseLimit() {
        FeedItemLocationAll feedItemLocationAll = this.originalLocationRef;
        FeedItem feedItem;
        Number number;
        if (feedItemLocationAll != null && (feedItem = feedItemLocationAll.getParentFeedItem()) != null) {
            number = feedItem.getParentalAge();
        } else {
            number = null;
        }
        boolean z = false;
        if (number == null) {
            FeedItemLocationAll feedItemLocationAll2 = this.originalLocationRef;
            FeedItem parentFeedItem;
            int rating;
            if (feedItemLocationAll2 != null && (parentFeedItem = feedItemLocationAll2.getParentFeedItem()) != null) {
                rating = parentFeedItem.getParentalAge();
            } else {
                rating = 0;
            }
            number = rating;
        }
        // firstUnlockedAge() is read on every call, so a change in ParentalControl takes effect at
        // the next check without rebuilding the tile.
        return number.intValue() >= config.firstUnlockedAge().getAge() ? true : z;
    }

    /**
     * The first call runs CallbackRegistryFactory to build the registry; later calls return the
     * same instance from the Lazy.
     */
    public final PropertyChangeRegistry getCallbackRegistry() {
        return (PropertyChangeRegistry) this.callbackRegistryLazy$delegate.getValue();
    }

    /**
     * Field id 0 is data binding's id for all properties, so every listener rebinds the whole
     * tile. With no listeners registered, this call still creates an empty registry.
     */
    public final void refresh() {
        getCallbackRegistry().notifyChange(this, 0);
    }

    /**
     * Lists each field as name=value in the same order equals compares them. Nested objects such
     * as channel, the lists and buttonsData are printed through their own toString, so the output
     * can be long.
     */
    @Override
    public final String toString() {
        int i = this.kind;
        int i2 = this.contentKind;
        CharSequence charSequence = this.title;
        CharSequence charSequence2 = this.subtitle;
        Object obj = this.imageUrl;
        Channel channel = this.channel;
        boolean z = this.showChannelLogo;
        Long l = this.eventDurationMs;
        Long l2 = this.eventProgressMs;
        int i3 = this.hint;
        Boolean bool = this.isLoading;
        Boolean bool2 = this.metadataBuilt;
        CharSequence charSequence3 = this.seriesTitle;
        List<MetadataProgram.Image> list = this.seriesImages;
        String str = this.seriesCategory;
        String str2 = this.seriesGenre;
        List<String> list2 = this.seriesCastDirectors;
        List<String> list3 = this.seriesCastActors;
        String str3 = this.seriesTagLine;
        String str4 = this.seriesSynopsis;
        String str5 = this.seriesReleaseDate;
        int i4 = this.seriesParentalGuidance;
        String str6 = this.seriesProductionCountry;
        CharSequence charSequence4 = this.programTitle;
        List<MetadataProgram.Image> list4 = this.programImages;
        String str7 = this.programCategory;
        String str8 = this.programGenre;
        CharSequence charSequence5 = this.programInfo;
        List<String> list5 = this.programCastDirectors;
        List<String> list6 = this.programCastActors;
        String str9 = this.programTagLine;
        String str10 = this.programSynopsis;
        String str11 = this.programReleaseDate;
        int i5 = this.programParentalGuidance;
        String str12 = this.programProductionCountry;
        boolean z2 = this.hasRecording;
        // kind, contentKind, hint and the two rec outcomes are enum ordinals; they print as ints.
        return "TileData(kind=" + i + ", contentKind=" + i2
                + ", title=" + charSequence + ", subtitle=" + charSequence2 + ", imageUrl=" + obj
                + ", channel=" + channel + ", showChannelLogo=" + z + ", eventDurationMs=" + l
                + ", eventProgressMs=" + l2 + ", hint=" + i3
                + ", isLoading=" + bool + ", metadataBuilt=" + bool2 + ", seriesTitle=" + charSequence3
                + ", seriesImages=" + list + ", seriesCategory=" + str + ", seriesGenre=" + str2
                + ", seriesCastDirectors=" + list2 + ", seriesCastActors=" + list3
                + ", seriesTagLine=" + str3 + ", seriesSynopsis=" + str4 + ", seriesReleaseDate=" + str5
                + ", seriesParentalGuidance=" + i4 + ", seriesProductionCountry=" + str6
                + ", programTitle=" + charSequence4 + ", programImages=" + list4
                + ", programCategory=" + str7 + ", programGenre=" + str8 + ", programInfo=" + charSequence5
                + ", programCastDirectors=" + list5 + ", programCastActors=" + list6
                + ", programTagLine=" + str9 + ", programSynopsis=" + str10
                + ", programReleaseDate=" + str11 + ", programParentalGuidance=" + i5
                + ", programProductionCountry=" + str12 + ", hasRecording=" + z2
                + ", mainLocationRecOutcome=" + this.mainLocationRecOutcome
                + ", matchingRecLocationRecOutcome=" + this.matchingRecLocationRecOutcome
                + ", eventExpirationDate=" + this.eventExpirationDate
                + ", eventAvailabilityDate=" + this.eventAvailabilityDate
                + ", buttonsData=" + this.buttonsData
                + ", timeToUpdateProgramForChannelMs=" + this.timeToUpdateProgramForChannelMs
                + ", originalLocationRef=" + this.originalLocationRef + ", epgLocationRef=" + this.epgLocationRef
                + ", matchingRecLocationRef=" + this.matchingRecLocationRef + ")";
    }

    /**
     * Folds each field as result * 31 + hash, in the same order equals compares them, with null
     * counting 0, true 1 and int fields added as they are. Every hashed field except kind and
     * originalLocationRef is mutable, so changing a tile after it is stored in a hash-based
     * collection leaves it under its old hash.
     */
    @Override
    public final int hashCode() {
        int result = this.kind == 0 ? 0 : this.kind;
        result = result * 31 + (this.contentKind == 0 ? 0 : this.contentKind);
        result = result * 31 + (this.title == null ? 0 : this.title.hashCode());
        result = result * 31 + (this.subtitle == null ? 0 : this.subtitle.hashCode());
        result = result * 31 + (this.imageUrl == null ? 0 : this.imageUrl.hashCode());
        result = result * 31 + (this.channel == null ? 0 : this.channel.hashCode());
        result = result * 31 + (this.showChannelLogo ? 1 : 0);
        result = result * 31 + (this.eventDurationMs == null ? 0 : this.eventDurationMs.hashCode());
        result = result * 31 + (this.eventProgressMs == null ? 0 : this.eventProgressMs.hashCode());
        result = result * 31 + (this.hint == 0 ? 0 : this.hint);
        result = result * 31 + (this.isLoading == null ? 0 : this.isLoading.hashCode());
        result = result * 31 + (this.metadataBuilt == null ? 0 : this.metadataBuilt.hashCode());
        result = result * 31 + (this.seriesTitle == null ? 0 : this.seriesTitle.hashCode());
        result = result * 31 + (this.seriesImages == null ? 0 : this.seriesImages.hashCode());
        result = result * 31 + (this.seriesCategory == null ? 0 : this.seriesCategory.hashCode());
        result = result * 31 + (this.seriesGenre == null ? 0 : this.seriesGenre.hashCode());
        result = result * 31 + (this.seriesCastDirectors == null ? 0 : this.seriesCastDirectors.hashCode());
        result = result * 31 + (this.seriesCastActors == null ? 0 : this.seriesCastActors.hashCode());
        result = result * 31 + (this.seriesTagLine == null ? 0 : this.seriesTagLine.hashCode());
        result = result * 31 + (this.seriesSynopsis == null ? 0 : this.seriesSynopsis.hashCode());
        result = result * 31 + (this.seriesReleaseDate == null ? 0 : this.seriesReleaseDate.hashCode());
        result = result * 31 + this.seriesParentalGuidance;
        result = result * 31 + (this.seriesProductionCountry == null ? 0 : this.seriesProductionCountry.hashCode());
        result = result * 31 + (this.programTitle == null ? 0 : this.programTitle.hashCode());
        result = result * 31 + (this.programImages == null ? 0 : this.programImages.hashCode());
        result = result * 31 + (this.programCategory == null ? 0 : this.programCategory.hashCode());
        result = result * 31 + (this.programGenre == null ? 0 : this.programGenre.hashCode());
        result = result * 31 + (this.programInfo == null ? 0 : this.programInfo.hashCode());
        result = result * 31 + (this.programCastDirectors == null ? 0 : this.programCastDirectors.hashCode());
        result = result * 31 + (this.programCastActors == null ? 0 : this.programCastActors.hashCode());
        result = result * 31 + (this.programTagLine == null ? 0 : this.programTagLine.hashCode());
        result = result * 31 + (this.programSynopsis == null ? 0 : this.programSynopsis.hashCode());
        result = result * 31 + (this.programReleaseDate == null ? 0 : this.programReleaseDate.hashCode());
        result = result * 31 + this.programParentalGuidance;
        result = result * 31 + (this.programProductionCountry == null ? 0 : this.programProductionCountry.hashCode());
        result = result * 31 + (this.hasRecording ? 1 : 0);
        result = result * 31 + (this.mainLocationRecOutcome == 0 ? 0 : this.mainLocationRecOutcome);
        result = result * 31 + (this.matchingRecLocationRecOutcome == 0 ? 0 : this.matchingRecLocationRecOutcome);
        result = result * 31 + (this.eventExpirationDate == null ? 0 : this.eventExpirationDate.hashCode());
        result = result * 31 + (this.eventAvailabilityDate == null ? 0 : this.eventAvailabilityDate.hashCode());
        // buttonsData is dereferenced without a null check, so this public field must stay
        // non-null after construction.
        result = result * 31 + this.buttonsData.hashCode();
        long j = this.timeToUpdateProgramForChannelMs;
        // This is the same folding Long.hashCode uses. Example: the default Long.MAX_VALUE gives
        // 0x7FFFFFFF80000000 before the cast and -2147483648 after it.
        result = result * 31 + (int) (j ^ (j >>> 32));
        result = result * 31 + (this.originalLocationRef == null ? 0 : this.originalLocationRef.hashCode());
        result = result * 31 + (this.epgLocationRef == null ? 0 : this.epgLocationRef.hashCode());
        result = result * 31 + (this.matchingRecLocationRef == null ? 0 : this.matchingRecLocationRef.hashCode());
        return result;
    }

    /**
     * Accepts only another TileData and compares the same fields in the same order as hashCode.
     * Ints and booleans are compared by value, and references with the null-safe
     * Intrinsics.areEqual. The field lists of equals, hashCode and toString match, and hashCode
     * has to stay consistent with equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TileData)) {
            return false;
        }
        TileData tileData = (TileData) obj;
        if (this.kind != tileData.kind) {
            return false;
        }
        if (this.contentKind != tileData.contentKind) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, tileData.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, tileData.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, tileData.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channel, tileData.channel)) {
            return false;
        }
        if (this.showChannelLogo != tileData.showChannelLogo) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventDurationMs, tileData.eventDurationMs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventProgressMs, tileData.eventProgressMs)) {
            return false;
        }
        if (this.hint != tileData.hint) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isLoading, tileData.isLoading)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.metadataBuilt, tileData.metadataBuilt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.seriesTitle, tileData.seriesTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.seriesImages, tileData.seriesImages)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.seriesCategory, tileData.seriesCategory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.seriesGenre, tileData.seriesGenre)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.seriesCastDirectors, tileData.seriesCastDirectors)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.seriesCastActors, tileData.seriesCastActors)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.seriesTagLine, tileData.seriesTagLine)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.seriesSynopsis, tileData.seriesSynopsis)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.seriesReleaseDate, tileData.seriesReleaseDate)) {
            return false;
        }
        if (this.seriesParentalGuidance != tileData.seriesParentalGuidance) {
            return false;
        }
        if (!Intrinsics.areEqual(this.seriesProductionCountry, tileData.seriesProductionCountry)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.programTitle, tileData.programTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.programImages, tileData.programImages)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.programCategory, tileData.programCategory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.programGenre, tileData.programGenre)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.programInfo, tileData.programInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.programCastDirectors, tileData.programCastDirectors)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.programCastActors, tileData.programCastActors)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.programTagLine, tileData.programTagLine)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.programSynopsis, tileData.programSynopsis)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.programReleaseDate, tileData.programReleaseDate)) {
            return false;
        }
        if (this.programParentalGuidance != tileData.programParentalGuidance) {
            return false;
        }
        if (!Intrinsics.areEqual(this.programProductionCountry, tileData.programProductionCountry)) {
            return false;
        }
        if (this.hasRecording != tileData.hasRecording) {
            return false;
        }
        if (this.mainLocationRecOutcome != tileData.mainLocationRecOutcome) {
            return false;
        }
        if (this.matchingRecLocationRecOutcome != tileData.matchingRecLocationRecOutcome) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventExpirationDate, tileData.eventExpirationDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventAvailabilityDate, tileData.eventAvailabilityDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.buttonsData, tileData.buttonsData)) {
            return false;
        }
        if (this.timeToUpdateProgramForChannelMs != tileData.timeToUpdateProgramForChannelMs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originalLocationRef, tileData.originalLocationRef)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.epgLocationRef, tileData.epgLocationRef)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.matchingRecLocationRef, tileData.matchingRecLocationRef)) {
            return false;
        }
        return true;
    }

    /**
     * A null callback throws before the registry is touched; otherwise the first added callback
     * creates the registry.
     */
    @Override
    public final void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        getCallbackRegistry().add(callback);
    }

    /**
     * Removing also creates the registry if none exists yet.
     */
    @Override
    public final void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        getCallbackRegistry().remove(callback);
    }

    /**
     * i = -1 sets every mask of i, and i2 = 8191 sets masks 1 to 4096, including 256, 512 and
     * 1024, so every default applies. The result has kind 0, a null title, channel and
     * originalLocationRef, showChannelLogo true, both times at 0L, both flags FALSE, a new
     * ButtonsData, and Long.MAX_VALUE for timeToUpdateProgramForChannelMs.
     */
    public TileData() {
        this(0, null, null, null, -1, 8191);
    }
}
