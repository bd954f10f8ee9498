/*
 * Click listener that packs three unrelated button actions into one class. Kind 0 signs the user
 * out from a snackbar action. Kind 1 forwards a row click to that row's item click listener. Any
 * other kind opens the remote-control screen from a dialog and then closes the dialog.
 */
package app.hub;

import util.ViewsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.alrelio.diamondcore.auth.Device;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.evvera.mediaroute.ui.EvveraRemoteControlActivity;

import androidx.leanback.widget.RowPresenter;

import evvera.mediaroute.RemoteControlDialog;

/**
 * kind selects the branch and the casts: 0 expects Snackbar and HubsActivity, 1 expects a row item
 * (a Device, a selection item) and ViewHolder, anything else expects View and RemoteControlDialog. Wrong types throw
 * ClassCastException.
 */
public final class MultiPurposeClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public MultiPurposeClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BaseTransientBottomBar snackbar = (Snackbar) this.first;
                HubsActivity activity = (HubsActivity) second;
                Intrinsics.checkNotNullParameter(snackbar, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The snackbar is dismissed and the activity's reference to it cleared before
                // clearFragmentsAndLogout, so both still happen if that call throws.
                snackbar.dismiss();
                activity.setSnackbar(null);
                activity.clearFragmentsAndLogout();
                break;
            case 1:
                Object device = this.first;
                RowPresenter.ViewHolder holder = (RowPresenter.ViewHolder) second;
                Intrinsics.checkNotNullParameter(device, "$data");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // The listener is fetched at click time, so whichever listener the holder has then
                // is used. It must be set, and it receives null for the presenter and row
                // arguments.
                holder.getOnItemViewClickedListener().onItemClicked(null, device, holder, null);
                break;
            default:
                View anchor = (View) this.first;
                final AppCompatDialog compatDialog = (RemoteControlDialog) second;
                final int value = RemoteControlDialog.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(compatDialog, "this$0");
                // If no activity can be found from the anchor view, the remote-control screen is
                // not started, but the dialog is still dismissed.
                Context context = ViewsKt.findActivityFromView(anchor);
                if (context !=  null) {
                    // startActivity is called on the activity that was found, so no new-task flag
                    // is needed. The intent itself is built from the anchor view's context.
                    context.startActivity(new Intent(anchor.getContext(), EvveraRemoteControlActivity.class));
                }
                compatDialog.dismiss();
        }

    }

}
