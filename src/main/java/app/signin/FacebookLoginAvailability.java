package app.signin;

import com.facebook.login.LoginManager;

import java.util.Objects;

public final class FacebookLoginAvailability {
    public static final FacebookLoginAvailability INSTANCE = new FacebookLoginAvailability();
    /**
     * True only if LoginManager could be loaded during class initialisation; it stays fixed for
     * the whole process.
     */
    public static final boolean isFacebookAvailable;

    static {
        Objects.requireNonNull(INSTANCE);
        boolean available = false;
        try {
            // Lets the catch clause below declare ClassNotFoundException.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Touching LoginManager fails when the Facebook SDK is not present.
            Class<LoginManager> loginManager = LoginManager.class;
            loginManager.getName();
            available = true;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
        }
        isFacebookAvailable = available;
    }
}
