/*
 * Reacts to a dialog closing in one of two ways, chosen by kind: kind 0 restarts the application
 * from the excluded languages fragment, and any other kind logs the user out from the purchase
 * fragment.
 */
package filtering;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.alrelio.diamondcore.base.DiamondApplication;
import com.alrelio.diamondcore.ui.channellist.tv.ExcludedLanguagesFragmentTV;

import app.auth.api.RegistrationManager;
import app.resources.PayChoiceStepFragmentTV;

/**
 * Dismiss listener shared by the excluded languages and purchase dialogs
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Fragment fragment;

    public DismissListener(Fragment dialogExcl, int kind) {
        this.kind = kind;
        this.fragment = dialogExcl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The fragment must be the type that matches kind, since each branch casts it; a mismatch
        // throws ClassCastException.
        switch (kind) {
            case 0: {
                ExcludedLanguagesFragmentTV it = (ExcludedLanguagesFragmentTV) this.fragment;
                // requireContext throws if the fragment is no longer attached when the dialog
                // closes.
                DiamondApplication.instanceHolder.getInstance().restartApp(it.requireContext());
                return;
            }
            default: {
                PayChoiceStepFragmentTV it = (PayChoiceStepFragmentTV) this.fragment;
                RegistrationManager.getInstance(it.requireContext())
                        .logout(false, "From purchase disconnection error", false);
                return;
            }
        }
    }
}
