// Stand-in for the vendor player SDK's overlay placeholder view (device SDK, not served by any
// registry): the player's layout only tells its overlay children apart by their class.
package com.telvanex.voplayer;

import android.content.Context;
import android.view.View;

/** An overlay child of the player's layout that keeps its place above the video views. */
public final class OverlayPlaceholderView extends View {
    public OverlayPlaceholderView(Context context) {
        super(context);
    }
}
