/*
 * Rebuilds the new-password step's three arguments from a navigation Bundle and holds them as
 * value fields. fromBundle is the entry point and reads the keys that
 * ActionFirstLoginStepCredentialsToNewPasswordDirections.getArguments writes. Each key must be
 * present, but only oldPassword must also be non-null. equals and hashCode compare all three
 * fields by value.
 */
package app.velteria;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class VelteRiaStepNewPasswordFragmentArgs implements NavArgs {
    public final String oldPassword;
    public final String resetToken;
    public final String username;

    public VelteRiaStepNewPasswordFragmentArgs(String resetToken, String username, String oldPassword) {
        this.resetToken = resetToken;
        this.username = username;
        this.oldPassword = oldPassword;
    }

    public static final VelteRiaStepNewPasswordFragmentArgs fromBundle(Bundle bundle) {
        // Sets this class's loader on the Bundle before any value is read, so unparcelling can
        // resolve this app's classes.
        bundle.setClassLoader(VelteRiaStepNewPasswordFragmentArgs.class.getClassLoader());
        // containsKey tells an absent key apart from one stored as null. A bundle that maps
        // resetToken to null passes this check and yields a null resetToken.
        if (!bundle.containsKey("resetToken")) {
            throw new IllegalArgumentException("Required argument \"resetToken\" is missing and does not have an android:defaultValue");
        }
        String resetToken = bundle.getString("resetToken");
        if (!bundle.containsKey("username")) {
            throw new IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue");
        }
        String username = bundle.getString("username");
        if (!bundle.containsKey("oldPassword")) {
            throw new IllegalArgumentException("Required argument \"oldPassword\" is missing and does not have an android:defaultValue");
        }
        String oldPassword = bundle.getString("oldPassword");
        // A present but null oldPassword is rejected here. Instances built through fromBundle can
        // therefore have hashCode call oldPassword.hashCode() without a null check.
        if (oldPassword == null) {
            throw new IllegalArgumentException("Argument \"oldPassword\" is marked as non-null but was passed a null value.");
        }
        return new VelteRiaStepNewPasswordFragmentArgs(resetToken, username, oldPassword);
    }

    /**
     * Uses the same formula as the directions class. With resetToken "a" (hash 97) and a null
     * username, the result is (97*31+0)*31 + oldPassword.hashCode().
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
        if (!(other instanceof VelteRiaStepNewPasswordFragmentArgs)) {
            return false;
        }
        VelteRiaStepNewPasswordFragmentArgs that = (VelteRiaStepNewPasswordFragmentArgs) other;
        // Intrinsics.areEqual treats two nulls as equal, so a null resetToken or username matches
        // another null.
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
        return "VelteRiaStepNewPasswordFragmentArgs(resetToken=" + this.resetToken + ", username=" + this.username + ", oldPassword=" + this.oldPassword + ")";
    }
}
