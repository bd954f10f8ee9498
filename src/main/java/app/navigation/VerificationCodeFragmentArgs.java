/*
 * Arguments of the verification code step, read back from the Bundle that
 * ActionPasswordToVerificationCode builds under the same two keys. fromBundle requires both keys
 * to be present but accepts a null value stored under a key. Equality compares both strings
 * null-safely, and the hash is 31 * hash(username) + hash(newPassword), with null counting as 0.
 */
package app.navigation;

import android.os.Bundle;

import com.alrelio.evvera.remotemediaclient.ParcelListWriter;

/**
 * Arguments of the verification code step: the user name and the new password.
 */
public final class VerificationCodeFragmentArgs implements androidx.navigation.NavArgs {
    public VerificationCodeFragmentArgs(String username, String newPassword){
        this.username = username;
        this.newPassword = newPassword;
    }
    public final String username;
    public final String newPassword;

    /**
     * Reads the arguments from a bundle; both keys must be present.
     */
    public static final VerificationCodeFragmentArgs fromBundle(final Bundle bundle) {
        // Setting the class loader first lets the bundle unparcel its contents with this app's
        // classes.
        bundle.setClassLoader(VerificationCodeFragmentArgs.class.getClassLoader());
        String username;
        if (bundle.containsKey("username")) {
            username = bundle.getString("username");
        } else {
            // A missing key fails at once instead of yielding a null user name; a key that is
            // present but holds null still passes.
            throw new IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue");
        }
        String newPassword;
        if (bundle.containsKey("newPassword")) {
            newPassword = bundle.getString("newPassword");
        } else {
            throw new IllegalArgumentException("Required argument \"newPassword\" is missing and does not have an android:defaultValue");
        }
        return new VerificationCodeFragmentArgs(username, newPassword);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) { return true; }
        if (!(other instanceof VerificationCodeFragmentArgs)) { return false; }
        final VerificationCodeFragmentArgs otherC = (VerificationCodeFragmentArgs)other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(username,otherC.username)){return false;}
        if (!kotlin.jvm.internal.Intrinsics.areEqual(newPassword,otherC.newPassword)){return false;}
        return true;
    }
    @Override
    public int hashCode() {
        return (
                ((((username == null)?0:username.hashCode()) * 31)
                        +((newPassword == null)?0:newPassword.hashCode()))
        );
    }
    @Override
    public String toString() {
        return ParcelListWriter.concat("MeshForgottenPasswordStepVerificationCodeFragmentArgs(username=",
                username, ", newPassword=", newPassword, ")");
    }
}
