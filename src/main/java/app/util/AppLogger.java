/*
 * Provides a process-wide logger that is created lazily on first getInstance call and shares the
 * ViewHelpers cachedInstance as its delegate. Logging is off after construction; while enabled
 * stays false, every log, flush and clear call returns at once. When enabled, each log call
 * formats its message and null-checks the delegate but keeps no result.
 */
package app.util;

import java.util.Locale;
import java.util.Objects;

public final class AppLogger {
    /**
     * Volatile is what lets the double-checked locking in getInstance publish a fully constructed
     * logger to other threads.
     */
    public static volatile AppLogger instance;
    public boolean enabled;
    public final ViewHelpers delegate;

    public AppLogger() {
        this.enabled = false;
        ViewHelpers helpers;
        // Locking on ViewHelpers.class makes concurrent constructors create at most one
        // ViewHelpers cachedInstance and share it.
        synchronized (ViewHelpers.class) {
            if (ViewHelpers.cachedInstance == null) {
                ViewHelpers.cachedInstance = new ViewHelpers();
            }
            helpers = ViewHelpers.cachedInstance;
        }
        this.delegate = helpers;
    }

    public static AppLogger getInstance() {
        if (instance == null) {
            synchronized (AppLogger.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a logger.
                if (instance == null) {
                    instance = new AppLogger();
                }
            }
        }
        return instance;
    }

    public final void flush() {
        if (this.enabled) {
            Objects.requireNonNull(this.delegate);
        }
    }

    public final void logDebug(String message, Object... args) {
        if (this.enabled) {
            ViewHelpers viewHelpers = this.delegate;
            // Formatting still runs, so a malformed pattern or mismatched arguments throws an
            // IllegalFormatException whenever enabled is true.
            String.format(Locale.ENGLISH, message, args);
            Objects.requireNonNull(viewHelpers);
        }
    }

    public final void logError(String message, Object... args) {
        if (this.enabled) {
            ViewHelpers viewHelpers = this.delegate;
            String.format(Locale.ENGLISH, message, args);
            Objects.requireNonNull(viewHelpers);
        }
    }

    public final void logInfo(String message, Object... args) {
        if (this.enabled) {
            ViewHelpers viewHelpers = this.delegate;
            String.format(Locale.ENGLISH, message, args);
            Objects.requireNonNull(viewHelpers);
        }
    }

    public final void clear() {
        if (this.enabled) {
            Objects.requireNonNull(this.delegate);
        }
    }

    public final void logWarning(String message, Object... args) {
        if (this.enabled) {
            ViewHelpers viewHelpers = this.delegate;
            String.format(Locale.ENGLISH, message, args);
            Objects.requireNonNull(viewHelpers);
        }
    }
}
