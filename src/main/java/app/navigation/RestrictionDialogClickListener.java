/*
 * Confirms a restriction choice from a dialog shown over the select-restriction bottom sheet. On
 * click, the chosen value is written under "edit_restriction_result_key" into the SavedStateHandle
 * of a NavBackStackEntry looked up for the bottom sheet, and then the dialog and the bottom sheet
 * are dismissed. The choice is read from a shared Ref.ObjectRef at click time, so the value saved
 * is whatever was last written to that holder.
 */
package app.navigation;

import android.content.DialogInterface;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshSelectRestrictionFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class RestrictionDialogClickListener implements DialogInterface.OnClickListener {
    public final MeshSelectRestrictionFragment fragment;
    /**
     * A shared holder, so writes made after this listener is built are still seen in onClick.
     */
    public final Ref.ObjectRef newRestrictionType;

    public RestrictionDialogClickListener(MeshSelectRestrictionFragment fragment, Ref.ObjectRef newRestrictionType) {
        this.fragment = fragment;
        this.newRestrictionType = newRestrictionType;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        BottomSheetDialogFragment bottomSheet = this.fragment;
        Ref.ObjectRef restrictionRef = this.newRestrictionType;
        String tag = MeshSelectRestrictionFragment.TAG;
        Intrinsics.j(bottomSheet, "this$0");
        Intrinsics.j(restrictionRef, "$newRestrictionType");
        NavBackStackEntry entry = ag.a_2.J(bottomSheet).l();
        SavedStateHandle handle;
        // When either the entry or its handle is null, nothing is stored, but both dismissals
        // still run.
        if (!(entry == null || (handle = entry.a()) == null)) {
            Object restrictionType = restrictionRef.element;
            // The element must be a RepeatMode; any other type fails with ClassCastException.
            if (restrictionType != null) {
                handle.set("edit_restriction_result_key", (RepeatMode) restrictionType);
            } else {
                // A null choice ends in a thrown exception here, which skips both dismissals and
                // leaves the dialogs open.
                Intrinsics.A("newRestrictionType");
                throw null;
            }
        }
        // The dialog is dismissed before the bottom sheet it was shown from.
        dialogInterface.dismiss();
        bottomSheet.dismiss();
    }
}
