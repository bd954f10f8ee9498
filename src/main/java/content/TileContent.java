package content;

/**
 * Content shown on a tile, which decides whether the tile may show a progress bar.
 */
public interface TileContent {
    boolean canShowProgress();
}
