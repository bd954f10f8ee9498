/*
 * Turns an inflated layout's root view, or its array of root views, into the matching data-binding
 * object, and turns a root-view tag string into its layout resource id. Two static tables hold the
 * shared state. layoutIds maps each layout resource id to a small index from 1 to 39, and that
 * index selects a branch in both getDataBinder methods. layoutIdsByTag maps each accepted tag to
 * its layout id for getLayoutId. A binding is chosen in two steps: the layout id picks the branch,
 * then the root's tag, compared as an exact string, picks the phone or television variant within
 * it.
 */
package com.alrelio.diamondcore;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.NpvrItemHeaderViewBindingImpl;
import app.binding.TileChannelsGroupBindingImpl;
import app.binding.TilePortraitGridBindingTelevisionImpl;
import app.binding.TileChannelsGroupBindingTelevisionImpl;
import app.binding.TileSmallBindingImpl;
import app.binding.PlayerControlsBottomBarBindingImpl;
import app.binding.TileChannelsGroupFillBindingImpl;
import app.binding.TileSmallBindingTelevisionImpl;
import app.binding.TileChannelsGroupFillBindingTelevisionImpl;
import app.binding.DeviceBinding;
import app.binding.PlayerControlsFullscreenBindingImpl;
import app.binding.PlayerFullscreenBinding;
import app.binding.TileDeeplink31BindingImpl;
import app.binding.EmptyAvenueBinding;
import app.binding.TileDeeplink31BindingTelevisionImpl;
import app.binding.ExcludedLanguagesItemBindingImpl;
import app.binding.SearchWidgetBindingImpl;
import app.binding.TileDeeplinkBindingImpl;
import app.binding.ChannelListTileBindingTelevisionImpl;
import app.binding.TileDeeplink51BindingImpl;
import app.binding.FavouriteTileBinding;
import app.binding.SearchWidgetBindingTelevisionImpl;
import app.binding.TileDeeplink51BindingTelevisionImpl;
import app.binding.FavouriteTileLockBinding;
import app.binding.FilteringItemBindingImpl;
import app.binding.Section2BindingImpl;
import app.binding.TileDeeplinkBindingTelevisionImpl;
import app.binding.TileDeeplinkGridBindingImpl;
import app.binding.MoreActivity2BindingImpl;
import app.binding.SectionHeaderBinding;
import app.binding.TileDeeplinkGridBindingTelevisionImpl;
import app.binding.TileLandscapeBindingImpl;
import app.binding.NpvrFragmentDetailsBindingImpl;
import app.binding.TileAltBindingImpl;
import app.binding.TileLandscapeBindingTelevisionImpl;
import app.binding.TileBigBindingImpl;
import app.binding.TileLandscapeGridBindingImpl;
import app.binding.NpvrFragmentMainBindingImpl;
import app.binding.TileBigBindingTelevisionImpl;
import app.binding.TileLandscapeGridBindingTelevisionImpl;
import app.binding.TileBindingImpl;
import app.binding.NpvrItemDataEpisodeViewBindingImpl;
import app.binding.TileBindingTelevisionImpl;
import app.binding.TileMediumBindingImpl;
import app.binding.TileMediumBindingTelevisionImpl;
import app.binding.RecordSeriesItemBindingImpl;
import app.binding.TileChannelBindingImpl;
import app.binding.TilePortraitBigBindingImpl;
import app.binding.NpvrItemDataSingleViewBindingImpl;
import app.binding.TileChannelBindingTelevisionImpl;
import app.binding.TilePortraitBigBindingTelevisionImpl;
import app.binding.TilePortraitBindingImpl;
import app.binding.NpvrItemEmptyDetailsViewBindingImpl;
import app.binding.TileChannelGridBindingImpl;
import app.binding.TilePortraitBindingTelevisionImpl;
import app.binding.TileChannelGridBindingTelevisionImpl;
import app.binding.TilePortraitGridBindingImpl;
import app.binding.NpvrItemEmptyMainViewBindingImpl;

