/*
 * Leanback view holder that keeps its root view, the one passed to super, plus a coroutine scope
 * field.
 */
package app.details;

import android.view.View;

public final class CardViewHolder extends LeanbackViewHolder {
    public kotlinx.coroutines.CoroutineScope scope;
    public final View rootView;

    public CardViewHolder(View view) {
        super(view);
        this.rootView = view;
    }
}
