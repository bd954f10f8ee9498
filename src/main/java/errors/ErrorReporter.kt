package errors

/** Where errors that are only reported go; the application installs the handler at start. */
object ErrorReporter {
    @JvmStatic
    var handler: ((Throwable) -> Unit)? = null
}
