/*
 * Chooses a TileCardPresenter for each SectionData. It creates one per distinct combination of
 * tile type, layout, tile source and tile-enabled flag, and reuses it afterwards. The first time a
 * key is seen, the tile type, and for some types the layout, picks the row layout and image
 * format; the tile source becomes the variant and the enabled flag the label flag. All cache
 * access is synchronized on the map, and getPresenters returns a snapshot in creation order. Items
 * of other types throw.
 */
package app.tv.cards;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import app.media.PlayerStateUtils;
import app.resources4.LayoutIds;

import com.alrelio.diamondcore.base.data.model.Section;

import java.util.LinkedHashMap;

import logging.Logger2;

public final class TilePresenterSelector extends PresenterSelector {
    public final Context context;
    public final LinkedHashMap presenterCache;

    public TilePresenterSelector(Context context2) {
        this.context = context2;
        this.presenterCache = new LinkedHashMap();
    }

    /**
     * The presenters made so far. Leanback's ClassPresenterSelector reads them when this selector
     * joins it (the TV card's rows); the others are made as their sections come.
     */
    @Override
    public final Presenter[] getPresenters() {
        synchronized (this.presenterCache) {
            return (Presenter[]) this.presenterCache.values().toArray(new Presenter[0]);
        }
    }

    @Override
    public final Presenter getPresenter(Object obj) {
        int i;
        int i2;
        String str;
        Presenter presenter;
        if (obj instanceof SectionData) {
            SectionData sectionData = (SectionData) obj;
            Section section = sectionData.section;
            String tileType = section.getTileType();
            String layout = section.getLayout();
            String tileSource = section.getTileSource();
            // The key joins four section fields with '#', and StringBuilder writes a null field as
            // "null". For example, tile type "portrait", layout "grid", no tile source and tiles
            // enabled give "portrait#grid#null#true". On first use that key maps to
            // tile_portrait_grid, format 3, variant "none" and showLabel true.
            StringBuilder sb = new StringBuilder();
            sb.append(tileType);
            sb.append('#');
            sb.append(layout);
            sb.append('#');
            sb.append(tileSource);
            sb.append('#');
            sb.append(section.isTileEnabled());
            String sb2 = sb.toString();
            // Lookup and insert happen under one lock, so two threads asking for the same new key
            // don't both create a presenter.
            synchronized (this.presenterCache) {
                Object obj2 = this.presenterCache.get(sb2);
                if (obj2 == null) {
                    // A null tile type makes this string switch throw NullPointerException.
                    String tileType2 = section.getTileType();
                    // i is the image format handed to the tile view
                    switch (tileType2) {
                        case "channelgroup.fill":
                            i2 = LayoutIds.tile_channels_group_fill;
                            i = 2;
                            break;
                        // Two types change format with the grid layout: portrait.big (3 in a grid,
                        // 4 otherwise) and landscape (0 in a grid, 1 otherwise). deeplink,
                        // portrait and channel change only the layout.
                        case "portrait.big":
                            if (Intrinsics.areEqual(section.getLayout(), "grid")) {
                                i2 = LayoutIds.tile_portrait_grid;
                                i = 3;
                            } else {
                                i2 = LayoutIds.tile_portrait_big;
                                i = 4;
                            }
                            break;
                        case "gemtv.big":
                            i2 = LayoutIds.tile_big;
                            i = 1;
                            break;
                        case "channelgroup":
                            i2 = LayoutIds.tile_channels_group;
                            i = 0;
                            break;
                        case "gemtv":
                            i2 = LayoutIds.tile;
                            i = 0;
                            break;
                        case "deeplink":
                            i2 = Intrinsics.areEqual(section.getLayout(), "grid") ? LayoutIds.tile_deeplink_grid : LayoutIds.tile_deeplink;
                            i = 5;
                            break;
                        case "portrait":
                            i2 = Intrinsics.areEqual(section.getLayout(), "grid") ? LayoutIds.tile_portrait_grid : LayoutIds.tile_portrait;
                            i = 3;
                            break;
                        case "gemtv.medium":
                            i2 = LayoutIds.tile_medium;
                            i = 0;
                            break;
                        case "channel":
                            i2 = Intrinsics.areEqual(section.getLayout(), "grid") ? LayoutIds.tile_channel_grid : LayoutIds.tile_channel;
                            i = 0;
                            break;
                        case "gemtv.small":
                            i2 = LayoutIds.tile_small;
                            i = 0;
                            break;
                        case "deeplink.3x1":
                            i2 = LayoutIds.tile_deeplink_3_1;
                            i = 6;
                            break;
                        case "deeplink.5x1":
                            i2 = LayoutIds.tile_deeplink_5_1;
                            i = 7;
                            break;
                        case "landscape":
                            if (Intrinsics.areEqual(section.getLayout(), "grid")) {
                                i2 = LayoutIds.tile_landscape_grid;
                                i = 0;
                            } else {
                                i2 = LayoutIds.tile_landscape;
                                i = 1;
                            }
                            break;
                        // Unknown types are logged and get the plain tile layout with format 0,
                        // the same as gemtv, but each still gets its own cache entry.
                        default:
                            Logger2.tree.log("Unknown section tile type [%s]", section.getTileType());
                            i2 = LayoutIds.tile;
                            i = 0;
                            break;
                    }
                    // A missing tile source becomes the variant "none", while the cache key holds
                    // "null" for it.
                    String tileSource2 = section.getTileSource();
                    if (tileSource2 == null) {
                        str = "none";
                    } else {
                        str = tileSource2;
                    }
                    TileCardPresenter tileCardPresenter = new TileCardPresenter(this.context, i2, str, section.isTileEnabled(), i);
                    this.presenterCache.put(sb2, tileCardPresenter);
                    presenter = tileCardPresenter;
                } else {
                    presenter = (Presenter) obj2;
                }
            }
            return presenter;
        }
        // Any item other than SectionData, null included, ends here with a RuntimeException whose
        // message is built from a format string, the expected class name and the item.
        throw new RuntimeException(PlayerStateUtils.formatAndLog(new Object[]{SectionData.class.getName(), obj}, 2, "The PresenterSelector only support data items of type '%s', got '%s'", "format(format, *args)"));
    }
}
