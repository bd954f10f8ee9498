/*
 * Acts on a dialog button press for one of six kinds of target, picking the branch by type and
 * casting target to the class that branch needs. The type passed to the constructor must therefore
 * match the target's class, or the cast throws ClassCastException. Types 0 to 4 have their own
 * cases, and any other value falls to the restriction-fragment branch. Most branches dismiss the
 * dialog before acting. Type 0 dismisses only after trying to open NpvrActivity, and the default
 * branch dismisses only after the checkboxes are updated.
 */
package app.card;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import app.buttonsbar.ButtonsBarPresenter;
import app.buttonsbar.PlaybackView;
import app.details.ProgrammeActionsCard;
import app.lorrelio.NpvrViewModelBase;
import playback.transport.TransportControlsRow;
import app.subscription2.AppUtils;

import com.alrelio.diamondcore.ui.card.ButtonsBarView;
import com.alrelio.diamondcore.ui.npvr.NpvrActivity;
import com.alrelio.diamondcore.ui.player.tv.PlayerFragmentForTelevision;
import com.alrelio.diamondcore.ui.search.SearchViewTV;
import com.alrelio.diamondcore.ui.settings.tv.SettingsActivityTV;
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;
import com.alrelio.wifimeshlib.ui.dashboard.MeshSelectRestrictionFragment;

/**
 * Dialog button listener shared by several screens; {@code type} selects the behaviour
 * and {@code target} holds the object it acts on.
 */
public final class DialogActionHandler implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogActionHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
      int staticValue;
      switch (this.type) {
         case 0:
            ButtonsBarView buttonsBar = (ButtonsBarView)this.target;
            staticValue = ButtonsBarView.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(buttonsBar, "this$0");
            // The view may not be inside an Activity; when none is found, only the dismiss below
            // runs.
            Activity activity = AppUtils.findActivityFromView(buttonsBar);
            if (activity != null) {
               activity.startActivity(new Intent(activity, NpvrActivity.class));
            }

            dialog.dismiss();
            break;
         case 1:
            ProgrammeActionsCard card = (ProgrammeActionsCard)this.target;
            Intrinsics.checkNotNullParameter(card, "this$0");
            dialog.dismiss();
            // A card without a presenter just closes the dialog.
            PlaybackView presenter = card.presenter;
            if (presenter != null) {
               presenter.startPlayback(card.context);
            }
            break;
         case 2:
            NpvrViewModelBase viewModel = (NpvrViewModelBase)this.target;
            Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
            dialog.dismiss();
            // Deletion runs after the dismissal, so the dialog is already gone even if the
            // deletion throws.
            viewModel.deleteDetailsAllChecked();
            break;
         case 3:
            PlayerFragmentForTelevision playerFragment = (PlayerFragmentForTelevision)this.target;
            which = PlayerFragmentForTelevision.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(playerFragment, "this$0");
            dialog.dismiss();
            // Stopping needs both the transport row and its controller; if either is null, the
            // press only closes the dialog.
            TransportControlsRow controls = playerFragment.controls;
            if (controls != null) {
               ButtonsBarPresenter controller = controls.controller;
               if (controller != null) {
                  // requireContext throws IllegalStateException if the fragment is no longer
                  // attached when the press arrives.
                  Context playerContext = playerFragment.requireContext();
                  Intrinsics.checkNotNullExpressionValue(playerContext, "requireContext()");
                  controller.stopPlayback(playerContext);
               }
            }
            break;
         case 4:
            SearchViewTV searchView = (SearchViewTV)this.target;
            staticValue = SearchViewTV.DEFAULT_STYLE;
            Intrinsics.checkNotNullParameter(searchView, "this$0");
            dialog.dismiss();
            Context searchContext = searchView.getContext();
            Intrinsics.checkNotNullExpressionValue(searchContext, "context");
            // Starts SettingsActivityTV from the search view's own context with no options bundle.
            ContextCompat.startActivity(searchContext, new Intent(searchContext, SettingsActivityTV.class), null);
            break;
         default:
            MeshSelectRestrictionFragment restrictionFragment = (MeshSelectRestrictionFragment)this.target;
            String tag = MeshSelectRestrictionFragment.TAG;
            Intrinsics.checkNotNullParameter(restrictionFragment, "this$0");
            MeshDashBoardManager2.Device device = restrictionFragment.device;
            // With no device, the call below throws UninitializedPropertyAccessException naming
            // device and the dialog stays open. With a device, the checkboxes are updated from it
            // before the dialog closes.
            if (device != null) {
                restrictionFragment.updateCheckboxes(device);
                dialog.dismiss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("device");
                throw null;
            }
      }

    }
}
