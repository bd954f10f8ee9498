/*
 * Pairs a username with the login result of a verification-code request, with value equality and
 * hashing over both fields.
 */
package app.velteria;

import com.alrelio.wifimeshlib.login.VelteRiaManager2;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordSendVerificationCodeResult {
    public final String username;
    public final VelteRiaManager2.LoginResult state;

    public ForgotPasswordSendVerificationCodeResult(String username, VelteRiaManager2.LoginResult state) {
        this.username = username;
        this.state = state;
    }

    public int hashCode() {
        String str = this.username;
        // username may be null and counts as 0, but state must not be null, because its hashCode
        // is called unconditionally. With a null username the result is just state.hashCode().
        return ((str == null ? 0 : str.hashCode()) * 31) + this.state.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ForgotPasswordSendVerificationCodeResult)) {
            return false;
        }
        ForgotPasswordSendVerificationCodeResult that = (ForgotPasswordSendVerificationCodeResult) other;
        if (!Intrinsics.areEqual(this.username, that.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, that.state)) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "ForgotPasswordSendVerificationCodeResult(username=" + this.username + ", state=" + this.state + ')';
    }
}
