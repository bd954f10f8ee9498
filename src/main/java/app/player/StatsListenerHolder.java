package app.player;

import java.lang.ref.WeakReference;

/**
 * Holds an optional weak reference to an {@link AdPlayer} and a small Position tuple.
 */
public final class StatsListenerHolder {
  /** Optional weak reference to a player instance. */
  public WeakReference<AdPlayer> listener = null;

  /**
   * Small structure holding a positional tuple.
   */
  public final class Position {
	public int left;
	public int slot;
	public int top;

	/**
	 * Position is an inner class, so creating one needs an enclosing StatsListenerHolder. Its
	 * fields start at 0.
	 */
	public Position() {}

	/**
	 * Set the position tuple.
	 *
	 * Parameter mapping:
	 *  - left  -> left index
	 *  - top   -> top index
	 *  - ignored -> not used
	 *  - slot  -> slot index
	 *  - reserved -> not used
	 */
	public void m2yugdva7tpoe4A23(int left, int top, int ignored, int slot, int reserved) {
	    // The argument order is left, top, unused, slot, unused.
	    this.left = left;
	    this.top = top;
	    this.slot = slot;
	}
  }
}
