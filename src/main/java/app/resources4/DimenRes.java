/*
 * Each field is a dimension resource id copied from the matching R.dimen field, not a size. The
 * size itself comes from Resources, for example through getDimensionPixelSize, which converts dp
 * or sp to pixels for the current screen density. The table only forwards ids, so a resource can
 * be named through it only once a field here copies its id under the same name.
 */
package app.resources4;

/**
 * Dimension ids that the code names through this table. It holds R's ids under the same names, so each
 * one follows the resource that the app ships.
 */
public final class DimenRes {
    public static final int dialog_content_padding = R.dimen.dialog_content_padding;
    public static final int dpad_center_text_size = R.dimen.dpad_center_text_size;
    public static final int dpad_chevron_length = R.dimen.dpad_chevron_length;
    public static final int dpad_chevron_width = R.dimen.dpad_chevron_width;
    public static final int dpad_cut_out_width = R.dimen.dpad_cut_out_width;
    /**
     * dpad_inset_ratio and dpad_select_diameter_ratio are R.dimen ids like the rest, whatever
     * their names say, so they are dimension resources.
     */
    public static final int dpad_inset_ratio = R.dimen.dpad_inset_ratio;
    public static final int dpad_max_diameter = R.dimen.dpad_max_diameter;
    public static final int dpad_select_diameter_ratio = R.dimen.dpad_select_diameter_ratio;
    public static final int epg_tile_image_height = R.dimen.epg_tile_image_height;
    /**
     * There are two ids for the tile's info area, one for a tile with an image and one for a tile
     * without. Each is its own resource.
     */
    public static final int epg_tile_info_area_with_image_height = R.dimen.epg_tile_info_area_with_image_height;
    public static final int epg_tile_info_area_without_image_height = R.dimen.epg_tile_info_area_without_image_height;
    public static final int grid_view_item_spacing = R.dimen.grid_view_item_spacing;
    public static final int grid_view_padding = R.dimen.grid_view_padding;
    /**
     * The lb_ ids come through the same R.dimen class as the app's own ids.
     */
    public static final int lb_details_overview_actions_fade_size = R.dimen.lb_details_overview_actions_fade_size;
    public static final int lb_rounded_rect_corner_radius = R.dimen.lb_rounded_rect_corner_radius;
    public static final int refresher_offset = R.dimen.refresher_offset;
    public static final int refresher_offset_end = R.dimen.refresher_offset_end;
    public static final int tile_channel_height = R.dimen.tile_channel_height;
    public static final int tile_channel_width = R.dimen.tile_channel_width;
    public static final int tile_corner_radius = R.dimen.tile_corner_radius;
    public static final int tile_deeplink_width = R.dimen.tile_deeplink_width;
    public static final int tile_elevation = R.dimen.tile_elevation;
    public static final int tile_landscape_width = R.dimen.tile_landscape_width;
    public static final int tile_portrait_width = R.dimen.tile_portrait_width;
    public static final int track_picto_height = R.dimen.track_picto_height;
}
