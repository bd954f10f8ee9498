/*
 * Zero-argument action that opens the reset-password screen as a child of the sign-in fragment. It
 * passes along the sign-in base URL.
 */
package app.login2;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenResetPasswordAction extends Lambda implements Function0
{
    public final SignInFragment owner;


    @Override
    public final Object invoke()
    {
        SignInFragment signInFragment = this.owner;
        ResetPasswordFragment.Companion companion = ResetPasswordFragment.Companion;
        String baseUrl = signInFragment.getBaseUrl();
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        ResetPasswordFragment passwordFragment = new ResetPasswordFragment();

        Bundle args = new Bundle();
        args.putString("BASE_URL", baseUrl);

        // The arguments are attached before the fragment is shown, so the new fragment can read
        // BASE_URL once it is created.
        passwordFragment.setArguments(args);
        signInFragment.showChildFragment(passwordFragment);

        // Returns Unit because it is called as a Kotlin Function0.
        return Unit.INSTANCE;
    }

    public OpenResetPasswordAction(SignInFragment owner)
    {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.owner = owner;
    }
}
