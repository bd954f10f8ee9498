/*
 * Forwards log calls to Timber, whose planted trees decide where each message ends up, so nothing
 * is written while no tree is planted. The alias fields and getInstance all return this same
 * object, and the methods are static to Java callers, so calling through any alias or through the
 * class behaves the same. Only report reaches past Timber, to ErrorReporter's handler.
 */
package logging

import errors.ErrorReporter
import timber.log.Timber

/**
 * The app's log: every call goes to Timber, whose planted trees decide where it ends up. The
 * fields are the names callers reach the one logger by.
 */
object Logger2 {

    @JvmField val instance: Logger2 = this
    @JvmField val holder: Logger2 = this
    @JvmField val tree: Logger2 = this
    @JvmField val logger: Logger2 = this
    @JvmField val log: Logger2 = this
    @JvmField val diagMediaSession: Logger2 = this
    @JvmField val LoggerHolder: Logger2 = this
    @JvmField val Companion: Logger2 = this
    @JvmField val defaultLogger: Logger2 = this
    @JvmField val LOG: Logger2 = this

    @JvmStatic fun getInstance(): Logger2 = this

    /** Tags the next message. */
    @JvmStatic fun tag(tag: String): Logger2 {
        // Timber applies this tag only to the next log call made on the same thread, so tag and
        // the log call belong together in one chain.
        Timber.tag(tag)
        return this
    }

    @JvmStatic fun log(message: String?, vararg args: Any?) = Timber.d(message, *args)

    /**
     * Message-first overloads such as this one and logError(message, t) reorder their arguments
     * into Timber's throwable-first form.
     */
    @JvmStatic fun log(message: String?, t: Throwable?) = Timber.d(t, message)

    @JvmStatic fun log(e: Throwable?) = Timber.d(e)

    /**
     * priority is an android.util.Log level such as Log.WARN, passed to Timber unchanged.
     */
    @JvmStatic fun log(priority: Int, message: String?) = Timber.log(priority, message)

    @JvmStatic fun d(t: Throwable?) = Timber.d(t)

    @JvmStatic fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic fun logDebug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic fun info(message: String?, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic fun warn(message: String?, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic fun warn(t: Throwable?) = Timber.w(t)

    @JvmStatic fun w(message: String?, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic fun e(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic fun e(t: Throwable?) = Timber.e(t)

    @JvmStatic fun e(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic fun error(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic fun error(t: Throwable?) = Timber.e(t)

    @JvmStatic fun error(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic fun logError(t: Throwable?) = Timber.e(t)

    @JvmStatic fun logError(t: Throwable?, message: String?) = Timber.e(t, message)

    @JvmStatic fun logError(message: String?, t: Throwable?) = Timber.e(t, message)

    @JvmStatic fun logException(t: Throwable?) = Timber.e(t)

    /** Logs the error and hands it to the installed error handler. */
    @JvmStatic fun report(t: Throwable) {
        Timber.e(t)
        // With no handler installed, the error is only logged.
        ErrorReporter.handler?.invoke(t)
    }
}
