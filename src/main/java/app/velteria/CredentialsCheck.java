package app.velteria;

/**
 * What the credentials step of the mesh sign-in is told: a field left empty, or the login's answer
 * (success, WML010 unknown user, WML011 invalid credentials, WML040 no WPS info).
 */
public abstract class CredentialsCheck {
    public static final class LoggedIn extends CredentialsCheck {
        public static final LoggedIn INSTANCE = new LoggedIn();
    }

    public static final class UsernameEmpty extends CredentialsCheck {
        public static final UsernameEmpty INSTANCE = new UsernameEmpty();
    }

    public static final class PasswordEmpty extends CredentialsCheck {
        public static final PasswordEmpty INSTANCE = new PasswordEmpty();
    }

    public static final class UnknownUser extends CredentialsCheck {
        public static final UnknownUser INSTANCE = new UnknownUser();
    }

    public static final class InvalidCredentials extends CredentialsCheck {
        public static final InvalidCredentials INSTANCE = new InvalidCredentials();
    }

    public static final class NoWpsInfo extends CredentialsCheck {
        public static final NoWpsInfo INSTANCE = new NoWpsInfo();
    }
}
