/*
 * Empty abstract Leanback Presenter base that TileRowPresenter takes as its constructor argument.
 */
package app.tv.cards;

import androidx.leanback.widget.Presenter;

public abstract class AbstractTilePresenter extends Presenter {
}
