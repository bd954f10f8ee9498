package app.velteria;

/**
 * What is wrong with the confirmation code of a forgotten password: none given, or refused by the
 * mesh account (WML030).
 */
public abstract class ConfirmationCodeCheck {
    public static final class Rejected extends ConfirmationCodeCheck {
        public static final Rejected INSTANCE = new Rejected();
    }

    public static final class Empty extends ConfirmationCodeCheck {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class None extends ConfirmationCodeCheck {
        public static final None INSTANCE = new None();
    }
}
