/*
 * One dialog click handler shared by four different screens: type chooses the behaviour and target
 * holds the object it acts on. Each branch casts target directly, so the caller must pair every
 * type with the matching target class, and a mismatch fails with ClassCastException. Any type
 * other than 0, 1 or 2 falls through to the mesh logout case.
 */
package app.lorrelio;

import android.content.Context;
import android.content.DialogInterface;

import app.buttonsbar.ButtonsBarPresenter;
import app.velteria.VelteRiaViewModel;
import app.navigation.MeshDashBoardViewModel;
import app.settings.SettingsFragment;

import com.alrelio.diamondcore.ui.player.tv.PlayerFragmentForTelevision;
import com.alrelio.wifimeshlib.ui.dashboard.MeshLogoutDialogFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import playback.transport.TransportControlsRow;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * 0 deletes all recordings, 1 opens the recording dialog from the player controls, 2 hands off
     * to SettingsFragment.confirmDeleteWishlist, and any other value logs out.
     */
    public final int type;
    public final Object target;
    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0:
                NpvrViewModelBase viewModel = (NpvrViewModelBase) target;

                Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
                dialogInterface.dismiss();

                viewModel.deleteAllRecordings();
                break;
            case 1:
                PlayerFragmentForTelevision playerFragmentTelevision = (PlayerFragmentForTelevision) target;

                Intrinsics.checkNotNullParameter(playerFragmentTelevision, "this$0");
                dialogInterface.dismiss();
                TransportControlsRow controlsRow = playerFragmentTelevision.controls;

                // If the controls row or its presenter is null, the dialog is only dismissed and
                // nothing else happens.
                if (controlsRow!=null) {
                    ButtonsBarPresenter barPresenter = controlsRow.controller;

                    if (barPresenter!=null) {
                        Context context = playerFragmentTelevision.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        barPresenter.showRecordingDialog(context);
                    }
                }
                break;
            case 2:
                // This branch does not dismiss the dialog itself; it passes the dialog and button
                // index on instead.
                SettingsFragment.confirmDeleteWishlist((SettingsFragment) target, dialogInterface, i);
                break;
            default:
                MeshLogoutDialogFragment meshLogoutDialogFragment = (MeshLogoutDialogFragment) target;

                Intrinsics.checkNotNullParameter(meshLogoutDialogFragment, "this$0");

                // The session is cleared before the login view model logs out. Unlike cases 0 and
                // 1, this branch does not dismiss the dialog.
                MeshDashBoardViewModel dashBoardViewModel = meshLogoutDialogFragment.getLogoutViewModel();
                dashBoardViewModel.clearSession();
                VelteRiaViewModel loginViewModel = meshLogoutDialogFragment.getViewModel();
                Objects.requireNonNull(loginViewModel);
                loginViewModel.logout();
                break;
        }
    }
}
