package app.velteria;

/**
 * Three data-free cases, each reached through its shared INSTANCE and compared by identity.
 */
public abstract class PagerDirection {
    public static final class Alpha extends PagerDirection {
        public static final Alpha INSTANCE = new Alpha();
    }

    public static final class Beta extends PagerDirection {
        public static final Beta INSTANCE = new Beta();
    }

    public static final class Gamma extends PagerDirection {
        public static final Gamma INSTANCE = new Gamma();
    }
}
