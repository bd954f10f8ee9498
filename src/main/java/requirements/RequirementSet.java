package requirements;

/**
 * A set of requirements, each identified by an int code.
 */
public final class RequirementSet {

    private RequirementSet() {
    }

    /** Tells whether one requirement is met; null when it cannot tell. */
    public interface Checker {
        Boolean check(int requirement);
    }
}
