package app.ui;

import com.alrelio.diamondcore.login.LoginStateManager;

import login.LoginState;

public final class LoginStateCallback extends mo.k_2 implements lo.l_2 {
    public final CardDetailsFragment owner;

    /**
     * Related lists are refreshed only for states LoginStateManager counts as logged in; all other
     * states are ignored.
     */
    public Object invoke(Object obj) {
        if (LoginStateManager.isLoggedInState((LoginState) obj)) {
            CardDetailsFragment.refreshRelatedLists(this.owner);
        }
        return ao.o_2.a;
    }

    public LoginStateCallback(CardDetailsFragment cardDetailsFragment) {
        super(1);
        this.owner = cardDetailsFragment;
    }
}
