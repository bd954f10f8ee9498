/*
 * Describes the move from the login forgotten-password screen to its password step, carrying an
 * optional username. getArguments writes the username under the "username" key that
 * ForgottenPasswordStepPasswordFragmentArgs.fromBundle reads, so the destination can rebuild its
 * args from this bundle.
 */
package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import app.resources7.ResourceIds2;
import app.util.ViewHelpers;

public final class LoginToForgottenPasswordStepAction implements NavDirections {
    @Nullable
    public final String username;
    public final int actionId;

    public LoginToForgottenPasswordStepAction(@Nullable String username) {
        this.username = username;
        // Every instance gets this same destination id, which is why equals and hashCode look only
        // at the username.
        this.actionId = ResourceIds2.action_login_forgotten_password_to_meshForgottenPasswordStepPasswordFragment;
    }


    @NonNull
    @Override
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        // The key is written even when the username is null, which satisfies the presence check on
        // the receiving side.
        arguments.putString("username", this.username);
        return arguments;
    }

    @NonNull
    @Override
    public String toString() {
        String text = "ActionLoginForgottenPasswordToMeshForgottenPasswordStepPasswordFragment(username=" + this.username + ")";
        return text;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoginToForgottenPasswordStepAction)) {
            return false;
        } else {
            LoginToForgottenPasswordStepAction action2 = (LoginToForgottenPasswordStepAction)other;
            return ViewHelpers.nullSafeEquals(this.username, action2.username);
        }
    }

    @Override
    public int hashCode() {
        String username = this.username;
        int hash = username == null ? 0 : username.hashCode();
        return hash;
    }
}
