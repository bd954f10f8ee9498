/*
 * Carries the reset token, username and old password for the navigation action from the
 * credentials step to the new-password step, and turns them into the argument Bundle that the
 * navigation library hands to the destination. The constructor fixes the action id from a resource
 * constant. getArguments writes string keys that VelteRiaStepNewPasswordFragmentArgs.fromBundle
 * reads back on the other side. equals and hashCode compare all three strings by value, so two
 * directions built from the same values are interchangeable.
 */
package app.velteria;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.resources7.ResourceIds2;

import kotlin.jvm.internal.Intrinsics;

public final class ActionFirstLoginStepCredentialsToNewPasswordDirections implements NavDirections {
    public final int actionId;
    public final String oldPassword;
    public final String resetToken;
    public final String username;

    /**
     * resetToken and username may be null, but oldPassword must not be. hashCode dereferences it,
     * and VelteRiaStepNewPasswordFragmentArgs.fromBundle rejects a null value.
     */
    public ActionFirstLoginStepCredentialsToNewPasswordDirections(String resetToken, String username, String oldPassword) {
        this.resetToken = resetToken;
        this.username = username;
        this.oldPassword = oldPassword;
        // The id comes from a single constant, so every instance points at the same action
        // whatever arguments it carries.
        this.actionId = ResourceIds2.action_first_login_step_credentials_fragment_to_velteRiaStepNewPasswordFragment;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // These keys must match the ones read in VelteRiaStepNewPasswordFragmentArgs.fromBundle.
        // Any key absent there throws IllegalArgumentException.
        bundle.putString("resetToken", this.resetToken);
        bundle.putString("username", this.username);
        bundle.putString("oldPassword", this.oldPassword);
        return bundle;
    }

    /**
     * Folds the three fields with multiplier 31 and counts a null as 0. For example, with
     * resetToken and username both null the result is (0*31+0)*31 + oldPassword.hashCode(), so
     * only oldPassword decides the hash.
     */
    public int hashCode() {
        String str = this.resetToken;
        int result = str == null ? 0 : str.hashCode();
        String str2 = this.username;
        return ((((result * 31) + (str2 != null ? str2.hashCode() : 0)) * 31) + this.oldPassword.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionFirstLoginStepCredentialsToNewPasswordDirections)) {
            return false;
        }
        ActionFirstLoginStepCredentialsToNewPasswordDirections that = (ActionFirstLoginStepCredentialsToNewPasswordDirections) other;
        // Intrinsics.areEqual counts two nulls as equal, so instances whose nullable fields are
        // both null still match.
        if (!Intrinsics.areEqual(this.resetToken, that.resetToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, that.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.oldPassword, that.oldPassword)) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "ActionFirstLoginStepCredentialsFragmentToVelteRiaStepNewPasswordFragment(resetToken=" + this.resetToken + ", username=" + this.username + ", oldPassword=" + this.oldPassword + ")";
    }
}
