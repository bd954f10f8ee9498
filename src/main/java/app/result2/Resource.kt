package app.result2

/**
 * The state of a request a screen waits for: loading, its data, or an error with an optional
 * extra (an error code, or the result the caller wants to show).
 */
sealed class Resource<out T> {
    /** The data of a [Success]; null for any other state. */
    open val data: T? get() = null

    class Success<out T>(override val data: T? = null) : Resource<T>() {
        override fun toString() = "Success[data=$data]"
    }

    class Error<out T>(val exception: Throwable? = null, val extra: Any? = null) : Resource<T>() {
        override fun toString() = "Error[exception=$exception, extra=$extra]"
    }

    class Loading<out T> : Resource<T>() {
        override fun toString() = "Loading"
    }
}
