package app.playback.actions;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.b_2;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.StringResources;

/**
 * The icon and the label are fixed once, at construction, from the context the caller passes in.
 */
public final class DeleteRecordAction extends b_2 {

    /**
     * A missing drawable or string id makes the lookup throw Resources.NotFoundException, so
     * construction fails rather than returning a blank action.
     */
    public DeleteRecordAction(Context context) {
        super(ViewIds.lb_control_delete_record_actions);
        z = ContextCompat.getDrawable(context, DrawableIds.lb_ic_rec_cancel_player);
        A = context.getString(StringResources.s_record_delete_label);
    }
}
