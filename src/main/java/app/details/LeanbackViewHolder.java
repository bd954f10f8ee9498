package app.details;

import android.view.View;

import androidx.leanback.widget.c1_2;

/**
 * Adds nothing beyond handing the view to its superclass.
 */
public abstract class LeanbackViewHolder extends c1_2.a_2 {
    public LeanbackViewHolder(View view) {
        super(view);
    }
}
