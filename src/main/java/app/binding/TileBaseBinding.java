/*
 * Abstract tile layout binding holding two image views, a settable listener and observable tile
 * state.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.Observable;

public abstract class TileBaseBinding extends ViewDataBinding {
    public final View primaryImage;
    public final View secondaryImage;
    public Object listener;
    public Observable tileState;

    public TileBaseBinding(Object _bindingComponent, View _root, View primary, View secondary) {
        // One observed field: the tile data.
        super(_bindingComponent, _root, 1);
        // Both image views are fixed at construction; listener and tileState start null until
        // assigned.
        this.primaryImage = primary;
        this.secondaryImage = secondary;
    }
}
