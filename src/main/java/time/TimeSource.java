package time;

/**
 * The wall clock, in one shared instance that time-based policies read.
 */
public final class TimeSource {

    private static final TimeSource INSTANCE = new TimeSource();

    private TimeSource() {
    }

    public static TimeSource getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
