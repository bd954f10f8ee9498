package app.velteria;

/**
 * DisplayMode.Hidden is distinct from PasswordChangeCheck.Hidden, so choose the import deliberately.
 */
public abstract class DisplayMode {
    public static final class Hidden extends DisplayMode {
        public static final Hidden INSTANCE = new Hidden();
    }

    public static final class Expanded extends DisplayMode {
        public static final Expanded INSTANCE = new Expanded();
    }

    public static final class Compact extends DisplayMode {
        public static final Compact INSTANCE = new Compact();
    }
}