/**
 * Implements the androidx DataBinderMapper lookup. For a layout id this class does not know, each
 * getDataBinder returns null and getLayoutId returns 0, which leaves the answer to other mappers,
 * such as the one collectDependencies returns.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a branch index. The capacity 39 matches the 39 puts below, one
     * per layout. SparseIntArray.get returns 0 for an absent key, so 0 means "not this module's
     * layout" and every real index starts at 1. A new layout needs a put here with an unused index
     * and a case in both getDataBinder methods; without the cases it falls through to null.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(39);

    // Maps layout resource ids to the indices used by the switches below.
    static {
        // The indices follow the alphabetical order of the layout names, from channel_list_tile at
        // 1 to tile_small at 39. The switches rely only on each index being unique, not on that
        // order.
        layoutIds.put(LayoutIds.channel_list_tile, 1);
        layoutIds.put(LayoutIds.device_item, 2);
        layoutIds.put(LayoutIds.empty_avenue, 3);
        layoutIds.put(LayoutIds.excluded_languages_item, 4);
        layoutIds.put(LayoutIds.favorite_channel_item, 5);
        layoutIds.put(LayoutIds.filtering_item, 6);
        layoutIds.put(LayoutIds.more_activity2, 7);
        layoutIds.put(LayoutIds.npvr_fragment_details, 8);
        layoutIds.put(LayoutIds.npvr_fragment_main, 9);
        layoutIds.put(LayoutIds.npvr_item_data_episode_view, 10);
        // Index 11 is built as RecordSeriesItemBindingImpl, whose class name does not follow the
        // layout name.
        layoutIds.put(LayoutIds.npvr_item_data_series_view, 11);
        layoutIds.put(LayoutIds.npvr_item_data_single_view, 12);
        layoutIds.put(LayoutIds.npvr_item_empty_details_view, 13);
        layoutIds.put(LayoutIds.npvr_item_empty_main_view, 14);
        layoutIds.put(LayoutIds.npvr_item_header_view, 15);
        layoutIds.put(LayoutIds.player_controls_bottom_bar, 16);
        layoutIds.put(LayoutIds.player_controls_fullscreen, 17);
        layoutIds.put(LayoutIds.player_fullscreen, 18);
        layoutIds.put(LayoutIds.search_widget, 19);
        layoutIds.put(LayoutIds.section2, 20);
        layoutIds.put(LayoutIds.section_header, 21);
        layoutIds.put(LayoutIds.tile, 22);
        layoutIds.put(LayoutIds.tile_alt, 23);
        layoutIds.put(LayoutIds.tile_big, 24);
        layoutIds.put(LayoutIds.tile_channel, 25);
        layoutIds.put(LayoutIds.tile_channel_grid, 26);
        layoutIds.put(LayoutIds.tile_channels_group, 27);
        layoutIds.put(LayoutIds.tile_channels_group_fill, 28);
        layoutIds.put(LayoutIds.tile_deeplink, 29);
        layoutIds.put(LayoutIds.tile_deeplink_3_1, 30);
        layoutIds.put(LayoutIds.tile_deeplink_5_1, 31);
        layoutIds.put(LayoutIds.tile_deeplink_grid, 32);
        layoutIds.put(LayoutIds.tile_landscape, 33);
        layoutIds.put(LayoutIds.tile_landscape_grid, 34);
        layoutIds.put(LayoutIds.tile_medium, 35);
        layoutIds.put(LayoutIds.tile_portrait, 36);
        layoutIds.put(LayoutIds.tile_portrait_big, 37);
        layoutIds.put(LayoutIds.tile_portrait_grid, 38);
        // This is the highest index, and both switches stop at case 39.
        layoutIds.put(LayoutIds.tile_small, 39);
    }

    /**
     * Root-view tags ("layout/<name>_0", "layout-television/<name>_0") to their layout ids, for
     * DataBindingUtil.bind on a view that was not inflated through DataBindingUtil.
     */
    private static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(58);

    static {
        // Twenty television-tag entries, one for each layout that has a television variant. Where
        // a layout also has a default tag, both tags map to the same layout id, so getLayoutId
        // cannot tell the variants apart; only getDataBinder does.
        layoutIdsByTag.put("layout-television/channel_list_tile_0", LayoutIds.channel_list_tile);
        layoutIdsByTag.put("layout-television/favorite_channel_item_0", LayoutIds.favorite_channel_item);
        layoutIdsByTag.put("layout-television/search_widget_0", LayoutIds.search_widget);
        layoutIdsByTag.put("layout-television/tile_0", LayoutIds.tile);
        layoutIdsByTag.put("layout-television/tile_big_0", LayoutIds.tile_big);
        layoutIdsByTag.put("layout-television/tile_channel_0", LayoutIds.tile_channel);
        layoutIdsByTag.put("layout-television/tile_channel_grid_0", LayoutIds.tile_channel_grid);
        layoutIdsByTag.put("layout-television/tile_channels_group_0", LayoutIds.tile_channels_group);
        layoutIdsByTag.put("layout-television/tile_channels_group_fill_0", LayoutIds.tile_channels_group_fill);
        layoutIdsByTag.put("layout-television/tile_deeplink_0", LayoutIds.tile_deeplink);
        layoutIdsByTag.put("layout-television/tile_deeplink_3_1_0", LayoutIds.tile_deeplink_3_1);
        layoutIdsByTag.put("layout-television/tile_deeplink_5_1_0", LayoutIds.tile_deeplink_5_1);
        layoutIdsByTag.put("layout-television/tile_deeplink_grid_0", LayoutIds.tile_deeplink_grid);
        layoutIdsByTag.put("layout-television/tile_landscape_0", LayoutIds.tile_landscape);
        layoutIdsByTag.put("layout-television/tile_landscape_grid_0", LayoutIds.tile_landscape_grid);
        layoutIdsByTag.put("layout-television/tile_medium_0", LayoutIds.tile_medium);
        layoutIdsByTag.put("layout-television/tile_portrait_0", LayoutIds.tile_portrait);
        layoutIdsByTag.put("layout-television/tile_portrait_big_0", LayoutIds.tile_portrait_big);
        layoutIdsByTag.put("layout-television/tile_portrait_grid_0", LayoutIds.tile_portrait_grid);
        layoutIdsByTag.put("layout-television/tile_small_0", LayoutIds.tile_small);
        // Thirty-eight default-tag entries. channel_list_tile has none, so a root for it is found
        // only through its television tag.
        layoutIdsByTag.put("layout/device_item_0", LayoutIds.device_item);
        layoutIdsByTag.put("layout/empty_avenue_0", LayoutIds.empty_avenue);
        layoutIdsByTag.put("layout/excluded_languages_item_0", LayoutIds.excluded_languages_item);
        // favorite_channel_item appears under both prefixes, like search_widget and most tile
        // layouts. Layouts listed only under layout/ have no television variant, and getDataBinder
        // rejects a television tag for them.
        layoutIdsByTag.put("layout/favorite_channel_item_0", LayoutIds.favorite_channel_item);
        layoutIdsByTag.put("layout/filtering_item_0", LayoutIds.filtering_item);
        layoutIdsByTag.put("layout/more_activity2_0", LayoutIds.more_activity2);
        layoutIdsByTag.put("layout/npvr_fragment_details_0", LayoutIds.npvr_fragment_details);
        layoutIdsByTag.put("layout/npvr_fragment_main_0", LayoutIds.npvr_fragment_main);
        layoutIdsByTag.put("layout/npvr_item_data_episode_view_0", LayoutIds.npvr_item_data_episode_view);
        layoutIdsByTag.put("layout/npvr_item_data_series_view_0", LayoutIds.npvr_item_data_series_view);
        layoutIdsByTag.put("layout/npvr_item_data_single_view_0", LayoutIds.npvr_item_data_single_view);
        layoutIdsByTag.put("layout/npvr_item_empty_details_view_0", LayoutIds.npvr_item_empty_details_view);
        layoutIdsByTag.put("layout/npvr_item_empty_main_view_0", LayoutIds.npvr_item_empty_main_view);
        layoutIdsByTag.put("layout/npvr_item_header_view_0", LayoutIds.npvr_item_header_view);
        layoutIdsByTag.put("layout/player_controls_bottom_bar_0", LayoutIds.player_controls_bottom_bar);
        layoutIdsByTag.put("layout/player_controls_fullscreen_0", LayoutIds.player_controls_fullscreen);
        layoutIdsByTag.put("layout/player_fullscreen_0", LayoutIds.player_fullscreen);
        layoutIdsByTag.put("layout/search_widget_0", LayoutIds.search_widget);
        layoutIdsByTag.put("layout/section2_0", LayoutIds.section2);
        layoutIdsByTag.put("layout/section_header_0", LayoutIds.section_header);
        layoutIdsByTag.put("layout/tile_0", LayoutIds.tile);
        layoutIdsByTag.put("layout/tile_alt_0", LayoutIds.tile_alt);
        layoutIdsByTag.put("layout/tile_big_0", LayoutIds.tile_big);
        layoutIdsByTag.put("layout/tile_channel_0", LayoutIds.tile_channel);
        layoutIdsByTag.put("layout/tile_channel_grid_0", LayoutIds.tile_channel_grid);
        layoutIdsByTag.put("layout/tile_channels_group_0", LayoutIds.tile_channels_group);
        layoutIdsByTag.put("layout/tile_channels_group_fill_0", LayoutIds.tile_channels_group_fill);
        layoutIdsByTag.put("layout/tile_deeplink_0", LayoutIds.tile_deeplink);
        layoutIdsByTag.put("layout/tile_deeplink_3_1_0", LayoutIds.tile_deeplink_3_1);
        layoutIdsByTag.put("layout/tile_deeplink_5_1_0", LayoutIds.tile_deeplink_5_1);
        layoutIdsByTag.put("layout/tile_deeplink_grid_0", LayoutIds.tile_deeplink_grid);
        layoutIdsByTag.put("layout/tile_landscape_0", LayoutIds.tile_landscape);
        layoutIdsByTag.put("layout/tile_landscape_grid_0", LayoutIds.tile_landscape_grid);
        layoutIdsByTag.put("layout/tile_medium_0", LayoutIds.tile_medium);
        layoutIdsByTag.put("layout/tile_portrait_0", LayoutIds.tile_portrait);
        layoutIdsByTag.put("layout/tile_portrait_big_0", LayoutIds.tile_portrait_big);
        layoutIdsByTag.put("layout/tile_portrait_grid_0", LayoutIds.tile_portrait_grid);
        layoutIdsByTag.put("layout/tile_small_0", LayoutIds.tile_small);
    }

    /**
     * Returns the layout id stored for an exact tag string, or 0 for null or any tag not in
     * layoutIdsByTag. Example: "layout-television/tile_small_0" and "layout/tile_small_0" both
     * give LayoutIds.tile_small, while "layout/tile_small_1" gives 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        // 0 tells DataBindingUtil that the tag is not one of this module's layouts.
        if (tag == null) {
            // Returning before the lookup keeps null out of the map query, and gives the same 0 an
            // unknown tag gets.
            return 0;
        }
        Integer layoutId = layoutIdsByTag.get(tag);
        // The null test keeps an unknown tag from unboxing a null Integer, which would throw
        // NullPointerException.
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * No BR table names this module's variable ids (its binding classes take them by number in
     * setVariable), so an id has no name here: null lets the other mappers answer.
     */
    @Override
    public final String convertBrIdToString(int brId) {
        // The same null comes back for every id, including zero and negative ids, so no variable
        // name ever comes from this mapper.
        return null;
    }

    /**
     * Names the one mapper this module depends on, the baseAdapters mapper from androidx data
     * binding. The runtime can then consult it for the layouts and ids that this class answers
     * with 0 or null.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Each call builds a new list and a new mapper instance. The capacity of 1 fits the single
        // entry.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // The class is written fully qualified because this class has the same simple name,
        // DataBinderMapperImpl; importing the androidx class would clash with it.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Single-root form: layoutIds turns the layout id into a branch, and the root's tag chooses
     * the variant. It returns null for a layout id not in layoutIds. It throws RuntimeException
     * when a known layout's root has no tag. It throws IllegalArgumentException naming the layout
     * when the tag is neither of that layout's accepted tags. The view must be non-null whenever
     * the layout is known, because getTag is called on it.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id reads as 0 from the SparseIntArray, fails the > 0 test and reaches
        // the final return null without touching the view.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is what separates a phone inflation from a television inflation of the same
            // layout id.
            Object tag = view.getTag();
            if (tag != null) {
                // Each case compares the tag with String.equals, so matching is exact. Within a
                // case, the order of the two checks does not change the result, because a layout's
                // two accepted tags differ.
                switch (localizedLayoutId) {
                    case 1:
                        if ("layout-television/channel_list_tile_0".equals(tag)) {
                            // Television variants, except search_widget's, take a View array even
                            // here. The single root is wrapped in a one-element array so that the
                            // constructor used by the array form of getDataBinder also serves this
                            // one.
                            return new ChannelListTileBindingTelevisionImpl(bindingComponent, new View[]{view});
                        }
                        // The message echoes the received tag, so a root inflated from a different
                        // layout than the id names shows up by its tag.
                        throw new IllegalArgumentException("The tag for channel_list_tile is invalid. Received: " + tag);
                    case 2:
                        if ("layout/device_item_0".equals(tag)) {
                            // Default variants take the root view itself.
                            return new DeviceBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for device_item is invalid. Received: " + tag);
                    case 3:
                        if ("layout/empty_avenue_0".equals(tag)) {
                            return new EmptyAvenueBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for empty_avenue is invalid. Received: " + tag);
                    case 4:
                        if ("layout/excluded_languages_item_0".equals(tag)) {
                            return new ExcludedLanguagesItemBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for excluded_languages_item is invalid. Received: " + tag);
                    case 5:
                        // Trace for index 5: the tag "layout-television/favorite_channel_item_0"
                        // gives FavouriteTileLockBinding over a one-element array,
                        // "layout/favorite_channel_item_0" gives FavouriteTileBinding over the
                        // view, and "layout/favorite_channel_item_1" throws.
                        if ("layout-television/favorite_channel_item_0".equals(tag)) {
                            return new FavouriteTileLockBinding(bindingComponent, new View[]{view});
                        }
                        if ("layout/favorite_channel_item_0".equals(tag)) {
                            return new FavouriteTileBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for favorite_channel_item is invalid. Received: " + tag);
                    case 6:
                        if ("layout/filtering_item_0".equals(tag)) {
                            return new FilteringItemBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for filtering_item is invalid. Received: " + tag);
                    case 7:
                        if ("layout/more_activity2_0".equals(tag)) {
                            return new MoreActivity2BindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for more_activity2 is invalid. Received: " + tag);
                    case 8:
                        if ("layout/npvr_fragment_details_0".equals(tag)) {
                            return new NpvrFragmentDetailsBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for npvr_fragment_details is invalid. Received: " + tag);
                    case 9:
                        if ("layout/npvr_fragment_main_0".equals(tag)) {
                            return new NpvrFragmentMainBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for npvr_fragment_main is invalid. Received: " + tag);
                    case 10:
                        if ("layout/npvr_item_data_episode_view_0".equals(tag)) {
                            return new NpvrItemDataEpisodeViewBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for npvr_item_data_episode_view is invalid. Received: " + tag);
                    case 11:
                        if ("layout/npvr_item_data_series_view_0".equals(tag)) {
                            return new RecordSeriesItemBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for npvr_item_data_series_view is invalid. Received: " + tag);
                    case 12:
                        if ("layout/npvr_item_data_single_view_0".equals(tag)) {
                            return new NpvrItemDataSingleViewBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for npvr_item_data_single_view is invalid. Received: " + tag);
                    case 13:
                        if ("layout/npvr_item_empty_details_view_0".equals(tag)) {
                            return new NpvrItemEmptyDetailsViewBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for npvr_item_empty_details_view is invalid. Received: " + tag);
                    case 14:
                        if ("layout/npvr_item_empty_main_view_0".equals(tag)) {
                            return new NpvrItemEmptyMainViewBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for npvr_item_empty_main_view is invalid. Received: " + tag);
                    case 15:
                        if ("layout/npvr_item_header_view_0".equals(tag)) {
                            return new NpvrItemHeaderViewBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for npvr_item_header_view is invalid. Received: " + tag);
                    case 16:
                        if ("layout/player_controls_bottom_bar_0".equals(tag)) {
                            // player_controls_bottom_bar has only a default tag, yet its binding
                            // is built from a View array, like most television variants, in both
                            // getDataBinder methods.
                            return new PlayerControlsBottomBarBindingImpl(bindingComponent, new View[]{view});
                        }
                        throw new IllegalArgumentException("The tag for player_controls_bottom_bar is invalid. Received: " + tag);
                    case 17:
                        if ("layout/player_controls_fullscreen_0".equals(tag)) {
                            return new PlayerControlsFullscreenBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for player_controls_fullscreen is invalid. Received: " + tag);
                    case 18:
                        if ("layout/player_fullscreen_0".equals(tag)) {
                            return new PlayerFullscreenBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for player_fullscreen is invalid. Received: " + tag);
                    case 19:
                        if ("layout-television/search_widget_0".equals(tag)) {
                            // Unlike the other television variants,
                            // SearchWidgetBindingTelevisionImpl takes the view itself. As a
                            // result, search_widget (index 19) has no case in the array form and
                            // gets null there.
                            return new SearchWidgetBindingTelevisionImpl(bindingComponent, view);
                        }
                        if ("layout/search_widget_0".equals(tag)) {
                            return new SearchWidgetBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for search_widget is invalid. Received: " + tag);
                    case 20:
                        if ("layout/section2_0".equals(tag)) {
                            return new Section2BindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for section2 is invalid. Received: " + tag);
                    case 21:
                        if ("layout/section_header_0".equals(tag)) {
                            return new SectionHeaderBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for section_header is invalid. Received: " + tag);
                    case 22:
                        // Trace: a root with layout id LayoutIds.tile reads index 22. Tag
                        // "layout-television/tile_0" builds TileBindingTelevisionImpl over new
                        // View[]{view}, and tag "layout/tile_0" builds TileBindingImpl over view.
                        if ("layout-television/tile_0".equals(tag)) {
                            return new TileBindingTelevisionImpl(bindingComponent, new View[]{view});
                        }
                        if ("layout/tile_0".equals(tag)) {
                            return new TileBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for tile is invalid. Received: " + tag);
                    case 23:
                        // tile_alt has only a default tag, so a television-tagged tile_alt root
                        // throws here, and the array form returns null for this layout.
                        if ("layout/tile_alt_0".equals(tag)) {
                            return new TileAltBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for tile_alt is invalid. Received: " + tag);
                    case 24:
                        // Each case accepts only its own layout's tags. A tile_big root tagged
                        // "layout/tile_0" reaches index 24 through its layout id and throws, even
                        // though that tag is valid for index 22.
                        if ("layout/tile_big_0".equals(tag)) {
                            return new TileBigBindingImpl(bindingComponent, view);
                        }
                        if ("layout-television/tile_big_0".equals(tag)) {
                            return new TileBigBindingTelevisionImpl(bindingComponent, new View[]{view});
                        }
                        throw new IllegalArgumentException("The tag for tile_big is invalid. Received: " + tag);
                    case 25:
                        if ("layout-television/tile_channel_0".equals(tag)) {
                            return new TileChannelBindingTelevisionImpl(bindingComponent, new View[]{view});
                        }
                        if ("layout/tile_channel_0".equals(tag)) {
                            return new TileChannelBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for tile_channel is invalid. Received: " + tag);
                    case 26:
                        if ("layout/tile_channel_grid_0".equals(tag)) {
                            return new TileChannelGridBindingImpl(bindingComponent, view);
                        }
                        if ("layout-television/tile_channel_grid_0".equals(tag)) {
                            return new TileChannelGridBindingTelevisionImpl(bindingComponent, new View[]{view});
                        }
                        throw new IllegalArgumentException("The tag for tile_channel_grid is invalid. Received: " + tag);
                    case 27:
                        if ("layout-television/tile_channels_group_0".equals(tag)) {
                            return new TileChannelsGroupBindingTelevisionImpl(bindingComponent, new View[]{view});
                        }
                        if ("layout/tile_channels_group_0".equals(tag)) {
                            return new TileChannelsGroupBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for tile_channels_group is invalid. Received: " + tag);
                    case 28:
                        if ("layout-television/tile_channels_group_fill_0".equals(tag)) {
                            return new TileChannelsGroupFillBindingTelevisionImpl(bindingComponent, new View[]{view});
                        }
                        if ("layout/tile_channels_group_fill_0".equals(tag)) {
                            return new TileChannelsGroupFillBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for tile_channels_group_fill is invalid. Received: " + tag);
                    case 29:
                        if ("layout/tile_deeplink_0".equals(tag)) {
                            return new TileDeeplinkBindingImpl(bindingComponent, view);
                        }
                        if ("layout-television/tile_deeplink_0".equals(tag)) {
                            return new TileDeeplinkBindingTelevisionImpl(bindingComponent, new View[]{view});
                        }
                        throw new IllegalArgumentException("The tag for tile_deeplink is invalid. Received: " + tag);
                    case 30:
                        if ("layout/tile_deeplink_3_1_0".equals(tag)) {
                            return new TileDeeplink31BindingImpl(bindingComponent, view);
                        }
                        if ("layout-television/tile_deeplink_3_1_0".equals(tag)) {
                            return new TileDeeplink31BindingTelevisionImpl(bindingComponent, new View[]{view});
                        }
                        throw new IllegalArgumentException("The tag for tile_deeplink_3_1 is invalid. Received: " + tag);
                    case 31:
                        if ("layout-television/tile_deeplink_5_1_0".equals(tag)) {
                            return new TileDeeplink51BindingTelevisionImpl(bindingComponent, new View[]{view});
                        }
                        if ("layout/tile_deeplink_5_1_0".equals(tag)) {
                            return new TileDeeplink51BindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for tile_deeplink_5_1 is invalid. Received: " + tag);
                    case 32:
                        if ("layout-television/tile_deeplink_grid_0".equals(tag)) {
                            return new TileDeeplinkGridBindingTelevisionImpl(bindingComponent, new View[]{view});
                        }
                        if ("layout/tile_deeplink_grid_0".equals(tag)) {
                            return new TileDeeplinkGridBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for tile_deeplink_grid is invalid. Received: " + tag);
                    case 33:
                        if ("layout/tile_landscape_0".equals(tag)) {
                            return new TileLandscapeBindingImpl(bindingComponent, view);
                        }
                        if ("layout-television/tile_landscape_0".equals(tag)) {
                            return new TileLandscapeBindingTelevisionImpl(bindingComponent, new View[]{view});
                        }
                        throw new IllegalArgumentException("The tag for tile_landscape is invalid. Received: " + tag);
                    case 34:
                        if ("layout-television/tile_landscape_grid_0".equals(tag)) {
                            return new TileLandscapeGridBindingTelevisionImpl(bindingComponent, new View[]{view});
                        }
                        if ("layout/tile_landscape_grid_0".equals(tag)) {
                            return new TileLandscapeGridBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for tile_landscape_grid is invalid. Received: " + tag);
                    case 35:
                        if ("layout-television/tile_medium_0".equals(tag)) {
                            return new TileMediumBindingTelevisionImpl(bindingComponent, new View[]{view});
                        }
                        if ("layout/tile_medium_0".equals(tag)) {
                            return new TileMediumBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for tile_medium is invalid. Received: " + tag);
                    case 36:
                        if ("layout/tile_portrait_0".equals(tag)) {
                            return new TilePortraitBindingImpl(bindingComponent, view);
                        }
                        if ("layout-television/tile_portrait_0".equals(tag)) {
                            return new TilePortraitBindingTelevisionImpl(bindingComponent, new View[]{view});
                        }
                        throw new IllegalArgumentException("The tag for tile_portrait is invalid. Received: " + tag);
                    case 37:
                        if ("layout-television/tile_portrait_big_0".equals(tag)) {
                            return new TilePortraitBigBindingTelevisionImpl(bindingComponent, new View[]{view});
                        }
                        if ("layout/tile_portrait_big_0".equals(tag)) {
                            return new TilePortraitBigBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for tile_portrait_big is invalid. Received: " + tag);
                    case 38:
                        if ("layout/tile_portrait_grid_0".equals(tag)) {
                            return new TilePortraitGridBindingImpl(bindingComponent, view);
                        }
                        if ("layout-television/tile_portrait_grid_0".equals(tag)) {
                            return new TilePortraitGridBindingTelevisionImpl(bindingComponent, new View[]{view});
                        }
                        throw new IllegalArgumentException("The tag for tile_portrait_grid is invalid. Received: " + tag);
                    case 39:
                        if ("layout-television/tile_small_0".equals(tag)) {
                            return new TileSmallBindingTelevisionImpl(bindingComponent, new View[]{view});
                        }
                        if ("layout/tile_small_0".equals(tag)) {
                            return new TileSmallBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for tile_small is invalid. Received: " + tag);
                    default:
                        // An index outside the 39 cases ends here with null, the same answer an
                        // unknown layout id gets.
                        return null;
                }
            }
            // A known layout whose root has no tag cannot be matched to a variant. This raises
            // RuntimeException, not the IllegalArgumentException used for a wrong tag.
            throw new RuntimeException("view must have a tag");
        }
        // A layout id not in layoutIds returns null, so other mappers can try it.
        return null;
    }

    /**
     * Multi-root form: only views[0] supplies the tag, and the whole array goes to the binding's
     * constructor. Only layouts whose binding takes a View array are built here: the television
     * variants other than search_widget's, plus player_controls_bottom_bar. Layouts with only a
     * single-view binding, such as device_item or tile_alt, get null. A known layout given its
     * default tag, other than player_controls_bottom_bar, throws IllegalArgumentException.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns null before any lookup, since it has no views[0] to read. A null
        // array throws NullPointerException on reading its length.
        if (views.length == 0) {
            return null;
        }
        // Same lookup as the single-root form: 0 for an unknown layout id sends control to the
        // final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The first root's tag stands for the whole set; the tags of the other roots are never
            // read.
            Object tag = views[0].getTag();
            if (tag != null) {
                // The four nested tests set aside indices 1, 5, 16 and 22 in that order; each is
                // handled by the else-if chain further down. Every other known index goes to the
                // switch.
                if (localizedLayoutId != 1) {
                    if (localizedLayoutId != 5) {
                        if (localizedLayoutId != 16) {
                            if (localizedLayoutId != 22) {
                                // The cases cover 24 to 39, and each accepts only its television
                                // tag. Indices with no case here (2 to 4, 6 to 15, 17 to 21, and
                                // 23) leave the switch without returning and end at the final
                                // return null, even when the tag is valid for the single-root
                                // form. Example: index 2 with "layout/device_item_0" returns null,
                                // whereas index 24 with "layout/tile_big_0" throws.
                                switch (localizedLayoutId) {
                                    case 24:
                                        if ("layout-television/tile_big_0".equals(tag)) {
                                            return new TileBigBindingTelevisionImpl(bindingComponent, views);
                                        }
                                        throw new IllegalArgumentException("The tag for tile_big is invalid. Received: " + tag);
                                    case 25:
                                        if ("layout-television/tile_channel_0".equals(tag)) {
                                            return new TileChannelBindingTelevisionImpl(bindingComponent, views);
                                        }
                                        throw new IllegalArgumentException("The tag for tile_channel is invalid. Received: " + tag);
                                    case 26:
                                        if ("layout-television/tile_channel_grid_0".equals(tag)) {
                                            return new TileChannelGridBindingTelevisionImpl(bindingComponent, views);
                                        }
                                        throw new IllegalArgumentException("The tag for tile_channel_grid is invalid. Received: " + tag);
                                    case 27:
                                        if ("layout-television/tile_channels_group_0".equals(tag)) {
                                            return new TileChannelsGroupBindingTelevisionImpl(bindingComponent, views);
                                        }
                                        throw new IllegalArgumentException("The tag for tile_channels_group is invalid. Received: " + tag);
                                    case 28:
                                        if ("layout-television/tile_channels_group_fill_0".equals(tag)) {
                                            return new TileChannelsGroupFillBindingTelevisionImpl(bindingComponent, views);
                                        }
                                        throw new IllegalArgumentException("The tag for tile_channels_group_fill is invalid. Received: " + tag);
                                    case 29:
                                        if ("layout-television/tile_deeplink_0".equals(tag)) {
                                            return new TileDeeplinkBindingTelevisionImpl(bindingComponent, views);
                                        }
                                        throw new IllegalArgumentException("The tag for tile_deeplink is invalid. Received: " + tag);
                                    case 30:
                                        if ("layout-television/tile_deeplink_3_1_0".equals(tag)) {
                                            return new TileDeeplink31BindingTelevisionImpl(bindingComponent, views);
                                        }
                                        throw new IllegalArgumentException("The tag for tile_deeplink_3_1 is invalid. Received: " + tag);
                                    case 31:
                                        if ("layout-television/tile_deeplink_5_1_0".equals(tag)) {
                                            return new TileDeeplink51BindingTelevisionImpl(bindingComponent, views);
                                        }
                                        throw new IllegalArgumentException("The tag for tile_deeplink_5_1 is invalid. Received: " + tag);
                                    case 32:
                                        if ("layout-television/tile_deeplink_grid_0".equals(tag)) {
                                            return new TileDeeplinkGridBindingTelevisionImpl(bindingComponent, views);
                                        }
                                        throw new IllegalArgumentException("The tag for tile_deeplink_grid is invalid. Received: " + tag);
                                    case 33:
                                        if ("layout-television/tile_landscape_0".equals(tag)) {
                                            return new TileLandscapeBindingTelevisionImpl(bindingComponent, views);
                                        }
                                        throw new IllegalArgumentException("The tag for tile_landscape is invalid. Received: " + tag);
                                    case 34:
                                        if ("layout-television/tile_landscape_grid_0".equals(tag)) {
                                            return new TileLandscapeGridBindingTelevisionImpl(bindingComponent, views);
                                        }
                                        throw new IllegalArgumentException("The tag for tile_landscape_grid is invalid. Received: " + tag);
                                    case 35:
                                        // Trace: layout id LayoutIds.tile_medium reads index 35.
                                        // With views[0] tagged "layout-television/tile_medium_0",
                                        // the whole array goes to TileMediumBindingTelevisionImpl.
                                        // With "layout/tile_medium_0" this throws, although the
                                        // single-root form would build TileMediumBindingImpl.
                                        if ("layout-television/tile_medium_0".equals(tag)) {
                                            return new TileMediumBindingTelevisionImpl(bindingComponent, views);
                                        }
                                        throw new IllegalArgumentException("The tag for tile_medium is invalid. Received: " + tag);
                                    case 36:
                                        if ("layout-television/tile_portrait_0".equals(tag)) {
                                            return new TilePortraitBindingTelevisionImpl(bindingComponent, views);
                                        }
                                        throw new IllegalArgumentException("The tag for tile_portrait is invalid. Received: " + tag);
                                    case 37:
                                        if ("layout-television/tile_portrait_big_0".equals(tag)) {
                                            return new TilePortraitBigBindingTelevisionImpl(bindingComponent, views);
                                        }
                                        throw new IllegalArgumentException("The tag for tile_portrait_big is invalid. Received: " + tag);
                                    case 38:
                                        if ("layout-television/tile_portrait_grid_0".equals(tag)) {
                                            return new TilePortraitGridBindingTelevisionImpl(bindingComponent, views);
                                        }
                                        throw new IllegalArgumentException("The tag for tile_portrait_grid is invalid. Received: " + tag);
                                    case 39:
                                        if ("layout-television/tile_small_0".equals(tag)) {
                                            return new TileSmallBindingTelevisionImpl(bindingComponent, views);
                                        }
                                        throw new IllegalArgumentException("The tag for tile_small is invalid. Received: " + tag);
                                }
                            } else if ("layout-television/tile_0".equals(tag)) {
                                // Index 22, tile: only the television tag builds a binding here,
                                // and "layout/tile_0" throws, though the single-root form accepts
                                // it.
                                return new TileBindingTelevisionImpl(bindingComponent, views);
                            } else {
                                throw new IllegalArgumentException("The tag for tile is invalid. Received: " + tag);
                            }
                        } else if ("layout/player_controls_bottom_bar_0".equals(tag)) {
                            // Index 16 accepts its default tag, the only default tag this method
                            // takes.
                            return new PlayerControlsBottomBarBindingImpl(bindingComponent, views);
                        } else {
                            throw new IllegalArgumentException("The tag for player_controls_bottom_bar is invalid. Received: " + tag);
                        }
                    } else if ("layout-television/favorite_channel_item_0".equals(tag)) {
                        // Index 5 accepts only the television tag, which yields
                        // FavouriteTileLockBinding over the array. The default-tag
                        // FavouriteTileBinding takes a single view and is never built here.
                        return new FavouriteTileLockBinding(bindingComponent, views);
                    } else {
                        throw new IllegalArgumentException("The tag for favorite_channel_item is invalid. Received: " + tag);
                    }
                } else if ("layout-television/channel_list_tile_0".equals(tag)) {
                    // Index 1, channel_list_tile, has only a television tag, in both getDataBinder
                    // methods.
                    return new ChannelListTileBindingTelevisionImpl(bindingComponent, views);
                } else {
                    throw new IllegalArgumentException("The tag for channel_list_tile is invalid. Received: " + tag);
                }
            } else {
                // Same missing-tag failure as the single-root form, raised only for a known layout
                // id.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached for an unknown layout id, and for any known index that neither the else-if chain
        // nor the switch handles.
        return null;
    }
}
