/*
 * Switches an ImageView's check icon as its row gains or loses focus: check_selected while
 * focused, check otherwise.
 */
package app.selection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.resources4.DrawableIds;

public final class SelectionFocusListener implements View.OnFocusChangeListener {

    public final ImageView imageView;

    public final LinearLayout container;

    public SelectionFocusListener(final ImageView imageView, final LinearLayout container) {
        this.imageView = imageView;
        this.container = container;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        // The drawable is loaded again on every focus change, using the container's context only
        // to resolve the resource.
        imageView.setImageDrawable(ContextCompat.getDrawable(container.getContext(),
                hasFocus ? DrawableIds.check_selected
                        : DrawableIds.check
        ));

    }
}
