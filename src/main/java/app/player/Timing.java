package app.player;

public final class Timing {
    public int flags;

    /**
     * Only the third argument is kept, as flags.
     */
    public Timing(int i, int i2, int flags, double d, boolean z) {
        this.flags = flags;
    }
}
