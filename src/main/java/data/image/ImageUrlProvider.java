/*
 * Builds image URLs for assets through named platform requests. getImageUrl asks for an
 * image_with_variant_metadata request, falls back to image_metadata, and takes the URL of
 * whichever helper comes back. getProgramImageUrl first swaps a channel code for the id of that
 * channel's first image. The provider holds a Glide RequestManager for the context it was made
 * with. The static Companion reaches the instance, which ImageUrlProviderFactory builds from the
 * application context.
 */
package data.image;

import android.content.Context;

import app.player.source.PlatformRequests;
import app.feed2.Channel;
import app.authority.ChannelsManager;
import app.feed.ui.FeedItemFormatter;
import app.util.ViewHelpers;

import com.bumptech.glide.RequestManager;
import com.alrelio.diamondcore.base.DiamondApplication;
import com.alrelio.diamondcore.base.data.model.ChannelMetadata;
import com.alrelio.diamondcore.base.data.model.MetadataProgram;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import singleton.SingletonHolder;

import app.authority.LocaleManager;

import logging.Logger2;

public final class ImageUrlProvider extends PlatformRequests {
    public static final Companion companion = new Companion();
    public final RequestManager requestManager;

    public ImageUrlProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        RequestManager manager = com.bumptech.glide.Glide.with(context);
        Intrinsics.checkNotNullExpressionValue(manager, "with(context)");
        this.requestManager = manager;
    }

    /**
     * Both fetch methods put the asset id and dimensions, plus the variant name for the variant
     * request, into a parameter map for createRequestByName. Any exception becomes null, so
     * callers read null as no image.
     */
    public final PlatformRequests.RequestHelper fetchImageMetadata(String str, long j, long j2) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("assetId", str);
        linkedHashMap.put("imageWidth", Long.valueOf(j));
        linkedHashMap.put("imageHeight", Long.valueOf(j2));
        try {
            return createRequestByName("image_metadata", linkedHashMap, null);
        } catch (Exception unused) {
            return null;
        }
    }

    public final PlatformRequests.RequestHelper fetchVariantImageMetadata(String str, long j, long j2, String str2) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("assetId", str);
        linkedHashMap.put("imageWidth", Long.valueOf(j));
        linkedHashMap.put("imageHeight", Long.valueOf(j2));
        linkedHashMap.put("imageVariant", str2);
        try {
            return createRequestByName("image_with_variant_metadata", linkedHashMap, null);
        } catch (Exception unused) {
            return null;
        }
    }

    public final String getProgramImageUrl(String str, int i, int i2, boolean z) {
        // Prefer the first image of the first channel registered under this code
        if (str != null) {
            ArrayList<Channel> arrayList = ChannelsManager.channelsByCode.get(str);
            Channel channel;
            // If the code matches no channel, or the channel has no metadata or image list, the
            // code itself is used as the asset id. An empty image list, or a first image without
            // an id, returns null. For example, code "abc" whose first channel's first image has
            // id "img1" leads to getImageUrl("img1", ...).
            if (arrayList != null) {
                channel = CollectionsKt.firstOrNull(arrayList);
            } else {
                channel = null;
            }
            ChannelMetadata channelMetadata;
            List<MetadataProgram.Image> list;
            if (channel != null && (channelMetadata = channel.metadata) != null) {
                list = channelMetadata.images;
            } else {
                list = null;
            }
            if (list != null) {
                MetadataProgram.Image image = CollectionsKt.firstOrNull(list);
                if (image != null) {
                    str = image.getId();
                } else {
                    str = null;
                }
            }
        }
        if (str == null) {
            return null;
        }
        return getImageUrl(str, i, i2, z);
    }

    public final String getImageUrl(String str, int i, int i2, boolean z) {
        String str2;
        String str3 = null;
        if (str == null) {
            return null;
        }
        // Both dimensions go through floorToMultiple with 8 before any request.
        long floorToMultiple = FeedItemFormatter.floorToMultiple(i, 8L);
        long floorToMultiple2 = FeedItemFormatter.floorToMultiple(i2, 8L);
        // Themed lookup: the variant is "dk" when LocaleManager reports the light theme and "lt"
        // otherwise. If the variant request yields nothing, the fallback asks image_metadata for
        // the asset id with that suffix, so "abc" becomes "abc_dk".
        if (z) {
            LocaleManager instance = LocaleManager.getInstance();
            // An uninitialized LocaleManager is only reported; the lookup still reads its
            // lightTheme flag.
            if (!instance.initialized) {
                Logger2.report(new Throwable("AppManager not initialized"));
            }
            boolean z2 = instance.lightTheme;
            if (z2) {
                str2 = "dk";
            } else {
                str2 = "lt";
            }
            PlatformRequests.RequestHelper fetchVariantImageMetadata = fetchVariantImageMetadata(str, floorToMultiple, floorToMultiple2, str2);
            if (fetchVariantImageMetadata != null) {
                str3 = fetchVariantImageMetadata.url;
            } else {
                PlatformRequests.RequestHelper fetchImageMetadata = fetchImageMetadata(str + "_" + (z2 ? "dk" : "lt"), floorToMultiple, floorToMultiple2);
                if (fetchImageMetadata != null) {
                    str3 = fetchImageMetadata.url;
                }
            }
        } else {
            // Unthemed lookup uses the variant "default" and falls back to the plain asset id.
            PlatformRequests.RequestHelper fetchVariantImageMetadata2 = fetchVariantImageMetadata(str, floorToMultiple, floorToMultiple2, "default");
            if (fetchVariantImageMetadata2 != null) {
                str3 = fetchVariantImageMetadata2.url;
            } else {
                PlatformRequests.RequestHelper fetchImageMetadata2 = fetchImageMetadata(str, floorToMultiple, floorToMultiple2);
                if (fetchImageMetadata2 != null) {
                    str3 = fetchImageMetadata2.url;
                }
            }
        }
        // The result is null when both requests yield nothing or the id was null.
        return str3;
    }

    /**
     * The one provider of the application, as Companion.getInstance builds it.
     */
    public static ImageUrlProvider getInstance() {
        return companion.getInstance();
    }

    public static final class Companion extends SingletonHolder<ImageUrlProvider, Context> {
        public Companion() {
            super(ImageUrlProviderFactory.instance);
        }

        /**
         * Passes the application context from DiamondApplication to the holder's get. The holder
         * was built with ImageUrlProviderFactory.instance as its creator.
         */
        public final ImageUrlProvider getInstance() {
            SingletonHolder singletonHolder = ImageUrlProvider.companion;
            Context applicationContext = DiamondApplication.instanceHolder.getInstance().getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "DiamondApplication.instance.applicationContext");
            return (ImageUrlProvider) singletonHolder.get(applicationContext);
        }
    }
}
