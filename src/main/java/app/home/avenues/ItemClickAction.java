/*
 * Handles a click on a tile in a home section. It asks AppUtils.resolveWidgetClickAction what the
 * click means, using the section and the tile's feed-item locations. Then it acts on the config
 * type returned: it opens a card screen by key or by endpoint, opens a hub channel by channel list
 * or by endpoint, or starts playback. The two card branches also pick artwork from the tile's
 * image list. A config of no listed type, null included, makes the click do nothing.
 */
package app.home.avenues;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;

import app.authority.AuthoritiesManager;
import app.feed.ui.EndpointHubConfig;
import app.feed.ui.ItemConfig;
import app.feed.ui.EndpointCardConfig;
import app.feed.ui.HubConfig;
import app.feed.ui.KeyedCardConfig;
import app.feed.ui.ConfigPlayer;
import app.subscription2.AppUtils;
import app.tv.cards.SectionData;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.MetadataProgram;
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint;
import com.alrelio.diamondcore.base.data.model.Section;
import com.alrelio.diamondcore.ui.card.tv.CardActivityTV;

import data.image.ImageUrlProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import tile.TileData;

public final class ItemClickAction extends Lambda implements Function0 {
    public final HomeAvenuesFragment fragment;
    /**
     * This is typed as Object but cast to SectionData in invoke, so any other type throws
     * ClassCastException there.
     */
    public final Object section;
    /**
     * The clicked tile. Its location refs feed the action lookup, and its kind and image lists
     * supply card artwork.
     */
    public final TileData state;

    @Override
    public final Object invoke() {
        HomeAvenuesFragment fragment = this.fragment;
        Section section = ((SectionData) this.section).section;
        TileData state = this.state;
        HomeAvenuesFragment.Companion companion = HomeAvenuesFragment.Companion;
        FeedItemLocationAll loc = state.originalLocationRef;
        // Only the card branches can set this. In both hub branches it is still null when used as
        // the fallback image id.
        String imageId = null;
        FeedItem parentItem;
        FeedItem rootItem;
        // rootItem is the root of the tile's original parent item. It is null when the tile has no
        // original location or that location has no parent.
        if (loc != null && (parentItem = loc.getParentFeedItem()) != null) {
            rootItem = parentItem.root();
        } else {
            rootItem = null;
        }
        FeedItemLocationAll epgLoc = state.epgLocationRef;
        // Unlike the original location above, the EPG location's parent is passed as is, without
        // taking its root.
        ItemConfig config = AppUtils.resolveWidgetClickAction(section, rootItem, epgLoc != null ? epgLoc.getParentFeedItem() : null);
        if (config instanceof KeyedCardConfig) {
            KeyedCardConfig keyedCard = (KeyedCardConfig) config;
            FeedItem episode = keyedCard.episodeFeedItem;
            // Without an episode item no card is launched and the click is dropped.
            if (episode != null) {
                CardActivityTV.Companion launcher = CardActivityTV.Companion;
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                String seriesId = keyedCard.seriesId;
                String key = keyedCard.key;
                String cardType = keyedCard.cardType;
                Iterable images;
                // Kind 1 uses series artwork and every other kind uses program artwork. For
                // example, a kind-1 tile whose series images are [plain, no-text A, no-text B]
                // yields A's id, because the loop stops at the first match.
                if (state.kind == 1) {
                    images = state.seriesImages;
                } else {
                    images = state.programImages;
                }
                // A null list, or a list with no "no-text" image, leaves imageId null, and the
                // launcher receives that null.
                if (images != null) {
                    // Prefer the first image tagged as having no text overlay.
                    MetadataProgram.Image noTextImage = null;
                    for (Object candidate : images) {
                        MetadataProgram.Image image = (MetadataProgram.Image) candidate;
                        List<String> tags;
                        if (image != null && (tags = image.getTags()) != null && tags.contains("no-text")) {
                            noTextImage = image;
                            break;
                        }
                    }
                    if (noTextImage != null) {
                        imageId = noTextImage.getId();
                    }
                }
                launcher.launch(activity, episode, seriesId, cardType, key, imageId);
            }
        } else if (config instanceof EndpointCardConfig) {
            EndpointCardConfig episodeCard = (EndpointCardConfig) config;
            FeedItem episode = episodeCard.episodeFeedItem;
            if (episode != null) {
                CardActivityTV.Companion launcher = CardActivityTV.Companion;
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                String seriesId = episodeCard.seriesId;
                String cardType = episodeCard.cardType;
                PlatformApiEndpoint endpoint = episodeCard.endpoint;
                Iterable images;
                if (state.kind == 1) {
                    images = state.seriesImages;
                } else {
                    images = state.programImages;
                }
                if (images != null) {
                    // Prefer the first image tagged as having no text overlay.
                    MetadataProgram.Image noTextImage = null;
                    for (Object candidate : images) {
                        MetadataProgram.Image image = (MetadataProgram.Image) candidate;
                        List<String> tags;
                        if (image != null && (tags = image.getTags()) != null && tags.contains("no-text")) {
                            noTextImage = image;
                            break;
                        }
                    }
                    if (noTextImage != null) {
                        imageId = noTextImage.getId();
                    }
                }
                launcher.launchWithEndpoint(activity, episode, seriesId, cardType, endpoint, imageId);
            }
        } else if (config instanceof HubConfig) {
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            HubConfig hubConfig = (HubConfig) config;
            FeedItem feedItem = hubConfig.feedItem;
            String itemId = feedItem != null ? feedItem.getId() : null;
            // The list is copied into a new ArrayList, so later changes to the config's list do
            // not reach the hub, and a null list throws NullPointerException here.
            ArrayList channelIds = new ArrayList<>(hubConfig.channelIds);
            String hubKey = hubConfig.hubKey;
            FeedItem imageItem = hubConfig.feedItem;
            // For example, with no feed item this is null, because imageId is never set on this
            // path, so the image URL is requested for a null id.
            String imageItemId = imageItem != null ? imageItem.getId() : imageId;
            // Artwork is requested at 400 by 300. The two trailing nulls mean no endpoint and no
            // feed item are given for this kind of hub.
            fragment.openHubChannel(activity, itemId, channelIds, hubKey, ImageUrlProvider.companion.getInstance().getImageUrl(imageItemId, 400, 300, true), null, null);
        } else if (config instanceof EndpointHubConfig) {
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            EndpointHubConfig endpointHubConfig = (EndpointHubConfig) config;
            String id = endpointHubConfig.id;
            FeedItem feedItem = endpointHubConfig.feedItem;
            String imageItemId = feedItem != null ? feedItem.getId() : imageId;
            fragment.openHubChannel(activity, id, null, null, ImageUrlProvider.companion.getInstance().getImageUrl(imageItemId, 400, 300, true), endpointHubConfig.endpoint, endpointHubConfig.feedItem);
        } else if (config instanceof ConfigPlayer) {
            AuthoritiesManager authoritiesManager = AuthoritiesManager.INSTANCE;
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ConfigPlayer playerConfig = (ConfigPlayer) config;
            authoritiesManager.startPlayback(activity, playerConfig.seriesId, playerConfig.episodeFeedItem, false);
        }
        // Unit satisfies Function0; the click gives callers no result.
        return Unit.INSTANCE;
    }

    public ItemClickAction(HomeAvenuesFragment fragment, Object section, TileData state) {
        super(0);
        this.fragment = fragment;
        this.section = section;
        this.state = state;
    }
}
