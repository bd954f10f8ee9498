/*
 * Action that opens the sign-in screen as a child of the given ShortCodeFragment. It creates
 * SignInFragment with that fragment's manual registration URL and returns Unit.
 */
package app.login2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenSignInAction extends Lambda implements Function0 {
    public final ShortCodeFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ShortCodeFragment fragment = this.fragment;
        fragment.showChildFragment(SignInFragment.Companion.create(fragment.getManualRegistrationUrl()));
        return Unit.INSTANCE;
    }

    public OpenSignInAction(ShortCodeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
