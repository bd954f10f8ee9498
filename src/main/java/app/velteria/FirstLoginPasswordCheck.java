package app.velteria;

/**
 * What changePasswordFirstLoginCoroutine finds wrong with the new password of a first login: it or
 * its confirmation empty, a confirmation under 8 characters, or the two differing. Each case holds
 * no data and exposes one shared INSTANCE, and none overrides equals, so comparisons are by identity.
 */
public abstract class FirstLoginPasswordCheck {
    public static final class Idle extends FirstLoginPasswordCheck {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Mismatch extends FirstLoginPasswordCheck {
        public static final Mismatch INSTANCE = new Mismatch();
    }

    public static final class Empty extends FirstLoginPasswordCheck {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class Blank extends FirstLoginPasswordCheck {
        public static final Blank INSTANCE = new Blank();
    }

    public static final class TooShort extends FirstLoginPasswordCheck {
        public static final TooShort INSTANCE = new TooShort();
    }

    public static final class Invalid extends FirstLoginPasswordCheck {
        public static final Invalid INSTANCE = new Invalid();
    }
}
