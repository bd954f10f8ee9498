/*
 * Builds a Leanback Action with a fixed id, a record icon and record label; the Context only
 * serves to resolve the drawable and string inside the constructor.
 */
package app.playback.actions;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Action;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.StringResources;

public final class RecordSingleAction extends Action {

    public RecordSingleAction(Context context) {
        super(ViewIds.lb_control_record_single_actions);
        setIcon(ContextCompat.getDrawable(context, DrawableIds.lb_ic_rec_player));
        setLabel1(context.getString(StringResources.s_record_label));
    }
}
