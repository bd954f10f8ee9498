/*
 * Switches how the sign-in password field is drawn when a checkbox changes: checked shows the
 * password unmasked, and unchecked masks it again.
 */
package app.login2;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final SignInFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SignInFragment fragment = this.fragment;
        SignInFragment.Companion factory = SignInFragment.Companion;
        if (isChecked) {
            // Only the transformation method changes, so the typed text itself is kept as it is
            // and just drawn without masking.
            fragment.getPasswordEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            fragment.getPasswordEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    // android.widget.CompoundButton.OnCheckedChangeListener
    public PasswordVisibilityListener(SignInFragment signInFragment) {
        this.fragment = signInFragment;
    }
}
