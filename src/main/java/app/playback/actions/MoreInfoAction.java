/*
 * Builds a Leanback Action with a fixed id, a more-info icon and matching label; the Context is
 * read only while the constructor resolves the drawable and string resources.
 */
package app.playback.actions;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Action;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.StringResources;

public final class MoreInfoAction extends Action {

    public MoreInfoAction(Context context) {
        super(ViewIds.lb_control_more_info_actions);
        setIcon(ContextCompat.getDrawable(context, DrawableIds.lb_ic_more_info));
        setLabel1(context.getString(StringResources.lb_playback_controls_more_info_actions));
    }
}
