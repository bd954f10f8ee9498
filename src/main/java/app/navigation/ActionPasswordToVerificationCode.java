/*
 * Navigation action from the password step to the verification code step, carrying a user name and
 * a new password. getArguments packs both strings into a Bundle under "username" and
 * "newPassword", and VerificationCodeFragmentArgs.fromBundle reads them back from those keys. The
 * action id is taken from ResourceIds2 at construction. Two actions are equal when both strings
 * match, and a null string hashes as 0.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.alrelio.evvera.remotemediaclient.ParcelListWriter;

import app.resources7.ResourceIds2;
import app.util.ViewHelpers;

/**
 * Navigation action from the password step to the verification code step,
 * carrying the user name and the new password.
 */
public final
class ActionPasswordToVerificationCode implements NavDirections {

    public final int actionId;
    public final String username;
    public final String newPassword;

    public ActionPasswordToVerificationCode(String username, String newPassword) {

        this.username = username;
        this.newPassword = newPassword;
        actionId = ResourceIds2.action_meshForgottenPasswordStepPasswordFragment_to_meshForgottenPasswordStepVerificationCodeFragment;
    }
    @Override
    public final Bundle getArguments() {
        // A fresh Bundle is built on every call, so changes a caller makes to it never reach this
        // action or later calls.
        final Bundle $result = new Bundle();
        $result.putString("username", username);
        $result.putString("newPassword", newPassword);
        return $result;
    }
    @Override
    public int getActionId() {

        return actionId;
    }
    @Override
    public boolean equals(Object $other) {
        if (this == $other) { return true; }
        if (!($other instanceof ActionPasswordToVerificationCode)) { return false; }
        final ActionPasswordToVerificationCode other = (ActionPasswordToVerificationCode)$other;
        if (!ViewHelpers.nullSafeEquals(username, other.username)) { return false; }
        if (!ViewHelpers.nullSafeEquals(newPassword, other.newPassword)) { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a username hash of 2 and a null newPassword give 2 * 31 + 0 = 62.
        return (
        (((username == null ? 0 : username.hashCode()) * 31)
        +(newPassword != null ? newPassword.hashCode() : 0)));
    }

    @Override
    public String toString() {
        return ParcelListWriter.concat("ActionMeshForgottenPasswordStepPasswordFragmentToMeshForgottenPasswordStepVerificationCodeFragment(username=",
        username, ", newPassword=", newPassword, ")"
        );
    }

}
