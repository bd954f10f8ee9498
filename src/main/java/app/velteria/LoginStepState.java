package app.velteria;

/**
 * Each step state holds no data and is reached through its shared INSTANCE. None overrides equals,
 * so two separately built objects of the same state compare unequal.
 */
public abstract class LoginStepState {
    public static final class Hidden extends LoginStepState {
        public static final Hidden INSTANCE = new Hidden();
    }

    public static final class Visible extends LoginStepState {
        public static final Visible INSTANCE = new Visible();
    }

    public static final class Enabled extends LoginStepState {
        public static final Enabled INSTANCE = new Enabled();
    }

    public static final class Disabled extends LoginStepState {
        public static final Disabled INSTANCE = new Disabled();
    }

    public static final class Focused extends LoginStepState {
        public static final Focused INSTANCE = new Focused();
    }

    public static final class Pending extends LoginStepState {
        public static final Pending INSTANCE = new Pending();
    }

    public static final class Locked extends LoginStepState {
        public static final Locked INSTANCE = new Locked();
    }

    public static final class Default extends LoginStepState {
        public static final Default INSTANCE = new Default();
    }
}
