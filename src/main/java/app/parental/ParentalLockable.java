package app.parental;

/**
 * Content that parental control can lock, such as a channel.
 */
public interface ParentalLockable {
    boolean isParentallyLocked();
}
