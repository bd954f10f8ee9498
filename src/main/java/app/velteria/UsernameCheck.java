/*
 * Outcomes of a username check, as three data-less cases that are each reached through one shared
 * INSTANCE.
 */
package app.velteria;

/**
 * No case overrides equals, so compare cases by identity.
 */
public abstract class UsernameCheck {
    public static final class CodeRequested extends UsernameCheck {
        public static final CodeRequested INSTANCE = new CodeRequested();
    }

    public static final class Empty extends UsernameCheck {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class NotFound extends UsernameCheck {
        public static final NotFound INSTANCE = new NotFound();
    }
}
