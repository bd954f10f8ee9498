package app.playback.actions;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.b_2;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.StringResources;

/**
 * Constructing this action needs a live Context, because the icon and the label are read from that
 * context's resources when the object is built.
 */
public final class BackToLiveAction extends b_2 {

    /**
     * Both lookups use the given context, so its configuration decides which drawable and which
     * label language are loaded.
     */
    public BackToLiveAction(Context context) {
        super(ViewIds.lb_control_back_to_live_actions);
        z = ContextCompat.getDrawable(context, DrawableIds.lb_ic_live);
        A = context.getString(StringResources.s_live_tv);
    }
}
