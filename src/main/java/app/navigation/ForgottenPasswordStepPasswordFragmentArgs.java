/*
 * Holds the one optional argument, a username, for the password step of the forgotten-password
 * flow, and reads it back from a navigation Bundle. The key must be present, yet its value may be
 * null, and hashing treats a null username as a normal value.
 */
package app.navigation;

import static app.util.ViewHelpers.ensureParameterNotNull;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import app.util.ViewHelpers;

public final class ForgottenPasswordStepPasswordFragmentArgs implements NavArgs {
    @Nullable
    public final String username;

    public ForgottenPasswordStepPasswordFragmentArgs(@Nullable String username) {
        this.username = username;
    }

    public static final ForgottenPasswordStepPasswordFragmentArgs fromBundle(Bundle bundle) {
        ensureParameterNotNull(bundle, "bundle");
        bundle.setClassLoader(ForgottenPasswordStepPasswordFragmentArgs.class.getClassLoader());
        // Presence of the key is the only requirement; a key stored with a null value still yields
        // args with a null username.
        if (bundle.containsKey("username")) {
            String username = bundle.getString("username");
            return new ForgottenPasswordStepPasswordFragmentArgs(username);
        } else {
            throw new IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue");
        }
    }

    @NonNull
    @Override
    public String toString() {
        String text = "MeshForgottenPasswordStepPasswordFragmentArgs(username=" + this.username + ")";
        return text;
    }

    @Override
    public int hashCode() {
        String username = this.username;
        // A null username hashes to 0, so two args with null usernames share a hash.
        int hash = username == null ? 0 : username.hashCode();
        return hash;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ForgottenPasswordStepPasswordFragmentArgs)) {
            return false;
        } else {
            ForgottenPasswordStepPasswordFragmentArgs args = (ForgottenPasswordStepPasswordFragmentArgs)other;
            return ViewHelpers.equalsNullSafe(this.username, args.username);
        }
    }
}
