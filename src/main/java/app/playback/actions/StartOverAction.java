/*
 * Builds a Leanback Action with a fixed id, a restart icon and restart label; the Context is used
 * only in the constructor to resolve the drawable and string.
 */
package app.playback.actions;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Action;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.StringResources;

public final class StartOverAction extends Action {

    public StartOverAction(Context context) {
        super(ViewIds.lb_control_start_over_actions);
        setIcon(ContextCompat.getDrawable(context,
                DrawableIds.lb_ic_restart));
        setLabel1(context.getString(StringResources.s_restart_label));
    }
}
