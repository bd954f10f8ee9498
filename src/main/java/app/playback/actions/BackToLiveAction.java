/*
 * Builds a Leanback Action with a fixed id, live icon and label; the Context is used only inside
 * the constructor to resolve the drawable and string, not kept.
 */
package app.playback.actions;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Action;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.StringResources;

public final class BackToLiveAction extends Action {

    public BackToLiveAction(Context context) {
        super(ViewIds.lb_control_back_to_live_actions);
        setIcon(ContextCompat.getDrawable(context, DrawableIds.lb_ic_live));
        setLabel1(context.getString(StringResources.s_live_tv));
    }
}
