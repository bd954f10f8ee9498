package app.velteria;

/**
 * What changeUserPasswordCoroutine finds wrong with a password change: the old password wrong, the
 * new one or its confirmation empty, a confirmation under 8 characters, the two differing, or the
 * new one the same as the old. Each state holds no data and is reached through its shared INSTANCE.
 * None overrides equals, so two separately built objects of the same state compare unequal.
 */
public abstract class PasswordChangeCheck {
    public static final class Hidden extends PasswordChangeCheck {
        public static final Hidden INSTANCE = new Hidden();
    }

    public static final class OldPasswordWrong extends PasswordChangeCheck {
        public static final OldPasswordWrong INSTANCE = new OldPasswordWrong();
    }

    public static final class SameAsOld extends PasswordChangeCheck {
        public static final SameAsOld INSTANCE = new SameAsOld();
    }

    public static final class Empty extends PasswordChangeCheck {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class Blank extends PasswordChangeCheck {
        public static final Blank INSTANCE = new Blank();
    }

    public static final class TooShort extends PasswordChangeCheck {
        public static final TooShort INSTANCE = new TooShort();
    }

    public static final class Mismatch extends PasswordChangeCheck {
        public static final Mismatch INSTANCE = new Mismatch();
    }

    public static final class Invalid extends PasswordChangeCheck {
        public static final Invalid INSTANCE = new Invalid();
    }
}
