/*
 * Models a yes-or-no answer as two singleton subclasses, which callers can compare against each
 * INSTANCE by reference.
 */
package app.velteria;

public abstract class ConfirmationChoice {
    public static final class No extends ConfirmationChoice {
        public static final No INSTANCE = new No();
    }

    public static final class Yes extends ConfirmationChoice {
        public static final Yes INSTANCE = new Yes();
    }
}
