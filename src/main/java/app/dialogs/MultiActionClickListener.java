package app.dialogs;

import android.content.DialogInterface;

import br.g_2;
import br.m1_2;
import br.p0_2;
import br.t_2;

import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardFragment;

import eo.f_2;

import so.k_2;

import app.subscription2.h_2;

/**
 * Action 0 runs the subscribe call and then dismisses. Actions 1 and 2 only dismiss. Any other
 * value leaves the dialog open.
 */
public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public static final MultiActionClickListener SYNC = new MultiActionClickListener(0);
    public static final MultiActionClickListener CANCEL_ACTION = new MultiActionClickListener(1);
    public static final MultiActionClickListener DISMISS_ACTION = new MultiActionClickListener(2);
    public static final MultiActionClickListener SHOW_MESH = new MultiActionClickListener(3);

    public MultiActionClickListener(final int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0:
                // The job and dispatcher are built fresh on each click, so every sync click makes
                // its own call.
                final t_2 job = ap.d_2.b();
                final hr.b_2 dispatcher = p0_2.b;
                g_2.e(h_2.b(f_2.a_2.a_3.c((m1_2) job, dispatcher)), null, 0, new RightsPopupSubscribeAction(null), 3);
                dialogInterface.dismiss();
                break;
            case 1:
                dialogInterface.dismiss();
                break;
            case 2:
                dialogInterface.dismiss();
                break;
            // This is the only branch that does not dismiss the dialog.
            default:
                final k_2<Object>[] properties = MeshDashBoardFragment.delegatedProperties;
                break;
        }
    }
}
