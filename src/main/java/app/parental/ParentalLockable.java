package app.parental;

/**
 * Content that the parental control can lock (a channel): whether it is locked right now.
 */
public interface ParentalLockable {
    boolean isParentallyLocked();
}
