// Stand-in for the vendor player SDK's conditional-access (CAS) agent type (device SDK, not served by
// any registry). The app only hands the section filter none, so the type has no members here.
package cas;

/**
 * A conditional-access agent that a section filter can be given.
 */
public interface CasAgent {
}
