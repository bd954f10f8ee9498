/*
 * Abstract base for leanback presenter view holders. It adds no state of its own.
 */
package app.details;

import android.view.View;

import androidx.leanback.widget.Presenter;

public abstract class LeanbackViewHolder extends Presenter.ViewHolder {
    public LeanbackViewHolder(View view) {
        super(view);
    }
}
