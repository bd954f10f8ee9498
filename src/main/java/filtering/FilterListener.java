package filtering;

import android.view.View;
import android.widget.ImageView;

import app.feed2.ObservableItem;

/**
 * Binding adapter of a filter item row (language, age restriction): the row's image shows while
 * the item's flag is set.
 */
public final class FilterListener {
    public final void applyImageState(ImageView imageView, ObservableItem<?> item) {
        // A null item (a row not yet bound) hides the image like an unset flag.
        imageView.setVisibility(item != null && item.isExcluded() ? View.VISIBLE : View.INVISIBLE);
    }
}
