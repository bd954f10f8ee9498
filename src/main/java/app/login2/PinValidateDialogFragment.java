/*
 * Pin dialog that only asks for the existing parental control pin, with a fixed title and
 * description and no image or rating. A pin that ParentalControl verifies runs onValidated and
 * cancels the dialog. A wrong one shows the error and clears the fields for another try. Unlike
 * BlockedPinDialogFragment, it changes no preference and posts no event.
 */
package app.login2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.authority.ParentalControl;
import app.resources4.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PinValidateDialogFragment extends PinCodeBaseFragment {
    public final Function1<String, Unit> onValidated;

    public PinValidateDialogFragment(Function1<? super String, Unit> onValidated) {
        this.onValidated = (Function1<String, Unit>) onValidated;
    }

    @Override
    public final String getDescription() {
        return getString(StringResources.s_pin_code_validate_description);
    }

    @Override
    public final String getTitle() {
        return getString(StringResources.s_pin_code_validate_title);
    }

    @Override
    public final String getImageUrl() {
        return null;
    }

    @Override
    public final Integer getParentalRating() {
        return null;
    }

    @Override
    public final void onPinEntered(String pinCode) {
        ParentalControl parentalControl = ParentalControl.INSTANCE;
        Context requireContext = requireContext();
        if (!parentalControl.verifyPin(requireContext, pinCode)) {
            getErrorTextView().setVisibility(View.VISIBLE);
            getErrorTextView().setText(getString(StringResources.s_pin_code_confirmation_error));
            clearPinFields(getPinCodeContainer());
            return;
        }
        // The callback runs before the dialog is cancelled.
        this.onValidated.invoke(pinCode);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
