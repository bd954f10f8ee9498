package app.playback.actions;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.b_2;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.StringResources;

/**
 * The label comes from s_restart_label and the icon from lb_ic_restart, both resolved in the
 * constructor.
 */
public final class StartOverAction extends b_2 {

    /**
     * Each lookup goes through the supplied context, so that context's configuration picks which
     * resource variant is used.
     */
    public StartOverAction(Context context) {
        super(ViewIds.lb_control_start_over_actions);
        z = ContextCompat.getDrawable(context,
                DrawableIds.lb_ic_restart);
        A = context.getString(StringResources.s_restart_label);
    }
}
