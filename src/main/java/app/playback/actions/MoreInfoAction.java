package app.playback.actions;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.b_2;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.StringResources;

/**
 * Unlike its siblings, this action takes its label from the lb_playback_controls_more_info_actions
 * string rather than an s_ entry.
 */
public final class MoreInfoAction extends b_2 {

    /**
     * Resources are resolved through the passed context, so both the label text and the icon
     * variant follow its configuration.
     */
    public MoreInfoAction(Context context) {
        super(ViewIds.lb_control_more_info_actions);
        z = ContextCompat.getDrawable(context, DrawableIds.lb_ic_more_info);
        A = context.getString(StringResources.lb_playback_controls_more_info_actions);
    }
}
