/*
 * The possible outcomes of the new-password check, each a singleton.
 * ForgotPasswordCheckPasswordsContinuation chooses Empty for a missing password, Blank for a
 * missing confirmation, TooShort for a confirmation under 8 characters, otherwise Mismatch or
 * Match.
 */
package app.velteria;

public abstract class PasswordCheckResult {
    public static final class Empty extends PasswordCheckResult {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class Blank extends PasswordCheckResult {
        public static final Blank INSTANCE = new Blank();
    }

    public static final class TooShort extends PasswordCheckResult {
        public static final TooShort INSTANCE = new TooShort();
    }

    public static final class Mismatch extends PasswordCheckResult {
        public static final Mismatch INSTANCE = new Mismatch();
    }

    public static final class Match extends PasswordCheckResult {
        public static final Match INSTANCE = new Match();
    }
}
