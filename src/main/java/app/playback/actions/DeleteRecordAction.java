/*
 * Builds a Leanback Action with a fixed id, a cancel-record icon and a delete label; the Context
 * only resolves the drawable and string during construction and is not stored.
 */
package app.playback.actions;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Action;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.StringResources;

public final class DeleteRecordAction extends Action {

    public DeleteRecordAction(Context context) {
        super(ViewIds.lb_control_delete_record_actions);
        setIcon(ContextCompat.getDrawable(context, DrawableIds.lb_ic_rec_cancel_player));
        setLabel1(context.getString(StringResources.s_record_delete_label));
    }
}
