package app.velteria;

/**
 * These are stateless commands. Use the shared INSTANCE, since equality is by identity.
 */
public abstract class NavigationCommand {
    public static final class Start extends NavigationCommand {
        public static final Start INSTANCE = new Start();
    }

    public static final class Stop extends NavigationCommand {
        public static final Stop INSTANCE = new Stop();
    }

    public static final class Pause extends NavigationCommand {
        public static final Pause INSTANCE = new Pause();
    }
}
