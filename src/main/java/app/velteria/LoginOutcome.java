package app.velteria;

/**
 * Closed set of login results. Each case holds no data and exposes one shared INSTANCE, and none
 * overrides equals, so comparisons are by identity.
 */
public abstract class LoginOutcome {
    public static final class Idle extends LoginOutcome {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Loading extends LoginOutcome {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Success extends LoginOutcome {
        public static final Success INSTANCE = new Success();
    }

    public static final class Failure extends LoginOutcome {
        public static final Failure INSTANCE = new Failure();
    }

    public static final class Cancelled extends LoginOutcome {
        public static final Cancelled INSTANCE = new Cancelled();
    }

    public static final class Unknown extends LoginOutcome {
        public static final Unknown INSTANCE = new Unknown();
    }
}
