package app.drawable;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.lifecycle.ViewModelKt;

import app.buttonsbar.ButtonsBarPresenter;
import app.details.ProgrammeActionsCard;
import app.lorrelio.DeleteAllScheduledRecordingsCoroutine;
import app.lorrelio.NpvrViewModelBase;
import app.subscription2.AppUtils;
import playback.transport.TransportControlsRow;


import com.alrelio.diamondcore.ui.npvr.NpvrActivity;
import com.alrelio.diamondcore.ui.player.tv.PlayerFragmentForTelevision;

/**
 * One click listener serves three dialogs. The type picks the branch, and the target is cast to
 * that branch's owner, so a mismatched type and target pair throws ClassCastException on click.
 */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        switch (this.type) {
            case 1: {
                ProgrammeActionsCard card = (ProgrammeActionsCard) this.target;
                Intrinsics.checkNotNullParameter(card, "this$0");
                Activity activity = AppUtils.findActivity(card.context);
                // With no activity found, the dialog still closes but nothing opens.
                if (activity != null) {
                    activity.startActivity(new Intent(activity, NpvrActivity.class));
                }
                dialogInterface.dismiss();
                return;
            }
            case 2: {
                NpvrViewModelBase viewModel = (NpvrViewModelBase) this.target;
                Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
                dialogInterface.dismiss();
                viewModel.deleteAllScheduledRecordings();
                return;
            }
            // Every type other than 1 and 2 lands here and must carry a
            // PlayerFragmentForTelevision.
            default: {
                PlayerFragmentForTelevision fragment = (PlayerFragmentForTelevision) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                dialogInterface.dismiss();
                TransportControlsRow transportControls = fragment.controls;
                // The single recording is toggled only when both the transport row and its
                // buttons bar exist. Otherwise the click only closes the dialog.
                if (transportControls != null) {
                    ButtonsBarPresenter controller = transportControls.controller;
                    if (controller != null) {
                        Context requireContext = fragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        controller.startPlayback(requireContext);
                    }
                }
                return;
            }
        }
    }

    public DialogClickDispatcher(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }
}
