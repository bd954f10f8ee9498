/*
 * Holds the constant DEFAULT_VALUE, which is set to 0 when the class is initialised.
 */
package player2;

import java.util.concurrent.ConcurrentHashMap;

public final class PlayerConstants {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new ConcurrentHashMap<>();
    }
}
