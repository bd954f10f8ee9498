package app.velteria;

/**
 * What VelteRiaViewModel.changeEmail makes of a new email address: accepted (and sent), malformed,
 * or the verified address already set. Use the shared INSTANCE, since equality is by identity.
 */
public abstract class EmailCheck {
    public static final class Accepted extends EmailCheck {
        public static final Accepted INSTANCE = new Accepted();
    }

    public static final class Invalid extends EmailCheck {
        public static final Invalid INSTANCE = new Invalid();
    }

    public static final class AlreadySet extends EmailCheck {
        public static final AlreadySet INSTANCE = new AlreadySet();
    }
}
