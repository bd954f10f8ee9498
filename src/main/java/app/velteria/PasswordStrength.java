package app.velteria;

/**
 * PasswordStrength.Empty and PasswordCheckResult.Empty are different types. An instanceof check
 * against one never matches the other.
 */
public abstract class PasswordStrength {
    public static final class Low extends PasswordStrength {
        public static final Low INSTANCE = new Low();
    }

    public static final class Medium extends PasswordStrength {
        public static final Medium INSTANCE = new Medium();
    }

    public static final class High extends PasswordStrength {
        public static final High INSTANCE = new High();
    }

    public static final class Strong extends PasswordStrength {
        public static final Strong INSTANCE = new Strong();
    }

    public static final class Weak extends PasswordStrength {
        public static final Weak INSTANCE = new Weak();
    }

    public static final class Empty extends PasswordStrength {
        public static final Empty INSTANCE = new Empty();
    }
}
