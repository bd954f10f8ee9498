/*
 * Value object pairing an error message with an optional code; equality compares both fields
 * null-safely, and the hash is the message hash times 31 plus the code hash.
 */
package login;


import java.util.Objects;

public final class LoginError {
    public final String code;
    public final String message;

    /**
     * Arguments come message first, code second, opposite to the field order.
     */
    public LoginError(String message, String code) {
        this.message = message;
        this.code = code;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginError)) {
            return false;
        }
        LoginError loginError = (LoginError) obj;
        if (!Objects.equals(this.message, loginError.message)) {
            return false;
        }
        return Objects.equals(this.code, loginError.code);
    }

    @Override
    public int hashCode() {
        // message must be non-null here; a null code adds 0.
        int hashCode = this.message.hashCode() * 31;
        String str = this.code;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return "LoginError(message=" + this.message + ", code=" + this.code + ")";
    }
}
