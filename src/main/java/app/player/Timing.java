package app.player;

public final class Timing {
    public int flags;
    /** Start of the track in the stream; the player schedules each track whose delay has passed. */
    public double delay;

    /**
     * The third argument is kept as flags and the fourth as delay.
     */
    public Timing(int i, int i2, int flags, double d, boolean z) {
        this.flags = flags;
        this.delay = d;
    }
}
