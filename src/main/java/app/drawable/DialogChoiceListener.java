/*
 * Dismisses a dialog and then runs one of three actions on the stored target, chosen by type. Type
 * 1 starts playback through a detail presenter's playback view, type 2 clears fragments and logs
 * out of the hubs screen, and the remaining types delete all checked recordings on a view model.
 * Dismissal always comes before the action.
 */
package app.drawable;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import app.details.DetailActionPresenter;
import app.lorrelio.DeleteAllCheckedCoroutine;
import app.lorrelio.NpvrViewModelBase;
import app.buttonsbar.PlaybackView;


import com.alrelio.diamondcore.ui.home.HubsActivity;

/**
 * This is the single-choice dialog counterpart of DialogClickDispatcher. Any type above 2 (and
 * type 0, which no caller uses) takes the delete-checked branch.
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        switch (this.type) {
            case 1: {
                DetailActionPresenter detailActionPresenter = (DetailActionPresenter) this.target;
                Intrinsics.checkNotNullParameter(detailActionPresenter, "this$0");
                dialogInterface.dismiss();
                PlaybackView playbackView = detailActionPresenter.getPresenter();
                // With no playback view, the click only closes the dialog.
                if (playbackView != null) {
                    playbackView.startPlayback(detailActionPresenter.context);
                }
                return;
            }
            case 2: {
                HubsActivity hubsActivity = (HubsActivity) this.target;
                HubsActivity.Companion companion = HubsActivity.Companion;
                Intrinsics.checkNotNullParameter(hubsActivity, "this$0");
                dialogInterface.dismiss();
                hubsActivity.clearFragmentsAndLogout();
                return;
            }
            default: {
                NpvrViewModelBase viewModel = (NpvrViewModelBase) this.target;
                Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
                dialogInterface.dismiss();
                viewModel.deleteAllChecked();
                return;
            }
        }
    }

    /**
     * The pairing of type and target is not checked here; a wrong target fails with
     * ClassCastException only when the dialog is clicked.
     */
    public DialogChoiceListener(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }
}
