/*
 * A callback taking one argument that casts it to LoginState and, when LoginStateManager reports a
 * logged-in state, refreshes the owning fragment's related lists.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.alrelio.diamondcore.login.LoginStateManager;

import login.LoginState;

public final class LoginStateCallback extends kotlin.jvm.internal.Lambda implements Function1 {
    public final CardDetailsFragment owner;

    public Object invoke(Object obj) {
        if (LoginStateManager.isLoggedInState((LoginState) obj)) {
            CardDetailsFragment.refreshRelatedLists(this.owner);
        }
        // It returns Unit in every case, whether or not a refresh ran.
        return Unit.INSTANCE;
    }

    public LoginStateCallback(CardDetailsFragment cardDetailsFragment) {
        super(1);
        this.owner = cardDetailsFragment;
    }
}
